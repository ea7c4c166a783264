/*
 * Turns a server status into either a queued SQL warning or a logged and raised SQLException. An
 * insert-warning status is appended to a warning chain held by the handler, which callers read
 * with getSQLWarning and reset with clearSQLWarning. Any other status, with or without statement
 * details, is formatted by ExceptionMgr, logged at error level and handed to
 * ExceptionMgr.throwSQLExp with the status's SQL state and error code.
 */
package com.lordavex.xcloud.error.handle;

import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.StmtInfoPack;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;

import java.sql.SQLException;
import java.sql.SQLWarning;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorHandler {
	private static Logger logger = LoggerFactory.getLogger(ErrorHandler.class);
	/**
	 * Head of the warning chain; null until the first insert warning, and null again after
	 * clearSQLWarning.
	 */
	private SQLWarning m_warning = null;
	public ErrorHandler(){
	}
	
	public SQLWarning getSQLWarning(){
		return this.m_warning;
	}
	
	public void clearSQLWarning(){
		this.m_warning = null;
	}
	
	public void Handle(TStatus ts, ConnInfoPack infoPack) throws SQLException{
		Handle(ts, infoPack, null,null);
	}
	
	public void Handle(TStatus ts, ConnInfoPack infoPack,StmtInfoPack stmtInfoPack) throws SQLException{
		Handle(ts, infoPack, stmtInfoPack,null);
	}
	
	
	/**
	 * Both shorter overloads delegate here with null for the missing arguments; log_path only
	 * affects warning text.
	 */
	public void Handle(TStatus ts, ConnInfoPack infoPack, StmtInfoPack stmtInfo, String log_path) throws SQLException {
		if( ts.status_code == TStatusCode.EXEC_INSERTWARN ){
			String error_message = null;
			if(null == log_path){
				error_message = ts.error_message;
			}else{
				// For example, message "bad row" with log_path "rej.log" gives "bad row:=rej.log".
				error_message = ts.error_message + ":=" + log_path;
			}
			if( null == m_warning ){
				m_warning = new SQLWarning(error_message, ts.sql_state, ts.error_code);
			}else{
				SQLWarning nextW = new SQLWarning(error_message, ts.sql_state, ts.error_code);
				// setNextWarning appends to the end of the existing chain, so warnings are kept in
				// arrival order.
				m_warning.setNextWarning(nextW);
			}
		}else{
			String throwMsg = null;
			// Without statement details, the query ID, execution time and SQL are passed as empty
			// strings.
			if (stmtInfo == null) {
				throwMsg = ExceptionMgr.getErrorContent(Thread.currentThread().getId(), 
						infoPack.getCurrentConnID(), 
						infoPack.getCurrentRemoteIP(),
						"",ts.status_code.toString(), 
						ts.error_msgs.toString(),
						"",
						"",
						infoPack.getSessionID());
			}
			else {
				throwMsg = ExceptionMgr.getErrorContent(Thread.currentThread().getId(), 
						infoPack.getCurrentConnID(), 
						infoPack.getCurrentRemoteIP(),
						stmtInfo.getCurrentQueryID(),ts.status_code.toString(), 
						ts.error_msgs.toString(),
						stmtInfo.getCurrentExecuteTime(),stmtInfo.getCurrentExecuteSQL(),
						infoPack.getSessionID());
			}
			logger.error("\n" + throwMsg.toString() + "\n");
			ExceptionMgr.throwSQLExp(throwMsg.toString(), ts.sql_state,
					ts.error_code);
		}
	}
}
