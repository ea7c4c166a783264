/*
 * Returns one fixed-width INTERVALDS value per row from the byte array held by LocalBuffer. get
 * checks the row's null bit first, then copies exactly typeSize bytes starting at row times
 * typeSize into a new array and wraps it. The isLE and cs arguments are not used.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.type.INTERVALDS;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntervalDSBuffer extends LocalBuffer
{
	private static Logger logger = LoggerFactory.getLogger(StrBuffer.class);
	
	public IntervalDSBuffer(boolean isLittleEnd)
	{
		super(isLittleEnd);
		// Default row width of 12 bytes, used unless the other constructor or SetTypeSize gives
		// another.
		typeSize = 12;
	}
	
	public IntervalDSBuffer(int ts, boolean isLittleEnd)
	{
		super(isLittleEnd);
		typeSize = ts;
	}
	
	public Object get(int row, boolean isLE, CharSet cs) throws SQLException
	{
		boolean isNull = isNULL(row);
		if(isNull){
			return null;
		}
		
		// With the default width of 12, row 3 starts at byte 36.
		int pos = row * typeSize; 
		
		byte[] rowBytes = new byte[typeSize];
		// The bytes are taken as they are for either byte order, as the date and time buffers do.
		System.arraycopy(m_array, pos, rowBytes, 0, typeSize);
		
		return new INTERVALDS(rowBytes);
	}
	
	/**
	 * Nothing needs indexing after the array is filled, because every row sits at a fixed offset.
	 */
	public void arrayUpdate() throws SQLException 
	{

	}
}
