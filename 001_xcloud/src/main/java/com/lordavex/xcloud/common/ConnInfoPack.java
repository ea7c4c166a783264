/*
 * Holds the settings of one client connection: the candidate endpoints, credentials, retry,
 * timeout, buffer and load-block sizes, metastore address and version. It also holds the state of
 * the endpoint in use: connection ID, remote IP and port, and session ID. Callers fill it through
 * the setters and add candidates with addConnInfo; no setter checks its value. getConnInfoPackMsg
 * renders the whole pack as a boxed multi-line report. getConnInfoMsg renders only the candidate
 * list, which ExceptionMgr.throwError logs along with the current connection ID, IP and session
 * ID.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.xserver.TXcloudVersion;

import java.util.Vector;

public class ConnInfoPack {
	//infomation of connection
	private Vector<ConnInfo> m_collection = null;
	private String m_url = null;
	private String m_dbUserName = null;
    private String m_dbPassWd = null;
    private int m_connectRetry = 0;
    private int m_socketTimeOut = 0;
    private boolean m_connectDirect = true;
    private int m_buffMemory = 0;
    private int m_clientLoadBlockSize = 0;
    private TXcloudVersion m_version = null;
    private String m_metaStoreIP = null;
    private int m_metaStorePort = 0;
    private boolean m_isSP = false;
    /**
     * These describe the connection now in use, as opposed to the candidate list; ExceptionMgr
     * reads the ID, the IP and the session ID when it formats errors.
     */
    private int m_current_connID = 0;
	private String m_current_remoteIP = null;
	private int m_current_remotePort = 0;
	private String m_session_ID = null;
	
	private String m_mac_addr = null;
    /**
     * Starts true from its initializer, and the constructor does not touch it, so a new pack
     * reports true until the setter changes it.
     */
    private boolean m_throwInsufficientMemoryExceptionSwitch = true;

	public ConnInfoPack() {
		// Strings start as "" rather than null, so the message builders append blank text and the
		// equals call in getConnInfoPackMsg has a receiver; m_metaStoreIP is not set here and
		// stays null until setMetaStoreIP.
		m_collection = new Vector<ConnInfo>();
		m_url = "";
		m_dbUserName = "";
		m_dbPassWd = "";
		m_connectRetry = 0;
		m_socketTimeOut = 0;
		m_connectDirect = true;
		m_buffMemory = 0;
		m_clientLoadBlockSize = 0;
	    m_current_connID = 0;
		m_current_remoteIP = "";
		m_current_remotePort = 0;
		// The version starts as 0.0.0, so getXCloudVersion returns an object rather than null
		// until setXCloudVersion replaces it.
		m_version = new TXcloudVersion();
		m_version.setFirst(0);
		m_version.setSecond(0);
		m_version.setThird(0);
		m_session_ID = "";
		m_isSP = false;
		m_mac_addr = "";
	}
	
	/**
	 * Duplicates are kept, and nothing in this class removes entries, so the list only grows.
	 */
	public void addConnInfo(ConnInfo connInfo) {
		m_collection.add(connInfo);
	}
	
	public int getInfoListSize() {
		return m_collection.size();
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException when idx is outside 0..getInfoListSize()-1.
	 */
	public ConnInfo getConnInfo(int idx) {
		return m_collection.get(idx);
	}
	
	public void setURL(String url) {
		m_url = url;
	}
	
	public String getURL() {
		return m_url;
	}
	
	public void setDBUserName(String userName) {
		m_dbUserName = userName;
	}
	
	public String getDBUserName() {
		return m_dbUserName;
	}
	
	public void setDBPassWd(String password) {
		m_dbPassWd = password;
	}
	
	public String getDBPassWd() {
		return m_dbPassWd;
	}
	
	public void setConnectRetry(int connectRetry) {
        m_connectRetry = connectRetry;
    }
    
    public int getConnectRetry() {
        return m_connectRetry;
    }
    
    public void setSocketTimeOut(int socketTimeOut) {
        m_socketTimeOut = socketTimeOut;
    }
    
    public int getSocketTimeOut() {
        return m_socketTimeOut;
    }
    
    public void setConnectDirect(boolean connectDirect) {
        m_connectDirect = connectDirect; 
    }
    
    public boolean getConnectDirect() {
        return m_connectDirect;
    }
    
    public void setBuffMemory(int maxMemory) {
        m_buffMemory = maxMemory;
    }
    
    public int getBuffMemory() {
        return m_buffMemory;
    }

	public int getClientLoadBlockSize() { return m_clientLoadBlockSize; }

	public void setClientLoadBlockSize(int clientLoadBlockSize) {
		this.m_clientLoadBlockSize = clientLoadBlockSize;
	}

	public String getMetaStoreIP() {
		return m_metaStoreIP;
	}

	public void setMetaStoreIP(String MetaStoreIP) {
		this.m_metaStoreIP = MetaStoreIP;
	}

	public int getMetaStorePort() {
		return m_metaStorePort;
	}

	public void setMetaStorePort(int MetaStorePort) {
		this.m_metaStorePort = MetaStorePort;
	}
	
	/**
	 * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setIsSP(Boolean IsSP) {
		this.m_isSP = IsSP;
	}
	
	public boolean getIsSP() {
		return this.m_isSP;
	}

	public void setCurrentConnID(int current_connID) {
        m_current_connID = current_connID;
    }
	
	public int getCurrentConnID() {
        return m_current_connID;
    }
	
	public void setSessionID(String session_id) {
        m_session_ID = session_id;
    }
	
	public String getSessionID() {
        return m_session_ID;
    }
    
    public void setCurrentRemoteIP(String current_remoteIP) {
        m_current_remoteIP = current_remoteIP;
    }
    
    public String getCurrentRemoteIP() {
        return m_current_remoteIP;
    }
    
    public void setCurrentRemotePort(int current_remotePort) {
        m_current_remotePort = current_remotePort;
    }

    public int getCurrentRemotePort() {
        return m_current_remotePort;
    }
    
    public void setThrowInsufficientMemoryExceptionSwitch(boolean throwInsufficientMemoryExceptionSwitch) {
    	m_throwInsufficientMemoryExceptionSwitch = throwInsufficientMemoryExceptionSwitch;
    }
    
    public boolean getThrowInsufficientMemoryExceptionSwitch() {
    	return m_throwInsufficientMemoryExceptionSwitch;
    }

	/**
	 * Builds a multi-line log report with the URL, each candidate and its dbName, the tuning
	 * settings, the current connection and, when not connecting directly, a balance trace; the
	 * user name and password are not included.
	 */
	public String getConnInfoPackMsg() {
		StringBuffer infoMsg = new StringBuffer();
		infoMsg.append("\n");
		infoMsg.append("------------------------------------").append("\n");
		infoMsg.append("|    Driver URL                    |").append("\n");
		infoMsg.append("------------------------------------").append("\n");
		infoMsg.append(m_url).append("\n");
		infoMsg.append("------------------------------------").append("\n");
		infoMsg.append("|    Connection info list          |").append("\n");
		infoMsg.append("------------------------------------").append("\n");
		ConnInfo info = null;
		for (int idx = 0; idx < m_collection.size(); idx ++) {
			info = m_collection.get(idx);
			// Entries flagged as used get a " (V) " suffix, e.g. "ip      = h1:5000 (V) ".
			if (info.getIsUsed()) {
				infoMsg.append("ip      = ").append(info.getRemoteIp()).append(":").
									append(info.getRemotePort()).append(" (V) ").append("\n");

			}
			else {
				infoMsg.append("ip      = ").append(info.getRemoteIp()).append(":").
									append(info.getRemotePort()).append("\n");
			}
			infoMsg.append("dbName  = ").append(info.getDBName()).append("\n");
			infoMsg.append("------------------------------------").append("\n");
		}
		infoMsg.append("Connect Retry   = ").append(m_connectRetry).append("\n");
		infoMsg.append("Socket Time Out = ").append(m_socketTimeOut).append("\n");
		infoMsg.append("Connect Direct  = ").append(m_connectDirect).append("\n");
		infoMsg.append("Buffer memory   = ").append(m_buffMemory).append("\n");
		infoMsg.append("Client Load Block Size = ").append(m_clientLoadBlockSize).append("\n");
		infoMsg.append("------------------------------------").append("\n");
		infoMsg.append("|    Current conn info             |").append("\n");
		infoMsg.append("------------------------------------").append("\n");
	    infoMsg.append("Conn ID  = ").append(m_current_connID).append("\n");
		// Shows the current endpoint only when the IP is not the literal "Empty" and the port is
		// non-zero; with the constructor defaults ("" and 0) the port test fails and the line
		// reads "Conn IP  = Empty".
		if((!m_current_remoteIP.equals("Empty")) && (m_current_remotePort != 0)) {
			infoMsg.append("Conn IP  = ").append(m_current_remoteIP).append(":").append(m_current_remotePort).append("\n");
		}
		else {
			infoMsg.append("Conn IP  = Empty").append("\n");
		}
		// When not connecting directly, each used candidate is shown pointing at the current
		// remote endpoint, e.g. "h1:5000 ----> h2:5001"; in direct mode the report only closes
		// with a separator.
		if (!m_connectDirect) {
			infoMsg.append("------------------------------------").append("\n");
			infoMsg.append("|    Conn balance  trace           |").append("\n");
			infoMsg.append("------------------------------------").append("\n");
			for (int idx = 0; idx < m_collection.size(); idx ++) {
				info = m_collection.get(idx);
				if (info.getIsUsed()) {
					infoMsg.append(info.getRemoteIp()).append(":").append(info.getRemotePort());
					infoMsg.append(" ----> ");
					infoMsg.append(m_current_remoteIP).append(":").append(m_current_remotePort).append("\n");
					infoMsg.append("------------------------------------").append("\n");
				}
			}
		}
		else {
			infoMsg.append("------------------------------------").append("\n");
		}
		
		return infoMsg.toString();
	}
	
	/**
	 * One line per candidate in "ip:port\dbName" form, e.g. "h1:5000\db1"; an empty list yields
	 * "".
	 */
	public String getConnInfoMsg() {
		StringBuffer infoMsg = new StringBuffer();
		ConnInfo info = null;
		for (int idx = 0; idx < m_collection.size(); idx ++) {
			info = m_collection.get(idx);
			infoMsg.append(info.getRemoteIp()).append(":").append(info.getRemotePort()).append("\\").append(info.getDBName()).append("\n");
		}
		return infoMsg.toString();
	}
	
	public void setXCloudVersion(TXcloudVersion version) {
		this.m_version = version;
	}
	
	public TXcloudVersion getXCloudVersion() {
		return this.m_version;
	}
	
	public void setMac(String mac_addr) {
		this.m_mac_addr = mac_addr;
	}
	
	public String getMac() {
		return this.m_mac_addr;
	}
}
