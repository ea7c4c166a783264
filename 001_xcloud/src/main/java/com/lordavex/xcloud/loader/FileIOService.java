/*
 * Reads a text file in blocks of whole lines for loading. reset opens the file with the given
 * encoding and block size, readOneBlock is called repeatedly to gather lines, and closeFile closes
 * the reader chain. All three share the stream fields, so reset has to run before the others.
 */
package com.lordavex.xcloud.loader;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/***************************************************************************************
* 执行数据的分块读取             			  
**************************************************************************************/
public class FileIOService {

	private File 				m_file = null;
	private FileInputStream 	m_fis = null;
	private InputStreamReader 	m_isr = null;
	private BufferedReader 		m_reader = null;
	private String 				m_line = null;
	private int 				m_clientLoadBlockSize = 0;
	
	public  FileIOService(){
		m_file							= null;
		m_fis 							= null;
		m_isr 							= null;
		m_reader 						= null;
		m_line 							= null;
		m_clientLoadBlockSize 			= 0;
	}
	
	/**
	* Function: 打开要加载的文件
	* @param path  加载文件的路径
	* @param encoding  加载文件的编码方式
	* @param clientLoadBlockSize  每个块的大小
	*/
	public void reset(String path, String encoding, int clientLoadBlockSize) throws SQLException{
		
		m_file = new File(path);
		m_clientLoadBlockSize = clientLoadBlockSize;
		
		// isFile is already false for a path that does not exist, so a missing path and a
		// directory both take this branch.
		if(!m_file.isFile() || !m_file.exists()){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService reset:"+path+" is not file or is not exist...");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		
		try {
			this.m_fis = new FileInputStream(m_file);
			this.m_isr = new InputStreamReader(m_fis,encoding);
		
		} catch (UnsupportedEncodingException e) {
			// The file stream is already open, so it is closed before the error is raised.
			try {
				this.m_fis.close();
			} catch (IOException e1) {
				// the encoding error is the one reported
			}
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService reset: UnsupportedEncodingException");
			ExceptionMgr.throwSQLExp(throw_message);
		} catch (FileNotFoundException e){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService reset:"+path+" is not file...");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		this.m_reader = new BufferedReader(this.m_isr);
	}
	
	/**
	* Function: 依据块大小将文件流拆成块进行读取 
	*/	
	public String readOneBlock() throws SQLException{
		StringBuffer block = new StringBuffer();
		try {
			while((this.m_line = this.m_reader.readLine()) != null){
				// readLine strips the line terminator, so one newline is put back; a file using
				// "\r\n" comes out with "\n" only.
				m_line = m_line+'\n';
				block.append(this.m_line);
				
				// The block closes only after a line pushes its length past the limit, so it can
				// overrun by up to one line; with a limit of 10, lines "abcdef" and "ghij" give
				// lengths 7 and 12, and the block ends at 12 characters. The limit counts
				// characters, not bytes.
				if(block.length()>this.m_clientLoadBlockSize){
					break;
				}
			}
		} catch (IOException e) {
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService readOneBlock : read error...");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		// At end of file no line is read and an empty string comes back, which tells callers the
		// file is done.
		return block.toString();
	}
	
	/**
	* Function: 关闭文件 
	*/	
	public void closeFile() throws SQLException{
		try {
			// The fields are cleared only when all three closes succeed; if one throws, the ones
			// after it are not closed.
			this.m_reader.close();
			this.m_isr.close();
			this.m_fis.close();

		} catch (IOException e) {
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FileIOService closeFile : error...");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		this.m_reader 				 = null;
		this.m_isr 					 = null;
		this.m_fis 					 = null;
		this.m_file 				 = null;
	}

}
