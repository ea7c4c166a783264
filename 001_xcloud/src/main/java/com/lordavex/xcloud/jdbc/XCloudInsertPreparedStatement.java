/*
 * Binds values for an INSERT prepared statement and streams them to the server as binary row
 * buffers. The constructor builds a BatchInsertContentBuilder from the parsed column list, the
 * inherited client load block size and the server charset, and each working setter hands that
 * builder a value tagged with a java.sql.Types code. addBatch sends the SQL text on the first call
 * of a round, then sends every row the builder can produce through sendData_binarys. execute,
 * executeUpdate and executeQuery refuse to run while a batch round is open, and otherwise pass the
 * SQL to the inherited executeBatchSQL. Fields such as m_is_batch, m_first_batch, m_queryhandle
 * and m_updateCount come from XCloudStatement and are shared with it.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.context.builder.BatchInsertContentBuilder;
import com.lordavex.xcloud.enumdef.JavaTypeEnum;
import com.lordavex.xcloud.enumdef.SQLType;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.sql.parser.CommandContext;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.ByteBuffer;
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
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parameters are bound into m_content_builder before addBatch, whose loop turns the bound values
 * into rows; getParameterMetaData takes its count from the parsed command's column list.
 */
public class XCloudInsertPreparedStatement extends XCloudStatement implements PreparedStatement{
	private static Logger logger = LoggerFactory.getLogger(XCloudStatement.class);
	
	/**
	 * Parsed form of the INSERT; its column info sizes the row builder and gives the parameter
	 * count.
	 */
	private CommandContext m_sql_parser = null;
	/**
	 * SQL text as prepared; addBatch sends it once per batch round, and each single execution
	 * passes it to executeBatchSQL.
	 */
	private String m_sql = "";
	
	/**
	 * super runs first so that the inherited m_clientLoadBlockSize and connection state exist
	 * before the builder reads them; sqlParser must not be null, since getAllColumnInfo is called
	 * on it here.
	 */
	public XCloudInsertPreparedStatement(XCloudConnection xc, XCloudJDBCLogger jdbcLogger, CommandContext sqlParser, String sql) throws SQLException{
		super(xc,jdbcLogger);
		
		m_sql_parser = sqlParser;
		m_sql = sql;
		
		m_content_builder = new BatchInsertContentBuilder(
				m_clientLoadBlockSize, 
				m_sql_parser.getAllColumnInfo(), 
				xc.getServerCharset()
				);
	}
	
