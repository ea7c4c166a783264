package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MetaDataTest extends StandInTest {

	private static List<String> column(ResultSet rs, String label) throws Exception {
		List<String> values = new ArrayList<>();
		while (rs.next()) {
			values.add(rs.getString(label));
		}
		return values;
	}

	@Test
	public void catalogueQueries() throws Exception {
		try (Connection conn = connect()) {
			update(conn, "create table m1(id int not null, name varchar(30))");
			DatabaseMetaData md = conn.getMetaData();

			ResultSet tables = md.getTables(null, "PUBLIC", "M%", null);
			assertTrue(tables.next());
			assertEquals("M1", tables.getString("TABLE_NAME"));
			assertEquals("TABLE", tables.getString("TABLE_TYPE"));
			assertFalse(tables.next());

			ResultSet columns = md.getColumns(null, "public", "m1", null);
			assertTrue(columns.next());
			assertEquals("ID", columns.getString("COLUMN_NAME"));
			assertEquals(Types.INTEGER, columns.getInt("DATA_TYPE"));
			assertEquals(0, columns.getInt("NULLABLE"));
			assertTrue(columns.next());
			assertEquals("NAME", columns.getString("COLUMN_NAME"));
			assertEquals(Types.VARCHAR, columns.getInt("DATA_TYPE"));
			assertEquals(30, columns.getInt("COLUMN_SIZE"));
			assertFalse(columns.next());

			assertTrue(column(md.getSchemas(), "TABLE_SCHEM").contains("PUBLIC"));
			assertTrue(column(md.getCatalogs(), "TABLE_CAT").contains("XCLOUD"));
			assertTrue(column(md.getTableTypes(), "TABLE_TYPE").contains("TABLE"));
			// the type rows carry no labels: by position
			ResultSet types = md.getTypeInfo();
			assertTrue(types.next());
			assertEquals("INT", types.getString(1));
			assertEquals(-1, types.getInt(2));
			int rows = 1;
			while (types.next()) {
				rows++;
			}
			assertEquals(13, rows);
			assertEquals(server.backendVersion, md.getDatabaseProductVersion());
		}
	}
}
