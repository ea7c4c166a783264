/*
 * Buffer subclass holding no data: elements take zero bytes, every read yields null, and array
 * updates do nothing.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.enumdef.CharSet;

import java.sql.SQLException;

public class NullTypeBuffer extends LocalBuffer{

	public NullTypeBuffer(boolean isLittleEnd) {
		super(isLittleEnd);
		typeSize = 0;
	}

	@Override
	public Object get(int row, boolean isLE, CharSet cs) throws SQLException {
		// Row, byte order and charset are all ignored.
		return null;
	}

	@Override
	public void arrayUpdate() throws SQLException {
	}

}
