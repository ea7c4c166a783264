package com.lordavex.xcloud.stubs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LoadTest extends StandInTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Small blocks: file chunks end mid-character and each batch row overflows the row buffer. */
	static Connection connect() throws Exception {
		return connect(url() + "?clientLoadBlockSize=3", "pw");
	}

	/** The rows of a query, each as its columns' getString joined by '|'. */
	private static String rows(Connection conn, String sql) throws Exception {
		StringBuilder out = new StringBuilder();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					out.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
				out.append('\n');
			}
		}
		return out.toString();
	}

	@Test
	public void batchInsertsThroughStatement() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create table sb(id int, name varchar(20), paid date)");
			Statement st = conn.createStatement();
			st.addBatch("insert into sb(id, name, paid) values (1, 'héllo', '2024-01-02')");
			st.addBatch("insert into sb(id, name, paid) values (2, NULL, '2024-01-03')");
			st.addBatch("insert into sb(id, name, paid) values (3, '', NULL)");
			assertArrayEquals(new int[] { Statement.SUCCESS_NO_INFO, Statement.SUCCESS_NO_INFO,
					Statement.SUCCESS_NO_INFO }, st.executeBatch());
			assertEquals("1|héllo|2024-01-02 00:00:00\n2|null|2024-01-03 00:00:00\n3|null|null\n",
					rows(conn, "select id, name, paid from sb order by id"));
			// a second round on the same statement, into another table, then plain SQL on it
			update(conn, "create table sb2(code varchar(5))");
			st.addBatch("insert into sb2(code) values ('a')");
			assertEquals(1, st.executeBatch().length);
			assertEquals(1, st.executeUpdate("insert into sb2(code) values ('b')"));
			// a round that fails is over too
			st.addBatch("insert into sb2(code) values ('too long')");
			try {
				st.executeBatch();
				fail("no error");
			} catch (SQLException expected) {
			}
			assertEquals(1, st.executeUpdate("insert into sb2(code) values ('c')"));
			assertEquals("a\nb\nc\n", rows(conn, "select code from sb2 order by code"));
		}
	}

	@Test
	public void batchInsertsThroughPreparedStatement() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create table pb(id int, name varchar(20), amount double, paid date)");
			PreparedStatement batch = conn.prepareStatement("INSERT INTO pb(id, name, amount, paid) VALUES (?, ?, ?, ?)");
			for (int i = 1; i <= 3; i++) {
				batch.setInt(1, i);
				batch.setString(2, "n" + i);
				batch.setDouble(3, i * 1.5);
				batch.setDate(4, Date.valueOf("2024-01-0" + i));
				if (i == 2) {
					batch.setNull(2, Types.VARCHAR);
				}
				batch.addBatch();
			}
			assertEquals(3, batch.executeBatch().length);
			PreparedStatement one = conn.prepareStatement("INSERT INTO pb(id, name, amount, paid) VALUES (?, ?, ?, ?)");
			one.setLong(1, 4L);
			one.setString(2, "中文");
			one.setNull(3, Types.DOUBLE);
			one.setNull(4, Types.DATE);
			assertEquals(1, one.executeUpdate());
			one.setObject(1, 5);
			one.setObject(2, null);
			one.setObject(3, 2.5);
			one.setObject(4, null);
			assertEquals(1, one.executeUpdate());
			assertEquals("1|n1|1.5|2024-01-01 00:00:00\n2|null|3.0|2024-01-02 00:00:00\n3|n3|4.5|2024-01-03 00:00:00\n"
					+ "4|中文|null|null\n5|null|2.5|null\n",
					rows(conn, "select id, name, amount, paid from pb order by id"));
		}
	}

	private File file(String name, String text, Charset charset) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(charset));
		return file;
	}

	/** The old form always reads GBK with ';'; the new form names its encoding and separator. */
	@Test
	public void clientLoadsOfBothForms() throws Exception {
		Charset gbk = Charset.forName("GBK");
		File oldGbk = file("old-gbk.txt", "1;中文\r\n2;\r\n", gbk);
		File newUtf8 = file("new-utf8.csv", "3,héllo\n4,x\n", StandardCharsets.UTF_8);
		File newGbk = file("new-gbk.csv", "5|汉字\n", gbk);
		try (Connection conn = connect()) {
			update(conn, "create table cl(id int, name varchar(20))");
			assertEquals(2, update(conn, "@Client '" + oldGbk + "' INSERT into cl(id, name)"));
			assertEquals(2, update(conn, "INSERT INTO cl(id, name) 'CLIENT:" + newUtf8 + "' ENCODE 'UTF-8' SEPARATOR ','"));
			assertEquals(1, update(conn, "INSERT INTO cl(id, name) 'CLIENT:" + newGbk + "' ENCODE 'GBK' SEPARATOR '|'"));
			assertEquals("1|中文\n2|null\n3|héllo\n4|x\n5|汉字\n", rows(conn, "select id, name from cl order by id"));
		}
	}

	@Test
	public void loadErrorsAreSqlExceptions() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create table le(id int)");
			try {
				update(conn, "INSERT INTO le(id) 'CLIENT:" + new File(folder.getRoot(), "missing.csv") + "'");
				fail("no error");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("is not file or is not exist"));
			}
			try {
				conn.prepareStatement("insert into le(id) values (?, ?)");
				fail("no error");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("column and value list not a same"));
			}
			Statement st = conn.createStatement();
			st.addBatch("insert into le(id) values ('x')");
			try {
				st.executeBatch();
				fail("no error");
			} catch (SQLException e) {
				assertEquals("22018", e.getSQLState());
			}
			assertEquals("", rows(conn, "select id from le"));
		}
	}
}
