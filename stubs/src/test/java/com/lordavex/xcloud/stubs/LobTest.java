package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LobTest extends StandInTest {

	@Test
	public void smallInlineAndLargeLocatorLobs() throws Exception {
		String large = repeat("héllo wörld ✓ ", 1000);
		try (Connection conn = connect()) {
			update(conn, "create table lobs(id int, b blob, c clob)");
			update(conn, "insert into lobs values (1, X'00ff10', 'héllo'),"
					+ " (2, stringtoutf8(repeat('héllo wörld ✓ ', 1000)), repeat('héllo wörld ✓ ', 1000)), (3, null, null)");
			ResultSet rs = conn.createStatement().executeQuery("select b, c from lobs order by id");

			assertTrue(rs.next());
			assertEquals(3, rs.getBlob(1).length());
			assertArrayEquals(new byte[] { 0, -1, 16 }, bytes(rs.getBlob(1)));
			assertEquals(5, rs.getClob(2).length());
			assertEquals("héllo", text(rs.getClob(2)));
			// two chars' worth of bytes end inside 'é'; closing drops that byte, so a new reader
			// starts clean
			Clob small = rs.getClob(2);
			Reader part = small.getCharacterStream();
			assertEquals(1, part.read(new char[2]));
			part.close();
			assertEquals("héllo", text(small));

			assertTrue(rs.next());
			Blob blob = rs.getBlob(1);
			Clob clob = rs.getClob("C");
			byte[] utf8 = large.getBytes(StandardCharsets.UTF_8);
			assertEquals(utf8.length, blob.length());
			assertArrayEquals(utf8, bytes(blob));
			assertArrayEquals("read again from the start", utf8, bytes(blob));
			assertEquals(large.length(), clob.length());
			assertEquals(large, text(clob));
			assertEquals(large, text(clob));

			assertTrue(rs.next());
			assertNull(rs.getBlob(1));
			assertTrue(rs.wasNull());
			assertNull(rs.getClob(2));
			assertFalse(rs.next());
		}
	}

	private static String repeat(String s, int n) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < n; i++) {
			out.append(s);
		}
		return out.toString();
	}

	private static byte[] bytes(Blob blob) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = blob.getBinaryStream()) {
			byte[] buf = new byte[1000];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		return out.toByteArray();
	}

	private static String text(Clob clob) throws Exception {
		StringBuilder out = new StringBuilder();
		try (Reader in = clob.getCharacterStream()) {
			char[] buf = new char[1000];
			for (int n; (n = in.read(buf)) > 0;) {
				out.append(buf, 0, n);
			}
		}
		return out.toString();
	}
}
