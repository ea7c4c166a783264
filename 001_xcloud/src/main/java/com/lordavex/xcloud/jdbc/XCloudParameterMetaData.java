/*
 * Reports parameter metadata for a prepared statement, holding only a parameter count fixed by the
 * constructor and returned by getParameterCount. Each interface method first passes its own name
 * to writerLog, which emits a debug line only when debug logging is on.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudParameterMetaData implements ParameterMetaData {
	private static Logger logger = LoggerFactory.getLogger(XCloudParameterMetaData.class);
	
	/**
	 * Set once in the constructor and never changed afterwards; the insert statement passes the
	 * number of parsed columns.
	 */
	private int m_paramCount = 0;
	
	public XCloudParameterMetaData(int count)
	{
		m_paramCount = count;
	}
	
	/**
	 * The isDebugEnabled check comes first, so the message from ExceptionMgr is built only when it
	 * will be logged.
	 */
	protected void writerLog(String methodName)
	{
		if (logger.isDebugEnabled()) {
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
			logger.debug(retMsg);
		}
	}
	
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		writerLog("unwrap");
		
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		writerLog("isWrapperFor");
		
		return false;
	}

	@Override
	public int getParameterCount() throws SQLException {
		// The count is returned as given, for example 4 when the insert names four columns.
		writerLog("getParameterCount");
		
		return m_paramCount;
	}

	@Override
	public int isNullable(int param) throws SQLException {
		writerLog("isNullable");
		
		//TODO::to be implemented
		return 0;
	}

	@Override
	public boolean isSigned(int param) throws SQLException {
		writerLog("isSigned");
		
		//TODO::to be implemented
		return false;
	}

	@Override
	public int getPrecision(int param) throws SQLException {
		writerLog("getPrecision");
		
		//TODO::to be implemented
		return 0;
	}

	@Override
	public int getScale(int param) throws SQLException {
		writerLog("getScale");
		
		//TODO::to be implemented
		return 0;
	}

	@Override
	public int getParameterType(int param) throws SQLException {
		writerLog("getParameterType");
		
		//TODO::to be implemented
		return java.sql.Types.VARCHAR;
	}

	@Override
	public String getParameterTypeName(int param) throws SQLException {
		writerLog("getParameterTypeName");
		
		//TODO::to be implemented
		return null;
	}

	@Override
	public String getParameterClassName(int param) throws SQLException {
		writerLog("getParameterClassName");
		
		//TODO::to be implemented
		return null;
	}

	@Override
	public int getParameterMode(int param) throws SQLException {
		writerLog("getParameterMode");
		
		//TODO::to be implemented
		return 0;
	}
	
}
