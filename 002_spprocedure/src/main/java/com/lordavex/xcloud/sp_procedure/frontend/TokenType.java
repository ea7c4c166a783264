package com.lordavex.xcloud.sp_procedure.frontend;

/**
 * Marker interface for token types. Types are compared with ==.
 */
public interface TokenType {
}
