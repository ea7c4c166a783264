package com.lordavex.xcloud.sp.jdbc;

import com.lordavex.xcloud.jdbc.XCloudCallableStatement;
import com.lordavex.xcloud.jdbc.XCloudConnection;
import com.lordavex.xcloud.log.XCloudJDBCLogger;

import java.sql.SQLException;

/**
 * The SP connection's callable statement for non-PL SQL: an XCloudCallableStatement on the XCLOUD
 * connection, built directly rather than through XCloudConnection.prepareCall.
 */
public class XCloudSPCallableStatement extends XCloudCallableStatement {
	public XCloudSPCallableStatement(XCloudConnection xc, XCloudJDBCLogger jdbcLogger, String sql) throws SQLException {
		super(xc, sql, jdbcLogger);
	}
}
