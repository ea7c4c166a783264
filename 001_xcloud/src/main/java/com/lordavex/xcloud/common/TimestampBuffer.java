/*
 * Reads fixed-width timestamp column values from the inherited byte array. Row N starts at N *
 * typeSize, which is 12 bytes by default, and ByteOrderConv.convByteToTimestamp builds the
 * Timestamp. Rows marked by isNULL return null. arrayUpdate does nothing since offsets follow from
 * the row number.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;

import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimestampBuffer extends LocalBuffer {
	private static Logger logger = LoggerFactory.getLogger(StrBuffer.class);

	public TimestampBuffer(boolean isLittleEnd)
	{	
		super(isLittleEnd);
		typeSize = 12;
	}
	
	public TimestampBuffer(int ts,boolean isLittleEnd)
	{	
		super(isLittleEnd);
		typeSize = ts;
	}
	

	@Override
	public void arrayUpdate() throws SQLException {
	    
	}
	

	@Override
	public Object  get(int row,boolean isLE,CharSet cs)throws SQLException
	{
        boolean isNull = isNULL(row);
        if (isNull)
            return null;

    	// With the default size of 12, row 2 starts at byte 24.
    	int pos = row * typeSize;
    	Timestamp value = null;
    	
    	if(isLE)
    		value = ByteOrderConv.convByteToTimestamp(this.m_array, pos);
    	else
    		value = ByteOrderConv.convByteToTimestamp(this.m_array, pos);
    	  
		return value;
	}
}
