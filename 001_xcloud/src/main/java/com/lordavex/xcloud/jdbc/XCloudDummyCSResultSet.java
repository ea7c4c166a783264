package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.enumdef.SQLType;

/**
 * What CallableStatement.executeQuery returns: an empty result set (next() is false), since the
 * OUT values are read through the statement's own getters.
 */
public class XCloudDummyCSResultSet extends XCloudDummyResultSet {
	public XCloudDummyCSResultSet() {
		super(SQLType.SQL_NULL);
	}
}
