package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CallTest extends StandInTest {

	public static String describe(int i, long l, double d, BigDecimal n, String s, Timestamp t) {
		return i + "|" + l + "|" + d + "|" + n + "|" + s + "|" + t;
	}

	@Test
	public void functionWithInAndOutParameters() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create alias twice as 'int twice(int x) { return 2 * x; }'");
			CallableStatement call = conn.prepareCall("{? = call twice(?)}");
			call.registerOutParameter(1, Types.INTEGER);
			call.setInt(2, 21);
			assertTrue(call.execute());
			assertEquals(42, call.getInt(1));
			assertFalse(call.wasNull());
		}
	}

	@Test
	public void ordinalParametersOfSeveralTypes() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create alias describe for 'com.lordavex.xcloud.stubs.CallTest.describe'");
			CallableStatement call = conn.prepareCall("{? = call describe(?, ?, ?, ?, ?, ?)}");
			call.setInt(2, 7);
			call.setLong(3, 1L << 40);
			call.setDouble(4, 2.5);
			call.setBigDecimal(5, new BigDecimal("-12.75"));
			call.setNull(6, Types.VARCHAR);
			call.setTimestamp(7, Timestamp.valueOf("2024-01-02 03:04:05.5"));
			call.registerOutParameter(1, Types.VARCHAR);
			call.executeUpdate();
			assertEquals("7|1099511627776|2.5|-12.75|null|2024-01-02 03:04:05.5", call.getString(1));
		}
	}
}
