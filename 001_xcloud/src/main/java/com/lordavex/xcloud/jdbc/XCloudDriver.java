/*
 * Registers a JDBC driver when the class loads and turns each accepted URL into a connection.
 * Loading the class registers one instance with DriverManager, reads the local MAC address once
 * and opens a shared file logger; a failure in any of these throws RuntimeException, so the class
 * fails to load. connect cleans the URL and checks its prefix. It then lets checkURL add one
 * ConnInfo per host to a fresh ConnInfoPack and set the option fields, copies those fields plus
 * the user and password properties into the pack, and finally builds an XCloudConnection and calls
 * connectInit on it.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.BasicNetInfo;
import com.lordavex.xcloud.common.ConnInfo;
import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.log.XCloudJDBCLogger;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JDBC driver for "jdbc:xcloud:" URLs. URL options are parsed into instance fields and copied into
 * each connection's ConnInfoPack; each URL starts from the defaults, and connect holds the driver
 * while it parses and copies them.
 */
public class XCloudDriver implements Driver {
	private static Logger logger = LoggerFactory.getLogger(XCloudDriver.class);
	private String m_url = null;
	/**
	 * Defaults, restored by checkURL for every URL: 3 retries, a socket timeout of 3600000 (one
	 * hour in milliseconds), and 4 * 1024 * 1024 = 4194304 bytes for each buffer size.
	 */
	private int m_connectRetry = 3;
	private int m_socketTimeOut = 3600000;
	private boolean m_connectDirect = false;
	private boolean m_throwInsufficientMemoryExceptionSwitch = true;	//发生"服务器返回数据过多"异常时是否直接抛出
	private int m_buffMemory = (4 * 1024 * 1024);
	private int m_clientLoadBlockSize = 4*1024*1024;
	/**
	 * 512 * 1024 * 1024 = 536870912; buffMemory may equal this, while clientLoadBlockSize must
	 * stay below it.
	 */
	private static final int MAX_BUFFER_SIZE = 512 * 1024 * 1024;  //512M
	/**
	 * Static, so one log file and one MAC address are shared by every connection in the JVM.
	 */
	private static XCloudJDBCLogger m_jdbcLogger = null;
	private static String m_mac_addr = null;
	private String m_metaStoreIP = null;
	private int m_metaStorePort = 0;
	private static String URL_PREFIX = "jdbc:xcloud:";
	/**
	 * Static and set by the FieldSensitive option, but checkURL does not reset it, so the last URL
	 * that set it decides it for all later connections.
	 */
	public static boolean FIELD_SENSITIVE = true;
	
