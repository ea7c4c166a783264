/*
 * Read-only holder for one column's index, name and value, each fixed at construction.
 */
package com.lordavex.xcloud.sql.parser;

public class ColumnInfo {
	private int    m_columnIdx;
	private String m_columnName;
	private String m_columnValue;
	
	/**
	 * Stores the arguments without checks, so nulls pass through to the getters.
	 */
	public ColumnInfo(int idx, String cname, String cvalue) {
		m_columnIdx   = idx;
		m_columnName  = cname;
		m_columnValue = cvalue;
	}
	
	public int getColumnIndex() {
		return m_columnIdx;
	}
	
	public String getColumnName() {
		return m_columnName;
	}
	
	public String getColumnValue() {
		return m_columnValue;
	}
}
