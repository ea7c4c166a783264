/*
 * Lists the keys for attributes stored on syntax tree nodes through setAttribute and getAttribute.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.ISyntaxTreeKey;

public enum SyntaxTreeKeyImpl implements ISyntaxTreeKey {
    LINE, //行数
    ID,
    VALUE,
    POSITION,
    DEFINITION,
    DEFAULT_VALUE,
    PROCDURE_OPERATION,
    STATEMENT_ID,
    NOT_NULL
}
