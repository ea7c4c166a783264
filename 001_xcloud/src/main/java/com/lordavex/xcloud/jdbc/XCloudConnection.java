/*
 * Implements java.sql.Connection on top of a service-manager transport. connectInit walks the
 * configured entry list and logs in with retries, either directly or through a short login that
 * names a server to redirect to. It then checks the server version and fetches database metadata.
 * Statement factories parse the SQL first, so batch inserts go to a dedicated prepared statement
 * and other insert forms are rejected. Shared state is the connection pack, the service manager,
 * the error handler and a list of handle lists; close() drops these before logging out and
 * disconnecting. The constructor opens nothing, and after close every method that calls
 * checkConnStatus raises a recoverable SQLException.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ConnInfo;
import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.MemoryInfoMgr;
import com.lordavex.xcloud.common.VersionInfo;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.error.handle.ErrorHandler;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.metadata.domain.DataBaseMetaData;
import com.lordavex.xcloud.sql.parser.CommandContext;
import com.lordavex.xcloud.sql.parser.InsertStmtType;
import com.lordavex.xcloud.sql.parser.ParserSQL;
import com.lordavex.xcloud.sql.parser.SqlBuilder;
import com.lordavex.xcloud.xserver.TDBMetaResult;
import com.lordavex.xcloud.xserver.TJDBCVersion;
import com.lordavex.xcloud.xserver.TLoginInfo;
import com.lordavex.xcloud.xserver.TLoginResult;
import com.lordavex.xcloud.xserver.TNetworkAddress;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TUniqueId;
import com.lordavex.xcloud.xserver.TUserInfo;
import com.lordavex.xcloud.xserver.TXcloudVersion;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ClientInfoStatus;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import org.apache.thrift.TException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transaction calls are accepted but send nothing to the server: auto-commit always reads true and
 * isolation reads TRANSACTION_NONE.
 */
public class XCloudConnection implements Connection {
	private static Logger logger = LoggerFactory.getLogger(XCloudConnection.class);
	
	/**
	 * Owns the transport and the login, logout and metadata calls; objRelease sets it to null, and
	 * that is how close() recognises a released connection.
	 */
	private ServiceManager m_serviceManager = null;
	/**
	 * Server metadata built at the end of connectInit; null before a successful connect and after
	 * close.
	 */
	private DataBaseMetaData m_dbmd = null;
	/**
	 * Receives non-OK statuses from logins, logout and the metadata fetch, and holds the SQL
	 * warnings read by getWarnings and clearWarnings; null after close.
	 */
	private ErrorHandler m_errorHandler = null;
	
	/**
	 * Set only by objRelease; checkConnStatus reads it to reject calls on a closed connection.
	 */
	boolean isClosed = false;
	/**
	 * Set true once metadata is fetched in connectInit, which makes the entry loop skip every
	 * later entry.
	 */
	boolean isConnected = false;
	/**
	 * Driver version sent in every login request, built from the three VersionInfo parts.
	 */
	private TJDBCVersion m_tjdbcv;
	/**
	 * Sized from the pack's buffer memory setting; its insufficient-memory switch is copied in at
	 * the start of connectInit.
	 */
	private MemoryInfoMgr memInfo = null;
	private ConnInfoPack m_infoPack = null;
	/**
	 * The logger this connection was constructed with.
	 */
	private XCloudJDBCLogger m_jdbcLogger =null;
	
	/**
	 * Holds one list per getQueryHandleList call; close() empties it, and objRelease sets it to
	 * null so later calls to getQueryHandleList raise an SQLException.
	 */
	ArrayList<ArrayList<TUniqueId>> m_hdList = null;
	
	/**
	 * This connection's server charset, set by its metadata fetch.
	 */
	private String ServerCharset = null;

	public String getServerCharset() {
		return ServerCharset;
	}

	/**
	 * Leaves every field at its default; only the two-argument constructor builds the helpers.
	 */
	public XCloudConnection(){
		
	}

