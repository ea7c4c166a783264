/*
 * Describes the parameters of a callable statement by mapping each 1-based parameter index to a
 * column of a result set's metadata. The type, precision, scale and type-name getters check the
 * index, look up the mapped column and read that column's metadata, logging the call at debug
 * level. When the statement used at least one named parameter, those four throw RuntimeException
 * instead. The remaining getters return fixed values and never consult the map.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.sql.ParameterMetaData;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudCallParameterMetaData implements ParameterMetaData {
	private static Logger logger = LoggerFactory.getLogger(XCloudCallParameterMetaData.class);	
	private ResultSetMetaData m_trsmd = null;
	private int m_paramCount = 0;
	/**
	 * Parameter index to result-set column; only indexes present here are accepted by the
	 * delegating getters, and the map must be non-null for them to work.
	 */
	private HashMap<Integer,Integer> m_out_map_index = null;
	private boolean m_atLeastOneNamedParameter  = false; 
	
	/**
	 * Builds the caller message only when debug logging is on, so the lookup costs nothing
	 * otherwise.
	 */
	protected void writerLog(String methodName) throws SQLException {
		if (logger.isDebugEnabled()){
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
			logger.debug(retMsg);
		}
	}

	/**
	 * Rejects indexes below 1 and any absent from the map; with map {2=1}, index 2 yields column 1
	 * while index 1 is reported as "invalid column index".
	 */
	private int checkGetIndex(int parameterIndex) throws SQLException{
		if(parameterIndex <= 0 || null == m_out_map_index.get(parameterIndex)){
			String retMsg = "invalid column index";
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return m_out_map_index.get(parameterIndex).intValue();
	}
	
	public XCloudCallParameterMetaData(ResultSetMetaData rsmd,
			HashMap<Integer,Integer> out_map_index,int count, boolean atLeastOneNamedParameter){
		m_trsmd = rsmd;
		m_out_map_index = out_map_index;
		m_paramCount = count;
		m_atLeastOneNamedParameter = atLeastOneNamedParameter;
	}
	
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}
	@Override
	public String getParameterClassName(int param) throws SQLException {
		return null;
	}
	@Override
	public int getParameterCount() throws SQLException {
		// Returns the count given to the constructor, which need not equal the map's size.
		return m_paramCount;
	}
	@Override
	public int getParameterMode(int param) throws SQLException {
		// 0 is ParameterMetaData.parameterModeUnknown.
		return 0;
	}
	@Override
	public int getParameterType(int param) throws SQLException {
		if(m_atLeastOneNamedParameter) {
			throw new RuntimeException("[XCloudCallParameterMetaData getParameterType] Not Support.");
		}
		writerLog("getParameterType");
		int column = checkGetIndex(param);
		return m_trsmd.getColumnType(column);
	}
	@Override
	public int getPrecision(int param) throws SQLException {
		if(m_atLeastOneNamedParameter) {
			throw new RuntimeException("[XCloudCallParameterMetaData getPrecision] Not Support.");
		}
		writerLog("getPrecision");
		int column = checkGetIndex(param);
		return m_trsmd.getPrecision(column);
	}
	@Override
	public int getScale(int param) throws SQLException {
		if(m_atLeastOneNamedParameter) {
			throw new RuntimeException("[XCloudCallParameterMetaData getScale] Not Support.");
		}
		writerLog("getScale");
		int column = checkGetIndex(param);
		return m_trsmd.getScale(column);
	}
	@Override
	public int isNullable(int param) throws SQLException {
		// 0 is ParameterMetaData.parameterNoNulls.
		return 0;
	}
	@Override
	public boolean isSigned(int param) throws SQLException {
		return false;
	}
	@Override
	public String getParameterTypeName(int param) throws SQLException {
		if(m_atLeastOneNamedParameter) {
			throw new RuntimeException("[XCloudCallParameterMetaData getParameterTypeName] Not Support.");
		}
		writerLog("getParameterTypeName");
		int column = checkGetIndex(param);
		return m_trsmd.getColumnTypeName(column);
	}

}
