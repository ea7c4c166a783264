package com.lordavex.xcloud.sp_procedure.message;

/**
 * SOURCE_LINE: {Integer line number, String line text}.
 * SYNTAX_ERROR: {Integer line number, Integer position, String token text, String error text}.
 */
public enum MessageType {
	SOURCE_LINE, SYNTAX_ERROR
}
