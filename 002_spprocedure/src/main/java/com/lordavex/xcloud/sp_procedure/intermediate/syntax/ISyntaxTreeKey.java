/*
 * Marks the key types for syntax tree attributes, such as the SyntaxTreeKeyImpl constants.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax;

public interface ISyntaxTreeKey {
}
