/*
 * Abstract base for per-column row buffers. It holds a data array, m_array, and an optional null
 * bitmap, m_bv, with one bit per row. Subclasses set typeSize and implement get and arrayUpdate.
 * The typed getters here return zero or false unless a subclass overrides them.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.util.NullValue;
import com.lordavex.xcloud.xserver.TPrimitiveType;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LocalBuffer implements DataLocate
{
	private static Logger logger = LoggerFactory.getLogger(LocalBuffer.class);
	
	/**
	 * Bit masks from the high bit down: row 0 of each byte tests 0x80 and row 7 tests 0x01.
	 */
	private static byte[] mask = {-128, 64, 32, 16, 8, 4, 2, 1};
	protected byte[] m_array = null;
	protected byte[] m_bv = null;
	protected int m_array_length = 0;
	/**
	 * A value of -1 means no fixed width has been set.
	 */
	protected int typeSize = -1;
	protected TPrimitiveType dbType; 
	protected boolean isLittleEnd = false;
	
	public LocalBuffer()
	{
		
	}
	public LocalBuffer(boolean isLittleEnd)
	{
		this.isLittleEnd = isLittleEnd;
	}
	
	/**
	 * Converts OutOfMemoryError into an SQLException. A bv_len of 0 leaves m_bv as it was, so a
	 * buffer that never had a bitmap reports no NULL rows.
	 */
	public void AllocateArray(int data_len, int bv_len) throws SQLException
	{
		try
		{
			m_array = new byte[data_len];		
		}
		catch (java.lang.OutOfMemoryError ex)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Allocate "+data_len+"bytes, out of Memory, try smaller fetchsize!");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		

		try
		{
			if (bv_len == 0) 
				return;			
			m_bv = new byte[bv_len];	
		}
		catch (java.lang.OutOfMemoryError ex) 
		{
			String retMsg =ExceptionMgr.getConvertedErrorMsg("Allocate "+bv_len+"bytes, out of Memory, try smaller fetchsize!");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}
	
	/**
	 * Discards the old contents and leaves m_bv alone. Setting the field to null first lets the
	 * old array be reclaimed before the new one is allocated.
	 */
	public void resizeArray(int data_len) throws SQLException
	{		
		try
		{
			m_array = null;
			m_array = new byte[data_len];	
		}
		catch (java.lang.OutOfMemoryError ex)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ReAllocate "+data_len+"bytes, out of Memory, try smaller fetchsize!");	
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}

	public byte[] getArray(){return m_array;}
	
	public byte[] getBV(){return m_bv;}
	
	/**
	 * Set by callers; it is kept apart from m_array.length.
	 */
	public int getArraySize(){return m_array_length;}
	
	public void setArraySize(int length){m_array_length = length;}
	
	public void SetDBType(TPrimitiveType type){dbType = type;}
	
	public TPrimitiveType getDBType(){return dbType;}
	
	public void SetTypeSize(int ts) { typeSize = ts; }
	
	public int GetTypeSize() {return typeSize;}
	
	public abstract void arrayUpdate() throws SQLException ;
	
	/**
	 * For row 10, byte 1 of the bitmap is tested with mask 32, and a set bit means NULL. With no
	 * bitmap, every row counts as non-NULL.
	 */
	public boolean isNULL(int row)
	{
		boolean isnull = true;
		if (m_bv == null)
			return false;

		int rowBV = m_bv[row/8]; 
		int maskBV = mask[row%8];
		isnull = (rowBV & maskBV) != 0;

		return isnull;
	}
	
	/**
	 * Default typed accessors return zero or false; subclasses that support a type override them.
	 */
	public int getInt(int row, boolean isLE, CharSet cs, NullValue wasNull) throws SQLException 
	{
		return 0; 
	}
	
	public boolean getBool(int row, boolean isLE, CharSet cs) 
	{
		return false; 
	}
	
	public char getChar(int row, boolean isLE, CharSet cs) 
	{
		return 0; 
	}
	
	public byte getByte(int row, boolean isLE, CharSet cs) 
	{
		return 0; 
	}
	
	public short getShort(int row, boolean isLE, CharSet cs) 
	{
		return 0;
	}
	
	public long getLong(int row, boolean isLE, CharSet cs, NullValue wasNull) throws SQLException
	{
		return 0;
	}
	
	public double getDouble(int row, boolean isLE, CharSet cs, NullValue wasNull) throws SQLException
	{
		return 0;
	}
	
	public float getFloat(int row, boolean isLE, CharSet cs) 
	{
		return 0;
	}
	
	public abstract Object get(int row, boolean isLE, CharSet cs) throws SQLException;
}
