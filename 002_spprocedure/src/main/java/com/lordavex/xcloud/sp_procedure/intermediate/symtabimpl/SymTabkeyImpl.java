package com.lordavex.xcloud.sp_procedure.intermediate.symtabimpl;

import com.lordavex.xcloud.sp_procedure.intermediate.SymTabkey;

//Enumeration of key values.
public enum SymTabkeyImpl implements SymTabkey {
    /**
     * One enum serves every entry kind. Prefixes group the keys for constants, routines and
     * cursors, and the rest describe data values and their precision.
     */
    CONSTANT_VALUE,				//value of a constant
    ROUTINE_CODE,
    ROUTINE_SYMTAB,				//rountine symbol table
    ROUTINE_ICODE,				//int routine's intermediate code
    ROUTINE_OPERATION,
    ROUTINE_PARMS,				//int routine's parm ids
    ROUTINE_ROUTINES,			//nested procedure and function names
    DATA_VALUE, 				//value
    VARCHAR_LENGTH,
    DEFAULT_VALUE,
    NOT_NULL,
    SYS_FUNCTION_AGUMENTS_TYPE,
    YEAR_PRECISION,
    DAY_PRECISION,
    SECOND_PRECISION,
    TIMESTAMP_PRECISION,
    CURSOR_FORMAL_PARAMERTS,
    CURSOR_SELECT_STATEMENT
}
