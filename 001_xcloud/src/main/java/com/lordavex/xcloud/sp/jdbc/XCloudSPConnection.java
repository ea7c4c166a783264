/*
 * Wraps two XCloudConnection objects: an XCLOUD one built from the first pack, and a PL one whose
 * user name is rewritten from the XCLOUD pack. prepareStatement and prepareCall send SQL that
 * SQLParser classifies as a stored-procedure DROP, CREATE or call to the PL connection, and
 * everything else to XCLOUD. prepareCall wraps that XCLOUD case in XCloudSPCallableStatement.
 * createStatement pairs one statement from each connection in XCloudSPStatement. Closing,
 * closed-state and warnings combine both connections, transaction calls are no-ops with a fixed
 * auto-commit, and most other Connection methods throw RuntimeException.
 */
package com.lordavex.xcloud.sp.jdbc;

import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.jdbc.XCloudConnection;
import com.lordavex.xcloud.jdbc.XCloudStatement;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.sp.common.SQLParser;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudSPConnection implements Connection {
	/**
	 * Handles ordinary SQL, is opened first, and is the only source of metadata.
	 */
	private XCloudConnection m_xcloudConn = null;
	/**
	 * Handles stored-procedure SQL and logs in under the rewritten user name.
	 */
	private XCloudConnection m_plConn = null;
	public static Logger logger = LoggerFactory.getLogger(XCloudSPConnection.class);
	/**
	 * Kept only to pass on to XCloudSPCallableStatement; it is set after both connections have
	 * opened.
	 */
	private XCloudJDBCLogger m_log = null;
	
	/**
	 * The order matters because the XCLOUD connection must be initialized before the PL user is
	 * built from its pack. For example, remote IP h, port 1000 and user u give the PL user
	 * "h:1000:u".
	 */
	public XCloudSPConnection(ConnInfoPack xcloudConnInfoPack, ConnInfoPack plConnInfoPack, XCloudJDBCLogger jdbcLogger)
			throws SQLException {
		m_xcloudConn = new XCloudConnection(xcloudConnInfoPack, jdbcLogger);
		m_xcloudConn.connectInit();
		// The identity hash identifies this object within the JVM, but Java does not guarantee it
		// is unique.
		xcloudConnInfoPack.setCurrentConnID(System.identityHashCode(m_xcloudConn));
		
		//使用xcloudConnInfoPack中的ip:port:用户名作为登录plsql用户
		String user_info = xcloudConnInfoPack.getCurrentRemoteIP() + ":" + xcloudConnInfoPack.getCurrentRemotePort() + ":" + xcloudConnInfoPack.getDBUserName();
	
		// This mutates the caller's PL pack, so any later use of that pack sees the rewritten user
		// name.
		plConnInfoPack.setDBUserName(user_info);
		try {
			m_plConn = new XCloudConnection(plConnInfoPack, jdbcLogger);
			m_plConn.connectInit();
		} catch (SQLException | RuntimeException e) {
			// Nothing holds the XCLOUD connection once the constructor fails, so it is closed here.
			m_xcloudConn.close();
			// If close itself throws, its exception propagates instead of the original one.
			throw e;
		}
		// Set only once the PL connection has opened successfully.
		plConnInfoPack.setCurrentConnID(System.identityHashCode(m_plConn));

		// Assigned last, so a constructor that fails never stores the logger.
		m_log = jdbcLogger;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection unwrap] Not Implemented yet.");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection isWrapperFor] Not Implemented yet.");
	}

	public Statement createStatement() throws SQLException {
		// The casts rely on XCloudConnection returning XCloudStatement; any other type throws
		// ClassCastException.
		XCloudStatement xcStmt = (XCloudStatement) m_xcloudConn.createStatement();
		XCloudStatement plStmt = (XCloudStatement) m_plConn.createStatement();
		return new XCloudSPStatement(xcStmt, plStmt);
	}

	/** Stored procedure SQL goes to the PL connection, everything else to XCLOUD **/
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		// The comment-stripped text is only used for classification; the original sql, comment
		// included, is what gets prepared.
		String trimSQL = SQLParser.trimSQLComment(sql);
		// A lexing failure here surfaces as a SQLException before either connection is touched.
		if (SQLParser.isSPSupportSQL(trimSQL)) {
			// The message is built only when info logging is enabled.
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is PL working...");
				logger.info(retMsg);		
			}
			return m_plConn.prepareStatement(sql);
		}
		if (logger.isInfoEnabled()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
			logger.info(retMsg);		
		}
		// For example, "SELECT 1" lands here, while "CREATE OR REPLACE PROCEDURE p ..." went to
		// PL.
		return m_xcloudConn.prepareStatement(sql);
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		String trimSQL = SQLParser.trimSQLComment(sql);
		if (SQLParser.isSPSupportSQL(trimSQL)) {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is PL working...");
				logger.info(retMsg);		
			}
			// For example, "{call p(?)}" is classified as a call and prepared by the PL connection
			// itself.
			return m_plConn.prepareCall(sql);
		}
		if (logger.isInfoEnabled()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
			logger.info(retMsg);		
		}
		// Non-procedure SQL is not prepared here; the wrapper receives the XCLOUD connection, the
		// logger and the raw, unstripped SQL.
		return new XCloudSPCallableStatement(m_xcloudConn, m_log, sql);
	}

	public String nativeSQL(String sql) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection nativeSQL] Not Implemented yet.");
	}

	/**
	 * The argument is ignored, so getAutoCommit reports true whatever is passed.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// 实际上什么都不需要做的，这里直接返回，让后续逻辑兼容
		return;
	}

	public boolean getAutoCommit() throws SQLException {
		return true;
	}

	/**
	 * Does nothing on either connection, which matches the fixed auto-commit.
	 */
	public void commit() throws SQLException {
	}

	public void rollback() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection rollback] Not Implemented yet.");
	}

	/**
	 * Closes PL first, then XCLOUD, also when closing PL fails.
	 */
	public void close() throws SQLException {
		// If both closes throw, the XCLOUD exception from the finally block replaces the PL one.
		try {
			m_plConn.close();
		} finally {
			m_xcloudConn.close();
		}
	}

	public boolean isClosed() throws SQLException {
		// True only when both are closed, so after a close that fails partway this still returns
		// false.
		return m_plConn.isClosed() && m_xcloudConn.isClosed();
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		// Describes the XCLOUD side only.
		return m_xcloudConn.getMetaData();
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
	}

	public boolean isReadOnly() throws SQLException {
		return false;
	}

	public void setCatalog(String catalog) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setCatalog] Not Implemented yet.");
	}

	public String getCatalog() throws SQLException {
		// Returns the literal string "empty" rather than null.
		return "empty";
	}

	public void setTransactionIsolation(int level) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setTransactionIsolation] Not Implemented yet.");
	}

	public int getTransactionIsolation() throws SQLException {
		// Matches the no-op commit: both connections are reported as having no transactions.
		return Connection.TRANSACTION_NONE;
	}

	public SQLWarning getWarnings() throws SQLException {
		// XCLOUD is read first so its warnings head the chain.
		SQLWarning xcloudW = m_xcloudConn.getWarnings();
		SQLWarning plW = m_plConn.getWarnings();
		// With no XCLOUD warnings, the PL chain is returned by itself, which may be null.
		if (xcloudW == null) return plW;
		// setNextWarning appends to the end of the existing chain, so all XCLOUD warnings come
		// before the PL ones.
		xcloudW.setNextWarning(plW);
		return xcloudW;
	}

	public void clearWarnings() throws SQLException {
		// Clears both connections so the next getWarnings sees neither chain.
		m_plConn.clearWarnings();
		m_xcloudConn.clearWarnings();
	}

	/**
	 * The overloads that take result-set type, concurrency or holdability all throw; only the
	 * single-argument forms do routing.
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createStatement(int, int)] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareStatement(String, int, int)] Not Implemented yet.");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareCall(String, int, int)] Not Implemented yet.");
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection getTypeMap] Not Implemented yet.");
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setTypeMap] Not Implemented yet.");
	}

	public void setHoldability(int holdability) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setHoldability] Not Implemented yet.");
	}

	public int getHoldability() throws SQLException {
		// Returns 0, which is neither HOLD_CURSORS_OVER_COMMIT (1) nor CLOSE_CURSORS_AT_COMMIT
		// (2).
		return 0;
	}

	public Savepoint setSavepoint() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setSavepoint] Not Implemented yet.");
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setSavepoint] Not Implemented yet.");
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection rollback] Not Implemented yet.");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection releaseSavepoint] Not Implemented yet.");
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createStatement(int, int, int)] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		throw new RuntimeException(
				"[XCloudSPConnection prepareStatement(String, int, int, int)] Not Implemented yet.");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareCall(String, int, int, int)] Not Implemented yet.");
	}

	/**
	 * Key- and column-returning prepare forms throw instead of routing like
	 * prepareStatement(String).
	 */
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareStatement(String, int)] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareStatement(String, int[])] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection prepareStatement(String, String[])] Not Implemented yet.");
	}

	public Clob createClob() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createClob] Not Implemented yet.");
	}

	public Blob createBlob() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createBlob] Not Implemented yet.");
	}

	public NClob createNClob() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createNClob] Not Implemented yet.");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createSQLXML] Not Implemented yet.");
	}

	/**
	 * Throws rather than returning a result, so a caller that probes the connection with isValid
	 * gets a RuntimeException.
	 */
	public boolean isValid(int timeout) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection isValid] Not Implemented yet.");
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		throw new RuntimeException("[XCloudSPConnection setClientInfo] Not Implemented yet.");
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		throw new RuntimeException("[XCloudSPConnection setClientInfo] Not Implemented yet.");
	}

	public String getClientInfo(String name) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection getClientInfo] Not Implemented yet.");
	}

	public Properties getClientInfo() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection getClientInfo] Not Implemented yet.");
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createArrayOf] Not Implemented yet.");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection createStruct] Not Implemented yet.");
	}

	public void setSchema(String schema) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setSchema] Not Implemented yet.");
	}

	public String getSchema() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection getSchema] Not Implemented yet.");
	}

	/**
	 * abort throws too, leaving close() as the only way to release both connections.
	 */
	public void abort(Executor executor) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection abort] Not Implemented yet.");
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw new RuntimeException("[XCloudSPConnection setNetworkTimeout] Not Implemented yet.");
	}

	/**
	 * Throws like the other unimplemented methods; no timeout value is tracked for either
	 * connection.
	 */
	public int getNetworkTimeout() throws SQLException {
		throw new RuntimeException("[XCloudSPConnection getNetworkTimeout] Not Implemented yet.");
	}
}
