package com.lordavex.xcloud.log;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.SQLException;

/**
 * Appends lines to an existing file. Both fields are static, so the most recently built instance
 * decides, for every caller, whether Write_Log writes and to which file.
 */
public class XCloudJDBCLogger {

	private static boolean m_isExit = false;
	private static OutputStreamWriter m_OutputStreamWriter = null;
	
	public XCloudJDBCLogger(String path) throws SQLException {
		File file =new File(path);
		// Only an existing file is opened, in append mode. A missing path turns logging off
		// instead of creating the file.
		if (file.exists()) {
			m_isExit = true;
			try {
				m_OutputStreamWriter = new OutputStreamWriter(new FileOutputStream(path, true));
			} catch (FileNotFoundException e) {
				String retMsg = ExceptionMgr.getConvertedErrorMsg("Logger err:"+e.getMessage());
				ExceptionMgr.throwSQLExp(retMsg);
			}
		} else {
			m_isExit = false;
		}
	}
	
	
	public static boolean Write_Log(String infoString) throws SQLException{
		// Returns false and writes nothing when the last logger built found no file.
		if (!m_isExit) 	return false;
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
		m_OutputStreamWriter.close();
		super.finalize();
	}
	

}