	@Override
	public ResultSet executeQuery() throws SQLException {
		// The previous result is released before the batch check, so it is released even when this
		// call is then refused.
		releaseLastResult();
		
		// From addBatch until executeBatch ends the round, m_is_batch is set, and single execution
		// through executeQuery, executeUpdate or execute is refused.
		if(m_is_batch){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// execute and executeUpdate make this same call with false as first argument, so the three
		// methods differ only in what they return.
		executeBatchSQL(false,m_sql);
		
		// No rows come back from an insert; the caller gets a dummy result set tagged as DML.
		return new XCloudDummyResultSet(SQLType.SQL_DML);
	}

	@Override
	public int executeUpdate() throws SQLException {
		releaseLastResult();
		
		if(m_is_batch){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		executeBatchSQL(false,m_sql);
		
		// m_updateCount is wider than int, so a count above Integer.MAX_VALUE would wrap if cast:
		// a count of 3000000000 is reported as -1, while 500 is returned as 500.
		if(m_updateCount>Integer.MAX_VALUE)
		{
			//TODO::add logger
			return -1;
		}
		
		return (int) m_updateCount;
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// The caller's sqlType travels with the null, whereas setObject with a null value tags it
		// Types.NULL instead.
		m_content_builder.setObject(parameterIndex,sqlType,null);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBoolean] Not Implemented yet.");
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setByte] Not Implemented yet.");
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setShort] Not Implemented yet.");
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		// Each working setter tags the boxed value with a fixed Types code for the builder:
		// INTEGER here, BIGINT for setLong, DOUBLE for setDouble, VARCHAR for setString, DATE for
		// setDate and TIMESTAMP for setTimestamp; setObject picks these same codes.
		m_content_builder.setObject(parameterIndex,java.sql.Types.INTEGER,x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		m_content_builder.setObject(parameterIndex,java.sql.Types.BIGINT,x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setFloat] Not Implemented yet.");
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		m_content_builder.setObject(parameterIndex,java.sql.Types.DOUBLE,x);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBigDecimal] Not Implemented yet.");
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		// A null String is passed on still tagged VARCHAR, unlike setObject, which tags a null
		// with Types.NULL.
		m_content_builder.setObject(parameterIndex,java.sql.Types.VARCHAR,x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBytes] Not Implemented yet.");
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		m_content_builder.setObject(parameterIndex,java.sql.Types.DATE,x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setTime] Not Implemented yet.");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		m_content_builder.setObject(parameterIndex,java.sql.Types.TIMESTAMP,x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setUnicodeStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void clearParameters() throws SQLException {
		//TODO:: to be implemented
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setObject] Not Implemented yet.");
	}

	/**
	 * Picks the Types code from the value's runtime class, not from the target column.
	 */
	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		// sql_type stays 0 only if the switch takes no case.
		int sql_type = 0;	//default value
		
		// A null x is SQL NULL, written without its type.
		if (x == null) {
			m_content_builder.setObject(parameterIndex,java.sql.Types.NULL,null);
			return;
		}
		// Only the simple class name is matched: for java.lang.Long, lastIndexOf finds the dot at
		// index 9 and substring(10) yields Long, and a class with no dot gives -1 and keeps its
		// whole name. Classes from different packages with the same simple name, such as
		// java.sql.Date and java.util.Date, therefore map to the same constant.
		String type_full_name = x.getClass().getName();	//fully qualified name
		int last_point = type_full_name.lastIndexOf(".");
		String type_name = type_full_name.substring(last_point+1);
		
		// valueOf throws IllegalArgumentException for a name the enum lacks; such types are
		// reported as unsupported, as the default branch does.
		JavaTypeEnum type_to_enum = null;
		try {
			type_to_enum =  JavaTypeEnum.valueOf(type_name);
		} catch (IllegalArgumentException e) {
			ExceptionMgr.throwSQLExp(ExceptionMgr.getConvertedErrorMsg("Not Support Type"));
		}
		
		// Six enum constants have a mapping; any other JavaTypeEnum constant reaches default and
		// is reported as unsupported.
		switch(type_to_enum)
		{
		case Long:
			sql_type = java.sql.Types.BIGINT;
			break;
		case Double:
			sql_type = java.sql.Types.DOUBLE;
			break;
		case String:
			sql_type = java.sql.Types.VARCHAR;
			break;
		case Integer:
			sql_type = java.sql.Types.INTEGER;
			break;
		case Date:
			sql_type = java.sql.Types.DATE;
			break;
		case Timestamp:
			sql_type = java.sql.Types.TIMESTAMP;
			break;
		default:
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Not Support Type");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// The object itself is handed on unconverted, with the chosen Types code beside it.
		m_content_builder.setObject(parameterIndex,sql_type,x);
	}

	@Override
	public boolean execute() throws SQLException {
		releaseLastResult();
		
		if(m_is_batch){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		executeBatchSQL(false,m_sql);

		// Per the JDBC contract, false tells the caller that the result is an update count or
		// nothing, not a result set.
		return false;
	}

	@Override
	public void addBatch() throws SQLException {
		// The flag is set before anything is sent, so single execution is refused from here on,
		// even if this call then fails.
		m_is_batch = true;
		
		// Only the first addBatch of a round sends the SQL text, so the server gets the statement
		// before any row data; later calls go straight to rows.
		if(true == m_first_batch)
		{
			sendSQL(m_sql);

			m_first_batch = false;
		}
		
		// generateOneRow returns true while it can turn bound values into a row; each row's
		// buffers go out in their own sendData_binarys call, with false as last argument.
		while(m_content_builder.generateOneRow())
		{
			List<ByteBuffer> buffer = m_content_builder.getBuffer();
			
			TStatus result_status 
				= m_servicemanager.sendData_binarys(m_queryhandle,getStmtInfoPack(),buffer,false);
			
			// A non-OK status is handed to m_errorHandler together with the connection and
			// statement info packs, before the buffer is cleared.
			if (TStatusCode.OK != result_status.status_code) {
				m_errorHandler.Handle(result_status,m_servicemanager.getConnInfoPack(),getStmtInfoPack());
			}
			
			// Clearing after every send leaves the buffer list empty for the next generated row.
			m_content_builder.clearBuffer();
		}
		
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setRef] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setArray] Not Implemented yet.");
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		
		//TODO:: to be implemented
		return null;
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setDate] Not Implemented yet.");
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setTime] Not Implemented yet.");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setTimestamp(,,,)] Not Implemented yet.");
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNull] Not Implemented yet.");
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setURL] Not Implemented yet.");
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		
		// One parameter per parsed column: an INSERT naming three columns reports 3.
		return new XCloudParameterMetaData(this.m_sql_parser.getAllColumnInfo().size());
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setRowId] Not Implemented yet.");
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNString] Not Implemented yet.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNClob] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNClob] Not Implemented yet.");
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setSQLXML] Not Implemented yet.");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setObject] Not Implemented yet.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setAsciiStream] Not Implemented yet.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBinaryStream] Not Implemented yet.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setClob] Not Implemented yet.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setBlob] Not Implemented yet.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		//TODO:: to be implemented
		throw new RuntimeException("[XCloudInsertPreparedStatement setNClob] Not Implemented yet.");
	}
	
}
