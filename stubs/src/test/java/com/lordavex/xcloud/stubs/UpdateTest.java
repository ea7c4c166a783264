package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class UpdateTest extends StandInTest {

	@Test
	public void countsOfUpdatesAndDdl() throws Exception {
		try (Connection conn = connect()) {
			assertEquals(0, update(conn, "create table u(id int, name varchar(10))"));
			assertEquals(3, update(conn, "insert into u values (1, 'a'), (2, 'b'), (3, 'c')"));
			assertEquals(2, update(conn, "update u set name = 'x' where id > 1"));
			assertEquals(1, update(conn, "delete from u where id = 3"));
			Statement st = conn.createStatement();
			assertFalse(st.execute("drop table u"));
			// After execute returns false for the DROP, the driver reports -1. In standard JDBC,
			// -1 from getUpdateCount means the current result is a ResultSet or there are no more
			// results, rather than a count for a statement that has just run.
			assertEquals(-1, st.getUpdateCount());
		}
	}

	@Test
	public void serverErrorIsAnSqlException() throws Exception {
		try (Connection conn = connect()) {
			try {
				update(conn, "insert into missing values (1)");
				fail("no error");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("Table \"MISSING\" not found"));
				assertEquals("42S02", e.getSQLState());
			}
			// the connection goes on
			assertEquals(0, update(conn, "create table after_error(id int)"));
		}
	}

	@Test
	public void preparedStatementParameters() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create table p(id int, name varchar(20), amount double, paid date)");
			update(conn, "insert into p(id) values (1)");
			PreparedStatement set = conn.prepareStatement("update p set name = ?, amount = ?, paid = ? where id = ?");
			set.setString(1, "it's \"q\" \\");
			set.setDouble(2, 2.5);
			set.setDate(3, Date.valueOf("2024-02-29"));
			set.setInt(4, 1);
			assertEquals(1, set.executeUpdate());
			PreparedStatement get = conn.prepareStatement("select name, amount, paid from p where id = ? and name = ?");
			get.setInt(1, 1);
			get.setString(2, "it's \"q\" \\");
			ResultSet rs = get.executeQuery();
			assertTrue(rs.next());
			assertEquals("it's \"q\" \\", rs.getString(1));
			assertEquals(2.5, rs.getDouble(2), 0);
			assertEquals(Date.valueOf("2024-02-29"), rs.getDate(3));
			assertFalse(rs.next());
			// a newline or a lone double quote before another marker; a null string or date is SQL NULL
			PreparedStatement set2 = conn.prepareStatement("update p set name = ?, paid = ? where id = ?");
			set2.setString(1, "a\nb\"c");
			set2.setDate(2, null);
			set2.setInt(3, 1);
			assertEquals(1, set2.executeUpdate());
			rs = conn.createStatement().executeQuery("select name, paid from p");
			assertTrue(rs.next());
			assertEquals("a\nb\"c", rs.getString(1));
			assertNull(rs.getDate(2));
			set2.setString(1, null);
			assertEquals(1, set2.executeUpdate());
			rs = conn.createStatement().executeQuery("select name from p");
			assertTrue(rs.next());
			assertNull(rs.getString(1));
		}
	}
}
