package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.jdbc.XCloudDriver;
import com.lordavex.xcloud.jdbc.XCloudResultSet;
import com.lordavex.xcloud.jdbc.XCloudResultSetMetaData;
import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.xserver.TColumnDesc;
import com.lordavex.xcloud.xserver.TPrimitiveType;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QueryTest extends StandInTest {

	private static Connection conn;

	@BeforeClass
	public static void fill() throws Exception {
		conn = connect();
		update(conn, "create table t(i int, n bigint, f double, num decimal(10,2), c char(4), v varchar(20), d date,"
				+ " ts timestamp(9), ym interval year to month, ds interval day to second(3), b boolean)");
		update(conn, "insert into t values (7, 5000000000, 1.5, 12.5, 'ab', 'it''s', date '2024-01-02',"
				+ " timestamp '2024-01-02 03:04:05.123456789', interval '1-2' year to month,"
				+ " interval '-3 04:05:06.5' day to second, true)");
		update(conn, "insert into t(i) values (8)");
	}

	@AfterClass
	public static void close() throws Exception {
		conn.close();
	}

	@Test
	public void everyGetterOfEveryType() throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select t.*, null as nothing from t order by i");
		assertTrue(rs.next());
		assertEquals(7, rs.getInt(1));
		assertEquals(7, rs.getShort(1));
		assertEquals(7L, rs.getLong(1));
		assertEquals(7.0, rs.getDouble(1), 0);
		assertEquals(new BigDecimal(7), rs.getBigDecimal(1));
		assertEquals("7", rs.getString(1));
		assertEquals(7, rs.getObject(1));
		assertEquals(5000000000L, rs.getLong(2));
		assertEquals("5000000000", rs.getString("N"));
		assertEquals(5000000000L, rs.getObject(2));
		assertEquals(1.5, rs.getDouble(3), 0);
		assertEquals(1, rs.getInt(3));
		assertEquals("1.5", rs.getString(3));
		assertEquals(0, new BigDecimal("12.5").compareTo(rs.getBigDecimal("num")));
		assertEquals(12.5, rs.getDouble(4), 0);
		assertEquals(12, rs.getInt(4));
		assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(rs.getString(4))));
		assertEquals("ab  ", rs.getString(5));
		assertEquals("it's", rs.getString(6));
		assertEquals("it's", rs.getObject(6));
		assertEquals(Date.valueOf("2024-01-02"), rs.getDate(7));
		assertEquals(Timestamp.valueOf("2024-01-02 00:00:00"), rs.getTimestamp(7));
		assertEquals("2024-01-02 00:00:00", rs.getString(7));
		assertEquals(Timestamp.valueOf("2024-01-02 03:04:05.123456789"), rs.getTimestamp(8));
		assertEquals("2024-01-02 03:04:05.123456789", rs.getString(8));
		assertEquals(Date.valueOf("2024-01-02"), rs.getDate(8));
		INTERVALYM ym = ((XCloudResultSet) rs).getINTERVALYM(9);
		assertEquals(1, ym.getYear());
		assertEquals(2, ym.getMonth());
		assertEquals("1-2", rs.getString(9));
		INTERVALDS ds = ((XCloudResultSet) rs).getINTERVALDS("DS");
		assertEquals(-3, ds.getDay());
		assertEquals(-4, ds.getHour());
		assertEquals(-6, ds.getSecond());
		assertEquals("-3 4:5:6.500", rs.getString(10));
		assertEquals(1, rs.getInt(11));
		assertNull(rs.getString(12));
		assertTrue(rs.wasNull());

		assertTrue(rs.next());
		assertEquals(8, rs.getInt(1));
		assertFalse(rs.wasNull());
		for (int c = 2; c <= 11; c++) {
			assertNull(rs.getString(c));
			assertTrue(rs.wasNull());
		}
		assertEquals(0, rs.getLong(2));
		assertTrue(rs.wasNull());
		assertNull(rs.getBigDecimal(4));
		assertNull(rs.getTimestamp(8));
		assertNull(((XCloudResultSet) rs).getINTERVALDS(10));
		assertFalse(rs.next());
	}

	@Test
	public void metaDataAndLabels() throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select i as id, num, d, ts, ym, ds, n from t");
		ResultSetMetaData md = rs.getMetaData();
		assertEquals(7, md.getColumnCount());
		assertEquals("ID", md.getColumnLabel(1));
		assertEquals(1, rs.findColumn("id"));
		assertEquals(2, rs.findColumn("NUM"));
		int[] types = { Types.INTEGER, Types.NUMERIC, Types.DATE, Types.TIMESTAMP, INTERVALYM.TYPEID, INTERVALDS.TYPEID, Types.BIGINT };
		for (int c = 1; c <= types.length; c++) {
			assertEquals(md.getColumnLabel(c), types[c - 1], md.getColumnType(c));
		}
		assertEquals(10, md.getPrecision(2));
		assertEquals(2, md.getScale(2));
		assertEquals(9, md.getScale(4));
		assertEquals(3, md.getScale(6));

		// a column without alias while field names are not sensitive
		TColumnDesc plain = new TColumnDesc("C1", TPrimitiveType.INTEGER, 4);
		md = new XCloudResultSetMetaData(new TResultSetMetaData(Session.ok(), Collections.singletonList(plain)));
		boolean sensitive = XCloudDriver.FIELD_SENSITIVE;
		XCloudDriver.FIELD_SENSITIVE = false;
		try {
			assertEquals("C1", md.getColumnLabel(1));
			assertEquals("C1", md.getColumnName(1));
		} finally {
			XCloudDriver.FIELD_SENSITIVE = sensitive;
		}
	}

	@Test
	public void anUpdateThroughExecuteQueryGivesOneRow() throws Exception {
		// Here executeQuery on an UPDATE yields a result set with exactly one row, whereas the
		// JDBC Statement.executeQuery contract throws SQLException when the SQL gives anything
		// other than a single ResultSet. The rows < 10 guard stops the loop if next() keeps
		// returning true.
		ResultSet rs = conn.createStatement().executeQuery("update t set i = i where i < 0");
		int rows = 0;
		while (rs.next() && rows < 10) {
			rows++;
		}
		assertEquals(1, rows);
	}

	@Test
	public void rowsComeInFetchSizedBatches() throws Exception {
		Statement st = conn.createStatement();
		st.setFetchSize(2);
		// an explain on the same statement leaves its fetch size alone
		assertTrue(st.executeQuery("explain select x from system_range(1, 5)").next());
		assertEquals(2, st.getFetchSize());
		ResultSet rs = st.executeQuery("select x from system_range(1, 5)");
		long sum = 0;
		while (rs.next()) {
			sum += rs.getLong(1);
		}
		assertEquals(15, sum);
	}
}
