/*
 * Three constants classifying SQL as DDL, DML or the SQL_NULL case.
 */
package com.lordavex.xcloud.enumdef;

public enum SQLType {
	SQL_DDL,
	SQL_DML,
	SQL_NULL
}
