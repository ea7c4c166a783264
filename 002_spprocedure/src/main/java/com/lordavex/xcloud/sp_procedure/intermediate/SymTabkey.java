package com.lordavex.xcloud.sp_procedure.intermediate;

//Marker interface for enumerations that will serve as key values for symbol table entries.
public interface SymTabkey {
}
