/*
 * Classifies INSERT statements into three named kinds plus UNKNOWN.
 */
package com.lordavex.xcloud.sql.parser;

public enum InsertStmtType {
	INSERT_CLIENT_NEW,
	INSERT_CLIENT_OLD,
	INSERT_VALUES_BATCH,
	UNKNOWN
}