	static {
		try {
			// Runs once at class load; loading this class, for example through Class.forName, is
			// what makes DriverManager find the driver.
			DriverManager.registerDriver(new XCloudDriver());
		} catch (SQLException e) {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("Can't Register Driver!");
			logger.error(retMsg);
			throw new RuntimeException(retMsg);
		}
		try {
			m_mac_addr = BasicNetInfo.getLocalMac();
		}
		catch(SQLException e) {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("get MAC addr err");
			logger.error(retMsg);
			throw new RuntimeException(retMsg);
		}
		try {
			if(System.getProperty("os.name").toLowerCase().startsWith("windows")) {
				m_jdbcLogger = new XCloudJDBCLogger("./xcloud_jdbc.log");
			}
			else {
				m_jdbcLogger = new XCloudJDBCLogger("./xcloud_jdbc.log");
			}
		}
		catch(SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// Pattern.matches needs the whole string to match, and "." does not match line
		// terminators, which is why connect strips CR and LF first.
		return Pattern.matches(URL_PREFIX + ".*", url);
	}
	
	private boolean checkURL(String url, ConnInfoPack infoPack)
			throws SQLException {
		boolean ret = true;
		// Each URL starts from the defaults, so options of an earlier URL do not carry over.
		m_connectRetry = 3;
		m_socketTimeOut = 3600000;
		m_connectDirect = false;
		m_throwInsufficientMemoryExceptionSwitch = true;
		m_buffMemory = (4 * 1024 * 1024);
		m_clientLoadBlockSize = 4*1024*1024;
		m_metaStoreIP = null;
		m_metaStorePort = 0;
		if (null == url || 0 == url.length()) {
			ret = false;
		} else {
			String firstTemp[] = url.split("\\?");  //split的参数为regex，所以特殊字符需要转译
			// More than one "?" gives more than two pieces and is rejected.
			if (firstTemp.length > 2) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("URL format not right ,check this content=["
								+ url + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			
			{
				// 主机列表位于":@"之后，各主机项以"@"分隔，格式为ip:port[/db]
				String secondTemp[] = firstTemp[0].split(":@");  //split的参数为regex，所以特殊字符需要转译
				// Exactly one ":@" is allowed; since split drops trailing empty strings, a URL
				// ending in ":@" also fails here.
				if(secondTemp.length != 2) {
						String retMsg = ExceptionMgr
								.getConvertedErrorMsg("URL format not right ,check this content=["
										+ firstTemp[0] + "]");
						logger.error(retMsg);
						ExceptionMgr.throwSQLExp(retMsg);
                }
				String thridTemp[] = secondTemp[1].split("@");
				// Possible only when the host list holds nothing but "@" characters, because split
				// drops the resulting empty strings.
				if (thridTemp.length == 0) {
					String retMsg = ExceptionMgr
							.getConvertedErrorMsg("URL format not right ,check this content=["
									+ secondTemp[1] + "]");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}

				for (int idx = 0; idx < thridTemp.length; idx++) {
					ConnInfo info = new ConnInfo();
					String[] strTmp = thridTemp[idx].split("/");
					// At most one "/" per host entry, separating host:port from the database name.
					if (strTmp.length > 2) {
						String retMsg = ExceptionMgr
								.getConvertedErrorMsg("URL format not right ,check this content=["
										+ firstTemp[0] + "]");
						logger.error(retMsg);
						ExceptionMgr.throwSQLExp(retMsg);
					}
					if (strTmp.length == 1) {
						info.setDBName(""); 
					} else {
						info.setDBName(strTmp[1]);
					}
					// Host and port must be separated by exactly one ":"; the port is kept as a
					// string without a numeric check.
					strTmp = strTmp[0].split(":");
					if (strTmp.length != 2) {
						String retMsg = ExceptionMgr
								.getConvertedErrorMsg("URL format not right ,check this content=["
										+ strTmp[0] + "]");
						logger.error(retMsg);
						ExceptionMgr.throwSQLExp(retMsg);
					}
					info.setRemoteIP(strTmp[0]);
					info.setRemotePort(strTmp[1]);
					infoPack.addConnInfo(info);
				}
			}
			
			if (firstTemp.length == 2) {
				// Keys are trimmed and compared case-insensitively; a pair with no value or with a
				// second "=" splits into other than two pieces and is rejected, as is any unknown
				// key.
				String[] strTemp = firstTemp[1].split("&");  //split的参数为regex，所以特殊字符需要转译
				for (int idx = 0; idx < strTemp.length; idx++) {
					String[] temp = strTemp[idx].split("=");
					if (temp.length != 2) {
						String retMsg = ExceptionMgr
								.getConvertedErrorMsg("URL format not right ,check this content=["
										+ strTemp[idx] + "]");
						ExceptionMgr.throwSQLExp(retMsg);
					}
					if (temp[0].trim()
							.equalsIgnoreCase("connectRetry")) {
						try {
							m_connectRetry = Integer.parseInt(temp[1].trim());
						} catch (NumberFormatException e) {
							String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right, connectRetry value should be a number!");
							ExceptionMgr.throwSQLExp(retMsg);
						}
					} else if (temp[0].trim().equalsIgnoreCase(
							"socketTimeOut")) {
						try {
							m_socketTimeOut = Integer.parseInt(temp[1].trim());
						} catch (NumberFormatException e) {
							String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right, socketTimeOut value should be a number!");
							ExceptionMgr.throwSQLExp(retMsg);
						}
					} else if (temp[0].trim().equalsIgnoreCase(
							"connectDirect")) {
						// Boolean.parseBoolean never fails: any value other than "true", in any
						// case, gives false.
						m_connectDirect = Boolean
								.parseBoolean(temp[1].trim());
					} else if (temp[0].trim().equalsIgnoreCase(
							"throwInsufficientMemoryExceptionSwitch")) {
						m_throwInsufficientMemoryExceptionSwitch = Boolean.parseBoolean(temp[1].trim());
					} else if (temp[0].trim().equalsIgnoreCase(
							"buffMemory")) {
						try {
							m_buffMemory = Integer.parseInt(temp[1].trim());
							if(m_buffMemory > MAX_BUFFER_SIZE){
								String retMsg = ExceptionMgr
										.getConvertedErrorMsg("URL format not right, buffer memory > 256M, it's not support");
								ExceptionMgr.throwSQLExp(retMsg);
							}
							if(m_buffMemory > Integer.MAX_VALUE) {
								String retMsg = ExceptionMgr
										.getConvertedErrorMsg("URL format not right, buffer memory > Byte array can allocate size!");
								ExceptionMgr.throwSQLExp(retMsg);
							}
						} catch (NumberFormatException e) {
							String retMsg = ExceptionMgr
									.getConvertedErrorMsg("URL format not right,"
											+ " maxMemory value should be a number!");
							ExceptionMgr.throwSQLExp(retMsg);
						}
					} else if (temp[0].trim().equalsIgnoreCase("clientLoadBlockSize")) {
						try {
							m_clientLoadBlockSize = Integer.parseInt(temp[1].trim());
						} catch (NumberFormatException e) {
							String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right, clientLoadBlockSize value should be a number!");
							ExceptionMgr.throwSQLExp(retMsg);
						}
						if(m_clientLoadBlockSize >= MAX_BUFFER_SIZE) {
							String retMsg = ExceptionMgr
									.getConvertedErrorMsg("URL format not right, client Load Block Size > 256M, it's not support");
							ExceptionMgr.throwSQLExp(retMsg);
						}
					} else if (temp[0].trim().equalsIgnoreCase(
							"FieldSensitive")) {
						FIELD_SENSITIVE = Boolean
								.parseBoolean(temp[1].trim());
					} else if (temp[0].trim().equalsIgnoreCase(
							"MetaStoreIP")) {
						// Held only until connect has copied it, which clears it then.
						m_metaStoreIP = temp[1].trim();
					} else if (temp[0].trim().equalsIgnoreCase(
							"MetaStorePort")) {
						try {
							m_metaStorePort = Integer.parseInt(temp[1].trim());
						} catch (NumberFormatException e) {
							String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right, MetaStorePort value should be a number!");
							ExceptionMgr.throwSQLExp(retMsg);
						}
					} else {
						String retMsg = ExceptionMgr
								.getConvertedErrorMsg("URL format not right ,check this content=["
										+ temp[0] + "]");
						ExceptionMgr.throwSQLExp(retMsg);
					}
				}
			}

			// Keeps only the part before "?", that is, the prefix and host list.
			m_url = firstTemp[0];
		}
		return ret;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// A fresh pack per call, so host lists of different connections never mix.
		ConnInfoPack infoPack = new ConnInfoPack();
		if(logger.isInfoEnabled()) {
			logger.info("Receive arg=["+url+"]");
		}
		// Removes CR, LF and tab anywhere in the URL, so a wrapped URL still matches acceptsURL
		// and none of these characters reach host names or option values.
		url = url.replaceAll("\r|\n|\t", "");
		if (false == acceptsURL(url)) {
			// Returning null for a URL of another driver lets DriverManager try the next
			// registered driver.
			return null;
		}
		// The options are parsed into fields of this one registered instance: another thread's
		// connect must not run between the parse and the copies.
		synchronized (this) {
			if (false == checkURL(url, infoPack)) {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("No suitable driver found for url=["
								+ url + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			infoPack.setURL(url);
			infoPack.setConnectRetry(m_connectRetry);
			infoPack.setSocketTimeOut(m_socketTimeOut);
			infoPack.setConnectDirect(m_connectDirect);
			infoPack.setBuffMemory(m_buffMemory);
			infoPack.setClientLoadBlockSize(m_clientLoadBlockSize);
			infoPack.setDBUserName(info.getProperty("user"));
			infoPack.setDBPassWd(info.getProperty("password"));
			infoPack.setMetaStoreIP(m_metaStoreIP);
			infoPack.setMetaStorePort(m_metaStorePort);
			infoPack.setMac(m_mac_addr);
			infoPack.setThrowInsufficientMemoryExceptionSwitch(m_throwInsufficientMemoryExceptionSwitch);
			//清空，每次连接重新获取
			m_metaStoreIP = null;
			m_metaStorePort = 0;
		}
		// Built outside the lock, so the network work in connectInit for one call does not hold up
		// other threads' parsing.
		XCloudConnection conn = new XCloudConnection(infoPack, m_jdbcLogger);
		conn.connectInit();
		// The identity hash of the connection object serves as its ID; it is set only after
		// connectInit returns.
		infoPack.setCurrentConnID(System.identityHashCode(conn));
		if(logger.isInfoEnabled()) {
			String infoMsg = infoPack.getConnInfoPackMsg();
			logger.info(infoMsg);
			// At info level the pack summary also goes to the shared driver log file.
			XCloudJDBCLogger.Write_Log(infoMsg);
		}
		return conn;
	}

	@Override
	public int getMajorVersion() {
		// Both version numbers are reported as 0, independent of VersionInfo.
		return 0;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException {
		// No property descriptions are offered; callers get null rather than an empty array.
		return null;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	/**
	 * The driver logs through slf4j, not java.util.logging.
	 */
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("[XCloudDriver getParentLogger] Not Implemented yet.");
	}
}
