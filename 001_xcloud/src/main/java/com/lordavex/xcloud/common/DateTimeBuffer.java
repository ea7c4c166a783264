/*
 * A column buffer that decodes timestamps stored back to back in a byte array, typeSize bytes per
 * row; get returns null for rows marked null.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;

import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeBuffer extends LocalBuffer {
	private static Logger logger = LoggerFactory.getLogger(StrBuffer.class);
	public DateTimeBuffer(boolean isLittleEnd) {
		super(isLittleEnd);
		typeSize = 8;
	}
	
	/**
	 * Lets callers set a row width other than the default of 8 bytes; get uses it as the stride
	 * into m_array.
	 */
	public DateTimeBuffer(int ts, boolean isLittleEnd) {
	    super(isLittleEnd);
	    typeSize = ts;
	}
	
	@Override
	public Object get(int row, boolean isLE, CharSet cs) throws SQLException{
		boolean isNull = isNULL(row);
		if(isNull)
			return null;
		int pos = row * typeSize;
		Timestamp value = null;
		// Either byte order goes through the same conversion, starting at pos.
		if (isLE) {
		    value = ByteOrderConv.convByteToTimestampBaseDate(m_array, pos);
		}
		else {
		    value = ByteOrderConv.convByteToTimestampBaseDate(m_array, pos);
		}
		return value;
	}
	
	@Override
	public void arrayUpdate() throws SQLException {
	    
	}
}
