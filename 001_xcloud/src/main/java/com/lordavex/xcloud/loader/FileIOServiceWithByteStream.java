/*
 * Reads a file as raw bytes in blocks of at most a fixed size. reset opens a buffered stream and
 * allocates one buffer of the block size, readOneBlock fills that buffer and wraps the bytes read,
 * and closeFile closes the stream.
 */
package com.lordavex.xcloud.loader;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.SQLException;

/***************************************************************************************
* 执行字节流数据的分块读取             			  
**************************************************************************************/
public class FileIOServiceWithByteStream {
	private BufferedInputStream 	m_in_stream              	= null;

	private int                 	m_clientLoadBlockSize    	= 0;
	private byte[]              	m_buffer                 	= null;
	
	public void reset(String path, int clientLoadBlockSize) throws SQLException {
	    try {
	      m_in_stream = new BufferedInputStream(new FileInputStream(path));
	    } catch (FileNotFoundException e) {
	      String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOServiceWithByteStream :" + path + " is not file or is not exist...");
	      ExceptionMgr.throwSQLExp(throw_message);
	    }
	    

	    m_clientLoadBlockSize = clientLoadBlockSize;
		 try{
			m_buffer = new byte[m_clientLoadBlockSize];
		 }
		 catch(OutOfMemoryError ex){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("FileIOServiceWithByteStream reset Allocate " + m_clientLoadBlockSize + "bytes, out of Memory, try smaller fetchsize!");
			ExceptionMgr.throwSQLExp(retMsg);
		 }
	 
	}
	  
	public ByteBuffer readOneBlock() throws SQLException {
        int length = 0;
        ByteBuffer result = null;
	    try {
	      // read may return fewer bytes than asked even before end of file, so a block can be
	      // shorter than the block size.
	      length = m_in_stream.read(m_buffer, 0, m_clientLoadBlockSize);
	      // A result of -1 means end of stream, which is reported to the caller as null.
	      if (-1 == length) {
	        return result;
	      }
	      // The returned ByteBuffer shares m_buffer with no copy, position 0 and limit length, so
	      // the next readOneBlock overwrites it; callers must use it first.
	      result = ByteBuffer.wrap(m_buffer, 0, length);
	    } catch (IOException e) {
	      String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService readOneBlock : read error...");
	      ExceptionMgr.throwSQLExp(throw_message);
	    }

	    return result;
	  }
	  
	  public void closeFile() throws SQLException {
	    try {
	      m_in_stream.close();
	    } catch (IOException e) {
	      String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService closeFile : error...");
	      ExceptionMgr.throwSQLExp(throw_message);
	    }
	    m_in_stream = null;
	  }
	
}
