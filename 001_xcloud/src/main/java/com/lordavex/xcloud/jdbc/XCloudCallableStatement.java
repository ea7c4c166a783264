/*
 * Implements a JDBC CallableStatement by recording each bound input and each registered output
 * parameter as string entries in one configuration map, then sending that map with the SQL text as
 * a single TQuery through the inherited executeTQuery. Setters go through setValue, which marks a
 * parameter as input and writes its value, null flag and Java type name. registerOutParameter goes
 * through registerOut, which gives the parameter the next output position and writes its SQL type
 * code. Before sending, getTQuery adds parameter counts and a colon-joined order list to the same
 * map. After a successful execution the result set is moved to its first row, and the getters read
 * output values at the positions assigned at registration.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.xserver.TQuery;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudCallableStatement extends XCloudPreparedStatement implements CallableStatement {
	private static Logger logger = LoggerFactory.getLogger(XCloudCallableStatement.class);
	/**
	 * Holds every key sent to the server: per-parameter entries such as p1.value, p1.intype,
	 * p1.outtype, p1.out, p1.null and p1.name for ordinals (or the same suffixes after a parameter
	 * name), plus the count and order entries from putIndexInfo and putNameInfo. This class only
	 * adds or overwrites entries, so a value stays until the same parameter is bound again.
	 */
	HashMap<String, String> m_configure_map = null;

	/**
	 * Ordinal indexes registered as outputs, in first-registration order and without duplicates;
	 * putIndexInfo lists them first in user_param_desc.
	 */
	LinkedList<Integer> m_user_param_desc_index = null;
	/**
	 * Parameter names registered as outputs, in first-registration order and without duplicates;
	 * putNameInfo lists them first in user_param_name_desc.
	 */
	LinkedList<String> m_user_param_desc_name = null;
	/**
	 * SQL text given to the constructor, sent unchanged as TQuery.stmt on every execution.
	 */
	String m_sql = "";

	/**
	 * Number of distinct ordinal indexes bound as input, output or both. set(int) and
	 * register(int) each increment it only when the index is new to both m_in_set_index and
	 * m_out_map_index, so an in/out index counts once; sent as index_param_count.
	 */
	int param_index_count = 0;
	/**
	 * Named counterpart of param_index_count, kept by set(String) and register(String) with the
	 * same rule and sent as name_param_count.
	 */
	int param_name_count = 0;

	/**
	 * Next output position, starting at 1 and shared by ordinal and named registrations; each new
	 * output takes the current value, which then rises by one. That position is the result-set
	 * column the getters read, e.g. registering index 3 then index 1 maps 3 to 1 and 1 to 2.
	 */
	int out_index = 1;

	/**
	 * Indexes that have had an input value set; used to tell input/output parameters apart and to
	 * append input-only indexes to user_param_desc.
	 */
	HashSet<Integer> m_in_set_index = null;
	HashSet<String> m_in_set_name_index = null;
	/**
	 * Maps an output ordinal index to its output position; the presence of an entry is what marks
	 * the index as an output parameter.
	 */
	HashMap<Integer, Integer> m_out_map_index = null;
	/**
	 * Maps an output parameter name to its output position; checkGetIndex(String) returns -1 for
	 * names missing here.
	 */
	HashMap<String, Integer> m_out_map_name_index = null;

	/**
	 * Set by the named setValue and the named registerOut, and by the ordinal setValue; execute,
	 * executeQuery and executeUpdate refuse to send when both are true.
	 */
	boolean atLeastOneNamedParameter = false;
	boolean atLeastOneOrdinalParameter = false;

	/**
	 * Creates empty tracking collections; the SQL is kept in this class rather than passed to the
	 * superclass constructor, and only leaves it when getTQuery builds the query.
	 */
	public XCloudCallableStatement(XCloudConnection xc, String sql, XCloudJDBCLogger jdbcLogger) throws SQLException {
		super(xc, jdbcLogger);
		m_sql = sql;
		m_configure_map = new HashMap<String, String>();
		m_in_set_index = new HashSet<Integer>();
		m_in_set_name_index = new HashSet<String>();
		m_out_map_index = new HashMap<Integer, Integer>();
		m_out_map_name_index = new HashMap<String, Integer>();
		m_user_param_desc_index = new LinkedList<Integer>();
		m_user_param_desc_name = new LinkedList<String>();
	}

	/**
	 * Writes user_param_desc as a colon-joined list of output indexes in registration order
	 * followed by input-only indexes in HashSet iteration order, which HashSet does not define,
	 * and writes index_param_count. Example: registerOutParameter(3), registerOutParameter(1),
	 * setInt(2), setInt(3) gives "3:1:2" and count 3, because index 3 is already listed as an
	 * output.
	 */
	private void putIndexInfo() {
		Integer param_index_c = param_index_count;
		String user_param_desc = "";
		for (Integer s : m_user_param_desc_index) {
			user_param_desc += s;
			user_param_desc += ":";
		}

		// Input indexes already listed as outputs are skipped so each index appears once in the
		// list.
		for (Integer s : m_in_set_index) {
			if (false == m_user_param_desc_index.contains(s)) {
				user_param_desc += s;
				user_param_desc += ":";
			}
		}

		// Drops the trailing colon; when nothing was bound, the order key is left unwritten, while
		// the count is still written as "0".
		if (user_param_desc.length() > 0) {
			user_param_desc = user_param_desc.substring(0, user_param_desc.length() - 1);
			m_configure_map.put("user_param_desc", user_param_desc);
		}
		m_configure_map.put("index_param_count", param_index_c.toString());
	}

	/**
	 * Named counterpart of putIndexInfo: writes user_param_name_desc from registered output names
	 * in registration order, then input-only names in HashSet iteration order, and writes
	 * name_param_count.
	 */
	private void putNameInfo() {
		Integer param_name_c = param_name_count;
		String user_param_name_desc = "";
		for (String s : m_user_param_desc_name) {
			user_param_name_desc += s;
			user_param_name_desc += ":";
		}
		for (String s : m_in_set_name_index) {
			if (false == m_user_param_desc_name.contains(s)) {
				user_param_name_desc += s;
				user_param_name_desc += ":";
			}
		}

		if (user_param_name_desc.length() > 0) {
			user_param_name_desc = user_param_name_desc.substring(0, user_param_name_desc.length() - 1);
			m_configure_map.put("user_param_name_desc", user_param_name_desc);
		}
		m_configure_map.put("name_param_count", param_name_c.toString());
	}

	/**
	 * Refreshes the count and order entries, then wraps the shared map itself, not a copy, and the
	 * SQL in a new TQuery. The named and index steps write different keys, so their order does not
	 * change the result, and repeated calls rewrite the same keys with the same values.
	 */
	private TQuery getTQuery() {
		TQuery query = new TQuery();
		putNameInfo();
		putIndexInfo();
		query.configuration = m_configure_map;
		query.stmt = m_sql;
		return query;
	}

	/**
	 * Prints all configuration entries to standard output, then each output index and each output
	 * name with its position. getTQuery is called first only for its side effect of writing the
	 * count and order entries, so the dump matches what would be sent.
	 */
	public void printConfigureMap() {
		getTQuery();
		Iterator it = m_configure_map.keySet().iterator();
		System.out.println("========================================================");
		while (it.hasNext()) {
			String key = (String) it.next();
			System.out.print(key + "=");
			System.out.println(m_configure_map.get(key));
		}
		System.out.println("========================================================");
		it = m_out_map_index.keySet().iterator();
		while (it.hasNext()) {
			Integer key = (Integer) it.next();
			System.out.print(key + "=");
			System.out.println(m_out_map_index.get(key));
		}

		it = m_out_map_name_index.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			System.out.print(key + "=");
			System.out.println(m_out_map_name_index.get(key));
		}
		System.out.println("========================================================");
	}

	/**
	 * Builds the same dump as printConfigureMap into a buffer and logs it at info level; the text
	 * is built even when info logging is off, since only the final logging call is guarded. Each
	 * execute method calls this before sending.
	 */
	public void logConfigureMap() {
		getTQuery();
		StringBuffer bb = new StringBuffer();
		bb.append("\n");
		bb.append("========================================================\n");
		Iterator it = m_configure_map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			bb.append(key + "=");
			bb.append(m_configure_map.get(key) + "\n");
		}
		bb.append("========================================================\n");
		it = m_out_map_index.keySet().iterator();
		while (it.hasNext()) {
			Integer key = (Integer) it.next();
			bb.append(key + "=");
			bb.append(m_out_map_index.get(key) + "\n");
		}

		it = m_out_map_name_index.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			bb.append(key + "=");
			bb.append(m_out_map_name_index.get(key) + "\n");
		}
		bb.append("========================================================\n");
		if (logger.isInfoEnabled())
			logger.info(bb.toString());
	}

	/**
	 * Rejects mixed binding, logs the map and sends the TQuery. A return of 0 from executeTQuery
	 * means output values arrived in the statement's result set: it is marked as a procedure
	 * result and advanced to its first row so the getters can read output positions. The caller
	 * receives an XCloudDummyCSResultSet placeholder rather than that result set; any other return
	 * gives null.
	 */
	public ResultSet executeQuery() throws SQLException {
		writerLog("CallableStatement::executeQuery");
		// Checked before anything is sent; a single named binding and a single ordinal binding on
		// the same statement are enough to fail here.
		if (atLeastOneNamedParameter && atLeastOneOrdinalParameter) {
			String retMsg = "Ordinal binding and Named binding cannot be combined!";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		logConfigureMap();
		// logConfigureMap already built the query once; this second getTQuery rewrites the same
		// entries and creates the TQuery that is actually sent.
		int ret = executeTQuery(getTQuery(), false);
		ResultSet result = null;
		// next() places the cursor on the first row, where the output getters read; without it the
		// getters would read before the first row.
		if (ret == 0) {
			((XCloudResultSet) getResultSet()).setProcedure();
			((XCloudResultSet) getResultSet()).next();
			result = new XCloudDummyCSResultSet();
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Same send path as executeQuery. When executeTQuery returns 0 the output row is positioned as
	 * in executeQuery and 0 is returned; when it returns 1 the update count in m_executeResult is
	 * returned; any other return gives 0.
	 */
	@Override
	public int executeUpdate() throws SQLException {
		writerLog("CallableStatement::executeUpdate");
		if (atLeastOneNamedParameter && atLeastOneOrdinalParameter) {
			String retMsg = "Ordinal binding and Named binding cannot be combined!";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		logConfigureMap();
		int ret = executeTQuery(getTQuery(), false);
		if (0 == ret) {
			((XCloudResultSet) getResultSet()).setProcedure();
			((XCloudResultSet) getResultSet()).next();
			return ret;
		} else if (1 == ret) {
			// Counts above Integer.MAX_VALUE are reported as -1 instead of being cast to int,
			// where they would wrap.
			if (m_executeResult > Integer.MAX_VALUE)
				return -1;
			else
				return (int) m_executeResult;
		}
		return 0;
	}

	/**
	 * Returns the output position registered for the name, or -1 when the name was never
	 * registered as output; the named getters treat -1 as the cue to look the name up as a
	 * result-set column label instead.
	 */
	private int checkGetIndex(String parameterName) {
		int ret = -1;
		if (null == m_out_map_name_index.get(parameterName))
			return ret;
		else
			ret = m_out_map_name_index.get(parameterName);
		return ret;
	}

	/**
	 * Translates an ordinal parameter index into its output position, e.g. with index 3 registered
	 * first and index 1 second, index 1 reads column 2. Zero, negative and unregistered indexes
	 * are passed to ExceptionMgr.throwSQLExp as "invalid column index".
	 */
	private int checkGetIndex(int parameterIndex) throws SQLException {
		if (parameterIndex <= 0 || null == m_out_map_index.get(parameterIndex)) {
			String retMsg = "invalid column index";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return m_out_map_index.get(parameterIndex);
	}

	/**
	 * Records the index as having an input value and reports whether it is already registered as
	 * output. The count rises only when the index is new to both the input set and the output map;
	 * register(int) applies the mirror rule, so a parameter bound both ways in either order is
	 * counted once.
	 */
	private boolean set(int parameterIndex)// return isRegisterOut
	{
		if (null == m_out_map_index.get(parameterIndex)) {
			if (false == m_in_set_index.contains(parameterIndex)) {
				m_in_set_index.add(parameterIndex);
				param_index_count++;
			}
			return false;
		} else {
			if (false == m_in_set_index.contains(parameterIndex))
				m_in_set_index.add(parameterIndex);
			return true;
		}
	}

	/**
	 * Named counterpart of set(int): adds the name to the input set, raises param_name_count only
	 * for a name new to both the input set and the output map, and returns whether the name is
	 * registered as output.
	 */
	private boolean set(String parameterName)// return isRegisterOut
	{
		if (null == m_out_map_name_index.get(parameterName)) {
			if (false == m_in_set_name_index.contains(parameterName)) {
				m_in_set_name_index.add(parameterName);
				param_name_count++;
			}
			return false;
		} else {
			if (false == m_in_set_name_index.contains(parameterName))
				m_in_set_name_index.add(parameterName);
			return true;
		}
	}

	/**
	 * Marks ordinal binding, rejects indexes below 1, and stores the value under the prefix "p"
	 * plus the index, e.g. index 2 writes p2.value, p2.intype and the other p2 keys. The ordinal
	 * flag is set before the range check, so a rejected call still counts as ordinal binding.
	 */
	private void setValue(int parameterIndex, String value, String javaType) throws SQLException {
		atLeastOneOrdinalParameter = true;
		if (parameterIndex <= 0) {
			String retMsg = "invalid column index";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		boolean isRegisterOut = set(parameterIndex);
		String p_index = "p" + parameterIndex;
		composeIninfo(p_index, value, javaType, false, isRegisterOut);
	}

	/**
	 * Named binding uses the parameter name itself as the key prefix, so setInt("a", 5) writes
	 * a.value=5 and a.intype=java.lang.Integer.
	 */
	private void setValue(String parameterName, String value, String javaType) throws SQLException {
		atLeastOneNamedParameter = true;
		boolean isRegisterOut = set(parameterName);
		composeIninfo(parameterName, value, javaType, true, isRegisterOut);
	}

	/**
	 * Writes the input side of a parameter: name flag, null flag, value and Java type name. A null
	 * value is sent as an empty value with null=true, so SQL NULL and an empty string differ only
	 * by that flag. The output keys are reset to outtype="" and out=false only for parameters not
	 * registered as output, so binding an input never clears an earlier registerOutParameter.
	 */
	private void composeIninfo(String name, String value, String javaType, boolean isCallNameFunction,
			boolean isRegisterOut) {
		String value_key = name + ".value";
		String intype_key = name + ".intype";
		String outtype_key = name + ".outtype";
		String out_key = name + ".out";
		String null_key = name + ".null";
		String isname_key = name + ".name";
		if (true == isCallNameFunction)
			m_configure_map.put(isname_key, "true");
		else
			m_configure_map.put(isname_key, "false");
		if (null == value) {
			m_configure_map.put(null_key, "true");
			m_configure_map.put(value_key, "");
		} else {
			m_configure_map.put(null_key, "false");
			m_configure_map.put(value_key, value);
		}
		m_configure_map.put(intype_key, javaType);
		if (false == isRegisterOut) {
			m_configure_map.put(outtype_key, "");
			m_configure_map.put(out_key, "false");
		}

	}

	/**
	 * Writes the output side: out=true and outtype holding the SQL type code as decimal text. For
	 * a parameter with no input yet it fills value, intype and null with placeholders so the
	 * parameter carries all six keys; for an in/out parameter the input entries already written
	 * are left as they are.
	 */
	private void composeOutInfo(String name, String javaType, boolean isCallNameFunction, boolean isSetIn) {
		String value_key = name + ".value";
		String intype_key = name + ".intype";
		String outtype_key = name + ".outtype";
		String out_key = name + ".out";
		String null_key = name + ".null";
		String isname_key = name + ".name";
		if (isCallNameFunction)
			m_configure_map.put(isname_key, "true");
		else
			m_configure_map.put(isname_key, "false");
		m_configure_map.put(outtype_key, javaType);
		m_configure_map.put(out_key, "true");
		if (false == isSetIn) {
			m_configure_map.put(value_key, "");
			m_configure_map.put(intype_key, "");
			m_configure_map.put(null_key, "false");
		}
	}

	/**
	 * Named output registration: records the name and writes its output keys under the name as
	 * prefix, marking named binding.
	 */
	private void registerOut(String parameterName, String javaType) throws SQLException {
		atLeastOneNamedParameter = true;
		boolean isSetIn = register(parameterName);
		composeOutInfo(parameterName, javaType, true, isSetIn);
	}

	/**
	 * Gives the name the next output position on first registration and appends it to the ordered
	 * name list; registering it again keeps the original position, and only composeOutInfo's type
	 * entry changes. Returns whether an input value was set earlier, so composeOutInfo knows
	 * whether to write placeholders.
	 */
	private boolean register(String parameterName) {
		boolean ret = false;
		if (null == m_out_map_name_index.get(parameterName)) {
			m_out_map_name_index.put(parameterName, out_index);
			out_index++;
			if (false == m_in_set_name_index.contains(parameterName)) {
				param_name_count++;
				ret = false;
			} else
				ret = true;
		} else {
			if (false == m_in_set_name_index.contains(parameterName))
				ret = false;
			else
				ret = true;
		}
		// contains on a LinkedList keeps the list duplicate-free at a linear cost per call.
		if (false == m_user_param_desc_name.contains(parameterName))
			m_user_param_desc_name.addLast(parameterName);
		return ret;
	}

	/**
	 * Rejects indexes below 1, then records the output under the "p" prefix so its keys line up
	 * with those setValue(int) writes. This path does not set atLeastOneOrdinalParameter; only the
	 * ordinal setValue does.
	 */
	private void registerOut(int parameterIndex, String javaType) throws SQLException {
		if (parameterIndex <= 0) {
			String retMsg = "invalid column index";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		boolean isSetIn = register(parameterIndex);
		String p_index = "p" + parameterIndex;
		composeOutInfo(p_index, javaType, false, isSetIn);
	}

	/**
	 * Ordinal counterpart of register(String); it draws from the same out_index, so output
	 * positions interleave across both styles in registration order. Returns true when the index
	 * already had an input value.
	 */
	private boolean register(int parameterIndex) {
		boolean ret = false;
		if (null == m_out_map_index.get(parameterIndex)) {
			m_out_map_index.put(parameterIndex, out_index);
			out_index++;
			if (false == m_in_set_index.contains(parameterIndex)) {
				param_index_count++;
				ret = false;
			} else
				ret = true;
		} else {
			if (false == m_in_set_index.contains(parameterIndex))
				ret = false;
			else
				ret = true;
		}

		if (false == m_user_param_desc_index.contains(parameterIndex))
			m_user_param_desc_index.addLast(parameterIndex);
		return ret;
	}

	/**
	 * Maps a java.sql.Types code to the Java class name sent as intype for setNull. CHAR and
	 * VARCHAR both map to java.lang.String, and DATE shares java.sql.Timestamp with TIMESTAMP; the
	 * two interval codes come from the driver's own INTERVALYM and INTERVALDS types. Any other
	 * code, such as Types.FLOAT, is passed to ExceptionMgr.throwSQLExp as unsupported.
	 */
	private String getStrSQLType(int sqlType) throws SQLException {
		String type_str = "";
		switch (sqlType) {
		case java.sql.Types.BIGINT:
			type_str = "java.lang.Long";
			break;
		case java.sql.Types.VARCHAR:
			type_str = "java.lang.String";
			break;
		case java.sql.Types.CHAR:
			type_str = "java.lang.String";
			break;
		case java.sql.Types.INTEGER:
			type_str = "java.lang.Integer";
			break;
		case java.sql.Types.DOUBLE:
			type_str = "java.lang.Double";
			break;
		case java.sql.Types.NUMERIC:
			type_str = "java.math.BigDecimal";
			break;
		case java.sql.Types.TIMESTAMP:
		case java.sql.Types.DATE:
			type_str = "java.sql.Timestamp";
			break;
		// driver-specific interval type codes
		case INTERVALYM.TYPEID:
			type_str = "com.lordavex.xcloud.type.INTERVALYM";
			break;
		case INTERVALDS.TYPEID:
			type_str = "com.lordavex.xcloud.type.INTERVALDS";
			break;
		default:
			logger.error("setNull type not support yet");
			ExceptionMgr.throwSQLExp("setNull type not support yet");
			break;
		}
		return type_str;
	}

	/**
	 * Sends SQL NULL with the type name looked up from sqlType; the lookup runs before setValue,
	 * so the type is checked before the parameter is recorded.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		String type_str = getStrSQLType(sqlType);
		setValue(parameterIndex, null, type_str);
	}

	/**
	 * Like the other unsupported setters and getters in this class, this throws an unchecked
	 * RuntimeException rather than SQLException, so a caller catching only SQLException will not
	 * catch it.
	 */
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBoolean] Not Implemented yet.");
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setByte] Not Implemented yet.");
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setShort] Not Implemented yet.");
	}

	/**
	 * Integer values travel as decimal text, e.g. -42 becomes "-42", typed java.lang.Integer.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		String javaType = "java.lang.Integer";
		Integer value = new Integer(x);
		setValue(parameterIndex, value.toString(), javaType);
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		String javaType = "java.lang.Long";
		Long value = new Long(x);
		setValue(parameterIndex, value.toString(), javaType);
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setFloat] Not Implemented yet.");
	}

	/**
	 * Double.toString may produce exponent form, e.g. "1.0E10" for ten billion, and spells NaN and
	 * Infinity as words; the text is sent as produced.
	 */
	public void setDouble(int parameterIndex, double x) throws SQLException {
		String javaType = "java.lang.Double";
		Double value = new Double(x);
		setValue(parameterIndex, value.toString(), javaType);
	}

	/**
	 * BigDecimal.toString can use exponent notation, e.g. "1E+3" for a value with scale -3. A null
	 * x fails with NullPointerException at toString, so SQL NULL goes through setNull instead.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		String javaType = "java.math.BigDecimal";
		String value = x.toString();
		setValue(parameterIndex, value.toString(), javaType);

	}

	/**
	 * A null string is accepted and sent with null=true, unlike the numeric object setters, which
	 * call toString on their argument.
	 */
	public void setString(int parameterIndex, String x) throws SQLException {
		String javaType = "java.lang.String";
		setValue(parameterIndex, x, javaType);

	}

	/**
	 * Sends the interval's toString text under the driver's own type name; getINTERVALYM reads it
	 * back through the same type.
	 */
	public void setINTERVALYM(int parameterIndex, INTERVALYM x) throws SQLException {
		String javaType = "com.lordavex.xcloud.type.INTERVALYM";
		setValue(parameterIndex, x.toString(), javaType);
	}

	/**
	 * Reads the output position registered for the index, cast to XCloudResultSet to reach its
	 * interval getter.
	 */
	public INTERVALYM getINTERVALYM(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return ((XCloudResultSet) getResultSet()).getINTERVALYM(index);
	}

	public void setINTERVALDS(int parameterIndex, INTERVALDS x) throws SQLException {
		String javaType = "com.lordavex.xcloud.type.INTERVALDS";
		setValue(parameterIndex, x.toString(), javaType);
	}

	public INTERVALDS getINTERVALDS(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return ((XCloudResultSet) getResultSet()).getINTERVALDS(index);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBytes] Not Implemented yet.");
	}

	public void setDate(int parameterIndex, Date x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setDate] Not Implemented yet.");

	}

	public void setTime(int parameterIndex, Time x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTime] Not Implemented yet.");

	}

	/**
	 * Uses Timestamp.toString, the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff, which differs
	 * from the slash-separated text the named setTimestamp builds.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		String javaType = "java.sql.Timestamp";
		String value = x.toString();
		setValue(parameterIndex, value.toString(), javaType);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");

	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setUnicodeStream] Not Implemented yet.");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	/**
	 * Unsupported here, so a statement keeps every binding for its whole life; binding the same
	 * parameter again overwrites its entries, but nothing removes a parameter from the maps or
	 * counts.
	 */
	public void clearParameters() throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement clearParameters] Not Implemented yet.");
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setObject] Not Implemented yet.");
	}

	/**
	 * Dispatches on the runtime class to the matching typed setter. Only Integer, Long, Double,
	 * String and Timestamp are accepted; null or any other class, e.g. BigDecimal, goes to the
	 * unsupported-type error.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException {
		if (x instanceof Integer)
			setInt(parameterIndex, ((Integer) x).intValue());
		else if (x instanceof Long)
			setLong(parameterIndex, ((Long) x).longValue());
		else if (x instanceof Double)
			setDouble(parameterIndex, ((Double) x).doubleValue());
		else if (x instanceof String)
			setString(parameterIndex, (String) x);
		else if (x instanceof Timestamp)
			setTimestamp(parameterIndex, (Timestamp) x);
		else {
			String retMsg = "setObject not yet support type...";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}

	/**
	 * Same send path as executeQuery; returns true only when executeTQuery returns 0, after the
	 * result set has been marked as a procedure result and moved to its first row for the getters.
	 */
	public boolean execute() throws SQLException {
		writerLog("CallableStatement::execute");
		if (atLeastOneNamedParameter && atLeastOneOrdinalParameter) {
			String retMsg = "Ordinal binding and Named binding cannot be combined!";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		logConfigureMap();
		int ret = executeTQuery(getTQuery(), false);
		if (0 == ret) {
			((XCloudResultSet) getResultSet()).setProcedure();
			((XCloudResultSet) getResultSet()).next();
			return true;
		}
		return false;
	}

	public void addBatch() throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement addBatch] Not Implemented yet.");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setRef] Not Implemented yet.");
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setArray] Not Implemented yet.");
	}

	/**
	 * Returns the metadata of the statement's current result set, which after execution is where
	 * the output values are read from.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return getResultSet().getMetaData();
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setDate] Not Implemented yet.");

	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTime] Not Implemented yet.");

	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTimestamp] Not Implemented yet.");
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNull] Not Implemented yet.");
	}

	public void setURL(int parameterIndex, URL x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setURL] Not Implemented yet.");
	}

	/**
	 * Combines the current result set's metadata with the ordinal output map, the distinct ordinal
	 * parameter count and the named-binding flag.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return new XCloudCallParameterMetaData(getResultSet().getMetaData(), m_out_map_index, param_index_count,
				atLeastOneNamedParameter);
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setRowId] Not Implemented yet.");
	}

	public void setNString(int parameterIndex, String value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNString] Not Implemented yet.");
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNCharacterStream] Not Implemented yet.");
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setSQLXML] Not Implemented yet.");
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setObject] Not Implemented yet.");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNCharacterStream] Not Implemented yet.");
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	/**
	 * Stores the java.sql.Types code itself as decimal text in outtype, e.g. Types.INTEGER becomes
	 * "4", whereas inputs carry a Java class name in intype.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		Integer value = new Integer(sqlType);
		registerOut(parameterIndex, value.toString());
	}

	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement registerOutParameter] Not Implemented yet.");
	}

	/**
	 * Delegates to the result set, so it reports on the most recent getter call that read from it.
	 */
	public boolean wasNull() throws SQLException {
		return ((XCloudResultSet) getResultSet()).wasNull();
	}

	/**
	 * Reads the column at the parameter's output position; all ordinal getters share this lookup,
	 * so an index that only had an input value set fails in checkGetIndex.
	 */
	public String getString(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getString(index);
	}

	public boolean getBoolean(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBoolean] Not Implemented yet.");
	}

	public byte getByte(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getByte] Not Implemented yet.");
	}

	public short getShort(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getShort] Not Implemented yet.");
	}

	public int getInt(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getInt(index);
	}

	public long getLong(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getLong(index);
	}

	public float getFloat(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getFloat] Not Implemented yet.");
	}

	public double getDouble(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getDouble(index);
	}

	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBigDecimal] Not Implemented yet.");
	}

	public byte[] getBytes(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBytes] Not Implemented yet.");
	}

	public Date getDate(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getDate] Not Implemented yet.");
	}

	public Time getTime(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTime] Not Implemented yet.");
	}

	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getTimestamp(index);
	}

	public Object getObject(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return getResultSet().getObject(index);

	}

	/**
	 * Casts to XCloudResultSet before reading; the named getBigDecimal instead calls the plain
	 * ResultSet interface.
	 */
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		int index = checkGetIndex(parameterIndex);
		return ((XCloudResultSet) getResultSet()).getBigDecimal(index);

	}

	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getObject] Not Implemented yet.");
	}

	public Ref getRef(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getRef] Not Implemented yet.");
	}

	public Blob getBlob(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBlob] Not Implemented yet.");
	}

	public Clob getClob(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getClob] Not Implemented yet.");
	}

	public Array getArray(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getArray] Not Implemented yet.");
	}

	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getDate] Not Implemented yet.");
	}

	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTime] Not Implemented yet.");
	}

	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTimestamp] Not Implemented yet.");
	}

	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement registerOutParameter] Not Implemented yet.");
	}

	/**
	 * Named form: the name becomes the key prefix and takes the next shared output position.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		Integer value = new Integer(sqlType);
		registerOut(parameterName, value.toString());
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement registerOutParameter] Not Implemented yet.");
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement registerOutParameter] Not Implemented yet.");
	}

	public URL getURL(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getURL] Not Implemented yet.");
	}

	public void setURL(String parameterName, URL val) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setURL] Not Implemented yet.");
	}

	/**
	 * Named SQL NULL with the same type lookup as the ordinal setNull.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		String type_str = getStrSQLType(sqlType);
		setValue(parameterName, null, type_str);
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBoolean] Not Implemented yet.");
	}

	public void setByte(String parameterName, byte x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setByte] Not Implemented yet.");
	}

	public void setShort(String parameterName, short x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setShort] Not Implemented yet.");
	}

	public void setInt(String parameterName, int x) throws SQLException {
		String javaType = "java.lang.Integer";
		Integer value = new Integer(x);
		setValue(parameterName, value.toString(), javaType);
	}

	public void setLong(String parameterName, long x) throws SQLException {
		String javaType = "java.lang.Long";
		Long value = new Long(x);
		setValue(parameterName, value.toString(), javaType);
	}

	public void setFloat(String parameterName, float x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setFloat] Not Implemented yet.");
	}

	public void setDouble(String parameterName, double x) throws SQLException {
		String javaType = "java.lang.Double";
		Double value = new Double(x);
		setValue(parameterName, value.toString(), javaType);
	}

	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		String javaType = "java.math.BigDecimal";
		String value = x.toString();
		setValue(parameterName, value.toString(), javaType);
	}

	public void setString(String parameterName, String x) throws SQLException {
		String javaType = "java.lang.String";
		setValue(parameterName, x, javaType);
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBytes] Not Implemented yet.");
	}

	public void setDate(String parameterName, Date x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setDate] Not Implemented yet.");
	}

	public void setTime(String parameterName, Time x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTime] Not Implemented yet.");

	}

	/**
	 * Builds year/month/day hour:minute:second from the deprecated Date accessors, adding 1900 to
	 * the year and 1 to the zero-based month, with no zero padding and no fractional seconds; e.g.
	 * month 0 and hour 7 appear as "1" and "7". The ordinal setTimestamp sends Timestamp.toString
	 * instead.
	 */
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		String javaType = "java.sql.Timestamp";
		String value = (x.getYear() + 1900) + "/" + (x.getMonth() + 1) + "/" + (x.getDate()) + " " + (x.getHours())
				+ ":" + (x.getMinutes()) + ":" + (x.getSeconds());
		setValue(parameterName, value, javaType);
	}

	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");
	}

	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setObject] Not Implemented yet.");
	}

	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setObject] Not Implemented yet.");
	}

	/**
	 * Named counterpart of the ordinal setObject with the same accepted classes; a Timestamp here
	 * goes through the slash-format named setTimestamp.
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		if (x instanceof Integer)
			setInt(parameterName, ((Integer) x).intValue());
		else if (x instanceof Long)
			setLong(parameterName, ((Long) x).longValue());
		else if (x instanceof Double)
			setDouble(parameterName, ((Double) x).doubleValue());
		else if (x instanceof String)
			setString(parameterName, (String) x);
		else if (x instanceof Timestamp)
			setTimestamp(parameterName, (Timestamp) x);
		else {
			String retMsg = "setObject not yet support type...";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}

	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setDate] Not Implemented yet.");
	}

	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTime] Not Implemented yet.");
	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setTimestamp] Not Implemented yet.");
	}

	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNull] Not Implemented yet.");
	}

	/**
	 * Uses the registered output position when the name was registered with registerOutParameter;
	 * otherwise it asks the result set for a column labelled with the name, so result columns that
	 * were never registered can still be read.
	 */
	public String getString(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getString(parameterName);
		else
			return getResultSet().getString(index);
	}

	public boolean getBoolean(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBoolean] Not Implemented yet.");
	}

	public byte getByte(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getByte] Not Implemented yet.");
	}

	public short getShort(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getShort] Not Implemented yet.");
	}

	/**
	 * Same position-or-label lookup as getString(String), returning the column as int.
	 */
	public int getInt(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getInt(parameterName);
		else
			return getResultSet().getInt(index);
	}

	public long getLong(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getLong(parameterName);
		else
			return getResultSet().getLong(index);
	}

	public float getFloat(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getFloat] Not Implemented yet.");
	}

	public double getDouble(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getDouble(parameterName);
		else
			return getResultSet().getDouble(index);
	}

	public byte[] getBytes(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBytes] Not Implemented yet.");
	}

	public Date getDate(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getDate] Not Implemented yet.");
	}

	public Time getTime(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTime] Not Implemented yet.");
	}

	/**
	 * Same position-or-label lookup; the value comes back as the result set parses it, not in the
	 * slash format the named setter sends.
	 */
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getTimestamp(parameterName);
		else
			return getResultSet().getTimestamp(index);
	}

	public Object getObject(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getObject(parameterName);
		else
			return getResultSet().getObject(index);
	}

	/**
	 * Same position-or-label lookup as the other named getters, through the plain ResultSet
	 * interface.
	 */
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		int index = checkGetIndex(parameterName);
		if (-1 == index)
			return getResultSet().getBigDecimal(parameterName);
		else
			return getResultSet().getBigDecimal(index);
	}

	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getObject] Not Implemented yet.");
	}

	public Ref getRef(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getRef] Not Implemented yet.");
	}

	public Blob getBlob(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getBlob] Not Implemented yet.");
	}

	public Clob getClob(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getClob] Not Implemented yet.");
	}

	public Array getArray(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getArray] Not Implemented yet.");
	}

	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getDate] Not Implemented yet.");
	}

	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTime] Not Implemented yet.");
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getTimestamp] Not Implemented yet.");
	}

	public URL getURL(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getURL] Not Implemented yet.");
	}

	public RowId getRowId(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getRowId] Not Implemented yet.");
	}

	public RowId getRowId(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getRowId] Not Implemented yet.");
	}

	public void setRowId(String parameterName, RowId x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setRowId] Not Implemented yet.");
	}

	public void setNString(String parameterName, String value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNString] Not Implemented yet.");
	}

	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNCharacterStream] Not Implemented yet.");
	}

	public void setNClob(String parameterName, NClob value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	public NClob getNClob(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNClob] Not Implemented yet.");
	}

	public NClob getNClob(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNClob] Not Implemented yet.");
	}

	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setSQLXML] Not Implemented yet.");
	}

	/**
	 * SQLXML is unsupported for both ordinal and named access, matching setSQLXML.
	 */
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getSQLXML] Not Implemented yet.");
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getSQLXML] Not Implemented yet.");
	}

	public String getNString(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNString] Not Implemented yet.");
	}

	public String getNString(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNString] Not Implemented yet.");
	}

	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNCharacterStream] Not Implemented yet.");
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getNCharacterStream] Not Implemented yet.");
	}

	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getCharacterStream] Not Implemented yet.");
	}

	public Reader getCharacterStream(String parameterName) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getCharacterStream] Not Implemented yet.");
	}

	public void setBlob(String parameterName, Blob x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setClob(String parameterName, Clob x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");
	}

	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setAsciiStream] Not Implemented yet.");
	}

	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBinaryStream] Not Implemented yet.");
	}

	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setCharacterStream] Not Implemented yet.");
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNCharacterStream] Not Implemented yet.");
	}

	public void setClob(String parameterName, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setClob] Not Implemented yet.");
	}

	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setBlob] Not Implemented yet.");
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement setNClob] Not Implemented yet.");
	}

	/**
	 * The typed getObject forms are unsupported in both styles; getObject without a type works for
	 * registered outputs, and the caller casts the result.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getObject] Not Implemented yet.");
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		throw new java.lang.RuntimeException("[XCloudCallableStatement getObject] Not Implemented yet.");
	}
}
