package com.lordavex.xcloud.sp.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SQLParserTest {

	/**
	 * Comments are stripped first, so the cases with leading comments reach isSPSupportSQL without
	 * them.
	 */
	private static boolean isSP(String sql) throws Exception {
		return SQLParser.isSPSupportSQL(SQLParser.trimSQLComment(sql));
	}

	@Test
	public void procedureSqlIsRecognised() throws Exception {
		// Procedure DDL, DROP of a function, procedure or package, and every CALL form must be
		// accepted.
		String[] procedureSql = {
				"CREATE FUNCTION f RETURN INT IS BEGIN RETURN 1; END;",
				"create or replace procedure p is begin null; end;",
				"Create Package pk is end;",
				"DROP FUNCTION f",
				"drop procedure p",
				"DROP PACKAGE pk",
				"call p(1, 'a')",
				"{call p(?)}",
				"? = call f(?)",
				"{? = call f(?)}",
				"/* leading */ CALL p()",
				"-- leading\ncreate procedure p is begin null; end;",
				"  /* one */ /* two */\n\tDROP procedure p" };
		for (String sql : procedureSql) {
			assertTrue(sql, isSP(sql));
		}
		// Near misses ("callp", "CREATE OR PROCEDURE"), a CALL inside a comment, other statements
		// and the empty string must be rejected.
		String[] otherSql = {
				"SELECT * FROM t",
				"CREATE TABLE t(a INT)",
				"create or replace view v as select 1",
				"CREATE OR PROCEDURE p",
				"DROP TABLE t",
				"INSERT INTO t(a) VALUES (1)",
				"{ select 1 }",
				"callp(1)",
				"-- call p\nSELECT 1",
				"" };
		for (String sql : otherSql) {
			assertFalse(sql, isSP(sql));
		}
	}
}
