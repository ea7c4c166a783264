/*
 * Holds the remote address, port, database name and an in-use flag for one database connection,
 * each set and read through plain accessors.
 */
package com.lordavex.xcloud.common;

import java.sql.SQLException;

/**
 * db connection information
 *
 */

public class ConnInfo {
    
    private String m_remoteIp = null;

    private int m_remotePort = 0;

    private String m_dbName = null;

    private boolean m_isUsed = false;

    /**
     * Resets the fields to the same defaults as their initializers.
     */
    public ConnInfo() {
        m_remoteIp = null;
        m_remotePort = 0;
        m_dbName = null;
        m_isUsed = false;
    }

    
    public void setRemoteIP(String ip) throws SQLException {
        m_remoteIp = ip;

    }

    public String getRemoteIp() {
        return m_remoteIp;
    }


    public void setRemotePort(String port) {
        // A null or non-numeric string makes Integer.parseInt throw NumberFormatException and
        // leaves the previous port unchanged.
        m_remotePort = Integer.parseInt(port);
    }

    public int getRemotePort() {
        return m_remotePort;
    }

    
    public void setDBName(String dbName) {
        m_dbName = dbName;
    }

    public String getDBName() {
        return m_dbName;
    }

    public void setIsUsed(boolean isUsed) {
        m_isUsed = isUsed;
    }

    public boolean getIsUsed() {
        return m_isUsed;
    }
}
