package com.lordavex.xcloud.util;

/**
 * The "was SQL NULL" flag of one read. The caller makes one per read, cleared; the buffers only
 * ever set it to true.
 */
public class NullValue {
	private boolean m_value = false;

	public NullValue(boolean value) {
		m_value = value;
	}

	public boolean getValue() {
		return m_value;
	}

	public void setValue(boolean value) {
		m_value = value;
	}
}
