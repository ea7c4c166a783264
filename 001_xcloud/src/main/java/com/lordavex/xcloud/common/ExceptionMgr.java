/*
 * Turns Thrift failures into SQLExceptions and builds the text used in driver logs. throwError
 * classifies a TException by its Thrift subclass and its getType() value, and resolves it through
 * findByValue to a numbered TExpMsg. It then formats context from a ConnInfoPack and an optional
 * StmtInfoPack via getErrorContent, logs that with the endpoint list and the stack trace, and
 * throws. The other public helpers add fixed prefixes to messages, format per-RPC trace lines with
 * Counter timing, or throw SQLException variants directly.
 */
package com.lordavex.xcloud.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionMgr {
	private static Logger logger = LoggerFactory.getLogger(ExceptionMgr.class);
	
	/**
	 * Outcome passed to getConvertedThriftCallerMsg; every value except DIE also prints the
	 * Counter timing.
	 */
	public static enum RPCStatus{
    	OK, FAIL, ERROR, DIE
    }

	
	/**
	 * Base number for each Thrift exception family; JDBC_UNKNOWN (200) is the family kept when the
	 * exception is none of the three handled subclasses.
	 */
	private static enum TExpCode{
		JDBC_UNKNOWN(200),
		TT_Exp(210),
		TA_Exp(220),
		TP_Exp(230);
		
		private final int m_value;
		
		TExpCode(int value){m_value = value;}
		
		public int getValue(){ return m_value; }
	}
	
	/**
	 * Each message number is its family base plus an offset equal to the getType() value that
	 * findByValue maps to it, e.g. TA_PROTOCOL_ERROR is 220 + 7 = 227; JDBC_UNKNOWN stands apart
	 * at 999 and is the fallback.
	 */
	private static enum TExpMsg{
		JDBC_UNKNOWN(999, "JDBC_UNKNOWN"),
		TT_UNKNOWN(TExpCode.TT_Exp.getValue()+0, "UNKNOWN"),
		TT_NOT_OPEN(TExpCode.TT_Exp.getValue()+1, "NOT_OPEN"),
		TT_ALREADY_OPEN(TExpCode.TT_Exp.getValue()+2, "ALREADY_OPEN"),
		TT_TIMED_OUT(TExpCode.TT_Exp.getValue()+3, "TIMED_OUT"),
		TT_END_OF_FILE(TExpCode.TT_Exp.getValue()+4, "END_OF_FILE"),
		
		TA_UNKNOWN(TExpCode.TA_Exp.getValue()+0, "UNKNOWN"),
		TA_UNKNOWN_METHOD(TExpCode.TA_Exp.getValue()+1, "UNKNOWN_METHOD"),
		TA_INVALID_MESSAGE_TYPE(TExpCode.TA_Exp.getValue()+2, "INVALID_MESSAGE_TYPE"),
		TA_WRONG_METHOD_NAME(TExpCode.TA_Exp.getValue()+3, "WRONG_METHOD_NAME"),
		TA_BAD_SEQUENCE_ID(TExpCode.TA_Exp.getValue()+4, "BAD_SEQUENCE_ID"),
		TA_MISSING_RESULT(TExpCode.TA_Exp.getValue()+5, "MISSING_RESULT"),
		TA_INTERNAL_ERROR(TExpCode.TA_Exp.getValue()+6, "INTERNAL_ERROR"),
		TA_PROTOCOL_ERROR(TExpCode.TA_Exp.getValue()+7, "PROTOCOL_ERROR"),
		
		TP_UNKNOWN(TExpCode.TP_Exp.getValue()+0, "UNKNOWN"),
		TP_INVALID_DATA(TExpCode.TP_Exp.getValue()+1, "INVALID_DATA"),
		TP_NEGATIVE_SIZE(TExpCode.TP_Exp.getValue()+2, "NEGATIVE_SIZE"),
		TP_SIZE_LIMIT(TExpCode.TP_Exp.getValue()+3, "SIZE_LIMIT"),
		TP_BAD_VERSION(TExpCode.TP_Exp.getValue()+4, "BAD_VERSION"),
		TP_NOT_IMPLEMENTED(TExpCode.TP_Exp.getValue()+5, "NOT_IMPLEMENTED");
		
		private final int m_value;
	    private final String m_name;

	    TExpMsg(int value, String name) {
	        m_value = value;
	        m_name = name;
	    }
	    
		public int getValue(){ return m_value; }
		public String getName() {return m_name;}
	}
	
	/**
	 * Picks the message by type index, then by family; any pairing without an entry falls back to
	 * JDBC_UNKNOWN. For example, (TT_Exp, 3) gives TT_TIMED_OUT (213), while (TT_Exp, 5), (TP_Exp,
	 * 7), a negative index and the JDBC_UNKNOWN family all give JDBC_UNKNOWN (999).
	 */
	private static TExpMsg findByValue(TExpCode code, int idx){
		TExpMsg ret = TExpMsg.JDBC_UNKNOWN;
		
		switch(idx){
			case 0:{
				if (code.getValue() == TExpCode.TT_Exp.getValue()) {
					ret = TExpMsg.TT_UNKNOWN;
				} else if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_UNKNOWN;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_UNKNOWN;
				}
				break;
			}
			case 1:{
				if (code.getValue() == TExpCode.TT_Exp.getValue()) {
					ret = TExpMsg.TT_NOT_OPEN;
				} else if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_UNKNOWN_METHOD;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_INVALID_DATA;
				}
				break;
			}
			case 2:{
				if (code.getValue() == TExpCode.TT_Exp.getValue()) {
					ret = TExpMsg.TT_ALREADY_OPEN;
				} else if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_INVALID_MESSAGE_TYPE;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_NEGATIVE_SIZE;
				}
				break;
			}
			case 3:{
				if (code.getValue() == TExpCode.TT_Exp.getValue()) {
					ret = TExpMsg.TT_TIMED_OUT;
				} else if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_WRONG_METHOD_NAME;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_SIZE_LIMIT;
				}
				break;
			}
			case 4:{
				if (code.getValue() == TExpCode.TT_Exp.getValue()) {
					ret = TExpMsg.TT_END_OF_FILE;
				} else if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_BAD_SEQUENCE_ID;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_BAD_VERSION;
				}
				break;
			}
			case 5:{
				if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_MISSING_RESULT;
				} else if (code.getValue() == TExpCode.TP_Exp.getValue()) {
					ret = TExpMsg.TP_NOT_IMPLEMENTED;
				}
				break;
			}
			case 6:{
				if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_INTERNAL_ERROR;
				}
				break;
			}
			case 7:{
				if (code.getValue() == TExpCode.TA_Exp.getValue()) {
					ret = TExpMsg.TA_PROTOCOL_ERROR;
				}
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Never returns normally: it always logs and then throws an SQLException with SQLState 08001
	 * and te as its cause. infoPack must be non-null because its fields are read unconditionally;
	 * stmtInfo may be null, which blanks the query ID, the execution time and the SQL.
	 */
	public static void throwError(TException te, ConnInfoPack infoPack, StmtInfoPack stmtInfo) throws SQLException {	
		int exceptionStatCode = 0;
		TExpCode tCode = TExpCode.JDBC_UNKNOWN;
		TExpMsg tMsg = TExpMsg.JDBC_UNKNOWN;
		String exceptionStateMsg = "JDBC_UNKNOWN";
		String sqlState = "08001";
		String expName = te.getClass().getName();
		
		// A TException outside these three subclasses keeps the family JDBC_UNKNOWN and type 0, so
		// findByValue returns the 999 fallback.
		if (te instanceof TTransportException) {
		    tCode = TExpCode.TT_Exp;
		    exceptionStatCode = ((TTransportException) te).getType();
		}
		else if (te instanceof TProtocolException) {
			tCode = TExpCode.TP_Exp;
			exceptionStatCode = ((TProtocolException) te).getType();
		}
		else if (te instanceof TApplicationException) {
			tCode = TExpCode.TA_Exp;
			exceptionStatCode = ((TApplicationException) te).getType();
		}
		tMsg = findByValue(tCode, exceptionStatCode);
		String expContext = "";
		// When te carries a message, the text shown comes from the innermost cause, found by
		// following getCause() to the end, and it becomes "null" if that cause has no message;
		// otherwise the mapped name, such as TIMED_OUT, is used.
		if (te.getMessage() != null && te.getMessage().length() > 0) {
			Throwable t = te;
			while(t.getCause() != null) {
				t = t.getCause();
			}
			expContext = t.getMessage();
		}
		else {
			expContext = tMsg.getName();
		}
		// Example: a TTransportException of type 3 with no message gives "[Error-213: DataBase
		// didn't connected: TIMED_OUT]".
		String expMsg = "[Error-"+ tMsg.getValue() + ":" + " DataBase didn't connected: " + expContext + "]";
		String throwMsg = null;
		if (stmtInfo == null) {
			throwMsg = ExceptionMgr.getErrorContent(Thread.currentThread().getId(), infoPack.getCurrentConnID(), 
					infoPack.getCurrentRemoteIP(), "", expName, expMsg, "", "", infoPack.getSessionID());
		}
		else {
			throwMsg = ExceptionMgr.getErrorContent(Thread.currentThread().getId(), infoPack.getCurrentConnID(), 
					infoPack.getCurrentRemoteIP(), 
					stmtInfo.getCurrentQueryID(), expName, expMsg, stmtInfo.getCurrentExecuteTime(), 
					stmtInfo.getCurrentExecuteSQL(), infoPack.getSessionID());
		}
		
		//Error message
		StringBuffer stackMsg = new StringBuffer();
		// The log entry adds the candidate endpoint list and the stack trace, which the thrown
		// message leaves out.
		stackMsg.append("\n").append(throwMsg.toString()).append("\n");
		stackMsg.append("IP List =[\n" + infoPack.getConnInfoMsg() + "]").append("\n");
		stackMsg.append(ExceptionMgr.getStackTrace(te)).append("\n");
		logger.error(stackMsg.toString());
		
		//Throw the error
		ExceptionMgr.throwSQLExp(throwMsg.toString(), sqlState, te);
	}
	
	/**
	 * Captures the printStackTrace output in a string and wraps it as "Stack Trace=[ ... ]" for
	 * log text.
	 */
	public static String getStackTrace(Exception ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		String exceptionAsString = sw.toString();
		if (exceptionAsString.length() == 0 && exceptionAsString == null) {
	        return "Stack Trace is Empty";
	    }
	    else {
	        return "Stack Trace=[\n" + exceptionAsString + "\n]";
	    }
	}
	

	
	/**
	 * This and the next two wrappers only add a fixed prefix; a null msg is appended as "null".
	 */
	public static String getConvertedErrorMsg(String msg) {
		return "JDBC error mssage =[" + msg + "]";
	}
	
	public static String getConvertedJDBCCallerMsg(String msg) {
		return "[Execute JDBC API] --" + msg;
	}
	
	public static String getConvertedThriftCallerMsg(String msg) {
		return "[Execute Thrift API] --" + msg;
	}
	
	/**
	 * Formats one trace line per RPC, e.g. "[Execute Thrift API]--open, jid:<thread>,<conn> qid:0,
	 * sid:0,RPC Satus:OK, Call Time:[...] Elapsed:<n>s"; a missing or empty query ID or session ID
	 * prints as 0, and infoPack must be non-null.
	 */
	public static String getConvertedThriftCallerMsg(String msg, Counter cn, ConnInfoPack infoPack, StmtInfoPack stmtInfo, RPCStatus status) {
		StringBuffer retMsg = new StringBuffer();
		long tid = Thread.currentThread().getId();
		retMsg.append("[Execute Thrift API]--");
		retMsg.append(msg);
		retMsg.append(", ");
		retMsg.append("jid:").append(tid);
		retMsg.append(",").append(infoPack.getCurrentConnID());
		retMsg.append(" ");
		if (stmtInfo != null) {
			if ((stmtInfo.getCurrentQueryID() != null) && (stmtInfo.getCurrentQueryID().length() != 0)) {
				retMsg.append("qid:").append(stmtInfo.getCurrentQueryID());
			}
			else {
				retMsg.append("qid:0");
			}
		}
		else {
			retMsg.append("qid:0");
		}
		retMsg.append(", ");
		if ((infoPack.getSessionID() != null) && (infoPack.getSessionID().length() != 0)) {
			retMsg.append("sid:").append(infoPack.getSessionID());
		}
		else {
			retMsg.append("sid:0");
		}
		retMsg.append(",");
		// OK, FAIL and ERROR differ only in the status word; DIE prints no timing and so never
		// reads cn.
		switch(status) {
			case OK : {
				retMsg.append("RPC Satus:OK");
				retMsg.append(", ");
				retMsg.append("Call Time:[").append(cn.getStartTime());
				retMsg.append(" - ").append(cn.getStopTime()).append("] ");
				retMsg.append("Elapsed:").append(cn.timeElapsed()).append("s");
			}; break;
			case FAIL : {
				retMsg.append("RPC Satus:FAIL");
				retMsg.append(", ");
				retMsg.append("Call Time:[").append(cn.getStartTime());
				retMsg.append(" - ").append(cn.getStopTime()).append("] ");
				retMsg.append("Elapsed:").append(cn.timeElapsed()).append("s");
			}; break;
			case ERROR : {
				retMsg.append("RPC Satus:ERROR");
				retMsg.append(", ");
				retMsg.append("Call Time:[").append(cn.getStartTime());
				retMsg.append(" - ").append(cn.getStopTime()).append("] ");
				retMsg.append("Elapsed:").append(cn.timeElapsed()).append("s");
			}; break;
			case DIE : {
				retMsg.append("RPC Satus:DIE");
			}; break;
		}
		return retMsg.toString();
	}
	
	/**
	 * Each throw helper throws unconditionally, so its void return is never reached and the
	 * caller's next statement does not run.
	 */
	public static void throwSQLExp(String msg) throws SQLException {
		throw new SQLException(msg);
	}
	
	/**
	 * The recoverable variant, which JDBC callers can tell apart from a plain SQLException by its
	 * type.
	 */
	public static void throwSQLRecoverableExp(String msg) throws SQLException {
		throw new SQLRecoverableException(msg);
	}

	public static void throwSQLExp(String msg, String sql_state, int error_code) throws SQLException {
		throw new SQLException(msg, sql_state, error_code);
	}
	
	/**
	 * A private overload that keeps te as the cause; throwError is its only caller in this class.
	 */
	private static void throwSQLExp(String msg, String sql_state, TException te) throws SQLException {
		throw new SQLException(msg, sql_state, te);
	}
	
	/**
	 * Returns eight labelled lines: remote IP, thread and connection IDs as JID, query ID, session
	 * ID, exception class, message, execution time and SQL; the SQL starts on its own line after
	 * "Exe SQL = [" so that multi-line statements stay readable.
	 */
	public static String getErrorContent(long tid, long cid, String remoteIP, String queryID, String expName, String expMsg, String exeTime,
			String exeSql, String sessionID) {
		StringBuffer errMsg = new StringBuffer();
		errMsg.append("RIP = [" + remoteIP + "] \n");
		errMsg.append("JID = [" + tid + "," + cid + "] \n");
		errMsg.append("QID = [" + queryID + "] \n");
		errMsg.append("SID = [" + sessionID + "] \n");
		errMsg.append("Exp = [" + expName + "]\n");
		errMsg.append("Msg = [" + expMsg + "]\n");
		errMsg.append("Exe SQL Time = [" + exeTime + "] \n");
		errMsg.append("Exe SQL = [\n" + exeSql + "]");
		return errMsg.toString();
	}
}