	/**
	 * Only builds helpers from the pack and the logger; no transport is opened until connectInit
	 * runs.
	 */
	public XCloudConnection(ConnInfoPack infoPack, XCloudJDBCLogger jdbcLogger) throws SQLException{
		m_infoPack = infoPack;
		memInfo = new MemoryInfoMgr(infoPack.getBuffMemory());
		m_errorHandler = new ErrorHandler();
		m_jdbcLogger = jdbcLogger;
		
		//this function should be called after the infopack has been init.
		m_serviceManager = new ServiceManager(m_infoPack, jdbcLogger);
		m_tjdbcv = new TJDBCVersion(VersionInfo.getFirstversion(),VersionInfo.getSecondversion(),VersionInfo.getThirdversion());
		m_hdList = new ArrayList<ArrayList<TUniqueId>>();
	}
	
	/**
	 * For each entry, up to the pack's retry count of attempts are made: open the transport, then
	 * log in, either directly or through a short login and redirect followed by a long login. A
	 * finished login falls through to the metadata fetch, which records the charset, builds
	 * metadata and marks the connection connected. On the last entry, a failed final attempt or a
	 * failed metadata fetch raises an SQLException.
	 */
	public void connectInit() throws SQLException {
		int connList_idx = 0;
		int connListSize = 0;
		int retryCnt = 0;
		ConnInfo info = null;
		String mac_addr = null;
		TLoginResult tlr = null;
		memInfo.setThrowInsufficientMemoryExceptionSwitch(m_infoPack.getThrowInsufficientMemoryExceptionSwitch());
		// Must run before any login: the SP flag it sets makes checkVersion skip the version test.
		checkIsSP();
		connListSize = m_infoPack.getInfoListSize();
		retryCnt = m_infoPack.getConnectRetry();
		mac_addr = m_infoPack.getMac();
		for (connList_idx = 0; connList_idx < connListSize; connList_idx++) 
		{
			info = m_infoPack.getConnInfo(connList_idx);
		    if (logger.isInfoEnabled())
		    {
		      StringBuffer entryMsg = new StringBuffer();
		      entryMsg.append("The entrance node of balance connect is: ").append(info);
		    }
			// After one entry has connected, the remaining entries are only iterated, not tried.
			if (isConnected)
			{
				continue;
			}
			int retryCnt_idx = 0;
			while (true) {
				// leaving this block (retries used up, login done, or pool exhausted) goes on to fetch the metadata
				login: {
					// retryCnt_idx counts attempts on this entry; with a retry count of 3 the
					// attempts use 0, 1 and 2, and at 3 control falls out of the block.
					if (retryCnt_idx < retryCnt) {
						try {
							// A false return means the transport did not open; the attempt is
							// counted and the retry loop starts again without any logging.
							if (!m_serviceManager.ConnectServer(info))
							{
								retryCnt_idx++;
								continue;
							}
							TUserInfo user = new TUserInfo(m_infoPack.getDBUserName(), m_infoPack.getDBPassWd(), 
									info.getDBName());
							//add meta store address
							if (null != m_infoPack.getMetaStoreIP() && 0 != m_infoPack.getMetaStorePort()) {
								TNetworkAddress Tna = new TNetworkAddress(m_infoPack.getMetaStoreIP(), m_infoPack.getMetaStorePort());
								user.setMetastore_address(Tna);
							}
							// Load-balanced mode: a short login to the entry node returns the
							// address of the server to use, and the long login then happens there.
							if (false == m_infoPack.getConnectDirect()) {
								while (true) {
									tlr = login_new(user, mac_addr, true);
									if (TStatusCode.OK != tlr.getStatus().getStatus_code()) {
										// If the status handler throws, the catch below treats it
										// like any other failed attempt on this entry.
										m_errorHandler.Handle(tlr.getStatus(), this.m_infoPack);
									} 
									checkVersion(tlr);
									int try_times = 0;
									// On false, a new short login is made; this continue targets
									// the inner while loop, not the retry loop.
									if (false == ConnectLoadBalancingServer(tlr, info, try_times)) {
										continue;
									}
									
									//If the remote AS connected have changed dynamically, it need to change too, then progress normally;
									tlr = login_new(user, mac_addr, false);
									if (TStatusCode.OK == tlr.getStatus().getStatus_code()) {
										//Attempt connection has succeeded, update user information;
										m_infoPack.setCurrentRemoteIP(m_infoPack.getCurrentRemoteIP());
										m_infoPack.setCurrentRemotePort(m_infoPack.getCurrentRemotePort());
										break;
									} else {
										if (logger.isInfoEnabled())
										{
											StringBuffer entryMsg = new StringBuffer();
											entryMsg.append("The attempt node(failed) of balance connect is: ").append(m_infoPack.getCurrentRemoteIP()).append(":").append(m_infoPack.getCurrentRemotePort()).append("\n");
											logger.info(entryMsg.toString());
										}
										// A full thread pool on the target node is retried after a
										// 2000 ms pause, as one of this entry's attempts; the last one
										// raises the status. The retry repeats the whole short-login
										// and redirect cycle, not just the second login.
										if (TStatusCode.SESSION_SERVER_THREAD_POOL_EXHAUSTED == tlr.getStatus().getStatus_code()
												&& ++retryCnt_idx < retryCnt) {
											Thread.sleep(2000);
											continue;
										}
										m_errorHandler.Handle(tlr.getStatus(), this.m_infoPack);
									}
								}
							} else {//直连AS
								// Direct mode records the entry's own address as the current
								// remote, then makes the long login there without any redirect.
								m_infoPack.setCurrentRemoteIP(info.getRemoteIp());
								m_infoPack.setCurrentRemotePort(info.getRemotePort());
								
								tlr = login_new(user, mac_addr, false);
								
								if (TStatusCode.OK != tlr.getStatus().getStatus_code()) 
								{
									m_errorHandler.Handle(tlr.getStatus(), this.m_infoPack);
								} 
								checkVersion(tlr);
							}
							// 更新信息由AS返回
							m_infoPack.setCurrentRemoteIP(m_infoPack.getCurrentRemoteIP());
							m_infoPack.setCurrentRemotePort(m_infoPack.getCurrentRemotePort());
						} catch (Exception te) {
							m_serviceManager.Disconnect();
							// Thread-pool exhaustion is matched on either text form of the
							// message; String.valueOf turns a null message into "null", so the
							// check cannot fail on it.
							if (String.valueOf(te.getMessage()).contains("session server thread pool exhausted") || String.valueOf(te.getMessage()).contains("SESSION_SERVER_THREAD_POOL_EXHAUSTED")) {
								// On a non-last entry, breaking the labelled block skips the
								// remaining retries and goes to the metadata fetch with the
								// transport already closed; if that fetch throws, its catch moves
								// on to the next entry.
								if (connList_idx != connListSize - 1) {
									break login;
								}
								StringBuffer errorMsg = new StringBuffer();
								errorMsg.append("The session server thread pool is exhausted:\n"	+ te.getMessage());
								ExceptionMgr.throwSQLExp(errorMsg.toString());
							} 
							
							// A message carrying this error code counts as bad credentials and
							// ends connectInit at once, unless it also carries the authorization
							// text, in which case it is retried like other failures.
							if (String.valueOf(te.getMessage()).contains("ERROR-393225") 
									&& !String.valueOf(te.getMessage()).contains("No authorization to access this PU.")) 
							{
								StringBuffer errorMsg = new StringBuffer();
								errorMsg.append("The user or password is invalid:\n"+ te.getMessage());
								ExceptionMgr.throwSQLExp(errorMsg.toString());
							}
							// Every attempt but the last on an entry is logged with a 1-based
							// counter: with a retry count of 3, failures at index 0 and 1 log (1)
							// and (2).
							if (retryCnt_idx != retryCnt - 1) 
							{
								
								StringBuffer retryLog = new StringBuffer();
								retryLog.append(info.getRemoteIp()).append(":").append(info.getRemotePort()).append(" Connection failed,  try again...(").append(retryCnt_idx + 1).append(")");
								if (logger.isErrorEnabled()) 
								{
									logger.error(retryLog.toString());
									m_jdbcLogger.Write_Log(retryLog.toString());
								}
							}
							else if (connList_idx == connListSize - 1) 
							{
								if (te instanceof TException) 
								{
									ExceptionMgr.throwError((TException) te, m_infoPack, null);
								}
								StringBuffer errorMsg = new StringBuffer();
								errorMsg.append("The last time to try connect to server failed:\n" + te.getMessage());
								ExceptionMgr.throwSQLExp(errorMsg.toString());
							}
							// On the last attempt of a non-last entry, this brings the index up to
							// the retry count, so the next pass leaves the block for the metadata
							// fetch.
							retryCnt_idx++;
							continue;
						}
					}
				}
				
				try {
					// Reached after a finished login, after the retries are used up, or after a
					// thread-pool break. The charset is stored before the status is checked, so
					// the field keeps it even when the status handler raises.
					TDBMetaResult tdbmr = m_serviceManager.getDBMeta();
					ServerCharset = tdbmr.getLanguage_encode();
					m_jdbcLogger.Write_Log("Connection get CharSet : " + ServerCharset);
					if (TStatusCode.OK != tdbmr.getStatus().getStatus_code()) 
					{
						m_errorHandler.Handle(tdbmr.getStatus(), this.m_infoPack);
					} 
					m_dbmd = new DataBaseMetaData(tdbmr);
					
					// Set before the break, so the outer loop passes over every remaining entry.
					isConnected = true;
					
					break;
				} catch (Exception e) {
					// The transport opened for this entry is closed before moving on or throwing.
					m_serviceManager.Disconnect();
					if (connList_idx != connListSize - 1) {
						break;
					}
					ExceptionMgr.throwSQLExp(e.toString());
					break;
				}
			}
		}
	}
	
