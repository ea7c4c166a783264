/*
 * Wraps a Thrift SessionService client on a TSocket so that each remote call is timed, logged and
 * guarded by a connection-dead flag. ConnectServer runs first: it opens the socket, builds a
 * binary-protocol client and records the chosen endpoint in the shared ConnInfoPack. Each RPC
 * method checks m_connAlreadyDie, times the call with a Counter, and logs OK, DIE or ERROR through
 * writeRpcLog. On a TException it hands off to throwError, which marks the connection dead. While
 * the flag is set, RPC methods skip the server and return null until ConnectServer succeeds again;
 * the RPC methods and Disconnect are synchronized, ConnectServer and isOpen are not.
 */
package com.lordavex.xcloud.component;

import com.lordavex.xcloud.common.ConnInfo;
import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.Counter;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.ExceptionMgr.RPCStatus;
import com.lordavex.xcloud.common.StmtInfoPack;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.xserver.SessionService;
import com.lordavex.xcloud.xserver.TDBMetaResult;
import com.lordavex.xcloud.xserver.TLobResultSet;
import com.lordavex.xcloud.xserver.TLoginInfo;
import com.lordavex.xcloud.xserver.TLoginResult;
import com.lordavex.xcloud.xserver.TMemDataPack;
import com.lordavex.xcloud.xserver.TOpenLobResult;
import com.lordavex.xcloud.xserver.TQuery;
import com.lordavex.xcloud.xserver.TRequestResult;
import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TUniqueId;
import com.lordavex.xcloud.xserver.TUserInfo;

