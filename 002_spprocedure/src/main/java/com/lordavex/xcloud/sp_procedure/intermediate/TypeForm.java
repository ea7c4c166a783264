package com.lordavex.xcloud.sp_procedure.intermediate;

// Marker interface.Enumeration values indicate the form of a type.
public interface TypeForm {
}