	/**
	 * @param short_conn 是否短链接
	 */
	private TLoginResult login_new(TUserInfo user, String mac_addr, boolean short_conn) throws SQLException {
		TLoginInfo tli = new TLoginInfo(m_tjdbcv, user, short_conn);
		tli.setMac_addr(mac_addr);
		return m_serviceManager.login_new(tli);
	}
	
	protected DataBaseMetaData getDBMD(){
		return m_dbmd;
	}
	
	protected ServiceManager getServiceManager(){
		return m_serviceManager;
	}
	
	protected MemoryInfoMgr getMemoryInfoMgr(){
		return memInfo;
	}
	
	protected ConnInfoPack getConnInfoPack(){
		return m_infoPack;
	}
	
	/**
	 * Checks only the closed flag, so a connection that was built but never connected passes.
	 */
	protected void checkConnStatus() throws SQLException{
		if (this.isClosed) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Connection has closed");
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}
	}
	
	/**
	 * Writes the caller message to the driver log on every call, and to SLF4J when debug is
	 * enabled; it checks no state, so methods that only log still work after close.
	 */
	protected void writerLog(String methodName) throws SQLException{
		m_jdbcLogger.Write_Log(ExceptionMgr.getConvertedJDBCCallerMsg(methodName));
		if (logger.isDebugEnabled()) {
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
			logger.debug(retMsg);
		}
	}
	
	/**
	 * Each call registers a fresh list in m_hdList and returns it, so close() can drop every list
	 * handed out; after close the container is null and an SQLException is raised instead.
	 */
	protected ArrayList<TUniqueId> getQueryHandleList() throws SQLException{
		ArrayList<TUniqueId> hdList = new ArrayList<TUniqueId>();
		if (null != m_hdList) {
			m_hdList.add(hdList);
		} else {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("QueryHandleList has empty!");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return hdList;
	}
	
	/**
	 * check if sp
	 * 
	 * */
	private void checkIsSP(){
		String url = m_infoPack.getURL();
		String[] firstTemp = url.split(":");
		m_infoPack.setIsSP(firstTemp[1].equalsIgnoreCase("sp"));
	}
	
	/**
	 * check version
	 * @throws SQLException 
	 * 
	 * */
	private void checkVersion(TLoginResult tLResult) throws SQLException{
		String retMsg;
		if (m_infoPack.getIsSP()) {
			return;
		}
		
		if(!tLResult.isSetXcloud_version()){
			retMsg = ExceptionMgr.getConvertedErrorMsg("current JDBC version only support CirroData 2.6 or more");
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}
		TXcloudVersion txv = tLResult.getXcloud_version();
		if (txv.getFirst() > 2 || (txv.getFirst() == 2 && txv.getSecond() >= 6)) {
			m_infoPack.setXCloudVersion(txv);
		} else {
			retMsg = ExceptionMgr.getConvertedErrorMsg("current JDBC version only support CirroData 2.6 or more");
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}
	}
	
	/**
	 * Moves the session to the server named in a short-login result. It logs out, disconnects from
	 * the entry node, then connects to the returned host and port under the same database name. On
	 * success it returns true; on failure it returns false, or it reconnects to the entry, logs in
	 * short again and recurses on the new answer.
	 */
	private boolean ConnectLoadBalancingServer(TLoginResult t_lr, ConnInfo usedInfo, int try_times)throws SQLException {
		String errorInfo;
		writerLog("ConnectLoadBalancingServer");
		String retMsg;
		checkConnStatus();
		TNetworkAddress tna = t_lr.getServer_address();
		String username = m_infoPack.getDBUserName();
		String passwd = m_infoPack.getDBPassWd();
		m_infoPack.getSocketTimeOut();
		String mac_addr = m_infoPack.getMac();
		boolean ret = false;
		
		// try_times rises by one per nested call, so the call holding 21 (the 22nd in a chain
		// started at 0) throws; the caller's handler below catches that throw and returns false.
		if (try_times > 20) {
			retMsg = ExceptionMgr.getConvertedErrorMsg("Retry ConnectLoadBalancingServer 20 times, please check IP give back is ok");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		TUserInfo tui = new TUserInfo(username, passwd, usedInfo.getDBName());
		TLoginResult tlr = null;
		
		// The short-login session is closed before the transport. A non-OK logout status goes to
		// the error handler, and anything thrown there leaves this method.
		TStatus ts = m_serviceManager.logout();
		if (TStatusCode.OK != ts.getStatus_code()) {
			m_errorHandler.Handle(ts, m_infoPack);
		}
		
		try {
			m_serviceManager.Disconnect();
		} catch (Exception e) {
			retMsg = ExceptionMgr.getConvertedErrorMsg(ExceptionMgr.getStackTrace(e));
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		ConnInfo newInfo = new ConnInfo();
		newInfo.setDBName(usedInfo.getDBName());
		newInfo.setRemoteIP(tna.getHostname());
		newInfo.setRemotePort(String.valueOf(tna.getPort()));
		try {
			// A transport that is not open after the call fails like a refused one.
			if (!m_serviceManager.ConnectServer(newInfo)) {
				ExceptionMgr.throwSQLExp(ExceptionMgr.getConvertedErrorMsg("Socket Open failed"));
			}
		} catch (Exception e) {
			// When the redirect names the entry's own host (compared case-insensitively, port
			// ignored), false is returned at once and connectInit's inner loop starts a new short
			// login.
			if (newInfo.getRemoteIp().toUpperCase().equals(usedInfo.getRemoteIp().toUpperCase())) {
				errorInfo = "[ConnectLoadBalancingServer] " + usedInfo.getRemoteIp() + " can not connect and if it's the last time try to connect, maybe connect retry will stop";
				m_jdbcLogger.Write_Log(errorInfo);
				logger.error(errorInfo);
				return ret;
			} else {
				errorInfo = "[ConnectLoadBalancingServer] " + newInfo.getRemoteIp()	+ "[" + newInfo.getRemotePort() + "]"
				+ " can not connect and if it's the last time try to connect, maybe connect retry will stop";
				m_jdbcLogger.Write_Log(errorInfo);
				logger.error(errorInfo);
				// Otherwise it reconnects to the entry node and asks again; any failure here,
				// including one from the nested call, returns false.
				try {
					m_serviceManager.ConnectServer(usedInfo);
					TLoginInfo tli = new TLoginInfo(m_tjdbcv, tui, true); // 短链接
					tli.setMac_addr(mac_addr);
					tlr = m_serviceManager.login_new(tli);
					if (TStatusCode.OK != tlr.getStatus().getStatus_code()) {
						m_errorHandler.Handle(tlr.getStatus(), this.m_infoPack);
					} 
					try_times++;
					return ConnectLoadBalancingServer(tlr,usedInfo, try_times);
				} catch (Exception e1) {
					errorInfo = "[ConnectLoadBalancingServer] IP:" + usedInfo.getRemoteIp() + " used to be connected cannot connect to,"
					+ "and if it's the last time try to connect, maybe connect retry will stop";
					m_jdbcLogger.Write_Log(errorInfo);
					logger.error(errorInfo);
					return ret;
				}
			}
		}
		// Marks the entry as used and records the redirected address as the current remote, which
		// connectInit's long login then uses.
		usedInfo.setIsUsed(true);
		m_infoPack.setCurrentRemoteIP(newInfo.getRemoteIp());
		m_infoPack.setCurrentRemotePort(newInfo.getRemotePort());
		ret = true;
		return ret;
	}
	
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException("[XCloudConnection unwrap] Not Implemented yet.");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException("[XCloudConnection isWrapperFor] Not Implemented yet.");
	}

	public Statement createStatement() throws SQLException {
		writerLog("createStatement");
		checkConnStatus();

		return new XCloudStatement(this, m_jdbcLogger);
	}

	/**
	 * The SQL is parsed first. An insert must be the batch VALUES form; it is rebuilt from the
	 * parsed context and handed to the insert statement. Any other insert form raises, and
	 * non-insert SQL goes to the generic prepared statement as written.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		writerLog("prepareStatement");
		checkConnStatus();
		ParserSQL batch_par = new ParserSQL();
		CommandContext context = new CommandContext();
		batch_par.doParser(sql, context,true);
		if(batch_par.isInsert()){
			if(batch_par.getInsertStmtType()!=InsertStmtType.INSERT_VALUES_BATCH){
				String throw_message = ExceptionMgr.getConvertedErrorMsg("preparedstatement SQL only support batch insert");
				ExceptionMgr.throwSQLExp(throw_message);
			}
			SqlBuilder sb = new SqlBuilder();
			String build_sql = sb.toSQL(context);
			
			return new XCloudInsertPreparedStatement(this, m_jdbcLogger, context, build_sql);
		}
		
		return new XCloudPreparedStatement(this, sql, m_jdbcLogger);
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		checkConnStatus();
		ParserSQL batch_par = new ParserSQL();
		CommandContext context = new CommandContext();
		batch_par.doParser(sql, context,true);
		// Only the two client insert kinds and the batch insert kind are rejected; other SQL,
		// inserts included, is accepted.
		if(batch_par.getInsertStmtType()==InsertStmtType.INSERT_CLIENT_NEW 
				|| batch_par.getInsertStmtType()==InsertStmtType.INSERT_CLIENT_OLD 
				|| batch_par.getInsertStmtType()==InsertStmtType.INSERT_VALUES_BATCH){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("prepareCall SQL not support batch insert");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		
		// One pair of outer braces is stripped, so {call p(?)} becomes call p(?); a leading or
		// trailing space keeps the braces.
		if(sql.startsWith("{") && sql.endsWith("}")){
			sql = sql.substring(1, sql.length()-1);
		}
		
		return new XCloudCallableStatement(this, sql, m_jdbcLogger);
	}

	public String nativeSQL(String sql) throws SQLException {
		throw new RuntimeException("[XCloudConnection nativeSQL] Not Implemented yet.");
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		writerLog("setAutoCommit");
		checkConnStatus();
//		保持现状，用应用控制
	}

	/**
	 * Always reports auto-commit, in line with setAutoCommit, commit and rollback, which only log
	 * and check state; this getter skips the closed check.
	 */
	public boolean getAutoCommit() throws SQLException {
		writerLog("getAutoCommit");
		return true;
	}

	public void commit() throws SQLException {
		writerLog("commit");
		checkConnStatus();
//		保持现状，用应用控制
	}

	public void rollback() throws SQLException {
		writerLog("rollback");
		checkConnStatus();
//		保持现状，用应用控制
	}

	/**
	 * objRelease sets the service manager to null, so a second close returns at the first check,
	 * and a transport that is not open is only released. Otherwise handle lists are dropped, then
	 * logout and disconnect run. Failures in either are logged, not thrown, so objRelease still
	 * runs.
	 */
	public void close() throws SQLException {
		writerLog("close");
		if (null == m_serviceManager) {
			return;
		} else if (false == m_serviceManager.isOpen()) {
			objRelease();
			return;
		}
		
		//应该先将打开的句柄全关了
		m_hdList.clear();

		String retMsg;
		
		TStatus ts = null;
		try {
			ts = m_serviceManager.logout();
			if (TStatusCode.OK != ts.getStatus_code()) {
				// A non-OK logout status only produces a logged error message with the connection
				// and session details.
				String throwMsg = ExceptionMgr.getErrorContent(Thread.currentThread().getId(),m_infoPack.getCurrentConnID(),m_infoPack.getCurrentRemoteIP(),"",
						ts.status_code.toString(),ts.error_msgs.toString(),"","",m_infoPack.getSessionID());
				logger.error(throwMsg);
			}
		} catch (Exception e) {
			retMsg = ExceptionMgr.getConvertedErrorMsg(e.getMessage());
			logger.error(retMsg);
		}
		
		try {
			m_serviceManager.Disconnect();
		} catch (Exception e) {
			retMsg = ExceptionMgr.getConvertedErrorMsg(ExceptionMgr.getStackTrace(e));
			logger.error(retMsg);
		}
		objRelease();
	}
	
	/**
	 * Marks the connection closed and drops the handle lists, metadata, error handler and service
	 * manager. The pack, memory manager and driver logger are kept, so logging and isClosed still
	 * work afterwards.
	 */
	private void objRelease() {
		if (null != m_hdList && 0 != m_hdList.size()) {
			m_hdList.clear();
		}
		m_hdList = null;
		
		isClosed = true;
		m_dbmd = null;
		m_errorHandler = null;
		m_serviceManager = null;
	}

	public boolean isClosed() throws SQLException {
		writerLog("isClosed");
		return isClosed;
	}

	/**
	 * A new metadata object is built on every call from this connection, the driver's own version
	 * parts and the pack's user name.
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		writerLog("getMetaData");
		checkConnStatus();
		XCloudDatabaseMetaData xcdbmd = new XCloudDatabaseMetaData(this, 
				VersionInfo.getFirstversion(), VersionInfo.getSecondversion(), VersionInfo.getThirdversion());
		xcdbmd.setUserName(m_infoPack.getDBUserName());
		return xcdbmd;
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		writerLog("setReadOnly");
	}

	public boolean isReadOnly() throws SQLException {
		writerLog("isReadOnly");
		return false;
	}

	public void setCatalog(String catalog) throws SQLException {
		throw new RuntimeException("[XCloudConnection setCatalog] Not Implemented yet.");
	}

	public String getCatalog() throws SQLException {
		writerLog("getCatalog");
		return "Empty";
	}

	public void setTransactionIsolation(int level) throws SQLException {
		throw new RuntimeException("[XCloudConnection setTransactionIsolation] Not Implemented yet.");
	}

	public int getTransactionIsolation() throws SQLException {
		writerLog("getTransactionIsolation");
		return Connection.TRANSACTION_NONE;
	}

	/**
	 * Warnings are held by the error handler, and clearWarnings empties the same store.
	 */
	public SQLWarning getWarnings() throws SQLException {
		writerLog("getWarnings");
		return m_errorHandler.getSQLWarning();
	}

	public void clearWarnings() throws SQLException {
		writerLog("clearWarnings");
		m_errorHandler.clearSQLWarning();
	}

	/**
	 * Only TYPE_FORWARD_ONLY is accepted; the call then goes through createStatement(), so logging
	 * and the closed check run twice.
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		writerLog("createStatement");
		checkConnStatus();
		if (ResultSet.TYPE_FORWARD_ONLY != resultSetType) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ResultSet Type Not Support yet, Type = [TYPE_FORWARD_ONLY]");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return createStatement();
	}

	/**
	 * Unlike the one-argument form, this skips SQL parsing, so an insert always gets the generic
	 * prepared statement.
	 */
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		writerLog("prepareStatement");
		checkConnStatus();
		return new XCloudPreparedStatement(this, sql, m_jdbcLogger);
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareCall] Not Implemented yet.");
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new RuntimeException("[XCloudConnection getTypeMap] Not Implemented yet.");
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException("[XCloudConnection setTypeMap] Not Implemented yet.");
	}

	public void setHoldability(int holdability) throws SQLException {
		throw new RuntimeException("[XCloudConnection setHoldability] Not Implemented yet.");
	}

	public int getHoldability() throws SQLException {
		writerLog("getHoldability");
		return 0;
	}

	public Savepoint setSavepoint() throws SQLException {
		throw new RuntimeException("[XCloudConnection setSavepoint] Not Implemented yet.");
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		throw new RuntimeException("[XCloudConnection setSavepoint] Not Implemented yet.");
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		throw new RuntimeException("[XCloudConnection rollback] Not Implemented yet.");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new RuntimeException("[XCloudConnection releaseSavepoint] Not Implemented yet.");
	}

	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection createStatement] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareStatement] Not Implemented yet.");
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareCall] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareStatement] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareStatement] Not Implemented yet.");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		throw new RuntimeException("[XCloudConnection prepareStatement] Not Implemented yet.");
	}

	public Clob createClob() throws SQLException {
		throw new RuntimeException("[XCloudConnection createClob] Not Implemented yet.");
	}

	public Blob createBlob() throws SQLException {
		throw new RuntimeException("[XCloudConnection createBlob] Not Implemented yet.");
	}

	public NClob createNClob() throws SQLException {
		throw new RuntimeException("[XCloudConnection createNClob] Not Implemented yet.");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new RuntimeException("[XCloudConnection createSQLXML] Not Implemented yet.");
	}

	/**
	 * Validity comes from a single version request to the server; an SQLException from it yields
	 * false, while other exceptions propagate.
	 */
	public boolean isValid(int timeout) throws SQLException {
		writerLog("isValid");
		boolean ret = false;
		try {
			m_serviceManager.getBEVersion();
			ret = true;
		} catch (SQLException e) {
			
		}
		return ret;
	}

	public void setClientInfo(String name, String value)throws SQLClientInfoException {
		if (logger.isDebugEnabled()) {
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("setClientInfo");
			logger.debug(retMsg);
		}
		// Every call fails: the named property is reported with REASON_UNKNOWN in the exception's
		// failure map, and nothing is stored.
		HashMap<String, ClientInfoStatus> failedProperties = new HashMap<String, ClientInfoStatus>();
		failedProperties.put(name, ClientInfoStatus.REASON_UNKNOWN);
        throw new SQLClientInfoException(failedProperties, new Throwable("Not Implemented yet."));
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		if (logger.isDebugEnabled()) {
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("setClientInfo");
			logger.debug(retMsg);
		}
		HashMap<String, ClientInfoStatus> failedProperties = new HashMap<String, ClientInfoStatus>();
        // Each name from propertyNames, defaults included, is reported as failed with
        // REASON_UNKNOWN.
        Enumeration<?> propEnum = properties.propertyNames();
        while (propEnum.hasMoreElements())
        {
            String key = (String) propEnum.nextElement();
            failedProperties.put(key, ClientInfoStatus.REASON_UNKNOWN);
        }
        throw new SQLClientInfoException(failedProperties, new Throwable("Not Implemented yet."));
	}

	/**
	 * Returns the same placeholder for any name once the closed check passes.
	 */
	public String getClientInfo(String name) throws SQLException {
		writerLog("getClientInfo");
		checkConnStatus();
		return "Empty";
	}

	public Properties getClientInfo() throws SQLException {
		throw new RuntimeException("[XCloudConnection getClientInfo] Not Implemented yet.");
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw new RuntimeException("[XCloudConnection createArrayOf] Not Implemented yet.");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new RuntimeException("[XCloudConnection createStruct] Not Implemented yet.");
	}

	public void setSchema(String schema) throws SQLException {
		throw new RuntimeException("[XCloudConnection setSchema] Not Implemented yet.");
	}

	public String getSchema() throws SQLException {
		throw new RuntimeException("[XCloudConnection getSchema] Not Implemented yet.");
	}

	public void abort(Executor executor) throws SQLException {
		throw new RuntimeException("[XCloudConnection abort] Not Implemented yet.");
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw new RuntimeException("[XCloudConnection setNetworkTimeout] Not Implemented yet.");
	}

	public int getNetworkTimeout() throws SQLException {
		throw new RuntimeException("[XCloudConnection getNetworkTimeout] Not Implemented yet.");
	}
}