import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceManager {

	private static Logger logger = LoggerFactory.getLogger(ServiceManager.class);

	/**
	 * Built by ConnectServer or replaced by setClient; every RPC method calls through it.
	 */
	private SessionService.Client m_ssClient = null;
	/**
	 * Socket opened by ConnectServer and closed by Disconnect; Disconnect does nothing while this
	 * is still null.
	 */
	private TTransport m_transport = null;
	/**
	 * Connection state shared with the caller: ConnectServer writes the current IP and port,
	 * login_new writes the session ID, and every log line is built from it.
	 */
	private ConnInfoPack m_infoPack = null;

	/**
	 * Set by a failed open, by Disconnect and by throwError; cleared only by a successful
	 * ConnectServer. While true, each RPC method writes a DIE log line and returns null without
	 * touching the server.
	 */
	private boolean m_connAlreadyDie = false;

	/**
	 * This is used for Write_LOG
	 */
	private XCloudJDBCLogger m_jdbcLogger = null;
	
	/**
	 * Opens no socket, so ConnectServer or setClient must run before any RPC method.
	 */
	public ServiceManager(ConnInfoPack infoPack, XCloudJDBCLogger jdbcLogger) {
		m_infoPack = infoPack;
		m_jdbcLogger = jdbcLogger;
	}

	/**
	 * Swaps the client without touching m_transport or the dead flag, so a manager already marked
	 * dead still short-circuits every call.
	 */
	public void setClient(SessionService.Client ssclient) {
		m_ssClient = ssclient;
	}

	public SessionService.Client getClient() {
		return m_ssClient;
	}

	public ConnInfoPack getConnInfoPack() {
		return m_infoPack;
	}

	public boolean ConnectServer(ConnInfo info) throws TTransportException, SQLException {

		// The caller message is built only when debug logging is on, so normal connects skip the
		// string work.
		if (logger.isDebugEnabled()) {
			String retMsg = ExceptionMgr.getConvertedThriftCallerMsg("ConnectServer");
			logger.debug(retMsg);
		}

		boolean ret = false;

		// Times only the socket open; if open() throws, the TTransportException propagates before
		// any log line is written and the dead flag keeps its old value.
		Counter cn = new Counter();

		// connect BE
		m_transport = new TSocket(info.getRemoteIp(), info.getRemotePort(), m_infoPack.getSocketTimeOut());
		TProtocol tmp_protocol = null;
		cn.start();
		m_transport.open();
		cn.stop();

		// On success the endpoint is marked used and stored as the current remote address in the
		// shared pack.
		if (m_transport.isOpen()) {
			// set protocol
			tmp_protocol = new TBinaryProtocol(m_transport);
			m_ssClient = new SessionService.Client(tmp_protocol);

			info.setIsUsed(true);
			m_infoPack.setCurrentRemoteIP(info.getRemoteIp());
			m_infoPack.setCurrentRemotePort(info.getRemotePort());
			ret = true;

			// Clearing the flag lets a manager that was disconnected or failed earlier serve RPC
			// calls again after reconnecting.
			m_connAlreadyDie = false;
			writeRpcLog("Socket Open", cn, m_infoPack, null, RPCStatus.OK);
		} else {
			m_connAlreadyDie = true;
			writeRpcLog("Socket Open", cn, m_infoPack, null, RPCStatus.FAIL);
		}
		return ret;
	}

	/**
	 * The flag is set before closing, so any later RPC logs DIE instead of using the closed
	 * transport; with no transport, nothing is timed or logged.
	 */
	public synchronized void Disconnect() throws SQLException {

		Counter cn = new Counter();

		if (m_transport != null) {
			m_connAlreadyDie = true;
			cn.start();
			m_transport.close();
			cn.stop();
			writeRpcLog("Disconnect", cn, m_infoPack, null, RPCStatus.OK);
		}
	}

	public synchronized String getBEVersion() throws SQLException {

		String version = null;
		Counter cn = new Counter();

		try {
			// Every RPC method follows this shape: on the DIE path the Counter is never started,
			// and the DIE log line is written with it in that state.
			if (!m_connAlreadyDie) {
				cn.start();
				version = m_ssClient.getBEVersion();
				cn.stop();
				writeRpcLog("getBEVersion", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("getBEVersion", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			// Needed here because the stop() inside the try was skipped when the call threw.
			cn.stop();
			writeRpcLog("getBEVersion", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return version;
	}

	/**
	 * stmtInfo must be non-null on the success path, because the new query ID is stored in it.
	 */
	public synchronized TRequestResult execute(TQuery query, StmtInfoPack stmtInfo) throws SQLException {

		Counter cn = new Counter();
		TRequestResult trr = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				trr = m_ssClient.execute(query);
				cn.stop();
				writeRpcLog("execute", cn, m_infoPack, stmtInfo, RPCStatus.OK);

				// set the current queryID
				StringBuffer queryID = new StringBuffer();
				// Joins the four handle parts as unpadded lower-case hex: ip 167772161, timestamp
				// 100, seqno 1 and reserve 0 give "a000001:64:1:0", while a negative part such as
				// -1 becomes "ffffffff".
				queryID.append(Integer.toHexString(trr.query_handle.getIp())).append(":")
						.append(Integer.toHexString(trr.query_handle.getTimestamp())).append(":")
						.append(Integer.toHexString(trr.query_handle.getSeqno())).append(":")
						.append(Integer.toHexString(trr.query_handle.getReserve()));
				stmtInfo.setCurrentQueryID(queryID.toString());
			} else {
				writeRpcLog("execute", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("execute", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return trr;
	}

	/**
	 * Chooses only the label close writes to the log; the RPC sent is the same for each value.
	 */
	public enum CloseUser {
		RES, CONN, STMT
	}

	/**
	 * Builds a fresh StmtInfoPack only to carry the handle's query ID into the log line, in the
	 * same hex format execute uses.
	 */
	public synchronized TStatus close(TUniqueId handle, CloseUser ur) throws SQLException {

		Counter cn = new Counter();
		TStatus ts = null;
		String methodName = "";
		StringBuffer queryID = new StringBuffer();
		queryID.append(Integer.toHexString(handle.getIp())).append(":")
				.append(Integer.toHexString(handle.getTimestamp())).append(":")
				.append(Integer.toHexString(handle.getSeqno())).append(":")
				.append(Integer.toHexString(handle.getReserve()));
		StmtInfoPack stmtInfo = new StmtInfoPack();
		stmtInfo.setCurrentQueryID(queryID.toString());

		// A null ur matches none of the constants and falls through to the plain "close" label.
		if (ur == CloseUser.STMT) {
			methodName = "Statement close handle";
		} else if (ur == CloseUser.RES) {
			methodName = "Result close handle";
		} else if (ur == CloseUser.CONN) {
			methodName = "Connection close handle";
		} else {
			methodName = "close";
		}

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.close(handle);
				cn.stop();
				writeRpcLog(methodName, cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog(methodName, cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog(methodName, cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return ts;
	}

	/**
	 * Logs without statement info, so these log lines carry no query ID.
	 */
	public synchronized TMemDataPack fetch(TUniqueId handle) throws SQLException {
		
		Counter cn = new Counter();
		TMemDataPack tmdp = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				tmdp = m_ssClient.fetch(handle);
				cn.stop();
				writeRpcLog("fetch", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("fetch", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("fetch", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return tmdp;
	}

	public synchronized TResultSet fetchResultSet(TUniqueId handle, int fetchSize) throws SQLException {

		Counter cn = new Counter();
		TResultSet trs = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				trs = m_ssClient.fetchResultSet(handle);
				cn.stop();
				writeRpcLog("fetchResultSet", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("fetchResultSet", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("fetchResultSet", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return trs;
	}

	/**
	 * Unlike fetchResultSet, this passes fetchSize on to the server call.
	 */
	public synchronized TResultSet fetchResultSet_N(TUniqueId handle, int fetchSize, StmtInfoPack stmtInfo)
			throws SQLException {

		Counter cn = new Counter();
		TResultSet trs = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				trs = m_ssClient.fetchResultSet_N(handle, fetchSize);
				cn.stop();
				writeRpcLog("fetchResultSet_N", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("fetchResultSet_N", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("fetchResultSet_N", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return trs;
	}

	public synchronized TResultSetMetaData getResultsetMetaData(TUniqueId handle, StmtInfoPack stmtInfo)
			throws SQLException {

		Counter cn = new Counter();
		TResultSetMetaData trsmd = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				trsmd = m_ssClient.getResultSetMetaData(handle);
				cn.stop();
				writeRpcLog("getResultsetMetaData", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("getResultsetMetaData", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("getResultsetMetaData", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return trsmd;
	}

	public synchronized TRowCountResult getRowCount(TUniqueId handle, StmtInfoPack stmtInfo) throws SQLException {

		Counter cn = new Counter();
		TRowCountResult trcr = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				trcr = m_ssClient.getRowCount(handle);
				cn.stop();
				writeRpcLog("getRowCount", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("getRowCount", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("getRowCount", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return trcr;
	}

	/**
	 * Returns only a status and stores nothing in the pack; login_new is the variant that records
	 * a session ID.
	 */
	public synchronized TStatus login(TUserInfo user) throws SQLException {

		Counter cn = new Counter();
		TStatus ts = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.login(user);
				cn.stop();
				writeRpcLog("login", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("login", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("login", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return ts;
	}

	public synchronized TLoginResult login_new(TLoginInfo tInfo) throws SQLException {

		Counter cn = new Counter();
		TLoginResult tlr = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				tlr = m_ssClient.login_new(tInfo);
				cn.stop();

				// The session ID is copied only when the server set it, and before the OK log line
				// that receives the same pack.
				if (tlr.isSetSession_id()) {
					m_infoPack.setSessionID(tlr.getSession_id());
				}

				writeRpcLog("login_new", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("login_new", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("login_new", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return tlr;
	}

	public synchronized TStatus logout() throws SQLException {

		Counter cn = new Counter();
		TStatus ts = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.logout();
				cn.stop();
				writeRpcLog("logout", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("logout", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("logout", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return ts;
	}

	/**
	 * Forwards the buffer list and the end-of-data flag to the server as given.
	 */
	public synchronized TStatus sendData_binarys(TUniqueId handle, StmtInfoPack stmtInfo, List<ByteBuffer> strData,
			Boolean isEof) throws SQLException {

		Counter cn = new Counter();

		TStatus ts = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.sendData_binarys(handle, strData, isEof);
				cn.stop();
				writeRpcLog("sendData_binarys", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("sendData_binarys", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("sendData_binarys", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return ts;
	}

	public synchronized TDBMetaResult getDBMeta() throws SQLException {
	
		Counter cn = new Counter();
		TDBMetaResult tdbdr = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				tdbdr = m_ssClient.getDBMeta();
				cn.stop();
				writeRpcLog("getDBMeta", cn, m_infoPack, null, RPCStatus.OK);
			} else {
				writeRpcLog("getDBMeta", cn, m_infoPack, null, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("getDBMeta", cn, m_infoPack, null, RPCStatus.ERROR);
			throwError(te, null);
		}
		return tdbdr;
	}

	public synchronized TStatus queryState(TUniqueId handle, StmtInfoPack stmtInfo) throws SQLException {

		Counter cn = new Counter();
		TStatus ts = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.queryState(handle);
				cn.stop();
				writeRpcLog("queryState", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("queryState", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("queryState", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return ts;
	}

	/**
	 * Sends the LOB bytes as one buffer; fetchLobData and closeLobFile then work on a TUniqueId
	 * LOB handle.
	 */
	public synchronized TOpenLobResult openLobFile(ByteBuffer tlob, StmtInfoPack stmtInfo) throws SQLException {
		Counter cn = new Counter();
		TOpenLobResult tplr = null;

		try {

			if (!m_connAlreadyDie) {
				cn.start();
				tplr = m_ssClient.openLobFile(tlob);
				cn.stop();
				writeRpcLog("openLobFile", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("openLobFile", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}

		} catch (TException te) {
			cn.stop();
			writeRpcLog("openLobFile", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return tplr;
	}

	/**
	 * fetchSize is forwarded to the server as the requested chunk size.
	 */
	public synchronized TLobResultSet fetchLobData(TUniqueId lob_handle, int fetchSize, StmtInfoPack stmtInfo)
			throws SQLException {
		Counter cn = new Counter();
		TLobResultSet tlrs = null;

		try {

			if (!m_connAlreadyDie) {
				cn.start();
				tlrs = m_ssClient.fetchLobData(lob_handle, fetchSize);
				cn.stop();
				writeRpcLog("fetchLobData", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("fetchLobData", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("fetchLobData", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return tlrs;
	}

	public synchronized TStatus closeLobFile(TUniqueId lob_handle, StmtInfoPack stmtInfo) throws SQLException {
		Counter cn = new Counter();
		TStatus ts = null;

		try {
			if (!m_connAlreadyDie) {
				cn.start();
				ts = m_ssClient.closeLobFile(lob_handle);
				cn.stop();
				writeRpcLog("closeLobFile", cn, m_infoPack, stmtInfo, RPCStatus.OK);
			} else {
				writeRpcLog("closeLobFile", cn, m_infoPack, stmtInfo, RPCStatus.DIE);
			}
		} catch (TException te) {
			cn.stop();
			writeRpcLog("closeLobFile", cn, m_infoPack, stmtInfo, RPCStatus.ERROR);
			throwError(te, stmtInfo);
		}
		return ts;
	}

	/* util function, used internal */
	private void throwError(TException te, StmtInfoPack stmtInfo) throws SQLException {

		m_connAlreadyDie = true;
		ExceptionMgr.throwError(te, m_infoPack, stmtInfo);

	}

	/**
	 * Reflects only the dead flag, not the socket state, so it stays true until an open fails,
	 * Disconnect runs or a call throws.
	 */
	public boolean isOpen() {

		if (m_connAlreadyDie) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Formats one message from the call name, timing, connection and statement info and status. It
	 * writes that message through the static XCloudJDBCLogger.Write_Log and, at debug level, also
	 * to this class's slf4j logger.
	 */
	protected void writeRpcLog(String thriftName, Counter cn, ConnInfoPack infoPack, StmtInfoPack stmtInfo,
			RPCStatus status) throws SQLException {
		String logMsg = ExceptionMgr.getConvertedThriftCallerMsg(thriftName, cn, infoPack, stmtInfo, status);
		XCloudJDBCLogger.Write_Log(logMsg);
		if (logger.isDebugEnabled()) {
			logger.debug(logMsg);
		}
	}
}
