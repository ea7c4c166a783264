package com.lordavex.xcloud.loader;

import com.lordavex.xcloud.convert.CharactorSetConv;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * class FileIOService_Bak
 * is a basic model to retrive string from file(server-end/client-end)
 */

public class FileIOService_Bak{
	private RandomAccessFile m_raf = null;
	private BytePtr m_bytePtr = null;
	
	public FileIOService_Bak(){
		m_raf   = null;
		m_bytePtr = null;
	}
	
	public void reset(String path, BytePtr bytePtr) throws SQLException{
		// A file still open from an earlier reset is closed first.
		if (m_raf != null) {
			try {
				m_raf.close();
			} catch (IOException e) {
				// the new file is what counts
			}
		}
		m_raf = null;
		try{
			m_raf = new RandomAccessFile(path,"r");
		}catch(FileNotFoundException fnfe){
			String throwMessage = new StringBuilder("FilePath[").append(path).append("]" )
					.append(" can not find, please check again...").toString();
			throw new SQLException(throwMessage);
		}
		m_bytePtr=bytePtr;
	}
	
	public void  setBuffer(BytePtr bytePtr){
		m_bytePtr=bytePtr;
	}
	
	public BytePtr getBuffer(){
		return m_bytePtr;
	}
	
	/**
	 * Synchronized because all reads share one file pointer and one buffer. readRange must not
	 * exceed the buffer length, or read() throws IndexOutOfBoundsException, which is not caught
	 * here.
	 */
	public synchronized String ReadByteFile(int readRange) throws SQLException{
		String content = null;
		int readSize = readRange;
		int realReadSize = 0;
		try {
			realReadSize = m_raf.read(m_bytePtr.getByte(),0,readSize);
			// A UTF-8 character whose bytes run past this block is left for the next read: the
			// block ends before its first byte and the file pointer goes back to it.
			byte[] buf = m_bytePtr.getByte();
			int lead = realReadSize - 1;
			while (lead > 0 && CharactorSetConv.check80toBF(buf[lead])) {
				lead--;
			}
			if (lead > 0 && lead + CharactorSetConv.getUTF8Len(buf[lead]) > realReadSize) {
				m_raf.seek(m_raf.getFilePointer() - (realReadSize - lead));
				realReadSize = lead;
			}
		} catch (IOException e) {
			String throwMessage = new StringBuilder("[ReadByteFile]file read error: " )
					.append(e.getMessage()).toString();
			throw new SQLException(throwMessage);
		}
        // -1 marks end of file: the file is closed and "" returned, so the next call fails until
        // reset opens a file again.
        if(realReadSize < 0){
        	try {
				m_raf.close();
				content="";
			} catch (IOException e) {
				String throwMessage = new StringBuilder("file close error: " )
						.append(e.getMessage()).toString();
				throw new SQLException(throwMessage);
			}  
        }
		else{
			try{
				// Only the realReadSize bytes just read, up to the last whole character, are
				// decoded; older bytes later in the buffer are ignored.
				content=new String(m_bytePtr.getByte(),0,realReadSize,"UTF-8");
			}catch(UnsupportedEncodingException use){
				String throwMessage = "[ReadByteFile]String construct error";
				throw new SQLException(throwMessage);
			}
        }
		return content;
	}
	
}
