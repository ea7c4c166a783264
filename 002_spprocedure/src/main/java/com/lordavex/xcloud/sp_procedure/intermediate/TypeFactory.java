/*
 * Builds a TypeSpec for a given form by constructing a new TypeSpecImpl on each call.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

import com.lordavex.xcloud.sp_procedure.intermediate.typeimpl.TypeSpecImpl;

public class TypeFactory {

    public static TypeSpec createType(TypeForm form){
        return new TypeSpecImpl(form);
    }
}
