/*
 * Marks the key types used to index a type specification's attributes.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

public interface TypeKey {
}
