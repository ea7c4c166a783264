package com.lordavex.xcloud.log;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;

/**
 * Appends lines to an existing file. Both static fields are shared, so the most recently built
 * instance decides, for every caller, whether Write_Log writes and to which file; the writer it
 * replaces is closed.
 */
public class XCloudJDBCLogger {

	private static boolean m_fileExists = false;
	private static OutputStreamWriter m_OutputStreamWriter = null;
	/**
	 * The writer this instance opened.
	 */
	private OutputStreamWriter m_writer = null;
	
	public XCloudJDBCLogger(String path) throws SQLException {
		File file =new File(path);
		// Only an existing file is opened, in append mode. A missing path turns logging off
		// instead of creating the file.
		if (file.exists()) {
			m_fileExists = true;
			try {
				m_writer = new OutputStreamWriter(new FileOutputStream(path, true));
				synchronized (XCloudJDBCLogger.class) {
					OutputStreamWriter replaced = m_OutputStreamWriter;
					m_OutputStreamWriter = m_writer;
					if (replaced != null) {
						replaced.close();
					}
				}
			} catch (IOException e) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("Logger err:"+e.getMessage());
				ExceptionMgr.throwSQLExp(retMsg);
			}
		} else {
			m_fileExists = false;
		}
	}
	
	
	public static synchronized boolean Write_Log(String infoString) throws SQLException{
		// Returns false and writes nothing when the last logger built found no file.
		if (!m_fileExists) 	return false;
		try {
			m_OutputStreamWriter.write(infoString + "\n");
			// Flushed after each line so every entry is written out before the call returns.
			m_OutputStreamWriter.flush();
		} catch (Exception e) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Logger write err:"+e.getMessage());
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return true;
	}
	
	@Override
	protected void finalize() throws Throwable {
		// The shared writer stays open for every caller; only this instance's own writer, once
		// replaced, is closed.
		if (m_writer != null && m_writer != m_OutputStreamWriter) {
			m_writer.close();
		}
		super.finalize();
	}
	

}
