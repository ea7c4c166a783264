/*
 * Runs each SQL string on one of two wrapped statements and remembers which one ran. Every execute
 * method strips comments from the SQL only to ask SQLParser whether it is SP SQL, sends the
 * unchanged SQL to the PL statement if so and to the xcloud statement if not, then records that
 * choice in m_currentTarget. Result reads such as getResultSet, getUpdateCount and getWarnings,
 * and cancel, go through Stmt() to the statement last used, so they give the results of the most
 * recent execute only when called after it. Setters for rows, timeout and fetch size go to both
 * statements, while the batch methods always use the xcloud statement.
 */
package com.lordavex.xcloud.sp.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.jdbc.XCloudStatement;
import com.lordavex.xcloud.sp.common.ConnTarget;
import com.lordavex.xcloud.sp.common.SQLParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudSPStatement implements Statement {
	/**
	 * Statement for SQL that SQLParser does not accept as SP SQL; it also gets every batch call
	 * and answers getMaxRows and getQueryTimeout.
	 */
	XCloudStatement m_xcloudStmt = null;
	/**
	 * Statement for SQL that SQLParser.isSPSupportSQL accepts.
	 */
	XCloudStatement m_plStmt = null;
	public static Logger logger = LoggerFactory.getLogger(XCloudSPStatement.class);
	/**
	 * Target of the last execute or batch call; it starts as XCLOUD, so result reads before any
	 * execute go to the xcloud statement.
	 */
	ConnTarget m_currentTarget = ConnTarget.XCLOUD;
	
	public XCloudSPStatement(XCloudStatement xcStmt, XCloudStatement plStmt) {
		m_xcloudStmt = xcStmt;
		m_plStmt = plStmt;
	}
	
	/**
	 * Picks the statement for result reads: the xcloud one when the last target is XCLOUD, the PL
	 * one for any other value.
	 */
	XCloudStatement Stmt() {
		return ((ConnTarget.XCLOUD == m_currentTarget) ?m_xcloudStmt:m_plStmt);
	}
	
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		ResultSet ret = null;
		// The trimmed text serves only the routing test; the original sql, comments included, is
		// what the chosen statement runs.
		String trimSQL = SQLParser.trimSQLComment(sql);
		
		if (SQLParser.isSPSupportSQL(trimSQL)) {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is PL working...");
				logger.info(retMsg);
			}
			ret = m_plStmt.executeQuery(sql);
			// The target is set only after the query returns, so if executeQuery throws,
			// m_currentTarget keeps its earlier value and later result reads go to the earlier
			// statement.
			m_currentTarget = ConnTarget.PLSQL;
		} 
		else {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
				logger.info(retMsg);
			}
			ret = m_xcloudStmt.executeQuery(sql);
			m_currentTarget = ConnTarget.XCLOUD;
		}
		return ret;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		int ret = 0;
		String trimSQL = SQLParser.trimSQLComment(sql);
		
		// Same routing as executeQuery: SP SQL runs on the PL statement, all other SQL on the
		// xcloud statement.
		if (SQLParser.isSPSupportSQL(trimSQL)) {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is PL working...");
				logger.info(retMsg);
			}
			ret = m_plStmt.executeUpdate(sql);
			m_currentTarget = ConnTarget.PLSQL;
		} 
		else {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
				logger.info(retMsg);
			}
			ret = m_xcloudStmt.executeUpdate(sql);
			m_currentTarget = ConnTarget.XCLOUD;
		}
		return ret;
	}

	@Override
	public void close() throws SQLException {
		// The PL statement is closed first; if its close throws, the exception propagates before
		// the xcloud statement is closed.
		m_plStmt.close();
		m_xcloudStmt.close();
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getMaxFieldSize] Not Implemented yet.");
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement setMaxFieldSize] Not Implemented yet.");
	}

	@Override
	public int getMaxRows() throws SQLException {
		// Reads only the xcloud statement; setMaxRows writes the same value to both, so the two
		// agree while rows are set only through this class.
		return m_xcloudStmt.getMaxRows();
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		m_xcloudStmt.setMaxRows(max);
		// Both statements get the limit, because which one runs is only known once the SQL is
		// seen.
		m_plStmt.setMaxRows(max);
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement setEscapeProcessing] Not Implemented yet.");
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		// Like getMaxRows, the value comes from the xcloud statement alone; setQueryTimeout keeps
		// both statements in step.
		return m_xcloudStmt.getQueryTimeout();
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		m_xcloudStmt.setQueryTimeout(seconds);
		m_plStmt.setQueryTimeout(seconds);
	}

	@Override
	public void cancel() throws SQLException {
		// Cancels only the statement of the last execute; the other one is not touched.
		Stmt().cancel();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return Stmt().getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		m_xcloudStmt.clearWarnings();
		// Clears both statements, whereas getWarnings reads only the one last used.
		m_plStmt.clearWarnings();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement setCursorName] Not Implemented yet.");
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		boolean ret = false;
		String trimSQL = SQLParser.trimSQLComment(sql);
		// Same routing as executeQuery; the boolean from the chosen statement's execute is
		// returned as is.
		if (SQLParser.isSPSupportSQL(trimSQL)) {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is PL working...");
				logger.info(retMsg);
			}
			ret = m_plStmt.execute(sql);
			m_currentTarget = ConnTarget.PLSQL;
		} 
		else {
			if (logger.isInfoEnabled()) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
				logger.info(retMsg);
			}
			ret = m_xcloudStmt.execute(sql);
			m_currentTarget = ConnTarget.XCLOUD;
		}
		return ret;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return Stmt().getResultSet();
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return Stmt().getUpdateCount();
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return Stmt().getMoreResults();
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement setFetchDirection] Not Implemented yet.");
	}

	@Override
	public int getFetchDirection() throws SQLException {
		// Returns FETCH_FORWARD as a constant without asking either statement.
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		// Both statements get the size; getFetchSize then reads from whichever ran last.
		m_plStmt.setFetchSize(rows);
		m_xcloudStmt.setFetchSize(rows);
	}

	@Override
	public int getFetchSize() throws SQLException {
		return Stmt().getFetchSize();
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getResultSetConcurrency] Not Implemented yet.");
	}

	@Override
	public int getResultSetType() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getResultSetConcurrency] Not Implemented yet.");
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		if (logger.isInfoEnabled()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
			logger.info(retMsg);
		}
		// Batches bypass the SP test, so even SP SQL added here runs on the xcloud statement.
		m_xcloudStmt.addBatch(sql);
		m_currentTarget = ConnTarget.XCLOUD;
	}

	@Override
	public void clearBatch() throws SQLException {
		if (logger.isInfoEnabled()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
			logger.info(retMsg);
		}
		// The target is set before the clear, so it is XCLOUD even if clearBatch throws.
		m_currentTarget = ConnTarget.XCLOUD;
		m_xcloudStmt.clearBatch();
	}

	@Override
	public int[] executeBatch() throws SQLException {
		if (logger.isInfoEnabled()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP Now is XCLOUD working...");
			logger.info(retMsg);
		}
		// Setting the target first means getResultSet and getUpdateCount after the batch read the
		// xcloud statement.
		m_currentTarget = ConnTarget.XCLOUD;
		return m_xcloudStmt.executeBatch();
	}

	@Override
	public Connection getConnection() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getConnection] Not Implemented yet.");
	}

	@Override
	public boolean getMoreResults(int current) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getMoreResults] Not Implemented yet.");
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getGeneratedKeys] Not Implemented yet.");
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement executeUpdate(String, int)] Not Implemented yet.");
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement executeUpdate(String, int[])] Not Implemented yet.");
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement executeUpdate(String, String[])] Not Implemented yet.");
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement executeUpdate(String, int)] Not Implemented yet.");
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement executeUpdate(String, int[])] Not Implemented yet.");
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement execute(String, String[])] Not Implemented yet.");
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement getResultSetHoldability] Not Implemented yet.");
	}

	@Override
	public boolean isClosed() throws SQLException {
		// Reports closed only when both statements report closed.
		return (m_xcloudStmt.isClosed() && m_plStmt.isClosed());		
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		throw new RuntimeException("[XCloudSPStatement setPoolable] Not Implemented yet.");
	}

	@Override
	public boolean isPoolable() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement isPoolable] Not Implemented yet.");
	}

	@Override
	public long getLargeUpdateCount() throws SQLException {
		// Like getUpdateCount, this reads the count from the statement of the last execute.
		return Stmt().getLargeUpdateCount();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement closeOnCompletion] Not Implemented yet.");
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		throw new RuntimeException("[XCloudSPStatement isCloseOnCompletion] Not Implemented yet.");
	}
}
