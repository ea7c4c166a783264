/*
 * Holds the column data of one result set as buffers keyed by column index, and converts the value
 * at the current row into the Java type a caller asks for. A constructor fixes the server
 * character set and byte order. produce is then called once per column to pick a buffer class from
 * the column's wire type, and the row count and cursor are set before reading. Every getter reads
 * row cursor - 1, so the cursor must be moved forward once before the first row can be read.
 * getInt, getShort, getLong and getDouble read fixed-width columns straight from their buffer and
 * send NUMBER and other columns through get, which boxes or formats the value.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.enumdef.CursorModeType;
import com.lordavex.xcloud.util.BaseString;
import com.lordavex.xcloud.util.NullValue;
import com.lordavex.xcloud.util.TypeSafeTransCheck;
import com.lordavex.xcloud.xserver.TPrimitiveType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BufferFactory {
	/**
	 * Total rows of the current fetch; isLastRow compares the cursor against it.
	 */
	private int rows = 0;
	/**
	 * One-based position: 0 means before the first row, and a value of n reads buffer row n - 1.
	 */
	private int cursor = 0;
	/**
	 * Only cleared by Reset; no method here reads it.
	 */
	private int cols = 0;
	private CharSet serverEncode;
	/**
	 * Byte order given to every buffer created in produce and to every read. The first constructor
	 * leaves it false unless SetLE is called.
	 */
	private boolean isLE = false;
	/**
	 * Maps column index to buffer. produce adds entries, and checkColumnBounds treats a missing
	 * key as an invalid column.
	 */
	private HashMap<Integer, LocalBuffer> lbs = new HashMap<Integer, LocalBuffer>();
	/**
	 * Only stored and returned; no conversion here uses it.
	 */
	private int typeSize = 0;
	private ServiceManager m_serviceManager = null;

	private static Logger logger = LoggerFactory.getLogger(BufferFactory.class);

	/**
	 * Maps the database's encoding name onto a CharSet, comparing names case-insensitively. A name
	 * spelled another way, such as UTF8 without the hyphen, matches nothing and raises an
	 * SQLException through ExceptionMgr. Byte order stays at its default of false.
	 */
	public BufferFactory(ServiceManager serviceManager) throws SQLException {
		m_serviceManager = serviceManager;
		String se = m_serviceManager.getDBMeta().getLanguage_encode();

		logger.debug("BufferFactory get CharSet ： " + se);

		if ("GB18030".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.GB18030;
		} else if ("UTF-8".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF8;
		} else if ("UTF-16BE".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16BE;
		} else if ("UTF-16LE".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16LE;
		} else if ("UTF-16".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16;
		} else {
			ExceptionMgr
					.throwSQLExp("Unsupport charset! \n JDBC Driver can't support charset like "
							+ se);
		}
	}

	/**
	 * Same charset mapping as the first constructor, plus the caller's byte order.
	 */
	public BufferFactory(ServiceManager serviceManager, boolean isLittleEnd)
			throws SQLException {
		m_serviceManager = serviceManager;
		String se = m_serviceManager.getDBMeta().getLanguage_encode();

		logger.debug("BufferFactory get CharSet ： " + se);

		if ("GB18030".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.GB18030;
		} else if ("UTF-8".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF8;
		} else if ("UTF-16BE".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16BE;
		} else if ("UTF-16LE".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16LE;
		} else if ("UTF-16".equalsIgnoreCase(se)) {
			this.serverEncode = CharSet.UTF16;
		} else {
			ExceptionMgr
					.throwSQLExp("Unsupport charset! \n JDBC Driver can't support charset like "
							+ se);
		}
		this.isLE = isLittleEnd;
		lbs = new HashMap<Integer, LocalBuffer>();
		typeSize = 0;
	}

	/**
	 * Takes the charset directly and no service manager, so m_serviceManager stays null and any
	 * LOB buffer produced later receives null.
	 */
	public BufferFactory(CharSet se, boolean isLittleEnd) {
		logger.debug("BufferFactory get CharSet ： " + se);
		this.serverEncode = se;
		this.isLE = isLittleEnd;
		lbs = new HashMap<Integer, LocalBuffer>();
		typeSize = 0;
	}

	/**
	 * Returns the live map, not a copy, so callers see and can alter the buffers that produce
	 * registered.
	 */
	public HashMap getBuffers() {
		return lbs;
	}

	/**
	 * Unlike the constructors, a plain UTF-16 name resolves to the LE or BE variant from the
	 * current isLE, so SetLE must run first for that choice to hold. A name other than the three
	 * checked leaves the encoding unchanged. scode must not be null, since equalsIgnoreCase is
	 * called on it.
	 */
	public void SetServerEncode(String scode) {
		if (scode.equalsIgnoreCase("UTF-8")) {
			this.serverEncode = CharSet.UTF8;
		} else {
			if (scode.equalsIgnoreCase("UTF-16")) {
				if (this.isLE) {
					this.serverEncode = CharSet.UTF16LE;
				} else {
					this.serverEncode = CharSet.UTF16BE;
				}
			} else {
				if (scode.equalsIgnoreCase("GB18030")) {
					this.serverEncode = CharSet.GB18030;
				}
			}
		}
	}

	public CharSet GetServerEncode() {
		return this.serverEncode;
	}

	public void SetLE(boolean LE) {
		this.isLE = LE;
	}

	public boolean isServerLE() {
		return this.isLE;
	}

	public void SetRowCount(int rcs) {
		this.rows = rcs;
	}

	public int GetRowCount() {
		return this.rows;
	}

	public void SetCursor(int sc) {
		this.cursor = sc;
	}

	public int GetCursor() {
		return this.cursor;
	}

	public void SetTypeSize(int ts) {
		this.typeSize = ts;
	}

	public int GetTypeSize() {
		return this.typeSize;
	}

	/**
	 * 
	 * 功能描述：按给定方向移动游标
	 * 
	 * @param cm
	 */
	public void moveCursor(CursorModeType cm) {
		// Only FORWARD and BACK are handled; any other mode, null included, throws a
		// RuntimeException rather than an SQLException. The cursor is not clamped, so BACK from 0
		// gives -1.
		if (cm == CursorModeType.FORWARD) {
			this.cursor++;
		} else if (cm == CursorModeType.BACK) {
			this.cursor--;
		} else {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("Not supported other move cursor action!");
			throw new RuntimeException(retMsg);
		}
	}

	/**
	 * 
	 * 功能描述：是否是最后一条数据
	 */
	public boolean isLastRow() {
		// True once the cursor has moved forward exactly rows times. With rows 3, three FORWARD
		// moves from 0 give cursor 3 and true. With rows 0 and cursor 0 it is also true.
		if (cursor == rows) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears counts and position but keeps the column buffers, encoding and byte order, so produce
	 * for an existing index still returns early after a reset.
	 */
	public void Reset() {
		this.rows = 0;
		this.cursor = 0;
		this.cols = 0;
	}

	public void produce(int colIndex, TPrimitiveType type, int colWidth)
			throws SQLException {
		LocalBuffer lb = null;
		boolean alreadyexist = false;
		// A column already registered keeps its first buffer; a later call with another type or
		// width is ignored.
		if (true == this.lbs.containsKey(colIndex)) {
			alreadyexist = true;
		}

		if (true == alreadyexist) {
			return;
		}

		switch (type) {
		case INTEGER:
		case DOUBLE:
		case LONG:
			// The three fixed-width numeric types share one buffer class that takes no width.
			lb = new BasicTypeBuffer(this.isLE);
			break;
		case CHAR:
			lb = new StrBuffer(colWidth, this.isLE);
			break;
		case VARCHAR:
			lb = new StrVarcharBuffer(colWidth, this.isLE);
			break;
		case DATETIME:
			lb = new DateTimeBuffer(colWidth, this.isLE);
			break;
		case YMINTERVAL:
			lb = new IntervalYMBuffer(colWidth, this.isLE);
			break;
		case DSINTERVAL:
			lb = new IntervalDSBuffer(colWidth, this.isLE);
			break;
		case TIMESTAMP:
			lb = new TimestampBuffer(colWidth, this.isLE);
			break;
		case NUMBER:
			lb = new NumberBuffer(colWidth, this.isLE);
			break;
		case NULLTYPE:
			lb = new NullTypeBuffer(this.isLE);
			break;
		case BLOB:
			// Only LOB buffers receive the service manager and the server charset.
			lb = new LobBuffer(m_serviceManager, LobBuffer.LOBTYPE.BLOB, colWidth,
					this.isLE, this.serverEncode);
			break;
		case CLOB:
			lb = new LobBuffer(m_serviceManager, LobBuffer.LOBTYPE.CLOB, colWidth,
					this.isLE, this.serverEncode);
			break;
		default:
			String retMsg = ExceptionMgr
					.getConvertedJDBCCallerMsg("Type Unknown Not Support yet");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		// The wire type is stored on the buffer because every getter switches on getDBType to
		// choose how to read.
		lb.SetDBType(type);
		this.lbs.put(colIndex, lb);
	}

	/**
	 * 
	 * @param col
	 *            第col列数据
	 */
	public int getInt(int col, NullValue wasNull) throws SQLException {
		// The read path follows the column's stored wire type. Integer, double and long columns
		// are read directly at row cursor - 1 with the shared byte order and charset.
		TPrimitiveType typeDB = lbs.get(col).getDBType();

		int ret = 0;
		switch (typeDB) {
		case INTEGER:
			ret = lbs.get(col).getInt(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			break;
		case DOUBLE: {
			double tmp = lbs.get(col).getDouble(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			// The range check runs before the cast, and the cast truncates toward zero: 3.9 gives
			// 3 and -3.9 gives -3.
			TypeSafeTransCheck.safeDoubleInIntRange(tmp);
			ret = (int) tmp;
			break;
		}
		case LONG: {
			long tmp = lbs.get(col).getLong(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			TypeSafeTransCheck.safeLongInIntRange(tmp);
			ret = (int) tmp;
			break;
		}
		case NUMBER: {
			// get returns NUMBER values as BigDecimal, and intValue drops the fraction, so 12.7
			// becomes 12. When wasNull is set, ret stays 0.
			Object tmp = get(col, java.sql.Types.NUMERIC, wasNull);
			if (!wasNull.getValue()) {
				ret = ((BigDecimal) tmp).intValue();
			}
			break;
		}
		// Character and other object-typed columns are read as objects and parsed from their
		// string form. A value like "12.0" fails to parse and becomes an SQLException; a null
		// value leaves ret 0.
		default:// other data type tansfer from string offen.
			Object tmp = get(col, java.sql.Types.INTEGER, wasNull);

			try {
				if (!wasNull.getValue()) {
					ret = Integer.parseInt(tmp.toString());
				}
			} catch (NumberFormatException nfe) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Can not Transfer to Int!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;
		}
		return ret;
	}

	public short getShort(int col, NullValue wasNull) throws SQLException {
		TPrimitiveType typeDB = lbs.get(col).getDBType();

		short ret = 0;
		switch (typeDB) {
		case INTEGER: {
			int tmp = lbs.get(col).getInt(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			TypeSafeTransCheck.safeIntInShortRange(tmp);
			ret = (short) tmp;
			break;
		}
		case DOUBLE: {
			double tmp = lbs.get(col).getDouble(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			// The value must fit int first, then the truncated int is checked against the short
			// range. For example, 40000.5 passes the int check and becomes 40000 before the -32768
			// to 32767 check.
			TypeSafeTransCheck.safeDoubleInIntRange(tmp);
			TypeSafeTransCheck.safeIntInShortRange((int) tmp);
			ret = (short) tmp;
			break;
		}
		case LONG: {
			long tmp = lbs.get(col).getLong(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			TypeSafeTransCheck.safeLongInIntRange(tmp);
			TypeSafeTransCheck.safeIntInShortRange((int) tmp);
			ret = (short) (int) tmp;
			break;
		}
		case NUMBER: {
			Object tmp = get(col, java.sql.Types.NUMERIC, wasNull);
			if (!wasNull.getValue()) {
				ret = ((BigDecimal) tmp).shortValue();
			}
			break;
		}
		default: {
			// Short.parseShort rejects text outside -32768 to 32767 as well as non-integer text;
			// both end in the SQLException below.
			Object tmp = get(col, java.sql.Types.INTEGER, wasNull);
			try {
				if (!wasNull.getValue()) {
					ret = Short.parseShort(tmp.toString());
				}
			} catch (NumberFormatException nfe) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Can not Transfer to Short!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
		}
			break;
		}
		return ret;
	}

	public long getLong(int col, NullValue wasNull) throws SQLException {
		TPrimitiveType typeDB = lbs.get(col).getDBType();

		long ret = 0;
		switch (typeDB) {
		case INTEGER: {
			int tmp = lbs.get(col).getInt(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			ret = (long) tmp;
			break;
		}
		case DOUBLE: {
			double tmp = lbs.get(col).getDouble(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			// Only the long range is checked; the cast then truncates toward zero, so 2.5 gives 2.
			TypeSafeTransCheck.safeDoubleInLongRange(tmp);
			ret = (long) tmp;
			break;
		}
		case LONG:
			ret = lbs.get(col).getLong(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			break;
		case NUMBER: {
			Object tmp = get(col, java.sql.Types.NUMERIC, wasNull);
			if (!wasNull.getValue()) {
				ret = ((BigDecimal) tmp).longValue();
			}
			break;
		}
		default:
			// For character columns, get ignores the requested code and returns the stored object,
			// which is parsed from its toString form. "42" gives 42; "4.2e1" fails.
			Object tmp = get(col, java.sql.Types.BIGINT, wasNull);
			try {
				if (!wasNull.getValue()) {
					ret = Long.parseLong(tmp.toString());
				}
			} catch (NumberFormatException nfe) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Can not Transfer to Long!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;
		}
		return ret;
	}

	public double getDouble(int col, NullValue wasNull) throws SQLException {
		TPrimitiveType typeDB = lbs.get(col).getDBType();

		double ret = 0;
		switch (typeDB) {
		case INTEGER: {
			int tmp = lbs.get(col).getInt(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			ret = (double) tmp;
			break;
		}
		case DOUBLE:
			ret = lbs.get(col).getDouble(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			break;
		case LONG: {
			long tmp = lbs.get(col).getLong(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			ret = (double) tmp;
			break;
		}
		case NUMBER: {
			Object tmp = get(col, java.sql.Types.NUMERIC, wasNull);
			if (!wasNull.getValue()) {
				ret = ((BigDecimal) tmp).doubleValue();
			}
			break;
		}
		default:
			Object tmp = get(col, java.sql.Types.DOUBLE, wasNull);
			try {
				if (!wasNull.getValue()) {
					// Double.parseDouble accepts forms such as "1e3" or "NaN", so text that getInt
					// rejects can still succeed here. "12.0" gives 12.0.
					ret = Double.parseDouble(tmp.toString());
				}
			} catch (NumberFormatException nfe) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Can not Transfer to Double!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;
		}
		return ret;
	}

	/**
	 * A valid index is one that produce registered, not one within a range, so indexes need not be
	 * contiguous.
	 */
	protected final void checkColumnBounds(int columnIndex) throws SQLException {
		if (!lbs.containsKey(columnIndex)) {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("invalid column Index");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}

	/**
	 * Returns the current row's value of column col, converted according to stype, a
	 * java.sql.Types code. Fixed-width numeric columns accept only CHAR, NUMERIC and JAVA_OBJECT
	 * and raise an SQLException for any other code. Object-typed columns ignore codes they do not
	 * format.
	 */
	public Object get(int col, int stype, NullValue wasNull) throws SQLException {
		checkColumnBounds(col);
		LocalBuffer colBuffer = lbs.get(col);

		int tmpint;
		double tmpdouble;
		long tmplong;
		Object tmpo;// data
		StringBuffer sb;
		switch (colBuffer.getDBType()) {
		// For fixed-width numeric columns, get does not set wasNull itself; the flag is handed to
		// the buffer read.
		case INTEGER:
			tmpint = colBuffer.getInt(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			switch (stype) {
			case java.sql.Types.CHAR:
				return Integer.toString(tmpint);
			case java.sql.Types.NUMERIC:
				return new BigDecimal(tmpint);
			case java.sql.Types.JAVA_OBJECT:
				return new Integer(tmpint);
			default:
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Type transfer is wrong!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;

		case LONG:
			tmplong = colBuffer.getLong(this.cursor - 1, this.isLE,
					this.serverEncode, wasNull);
			switch (stype) {
			case java.sql.Types.CHAR:
				return Long.toString(tmplong);
			case java.sql.Types.NUMERIC:
				return new BigDecimal(tmplong);
			case java.sql.Types.JAVA_OBJECT:
				return new Long(tmplong);
			default:
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Type transfer is wrong!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;

		case DOUBLE:
			tmpdouble = colBuffer.getDouble(this.cursor - 1,
					this.isLE, this.serverEncode, wasNull);
			switch (stype) {
			case java.sql.Types.CHAR:
				return Double.toString(tmpdouble);
			case java.sql.Types.NUMERIC:
				// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
				// 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
				return new BigDecimal(tmpdouble);
			case java.sql.Types.JAVA_OBJECT:
				return new Double(tmpdouble);
			default:
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("Type transfer is wrong!");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			break;


		// Character, null-type and LOB columns return the buffer's object unchanged whatever stype
		// asks for. A null object sets wasNull.
		case CHAR:
		case VARCHAR:
		case NULLTYPE:
		case BLOB:
		case CLOB:
			tmpo = colBuffer.get(this.cursor - 1, this.isLE, this.serverEncode);
			if (null == tmpo) {
				wasNull.setValue(true);
			}
			return tmpo;

		case DATETIME:
			tmpo = colBuffer.get(this.cursor - 1, this.isLE, this.serverEncode);
			if (null == tmpo) {
				wasNull.setValue(true);
				return tmpo;
			}
			switch (stype) {

			case java.sql.Types.CHAR:
				// Built from the deprecated Timestamp fields, which count years from 1900 and
				// months from 0; hence the +1900 and +1. Seconds are the last part, so any
				// fraction is dropped.
				sb = new StringBuffer();
				sb.append(((Timestamp) tmpo).getYear() + 1900)
						.append("-")
						.append(BaseString
								.toStr(((Timestamp) tmpo).getMonth() + 1))
						.append("-")
						.append(BaseString.toStr(((Timestamp) tmpo).getDate()))
						.append(" ")
						.append(BaseString.toStr(((Timestamp) tmpo).getHours()))
						.append(":")
						.append(BaseString
								.toStr(((Timestamp) tmpo).getMinutes()))
						.append(":")
						.append(BaseString
								.toStr(((Timestamp) tmpo).getSeconds()));
				return sb.toString();
			default:
				return tmpo;
			}

		case TIMESTAMP:
			tmpo = colBuffer.get(this.cursor - 1, this.isLE, this.serverEncode);
			if (null == tmpo) {
				wasNull.setValue(true);
				return tmpo;
			}
			switch (stype) {
			case java.sql.Types.CHAR:
				// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, which keeps
				// fractional seconds, unlike the DATETIME text above.
				return ((Timestamp) tmpo).toString();
			default:
				return tmpo;
			}

		case YMINTERVAL:
		case DSINTERVAL:
		case NUMBER:

			// Interval and NUMBER objects are returned as they are, or as toString text when CHAR
			// is requested. The typed getters cast the NUMBER result to BigDecimal.
			tmpo = colBuffer.get(this.cursor - 1, this.isLE, this.serverEncode);
			if (null == tmpo) {
				wasNull.setValue(true);
				return tmpo;
			}
			switch (stype) {
			case java.sql.Types.CHAR:
				return tmpo.toString();
			default:
				return tmpo;
			}

		// wasNull is left untouched on this path.
		default:// 默认为NULL值
			return null;
		}
		return null;
	}

}
