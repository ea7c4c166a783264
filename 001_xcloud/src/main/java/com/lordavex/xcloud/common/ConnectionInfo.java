/*
 * Holds the address of a remote server and the database name and login to use with it, as plain
 * fields that the constructor or the setters fill in and the getters read back.
 */
package com.lordavex.xcloud.common;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ConnectionInfo
{
	private String m_remoteIp = null;
	private int m_remotePort = 0;
	private String m_dbName = null;
	private String m_dbUserName = null;
	private String m_dbPassWd = null;
	
	private TTransport m_transport = null;
	private TProtocol m_protocol = null;
	private TSocket m_socket = null;
	
	public ConnectionInfo(String ip, String port, String dbName, String dbUser, String dbPasswd)
	{
		m_remoteIp = ip;
		// The port arrives as text and is parsed here, so a null or non-numeric string throws
		// NumberFormatException and no object is built.
		m_remotePort = Integer.parseInt(port);
		m_dbName = dbName;
		m_dbUserName = dbUser;
		m_dbPassWd = dbPasswd;
	}
	
	public void SetRemoteIP(String ip)
	{
		this.m_remoteIp = ip;
	}
	
	public String getRemoteIp()
	{
		return m_remoteIp;
	}

	public void SetRemotePort(String port)
	{
		// Parses like the constructor: "8080" becomes 8080, while bad text throws and leaves the
		// old port in place.
		this.m_remotePort = Integer.parseInt(port);
	}
	
	public int getRemotePort()
	{
		return m_remotePort;
	}

	public void SetDBName(String dbName)
	{
		this.m_dbName = dbName;
	}
	
	public String getDBName()
	{
		return m_dbName;
	}

	public void SetDBUserName(String userName)
	{
		this.m_dbUserName = userName;
	}
	
	public String getDBUserName()
	{
		return m_dbUserName;
	}

	public void SetDBPassWd(String password)
	{
		this.m_dbPassWd = password;
	}
	
	public String getDBPassWd()
	{
		return m_dbPassWd;
	}
	
}
