package com.lordavex.xcloud.type;

import java.sql.SQLException;

/**
 * An SQL value kept as the raw bytes the server sends for it.
 */
public abstract class BaseData {
	private byte[] m_bytes = null;

	public BaseData(byte[] bytes) {
		m_bytes = bytes;
	}

	public byte[] getBytes() {
		return m_bytes;
	}

	public abstract String stringValue() throws SQLException;

	public abstract boolean isConvertibleTo(Class type);

	public abstract Object toJdbc() throws SQLException;

	public abstract Object makeJdbcArray(int size);
}
