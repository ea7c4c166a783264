/*
 * Holds three strings about the current statement: its query ID, execution time and SQL text. Each
 * has its own setter and getter, with no checks and no link between them.
 */
package com.lordavex.xcloud.common;

public class StmtInfoPack {
    private String m_current_queryID = null;
    private String m_current_execute_time = null;
    private String m_current_execute_sql = null;
    /**
     * Replaces the null field defaults with empty strings, so getters return "" until a setter
     * runs; setters still accept null.
     */
    public StmtInfoPack() {
        this.m_current_queryID = "";
        this.m_current_execute_time = "";
        this.m_current_execute_sql = "";
    }
    
    public void setCurrentQueryID(String current_queryID) {
        this.m_current_queryID = current_queryID;
    }
    
    public String getCurrentQueryID() {
        return this.m_current_queryID;
    }
    
    /**
     * Execution time is kept as text; no format is enforced.
     */
    public void setCurrentExecuteTime(String current_execute_time) {
        this.m_current_execute_time = current_execute_time;
    }
    
    public String getCurrentExecuteTime() {
        return this.m_current_execute_time;
    }
    
    public void setCurrentExecuteSQL(String current_execute_sql) {
        this.m_current_execute_sql = current_execute_sql;
    }
    
    public String getCurrentExecuteSQL() {
        return this.m_current_execute_sql;
    }
}
