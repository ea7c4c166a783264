/*
 * Holds a list of connection entries together with the connection settings (retry count, socket
 * timeout, direct-connect flag, buffer memory, client load block size) and the database user name
 * and password. The constructor takes the list and the settings, but the credentials start as null
 * and are filled in only through their setters. Those setters reject null or empty strings with an
 * SQLException whose message is wrapped by ExceptionTranslator.getConvertedErrorMsg. Callers read
 * entries by index with getPoolSize and getConnInfo.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.util.ExceptionTranslator;

import java.sql.SQLException;
import java.util.Vector;

/**
 * class ConnInfoPool: is a basic model to store an connect-info collection<con_host, con_port, db_name> 
 * and other control parameters<connectRetry, socketTimeOut, connectDirect>
 * several important methonds:<setGettter()>
 */

public class ConnInfoPool {
	/**
	 * The constructor stores the caller's vector itself, not a copy, so later changes to it show
	 * up through getPoolSize and getConnInfo; if it was built with null, both methods throw
	 * NullPointerException.
	 */
	Vector<ConnInfo> m_collection = null;
	/**
	 * Stays null until setDBUserName succeeds, since the constructor never sets it.
	 */
	private String m_dbUserName  = null;
	private String m_dbPassWd    = null;
	int     m_connectRetry       = 0;
	int     m_socketTimeOut      = 0;
	boolean m_connectDirect      = true;
	int     m_buffMemory         = 0;
	int     m_clientLoadBlockSize= 0;
	
	public ConnInfoPool(Vector<ConnInfo> collection,int connectRetry,int socketTimeOut,boolean connectDirect,
			int buffMemory, int clientLoadBlockSize){
		m_collection   = collection;
		m_connectRetry = connectRetry;
		m_socketTimeOut= socketTimeOut;
		m_connectDirect= connectDirect;
		m_buffMemory   = buffMemory;
		m_clientLoadBlockSize = clientLoadBlockSize;
	}
	
	public void  setConnectRetry(int connectRetry){
		m_connectRetry = connectRetry;
	}
	public int  getConnectRetry(){
		return  m_connectRetry;
	}
	
	public void  setSocketTimeOut(int socketTimeOut){
		m_socketTimeOut = socketTimeOut;
	}
	public int  getSocketTimeOut(){
		return  m_socketTimeOut;
	}
	
	public void  setConnectDirect(boolean connectDirect){
		m_connectDirect = connectDirect;
	}
	public boolean  getConnectDirect(){
		return  m_connectDirect;
	}
	
	public void setBuffMemory(int maxMemory){
		m_buffMemory = maxMemory;
	}
	public int getBuffMemory(){
		return m_buffMemory;
	}
	
	public int getClientLoadBlockSize(){
		return m_clientLoadBlockSize;
	}
	public void setClientLoadBlockSize(int clientLoadBlockSize){
		this.m_clientLoadBlockSize = clientLoadBlockSize;
	}
	
	public int getPoolSize(){
		return m_collection.size();
	}
	
	/**
	 * idx must be between 0 and getPoolSize() - 1, otherwise Vector.get throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ConnInfo getConnInfo(int idx){
		return m_collection.get(idx);
	}
	
	public void setDBUserName(String userName) throws SQLException{
		// The null test comes first so length() is never called on null; on rejection the field
		// keeps its old value and the message reads "JDBC error mssage =[User name is empty!]".
		if(userName == null || userName.length() == 0){
			String retMsg = ExceptionTranslator.getConvertedErrorMsg("User name is empty!");
			throw new SQLException(retMsg);
		}
		m_dbUserName = userName;
	}
	public String getDBUserName(){
		return m_dbUserName;
	}
	
	public void setDBPassWd(String password) throws SQLException{
		// Same rule as the user name: a null or empty password throws before the field changes.
		if(password == null || password.length() == 0){
			String retMsg = ExceptionTranslator.getConvertedErrorMsg("Password is empty!");
			throw new SQLException(retMsg);
		}
		m_dbPassWd = password;
	}
	public String getDBPassWd(){
		return m_dbPassWd;
	}
}
