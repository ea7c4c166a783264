/*
 * Returns fixed-width NUMBER column values as BigDecimal. get checks the null bit, finds the row
 * at row times typeSize, and lets ByteOrderConv decode it in the requested byte order.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberBuffer extends LocalBuffer
{
	public static int size = 24;
	private static Logger logger = LoggerFactory.getLogger(NumberBuffer.class);
    byte[] m_arr = null;

	public NumberBuffer(boolean isLittleEnd)
	{
		super(isLittleEnd);
		// A width of -1 must be replaced through SetTypeSize before get, or row offsets come out
		// negative.
		typeSize = -1;
	}
	
	public NumberBuffer(int ts, boolean isLittleEnd)
	{
		super(isLittleEnd);
		typeSize = ts;
	}
	
	/**
	 * 
	 * @title       获取定长number类型数据,null返回null
	 * @param row
	 * @param isLE
	 * @param cs
	 * @return
	 * @throws SQLException
	 */
	public Object get(int row, boolean isLE, CharSet cs) throws SQLException
	{
		boolean isNull = isNULL(row);
		if(isNull){
			return null;
		}
		
		// With a width of 22, row 2 starts at byte 44.
		int pos = row * typeSize;
		
		return ByteOrderConv.convByteToBigDecimal(m_array, pos, isLE);
	}
	
	/**
	 * Rows sit at fixed offsets, so nothing needs rebuilding after a fill.
	 */
	public void arrayUpdate() throws SQLException 
	{
	}
}
