// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.TColumnDesc;
import com.lordavex.xcloud.xserver.TMemDataPack;
import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStmtType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A procedure or function call whose parameters travel in the query's configuration (the
 * CallableStatement's {@code p<index>.value/.intype/.null/.out/.outtype} entries). It runs on the
 * backend as a call with the IN values bound, typed by their {@code .intype}, and answers its OUT
 * values as one STORE_PROCEDURE row: column k is the k-th registered OUT parameter, mapped and read
 * by {@link Columns} as a result column of its registered type. Ordinal parameters only.
 */
class Call extends Job {

	private final List<TColumnDesc> descs;
	/** The one row, exactly two blocks per column; null once fetched. */
	private TMemDataPack row;

	Call(Connection backend, String sql, Map<String, String> conf) throws SQLException {
		if (!"0".equals(conf.get("name_param_count"))) {
			throw new SQLException("Named parameters are not supported by the stand-in server");
		}
		// the driver strips the braces of "{? = call f(?)}", which the backend needs back; "call p(?)" runs as it is
		try (CallableStatement call = backend.prepareCall(sql.trim().startsWith("?") ? "{" + sql + "}" : sql)) {
			List<Integer> outs = new ArrayList<>();
			List<Integer> outTypes = new ArrayList<>();
			// the OUT indexes in registration order, then the IN-only ones
			String indexes = conf.get("user_param_desc");
			for (String index : indexes == null ? new String[0] : indexes.split(":")) {
				int i = Integer.parseInt(index);
				String p = "p" + i + ".";
				if (!conf.get(p + "intype").isEmpty()) {
					int type = sqlType(conf.get(p + "intype"));
					if ("true".equals(conf.get(p + "null"))) {
						call.setNull(i, type);
					} else {
						call.setObject(i, value(type, conf.get(p + "value")), type);
					}
				}
				if ("true".equals(conf.get(p + "out"))) {
					outs.add(i);
					outTypes.add(Integer.valueOf(conf.get(p + "outtype")));
					call.registerOutParameter(i, outTypes.get(outTypes.size() - 1));
				}
			}
			call.execute();
			Columns columns = new Columns(outColumns(outs, outTypes));
			descs = columns.descs;
			row = Blocks.pack(descs, Collections.singletonList(columns.read(outValues(call, outs))), true);
		}
	}

	private static int sqlType(String intype) throws SQLException {
		switch (intype) {
		case "java.lang.Integer":
			return Types.INTEGER;
		case "java.lang.Long":
			return Types.BIGINT;
		case "java.lang.Double":
			return Types.DOUBLE;
		case "java.math.BigDecimal":
			return Types.NUMERIC;
		case "java.lang.String":
			return Types.VARCHAR;
		case "java.sql.Timestamp":
			return Types.TIMESTAMP;
		case "com.lordavex.xcloud.type.INTERVALYM":
		case "com.lordavex.xcloud.type.INTERVALDS":
			// their text ("1-2", "1 2:3:4.5"), which the backend casts
			return Types.OTHER;
		default:
			throw new SQLException("Unknown parameter type " + intype);
		}
	}

	private static Object value(int type, String text) {
		switch (type) {
		case Types.INTEGER:
			return Integer.valueOf(text);
		case Types.BIGINT:
			return Long.valueOf(text);
		case Types.DOUBLE:
			return Double.valueOf(text);
		case Types.NUMERIC:
			return new BigDecimal(text);
		case Types.TIMESTAMP:
			return Timestamp.valueOf(text);
		default:
			return text;
		}
	}

	/** The OUT parameters as result columns of their registered types, named p<index>. */
	private static ResultSetMetaData outColumns(List<Integer> outs, List<Integer> types) {
		return (ResultSetMetaData) Proxy.newProxyInstance(Call.class.getClassLoader(),
				new Class<?>[] {ResultSetMetaData.class}, (proxy, method, args) -> {
					int k = args == null ? 0 : (Integer) args[0] - 1;
					switch (method.getName()) {
					case "getColumnCount":
						return outs.size();
					case "getColumnType":
						// an OUT value's width is unknown: CHAR goes as VARCHAR, unpadded
						return types.get(k) == Types.CHAR ? Types.VARCHAR : types.get(k);
					case "getColumnTypeName":
						return types.get(k) == -103 ? "INTERVAL YEAR TO MONTH" : types.get(k) == -104 ? "INTERVAL DAY TO SECOND" : "";
					case "getPrecision":
						return Columns.MAX_WIDTH;
					case "getScale":
						return 9;
					case "getColumnName":
					case "getColumnLabel":
						return "p" + outs.get(k);
					default:
						// table, schema and catalog names
						return "";
					}
				});
	}

	/** The OUT values as a row for {@link Columns#read}: column k reads the k-th OUT parameter. */
	private static ResultSet outValues(CallableStatement call, List<Integer> outs) {
		return (ResultSet) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {ResultSet.class},
				(proxy, method, args) -> {
					if (args != null && args[0] instanceof Integer) {
						args[0] = outs.get((Integer) args[0] - 1);
					}
					Method same = CallableStatement.class.getMethod(method.getName(), method.getParameterTypes());
					try {
						return same.invoke(call, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	@Override
	TStmtType type() {
		return TStmtType.STORE_PROCEDURE;
	}

	/** The call has run by the time execute answers. */
	@Override
	TStatus state() {
		return Session.ok();
	}

	@Override
	TResultSetMetaData metaData() {
		return new TResultSetMetaData(Session.ok(), descs);
	}

	@Override
	TResultSet fetch(int fetchSize) {
		TResultSet result = new TResultSet(Session.ok());
		result.setPack(row);
		row = null;
		return result;
	}

	@Override
	void close() {
	}
}
