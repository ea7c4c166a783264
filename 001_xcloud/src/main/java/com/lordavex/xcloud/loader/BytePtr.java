/*
 * Holds a byte array whose size is fixed at construction, hands the array itself to callers, and
 * copies its full length into another array.
 */
package com.lordavex.xcloud.loader;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.sql.SQLException;

/***************************************************************************************
* 分配字节缓冲区，并可将其内容复制到给定数组中              			  
**************************************************************************************/
public class BytePtr {
	private byte[] m_ptr;
	private int m_len;
	public BytePtr(int size) throws SQLException{
		try{
			m_ptr = new byte[size];
		}
		catch(OutOfMemoryError ex){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("[BytePtr]Allocate "+size+"bytes, out of Memory, try smaller fetchsize!");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		m_len = size;
	}

	public byte[] getByte(){
		return m_ptr;
	}
	
	
	public void copyTo(byte[] b){
		// The target array must hold at least m_len bytes; a shorter one makes arraycopy throw
		// IndexOutOfBoundsException.
		System.arraycopy(m_ptr, 0, 	b, 0, m_len);
	}
	
	public int getSize(){
		return m_len;
	}
}
