/*
 * Declares a type that has a form, a naming symbol table entry, and attributes indexed by TypeKey.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

/*
 * TypeSpec本身是一个数据结构
 */
public interface TypeSpec {

    TypeForm getForm();

    void setIdentifier(SymTabEntry identifier);

    SymTabEntry getIdentifier();

    void setAttribute(TypeKey key, Object value);

    Object getAttribute(TypeKey key);
}
