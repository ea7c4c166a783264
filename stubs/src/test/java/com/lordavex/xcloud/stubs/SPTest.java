package com.lordavex.xcloud.stubs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The SP driver against two stand-ins: the database server on H2 and the procedure (PL) server on
 * PostgreSQL (system properties pg.url, pg.user, pg.password; .ci/run prepares the defaults). The
 * same user and password log in to both.
 */
public class SPTest {

	static final String PG_URL = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/xcloud");
	static final String USER = System.getProperty("pg.user", "xcloud");
	static final String PASSWORD = System.getProperty("pg.password", "xcloud");

	static StubServer database;
	static StubServer pl;

	@BeforeClass
	public static void startStandIns() throws Exception {
		database = new StubServer(0, StubServer.DEFAULT_URL, USER, PASSWORD);
		pl = new StubServer(0, PG_URL, USER, PASSWORD);
		Class.forName("com.lordavex.xcloud.sp.jdbc.XCloudSPDriver");
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		database.stop();
		pl.stop();
	}

	@Test
	public void procedureSqlToThePlServerTheRestToTheDatabase() throws Exception {
		String url = "jdbc:xcloud:@127.0.0.1:" + database.getPort() + "/db|jdbc:sp:@127.0.0.1:" + pl.getPort() + "/db";
		try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD)) {
			Statement st = conn.createStatement();
			st.executeUpdate("create or replace procedure add_tax(amount numeric, rate integer, inout total numeric)"
					+ " language plpgsql as $$ begin total := amount * (100 + rate) / 100; end $$");
			CallableStatement call = conn.prepareCall("{call add_tax(?, ?, ?)}");
			call.setBigDecimal(1, new BigDecimal("10.5"));
			call.setInt(2, 20);
			call.setNull(3, Types.NUMERIC);
			call.registerOutParameter(3, Types.NUMERIC);
			call.execute();
			assertEquals(0, new BigDecimal("12.6").compareTo(call.getBigDecimal(3)));
			st.executeUpdate("drop procedure add_tax");

			// H2's own function: the query went to the database stand-in
			ResultSet rs = st.executeQuery("select h2version() from dual");
			assertTrue(rs.next());
			assertEquals(1, st.executeUpdate("create table t(id int)") + st.executeUpdate("insert into t values (1)"));
			assertNull(conn.getWarnings());
		}
	}

	@Test
	public void spUrlAloneConnectsToThePlServer() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sp:@127.0.0.1:" + pl.getPort() + "/db", USER, PASSWORD)) {
			ResultSet rs = conn.createStatement().executeQuery("select 7 as i, 8::bigint as l, 2.5::numeric(4, 2) as n,"
					+ " 'x'::text as s, true as b, timestamp '2024-01-02 03:04:05.5' as t, null::float8 as d");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt("I"));
			assertEquals(8L, rs.getLong("L"));
			assertEquals(0, new BigDecimal("2.5").compareTo(rs.getBigDecimal("N")));
			assertEquals("x", rs.getString("S"));
			assertEquals(1, rs.getInt("B"));
			assertEquals(Timestamp.valueOf("2024-01-02 03:04:05.5"), rs.getTimestamp("T"));
			rs.getDouble("D");
			assertTrue(rs.wasNull());
			assertFalse(rs.next());
		}
	}

	@Test
	public void optionsOfAnEarlierUrlDoNotCarryOver() throws Exception {
		String url = "jdbc:xcloud:@127.0.0.1:" + database.getPort() + "/db";
		try (Connection conn = DriverManager.getConnection(url + "?buffMemory=4", USER, PASSWORD)) {
			conn.createStatement().executeQuery("select 1 from dual");
			fail("a row fitted in 4 bytes");
		} catch (SQLException expected) {
		}
		try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD)) {
			assertTrue(conn.createStatement().executeQuery("select 1 from dual").next());
		}
	}

	@Test
	public void aFailedPlLoginClosesTheDatabaseConnection() throws Exception {
		int down;
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			down = free.getLocalPort();
		}
		String sessions = "select count(*) from information_schema.sessions";
		try (Connection h2 = DriverManager.getConnection(StubServer.DEFAULT_URL, USER, PASSWORD)) {
			ResultSet rs = h2.createStatement().executeQuery(sessions);
			rs.next();
			int before = rs.getInt(1);
			try {
				DriverManager.getConnection("jdbc:xcloud:@127.0.0.1:" + database.getPort() + "/db|jdbc:sp:@127.0.0.1:" + down + "/db",
						USER, PASSWORD).close();
				fail("connected without a PL server");
			} catch (SQLException expected) {
			}
			rs = h2.createStatement().executeQuery(sessions);
			rs.next();
			assertEquals(before, rs.getInt(1));
		}
	}
}
