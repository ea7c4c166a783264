/*
 * Implements a JDBC prepared statement by text substitution. It keeps the SQL given at
 * construction and stores each bound value as SQL text, keyed by its 1-based index. At execute
 * time it writes those texts in place of the '?' markers and passes the single composed string to
 * the inherited String-based execute methods. Counting markers and placing substitutions both use
 * the same parity rule over quote and backslash characters. setInt, setLong, setFloat, setDouble,
 * setString and setObject first log and call the inherited checkExecuteStatus. Executions that
 * yield a result set can cache its metadata for getMetaData.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.log.XCloudJDBCLogger;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudPreparedStatement extends XCloudStatement implements
		PreparedStatement {

	private static Logger logger = LoggerFactory
			.getLogger(XCloudPreparedStatement.class);

	/**
	 * The SQL text from the three-argument constructor, never changed afterwards. With the
	 * two-argument constructor it stays null, so fieldCheck and executeImmediate report an
	 * empty-SQL error for every call.
	 */
	private String m_original_sql = null;
	
	/**
	 * Bound values keyed by parameter index, each already rendered as SQL: bare digits, a quoted
	 * escaped string, a quoted date or the word null. Binding an index again replaces the earlier
	 * text, and values stay across executions until clearParameters.
	 */
	private final HashMap<Integer, String> parameters = new HashMap<Integer, String>();
	
	/**
	 * Built once from the marker count of the SQL, so it stays null when the statement was made
	 * without SQL.
	 */
	private XCloudParameterMetaData m_paramMetaData = null;
	
    /**
     * Result metadata for getMetaData, assigned only while it is still null, so the first
     * execution that sets it keeps it.
     */
    private ResultSetMetaData pstmtResultMetaData;
	
	/**
	 * Leaves the SQL and the parameter metadata null, so getParameterMetaData returns null and the
	 * setters that call fieldCheck report an error.
	 */
	public XCloudPreparedStatement(XCloudConnection xc, XCloudJDBCLogger jdbcLogger) throws SQLException {
		super(xc, jdbcLogger);
	}

	public XCloudPreparedStatement(XCloudConnection xc, String sql, XCloudJDBCLogger jdbcLogger)
			throws SQLException {
		super(xc, jdbcLogger);
		
		// Null and zero-length SQL are rejected before the marker count is taken.
		if (sql == null || sql.length() == 0 ) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		m_original_sql = sql;
		// The marker count is fixed here for the life of the statement; for example "select * from
		// t where a=? and b='?'" gives 1, because the second '?' follows an odd number of quotes.
		m_paramMetaData = new XCloudParameterMetaData( getParamCount(sql));
		
		if (logger.isInfoEnabled()) {
		    logger.info("Prepared Statement SQL=[" + m_original_sql + "]");
		}		
	
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		// Whatever the previous execution left is released before a new SQL string is composed.
		releaseLastResult();
		writerLog("executeQuery");
		
		checkExecuteStatus();
		//compose the prepared SQL
		String compose_sql = executeImmediate();
		
		// Any marker that has no bound value is still a literal '?' in the text sent here.
		ResultSet retSet = executeQuery(compose_sql);
		if ( retSet.getClass().getName() !="com.lordavex.xcloud.jdbc.XCloudDummyResultSet" && pstmtResultMetaData == null && retSet != null){
			pstmtResultMetaData = retSet.getMetaData();
		}
		return retSet;
	}

	@Override
	public int executeUpdate() throws SQLException {
		releaseLastResult();
		writerLog("executeUpdate");
		
		checkExecuteStatus();
		//compose the prepared SQL
		String compose_sql = executeImmediate();
		
		int ret =  executeUpdate(compose_sql);
	    // Metadata is cached only when none is cached yet and the inherited getResultSet reports a
	    // result after the update.
	    if ( pstmtResultMetaData == null && ret >= 0 && getResultSet() != null){
	        pstmtResultMetaData = getResultSet().getMetaData();
        }
		return ret;
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNull] Not Implemented yet.");
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
	    throw new RuntimeException("[XCloudPreparedStatement setBoolean] Not Implemented yet.");
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
	    throw new RuntimeException("[XCloudPreparedStatement setByte] Not Implemented yet.");
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
	    throw new RuntimeException("[XCloudPreparedStatement setShort] Not Implemented yet.");
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
	    writerLog("setInt");
	    
	    checkExecuteStatus();	    
	    fieldCheck(parameterIndex);
	    
	    // String.valueOf gives plain decimal text, for example -42, which is inserted without
	    // quotes.
	    parameters.put(parameterIndex, String.valueOf(x));
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
	    writerLog("setLong");
	    
	    checkExecuteStatus();	    
        fieldCheck(parameterIndex);
        
        parameters.put(parameterIndex, String.valueOf(x));
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
	    writerLog("setFloat");
	    
	    checkExecuteStatus();	    
        fieldCheck(parameterIndex);
        
        // String.valueOf(float) can give forms such as 1.0E10 or NaN, and these are inserted
        // unquoted exactly as produced.
        parameters.put(parameterIndex, String.valueOf(x));
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
	    writerLog("setDouble");
	    
	    checkExecuteStatus();	    
        fieldCheck(parameterIndex);
        
        // Same rendering as setFloat but at double precision, for example 0.1 stays 0.1.
        parameters.put(parameterIndex, String.valueOf(x));
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBigDecimal] Not Implemented yet.");
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
	    writerLog("setString");
	    
	    checkExecuteStatus();	    
        fieldCheck(parameterIndex);
        
        // A null value is SQL NULL, inserted as the word null without quotes.
        if (x == null) {
            parameters.put(parameterIndex, "null");
            return;
        }
        // Backslash, single quote and double quote each get a backslash in front, and carriage
        // return and newline become backslash-r and backslash-n. For example, it's becomes 'it\'s'
        // once the single quotes are added below.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < x.length(); i++) {
            char c = x.charAt(i);

            switch (c) {
            case '\\':
                sb.append('\\');
                sb.append('\\');
                break;
            case '\'':
                sb.append('\\');
                sb.append('\'');
                break;
            case '"':
                sb.append('\\');
                sb.append('"');
                break;
            case '\r':
                sb.append('\\');
                sb.append('r');
                break;
            case '\n':
                sb.append('\\');
                sb.append('n');
                break;
            default:
                sb.append(c);
                break;
            }
        }
        
        parameters.put(parameterIndex, "\'" + sb.toString() + "\'");

	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
	    throw new RuntimeException("[XCloudPreparedStatement setBytes] Not Implemented yet.");
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
	    // Only fieldCheck guards this setter; unlike the other working setters it neither logs nor
	    // calls checkExecuteStatus.
	    fieldCheck(parameterIndex);
	    
	    // Date.toString gives yyyy-mm-dd, and it is quoted so that it is inserted as a string
	    // literal; a null date is SQL NULL.
	    parameters.put(parameterIndex, x == null ? "null" : "\'" + String.valueOf(x) + "\'");
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
	    throw new RuntimeException("[XCloudPreparedStatement setTime] Not Implemented yet.");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setTimestamp] Not Implemented yet.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setUnicodeStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void clearParameters() throws SQLException {
	    writerLog("clearParameters");
	    // After clearing, every marker stays '?' in the composed SQL until it is bound again; the
	    // marker count and the cached result metadata are kept.
	    parameters.clear();
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setObject] Not Implemented yet.");
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
	    writerLog("setObject");
	    
	    checkExecuteStatus();	    
	    // These checks run here and again inside the typed setter chosen below.
	    fieldCheck(parameterIndex);
	    
	    // Only Integer, Double, Float, Long and String are dispatched. A null x fails every
	    // instanceof test and reaches the error branch, unlike setString(null), which binds SQL
	    // NULL.
	    if (x instanceof Integer){
            setInt(parameterIndex, (Integer) x);
	    } else if (x instanceof Double) {
	        setDouble(parameterIndex, (Double) x);
        } else if (x instanceof Float){
	        setFloat(parameterIndex, (Float) x);
	    } else if (x instanceof Long){
	        setLong(parameterIndex, (Long) x);
	    } else if (x instanceof String) {
	        setString(parameterIndex , ((String)x).intern());
	    } else {
	        String retMsg = ExceptionMgr.getConvertedErrorMsg("Set object not supported this type!");
	        ExceptionMgr.throwSQLExp(retMsg);
	    }

	}

	@Override
	public boolean execute() throws SQLException {
		releaseLastResult();
		writerLog("execute");

		checkExecuteStatus();
		//compose the prepared SQL
		String compose_sql = executeImmediate();
		
		// A true result means the first result is a result set, and only then is its metadata
		// considered for caching.
		boolean ret =  execute(compose_sql);
			
        if ( pstmtResultMetaData == null && ret && getResultSet() != null){
           pstmtResultMetaData = getResultSet().getMetaData();
        }
        return ret;
	}

	@Override
	public void addBatch() throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement addBatch] Not Implemented yet.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setRef] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setArray] Not Implemented yet.");
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Reports an error until some execution has cached metadata; executions that never
		// produced a result set leave it that way.
		checkExecuteStatus();
		if(pstmtResultMetaData == null){
	        ExceptionMgr.throwSQLExp("Statement handle not executed:getMetaData");
	    }
		return pstmtResultMetaData;
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		// The Calendar is not used; the date is rendered exactly as the two-argument overload
		// renders it.
		this.setDate(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setTime] Not Implemented yet.");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setTimestamp] Not Implemented yet.");
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNull] Not Implemented yet.");
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setURL] Not Implemented yet.");
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
	    writerLog("getParameterMetaData");
	    
	    checkExecuteStatus();
		
		// Returns the object built in the constructor from the marker count, or null if the
		// statement has no SQL.
		return m_paramMetaData;
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setRowId] Not Implemented yet.");
	}

	@Override
	public void setNString(int parameterIndex, String value)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNString] Not Implemented yet.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value,
			long length) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNClob] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNClob] Not Implemented yet.");
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setSQLXML] Not Implemented yet.");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setObject] Not Implemented yet.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader,
			long length) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudPreparedStatement setNClob] Not Implemented yet.");
	}
	
	// 更新到SQL中
    private String updateSql(String sql, HashMap<Integer, String> parameters) {
        StringBuffer newSql = new StringBuffer(sql);
        int paramLoc = 1;
        int offset = 0;
        int markerIndex;
        // Each pass looks up marker number paramLoc in the unchanged original SQL and substitutes
        // at that place in the working copy, moved by the length the values inserted before it
        // added; an unset marker stays '?'. For example, "a=? and b=?" with {1:"5", 2:"'x'"}
        // gives "a=5 and b='x'".
        while ((markerIndex = getCharIndexFromSqlByParamLocation(sql, '?', paramLoc)) > 0) {
            if (parameters.containsKey(paramLoc)) {
                newSql.deleteCharAt(markerIndex + offset);
                newSql.insert(markerIndex + offset, parameters.get(paramLoc));
                // Replacing one '?' with a value of length n moves every later position by n - 1;
                // for example inserting 'x', three characters long, adds 2 to offset.
                offset += parameters.get(paramLoc).length() - 1;
            }
            paramLoc++;
        }
        return newSql.toString();
    }

    // 得到第几个"?"字符的索引
    private int getCharIndexFromSqlByParamLocation(String sql, char cchar, int paramLoc) {
        int signalCount = 0; // 统计之前的"'"或"\\"的个数，用于判断"?"是否在字符串内
        int charIndex = -1;
        int num = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            // Quotes and backslashes share one counter, so an escaped quote adds two and keeps the
            // parity. For example, in 'a\'?' the '?' follows three such characters, an odd count,
            // and is skipped.
            if (c == '\'' || c == '\\') {
                signalCount++;
            }
            else if (c == cchar && signalCount % 2 == 0) {
                // 执行到这里说明是合法的"?"
                // 但是因为要判断是否是第paramLoc个"?"，所以要加判断
                if (++num == paramLoc) {
                    charIndex = i;
                    break;
                }
            }
        }
        // Stays -1 when the SQL has fewer than paramLoc markers outside literals.
        return charIndex;
    }

    private String executeImmediate() throws SQLException {
		// Repeats the constructor check so that a statement built without SQL also fails here.
		if( m_original_sql == null || m_original_sql.length() ==0) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		String compose_sql = "";
		// SQL without any '?' is sent unchanged and bound values are ignored. SQL whose only '?'
		// characters sit inside literals reaches updateSql, finds no marker and also comes back
		// unchanged.
		if (m_original_sql.contains("?")) {
		    compose_sql = updateSql(m_original_sql, parameters);
		} else {
		    compose_sql = m_original_sql;
		}
		
		String Msg = "executeImmediate SQL:["+ compose_sql + "]";
		// Logged at info level on every execution, including the substituted values.
		logger.info(Msg);
		
		return compose_sql;
	}
	
	private void fieldCheck(int parameterIndex) throws SQLException{
		if( m_original_sql == null || m_original_sql.length() ==0) {	
			String retMsg = "JDBC error msg =[SQL is empty!]";
			logger.error( retMsg );
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// Only index 0, or SQL without any '?', is rejected here. Negative indexes and indexes
		// above the marker count are stored, but updateSql only looks up indexes from 1 up to the
		// marker count.
		if( parameterIndex == 0 || m_original_sql.contains("?") == false) {
		    String retMsg = ExceptionMgr.getConvertedErrorMsg("Invalid field index!");
			logger.error( retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

	}

	/**
	 * Uses the same odd/even rule as getCharIndexFromSqlByParamLocation, so the count agrees with
	 * the markers that updateSql can find. For example, "x=? and y='a?' and z=?" gives 2.
	 */
	private int getParamCount(String sql) {
		int Count = 0;
		int signalCount = 0;
		for (int i = 0; i < sql.length(); i++) {
		    char c = sql.charAt(i);
		    if (c == '\'' || c == '\\') {
		        signalCount++;
		    }
		    else if (c == '?' && signalCount % 2 == 0) {
		        Count++;
		    }
		}
		return Count;
	}

}
