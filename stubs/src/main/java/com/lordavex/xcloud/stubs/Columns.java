// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.TColumnDesc;
import com.lordavex.xcloud.xserver.TPrimitiveType;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.Duration;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The backend's result columns as the driver's column types, and their values read as the Java types
 * {@link Blocks} encodes: Integer, Long, Double, BigDecimal, String, Timestamp, Period (year-month
 * intervals), Duration (day-second intervals), Lobs.Value (BLOB, CLOB), or null.
 */
class Columns {

	/** VARCHAR and CHAR widths are clamped: the driver sizes its buffers by them. */
	static final int MAX_WIDTH = 512;

	final List<TColumnDesc> descs = new ArrayList<>();
	private final boolean[] booleans;

	Columns(ResultSetMetaData md) throws SQLException {
		booleans = new boolean[md.getColumnCount()];
		for (int c = 1; c <= md.getColumnCount(); c++) {
			int precision = md.getPrecision(c);
			int width = Math.max(0, Math.min(precision, MAX_WIDTH));
			List<Integer> precisions = null;
			TPrimitiveType type;
			switch (md.getColumnType(c)) {
			case Types.NULL:
				type = TPrimitiveType.NULLTYPE;
				width = 0;
				break;
			case Types.BOOLEAN:
			case Types.BIT:
				booleans[c - 1] = true;
				// fall through: sent as 0 or 1
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				type = TPrimitiveType.INTEGER;
				width = 4;
				break;
			case Types.BIGINT:
				type = TPrimitiveType.LONG;
				width = 8;
				break;
			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:
				type = TPrimitiveType.DOUBLE;
				width = 8;
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				type = TPrimitiveType.NUMBER;
				width = 24;
				precisions = Arrays.asList(precision, md.getScale(c));
				break;
			case Types.CHAR:
			case Types.NCHAR:
				type = TPrimitiveType.CHAR;
				break;
			case Types.BLOB:
			case Types.VARBINARY:
				type = TPrimitiveType.BLOB;
				break;
			case Types.CLOB:
			case Types.NCLOB:
				type = TPrimitiveType.CLOB;
				break;
			case Types.DATE:
				type = TPrimitiveType.DATETIME;
				width = 8;
				break;
			case Types.TIMESTAMP:
			case Types.TIMESTAMP_WITH_TIMEZONE:
				type = TPrimitiveType.TIMESTAMP;
				width = 12;
				precisions = Arrays.asList(md.getScale(c));
				break;
			default:
				String name = md.getColumnTypeName(c).toUpperCase(Locale.ROOT);
				if (!name.startsWith("INTERVAL")) {
					type = TPrimitiveType.VARCHAR;
				} else if (name.matches(".*(DAY|HOUR|MINUTE|SECOND).*")) {
					type = TPrimitiveType.DSINTERVAL;
					width = 12;
					precisions = Arrays.asList(precision, md.getScale(c));
				} else {
					type = TPrimitiveType.YMINTERVAL;
					width = 8;
					precisions = Arrays.asList(precision);
				}
			}
			TColumnDesc desc = new TColumnDesc(md.getColumnName(c).toUpperCase(Locale.ROOT), type, width);
			desc.setAliasname(md.getColumnLabel(c));
			desc.setColprecisions(precisions);
			desc.setTablename(md.getTableName(c));
			desc.setSchemaname(md.getSchemaName(c));
			desc.setCatalogname(md.getCatalogName(c));
			descs.add(desc);
		}
	}

	/** The current row's values. */
	Object[] read(ResultSet rs) throws SQLException {
		Object[] row = new Object[descs.size()];
		for (int i = 0; i < row.length; i++) {
			int c = i + 1;
			Object value;
			switch (descs.get(i).getColtype()) {
			case INTEGER:
				value = booleans[i] ? (Object) (rs.getBoolean(c) ? 1 : 0) : (Object) rs.getInt(c);
				break;
			case LONG:
				value = rs.getLong(c);
				break;
			case DOUBLE:
				value = rs.getDouble(c);
				break;
			case NUMBER:
				value = rs.getBigDecimal(c);
				break;
			case DATETIME:
			case TIMESTAMP:
				value = rs.getTimestamp(c);
				break;
			case YMINTERVAL:
				value = rs.getObject(c, Period.class);
				break;
			case DSINTERVAL:
				value = rs.getObject(c, Duration.class);
				break;
			case BLOB:
			case CLOB:
				value = Lobs.read(rs, c, descs.get(i).getColtype() == TPrimitiveType.CLOB);
				break;
			case NULLTYPE:
				value = null;
				break;
			default:
				value = rs.getString(c);
			}
			row[i] = value == null || rs.wasNull() ? null : value;
		}
		return row;
	}
}
