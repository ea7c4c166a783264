/*
 * Parses INSERT statements into a CommandContext with doParser, then rebuilds SQL from that
 * context with SqlBuilder.toSQL. The insert kind the parser picks is checked: a VALUES list
 * becomes a batch, the "@Client" and 'CLIENT:' forms become client loads with the file path
 * extracted, and other statements report isInsert false.
 */
package com.lordavex.xcloud.sql.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParserSQLTest {

	/**
	 * Each call gets a fresh CommandContext. isInsert and getInsertStmtType are read from the
	 * parser after doParser, so the tests use a new ParserSQL for each statement.
	 */
	private static CommandContext parse(ParserSQL parser, String sql, boolean isNeedToCheck) throws Exception {
		CommandContext context = new CommandContext();
		parser.doParser(sql, context, isNeedToCheck);
		return context;
	}

	@Test
	public void batchInsert() throws Exception {
		ParserSQL parser = new ParserSQL();
		CommandContext context = parse(parser, "INSERT INTO t(a,b,c) VALUES (1,'x',NULL)", true);
		assertTrue(parser.isInsert());
		assertEquals(InsertStmtType.INSERT_VALUES_BATCH, parser.getInsertStmtType());
		// The VALUES list is replaced by the 'BATCH:' marker with UTF-8 encoding, and the values
		// move into the column info.
		assertEquals("INSERT INTO t(a,b,c) 'BATCH:' Encode 'UTF-8' ", new SqlBuilder().toSQL(context));
		// The number keeps its trailing space, the string literal loses its quotes, and NULL
		// becomes a Java null.
		assertEquals("1 ", context.getAllColumnInfo().get(0).getColumnValue());
		assertEquals("x", context.getAllColumnInfo().get(1).getColumnValue());
		assertNull(context.getAllColumnInfo().get(2).getColumnValue());

		parser = new ParserSQL();
		context = parse(parser, "insert into t(a,b) values (?, ?)", true);
		assertEquals(InsertStmtType.INSERT_VALUES_BATCH, parser.getInsertStmtType());
		assertEquals("insert into t(a,b) 'BATCH:' Encode 'UTF-8' ", new SqlBuilder().toSQL(context));

		// A table name containing "values" must not be mistaken for the VALUES keyword.
		context = parse(new ParserSQL(), "insert into my_values (id) values (?)", true);
		assertEquals("insert into my_values (id) 'BATCH:' Encode 'UTF-8' ", new SqlBuilder().toSQL(context));
	}

	@Test
	public void oldClientLoad() throws Exception {
		ParserSQL parser = new ParserSQL();
		CommandContext context = parse(parser, "@Client '/p/f.csv' INSERT into t(C1, C2)", false);
		assertTrue(parser.isInsert());
		assertEquals(InsertStmtType.INSERT_CLIENT_OLD, parser.getInsertStmtType());
		assertEquals("/p/f.csv", context.getFilePath());
		// The old form is normalised: INTO is uppercased, spaces are removed from the column list,
		// and the defaults GBK and ';' are added.
		assertEquals("INSERT INTO t(C1,C2) 'CLIENT:/p/f.csv' Encode 'GBK' SEPARATOR ';'",
				new SqlBuilder().toSQL(context));
	}

	@Test
	public void newClientLoadAndOtherSql() throws Exception {
		String sql = "INSERT INTO t(a,b) 'CLIENT:/p/f.csv' ENCODE 'UTF-8' SEPARATOR ','";
		ParserSQL parser = new ParserSQL();
		CommandContext context = parse(parser, sql, false);
		assertTrue(parser.isInsert());
		assertEquals(InsertStmtType.INSERT_CLIENT_NEW, parser.getInsertStmtType());
		assertEquals("/p/f.csv", context.getFilePath());
		// The new form must come back unchanged.
		assertEquals(sql, new SqlBuilder().toSQL(context));

		// a server-side file, a query insert and a query are no client or batch inserts
		for (String other : new String[] { "INSERT INTO t '/srv/f.csv'", "INSERT INTO t SELECT * FROM s",
				"SELECT * FROM t" }) {
			// A server-side path without CLIENT:, an INSERT ... SELECT and a SELECT must all leave
			// isInsert false.
			parser = new ParserSQL();
			parse(parser, other, false);
			assertFalse(other, parser.isInsert());
		}
	}
}
