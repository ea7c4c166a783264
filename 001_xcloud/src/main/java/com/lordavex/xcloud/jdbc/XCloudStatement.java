/*
 * Runs SQL for a JDBC connection through its ServiceManager and turns each server reply into a
 * result set, an update count or a closed handle. execute, executeQuery and executeUpdate first
 * release the previous handle. executeSQL then parses and may rewrite the SQL, and executeTQuery
 * sends it, records the returned handle in the list shared with the connection, polls its state
 * and branches on the statement type the server reports. Query-like statements get column buffers
 * sized from a chosen row count and an XCloudResultSet that keeps the handle open; update-like
 * statements read a row count and close the handle at once. Client-side file loads and
 * addBatch/executeBatch both stream binary blocks over a load handle, then send an end marker,
 * wait for the state and read a row count.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.BufferFactory;
import com.lordavex.xcloud.common.CancelSignal;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.LobBuffer;
import com.lordavex.xcloud.common.LocalBuffer;
import com.lordavex.xcloud.common.MemoryInfoMgr;
import com.lordavex.xcloud.common.NumberBuffer;
import com.lordavex.xcloud.common.StmtInfoPack;
import com.lordavex.xcloud.common.TimeOutTask;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.context.builder.BatchInsertContentBuilder;
import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.SQLType;
import com.lordavex.xcloud.error.handle.ErrorHandler;
import com.lordavex.xcloud.loader.CommandParser;
import com.lordavex.xcloud.loader.FileIOServiceWithByteStream;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.metadata.domain.DataBaseMetaData;
import com.lordavex.xcloud.sql.parser.ColumnInfo;
import com.lordavex.xcloud.sql.parser.CommandContext;
import com.lordavex.xcloud.sql.parser.InsertStmtType;
import com.lordavex.xcloud.sql.parser.ParserSQL;
import com.lordavex.xcloud.sql.parser.SqlBuilder;
import com.lordavex.xcloud.xserver.TQuery;
import com.lordavex.xcloud.xserver.TRequestResult;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TStmtType;
import com.lordavex.xcloud.xserver.TUniqueId;
import com.lordavex.xcloud.xserver.TXcloudVersion;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fields are read and written without synchronization; the timer thread receives m_isTimeOut
 * through its TimeOutTask, and the result set receives m_isCancel.
 */
public class XCloudStatement implements java.sql.Statement
{
    private static Logger logger = LoggerFactory.getLogger(XCloudStatement.class);

    /**
     * Owning connection, used for the server version check before loads, the server charset for
     * batch content and getConnection. The constructor copies its service manager, metadata and
     * handle list into fields.
     */
    private XCloudConnection m_xc = null;

    /**
     * Set from the connection and set to null by objRelease; a null value is how close() and
     * checkConnStatus tell that this statement has been released.
     */
    protected ServiceManager m_servicemanager = null;

    /**
     * The same list object the connection returned, not a copy. Each execution adds its handle
     * here, and paths that close a handle at once also remove it, so what close() walks are
     * handles that still hold server results.
     */
    protected ArrayList<TUniqueId> m_hdList = null;// 从connection持有的handle list引用

    /**
     * -1 means no count; executeSQLUpdate, executeClientLoad and executeBatchSQL store the server
     * row count here. getUpdateCount lowers it by Integer.MAX_VALUE on each call, so it is not a
     * stable copy of the count.
     */
    protected long m_updateCount = -1;// update count
    
    /**
     * Row count read by executeUpdate; getUpdateCount does not lower it. It is 0 after query-type
     * and other statements, and executeBatchSQL leaves it unchanged.
     */
    protected long m_executeResult = 0; //execute() result

    /**
     * Latest result set built by executeSQLQuery, returned by both executeQuery and getResultSet.
     */
    private XCloudResultSet m_xcrs = null;// resultset

    /**
     * Handle of the latest execution. releaseLastResult and close() set its reserve to -1, which
     * checkSQLStatus reads as released.
     */
    protected TUniqueId m_queryhandle = null;// handle generated each sql execute

    /**
     * Gives the byte order for column buffers and the server encoding printed in result logs.
     */
    protected DataBaseMetaData m_dbmd = null;// 从connection持有的databasemetadata引用

    /**
     * Caller's fetch size; 0 means no preference, so executeSQLQuery uses the row count from
     * MemoryInfoMgr instead. setFetchSize rejects negatives.
     */
    private int m_fetchSize = 0;

    /**
     * Cleared at the start of each send and set by cancel(). Each new XCloudResultSet receives
     * this same object, so it reads the same flag as the polling loops here.
     */
    private CancelSignal<Boolean> m_isCancel;//cancel flag

    protected ErrorHandler m_errorHandler = null;

    /**
     * True until the constructor passes its checks and again after objRelease; checkExecuteStatus
     * looks at the handle only while this is true.
     */
    private boolean isClosed = true;

    /**
     * Taken from the connection; it computes how many rows fit for a result's columns, which is
     * the base of the fetch size in executeSQLQuery.
     */
    private MemoryInfoMgr m_memInfo = null;

    /**
     * Block size from the connection info, used both for reading client-load files and for the
     * batch content builder.
     */
    protected int m_clientLoadBlockSize = 0;

    private FileIOServiceWithByteStream m_fileService = null;

    private CommandParser m_commandParser = null;

    /**
     * Thread running a TimeOutTask for the current wait. queryState and queryBookState create a
     * new one only when the timeout is positive, and stop it when the wait ends or fails.
     */
    private Thread m_timeOutTimer = null;

    /**
     * Seconds, applied to each later wait; 0 or a negative value starts no timer.
     */
    private int m_stmtQueryTimeOut = 0;

    /**
     * Written by the TimeOutTask thread, reset to false before each timer starts and read by
     * checkQueryTimeOut.
     */
    private CancelSignal<Boolean> m_isTimeOut = null;

    /**
     * Parsed context of row 0 in the current batch round; its column list builds the
     * BatchInsertContentBuilder and is the reference for cmpColumnInfo.
     */
    protected CommandContext m_last_context = null;

    /**
     * Counts rows added with addBatch in the current round; executeBatch sets it back to 0. The
     * context of row 0 is the reference that later rows' columns are compared against.
     */
    protected int m_insert_current_row = 0;

    /**
     * Created on the first addBatch of a round; it turns each row's values into binary blocks that
     * are sent over the load handle.
     */
    protected BatchInsertContentBuilder m_content_builder = null;

    /**
     * True from addBatch until executeBatch ends; while it is true, execute, executeQuery and
     * executeUpdate refuse to run.
     */
    protected boolean m_is_batch = false;

    /**
     * True while the current round has not yet sent its load statement; addBatch sends it and sets
     * this false, and executeBatch sets it back to true.
     */
    protected boolean m_first_batch = true;

    /**
     * SQL rebuilt from the latest addBatch row; the first row's text is what sendSQL opens the
     * load with.
     */
    protected String m_sql = "";

    protected XCloudJDBCLogger m_jdbcLogger = null;

    /**
     * Upper bound in bytes for one VARCHAR value in a fetch buffer; a column width of 0 or above
     * this is sized as this value.
     */
    protected static int VARCHAR_MAX_SIZE = 512;

    /**
     * Per-value byte sizes that executeSQLQuery multiplies by the rows per fetch to size each
     * column's data space.
     */
    protected static int INT_SIZE = 4;

    protected static int LONG_SIZE = 8;

    protected static int DOUBLE_SIZE = 8;

    /**
     * executeSQLQuery also uses this size for LONG and DOUBLE columns, so all three types take 8
     * bytes per value.
     */
    protected static int DATE_SIZE = 8;

    protected static int TIMESTAMP_SIZE = 12;

    protected static int INTERVALYM_SIZE = 8;

    protected static int INTERVALDS_SIZE = 12;

    /**
     * Holds the current SQL, execution time and query ID; server calls and error messages use it,
     * and setStmtInfoPack replaces it.
     */
    private StmtInfoPack m_stmtInfoPack;

    /**
     * Reports a null connection, or one without a service manager or metadata, through
     * ExceptionMgr before any field is set. The cancel and timeout flags start false, and isClosed
     * becomes false only after these checks.
     */
    public XCloudStatement(XCloudConnection xc,XCloudJDBCLogger jdbcLogger) throws SQLException
    {
        if (xc == null)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("Connection is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        if (xc.getServiceManager() == null)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("ServcieManager is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        if (xc.getDBMD() == null)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("DataBaseMetaData is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        this.m_xc = xc;
        this.m_servicemanager = this.m_xc.getServiceManager();
        this.m_dbmd = this.m_xc.getDBMD();
        this.m_hdList = this.m_xc.getQueryHandleList();
        m_jdbcLogger = jdbcLogger;

        this.m_errorHandler = new ErrorHandler();

        this.isClosed = false;

        this.m_isCancel = new CancelSignal<Boolean>();
        m_isCancel.setValue(false);
        m_memInfo = xc.getMemoryInfoMgr();
        m_clientLoadBlockSize = xc.getConnInfoPack().getClientLoadBlockSize();
        this.m_fileService = new FileIOServiceWithByteStream();
        this.m_commandParser = new CommandParser();

        this.m_isTimeOut = new CancelSignal<Boolean>();
        this.m_isTimeOut.setValue(false);

        this.m_stmtInfoPack = new StmtInfoPack();//专指sql的信息
    }

    /**
     * Fails as recoverable when the statement has been released (no service manager) or the
     * service manager reports its session closed; both cases use the same message.
     */
    private void checkConnStatus() throws SQLException
    {
        String retMsg = ExceptionMgr.getConvertedErrorMsg("Connection has closed");
        if (this.m_servicemanager == null)
        {
            logger.error(retMsg);
            ExceptionMgr.throwSQLRecoverableExp(retMsg);
        }

        if (!this.m_servicemanager.isOpen())
        {
            logger.error(retMsg);
            ExceptionMgr.throwSQLRecoverableExp(retMsg);
        }
    }
    
    /**
     * Closes the previous execution's handle with the RES close user and marks it with reserve -1.
     * The handle stays in m_hdList, and close() skips it because of that mark. A released
     * statement has nothing to close here; the caller's status check then reports it.
     */
    protected void releaseLastResult() throws SQLException{
        // If Handle throws on a failed close, the reserve mark below is never set, so close() will
        // try this handle again later.
        if( null!=this.m_queryhandle && null!=this.m_servicemanager ){
            TStatus ts = this.m_servicemanager.close(m_queryhandle, ServiceManager.CloseUser.RES);
            TStatusCode tsc = ts.getStatus_code();
            if (TStatusCode.OK != tsc)
            {
                this.m_errorHandler.Handle(ts, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
            }
            this.m_queryhandle.setReserve(-1);
        }
    }

    /**
     * Reached only from checkExecuteStatus on a closed statement; fails when no execution ever ran
     * or the last handle was released.
     */
    private void checkSQLStatus() throws SQLException
    {
        String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL handle has closed");
        if (this.m_queryhandle == null)
        {
            logger.error(retMsg);
            ExceptionMgr.throwSQLRecoverableExp(retMsg);
        }

        if (this.m_queryhandle.getReserve() == -1)
        {
            logger.error(retMsg);
            ExceptionMgr.throwSQLRecoverableExp(retMsg);
        }
    }

    /**
     * 连接已关闭，或语句已关闭且sql句柄已释放时，抛出recoverable异常
     * @throws SQLException
     */
    protected void checkExecuteStatus() throws SQLException
    {
        if (isClosed)
        {
            this.checkSQLStatus();// m_queryhandle.reserve==-1 || m_queryhandle==null

        }
        // After close(), objRelease has set the service manager to null, so this check fails even
        // when the handle test passed; an open statement is judged only by its connection.
        this.checkConnStatus();// m_servicemanager==null || !m_servicemanager.isOpen()
    }

    /**
     * Writes the caller trace to the driver's own log on every call and to slf4j only at debug
     * level, building the message separately for each.
     */
    protected void writerLog(String methodName) throws SQLException
    {
        XCloudJDBCLogger.Write_Log(ExceptionMgr.getConvertedJDBCCallerMsg(methodName));
        if (logger.isDebugEnabled())
        {
            String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
            logger.debug(retMsg);
        }
    }

    /**
     * Throws once cancel() has been called since this execution was sent, stopping the timeout
     * timer first when one is running.
     */
    protected void checkCancel() throws SQLException
    {
        if (this.m_isCancel.getValue())
        {
            StringBuffer cancelMsg = new StringBuffer();

            cancelMsg.append("Remote IP = [" + this.m_servicemanager.getConnInfoPack().getCurrentRemoteIP() + "] \n");
            cancelMsg.append("Thread ID = [" + Thread.currentThread().getId() + "] \n");
            cancelMsg.append("Conn   ID = [" + this.m_servicemanager.getConnInfoPack().getCurrentConnID() + "] \n");
            cancelMsg.append("Query  ID = [" + this.getStmtInfoPack().getCurrentQueryID() + "] \n");
            cancelMsg.append("Err msg   = [" + "Statement cancel signal interrupt!] \n");

            XCloudJDBCLogger.Write_Log(cancelMsg.toString());
            if (logger.isWarnEnabled())
            {
                logger.warn(cancelMsg.toString());
            }

            // Uses the same test that started the timer in queryState and queryBookState, so
            // within those loops the timer exists whenever this branch runs.
            if (m_stmtQueryTimeOut > 0)
            {
                this.m_timeOutTimer.stop();
            }

            ExceptionMgr.throwSQLExp(cancelMsg.toString());
        }
    }

    /**
     * Throws once the current wait's timeout task has set m_isTimeOut. The polling loops call it
     * after each poll.
     */
    protected void checkQueryTimeOut() throws SQLException
    {
        if (this.m_isTimeOut.getValue())
        {
            StringBuffer timeOutMsg = new StringBuffer();

            timeOutMsg.append("Remote IP = [" + this.m_servicemanager.getConnInfoPack().getCurrentRemoteIP() + "] \n");
            timeOutMsg.append("Thread ID = [" + Thread.currentThread().getId() + "] \n");
            timeOutMsg.append("Conn   ID = [" + this.m_servicemanager.getConnInfoPack().getCurrentConnID() + "] \n");
            timeOutMsg.append("Query  ID = [" + this.getStmtInfoPack().getCurrentQueryID() + "] \n");
            timeOutMsg.append("Err msg   = [" + "Statement query timeout, timeout: " + this.m_stmtQueryTimeOut
                    + "] \n");

            XCloudJDBCLogger.Write_Log(timeOutMsg.toString());
            if (logger.isWarnEnabled())
            {
                logger.warn(timeOutMsg.toString());
            }

            ExceptionMgr.throwSQLExp(timeOutMsg.toString());
        }
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        throw new RuntimeException(
                "[XCloudStatement unwrap] [XCloudStatement unwrap] Not Implemented yet.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement isWrapperFor] Not Implemented yet.");
    }

    @Override
    public ResultSet executeQuery(String sql) throws SQLException
    {
    	// Runs before the batch and status checks, so a call those checks reject has still closed
    	// the previous result.
    	this.releaseLastResult();
        this.writerLog("executeQuery");
        if (this.m_is_batch)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        this.checkExecuteStatus();

        if (sql == null || sql.length() == 0)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        ResultSet ret = null;

        // executeSQL reports 0 for a result set, 1 for an update or a load, and 2 for a statement
        // that returned neither.
        int status = executeSQL(sql);

        if (0 == status)
        {
            ret = m_xcrs;
        }
        else if (1 == status)
        {
            // Statuses 1 and 2 give a placeholder result set of the matching kind rather than
            // null.
            ret = new XCloudDummyResultSet(SQLType.SQL_DML);
        }
        else if (2 == status)
        {
            ret = new XCloudDummyResultSet(SQLType.SQL_DDL);
        }
        return ret;
    }

    @Override
    public int executeUpdate(String sql) throws SQLException
    {
    	this.releaseLastResult();
        this.writerLog("executeUpdate");
        if (this.m_is_batch)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        this.checkExecuteStatus();

        if (sql == null || sql.length() == 0)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        // execute releases the previous handle again and repeats the batch and status checks
        // before running the SQL.
        boolean hasResultSet = execute(sql);

        if (hasResultSet)
        {
            // A result-set statement reports 0 rows.
            return 0;
        }

        // Counts beyond the int range are reported as -1; for example 3,000,000,000 rows gives -1
        // here, while getLargeUpdateCount reads the long field.
        if (this.m_executeResult > Integer.MAX_VALUE)
        {
            return -1;
        }

        // Statements that are neither queries nor updates leave m_executeResult at 0, so DDL
        // reports 0.
        return (int) this.m_executeResult;
    }

    @Override
    public void close() throws SQLException
    {
    	// A released statement has a null service manager, so a second close() does nothing.
    	if (null == m_servicemanager){
            return; 	
        }
    	
    	//conn的会话已经没了
        if (!m_servicemanager.isOpen()){
            // Only local state is dropped on this path; no server close is sent for the handles.
            objRelease();
            return; 	
        }

        TStatusCode tsc = TStatusCode.OK;
        TUniqueId queryhandle = null;
        // Handles are closed with the STMT close user. If Handle throws for one, that handle keeps
        // its reserve value, the loop stops and objRelease is skipped. The statement then stays
        // open, and a later close() resumes with the unmarked handles.
        for (int i = 0; i < this.m_hdList.size(); i++)
        {
            queryhandle = this.m_hdList.get(i);
            if(-1==queryhandle.getReserve()) continue; //已经尝试去释放过了，不再去释放，如果服务端还是有结果集，那么就连接就坏了            
            // Logs the statement's current query ID, which is the same for every handle in the
            // loop.
            if( logger.isInfoEnabled() ) logger.info( "Statement close queryID=["+ this.getStmtInfoPack().getCurrentQueryID() +"]" );
            
            TStatus ts = this.m_servicemanager.close(queryhandle, ServiceManager.CloseUser.STMT);
            tsc = ts.getStatus_code();
            if (TStatusCode.OK != tsc)
            {
                this.m_errorHandler.Handle(ts, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
            }
            queryhandle.setReserve(-1);
        }

        objRelease();

        this.writerLog("close");
    }

    /**
     * Drops local references without any server call. clear() empties the list object obtained
     * from the connection, not a private copy, before the field is set to null; the timeout thread
     * is stopped if one was ever created.
     */
    private void objRelease()
    {
        if (this.m_hdList != null && this.m_hdList.size() != 0)
        {
            this.m_hdList.clear();
        }

        this.m_hdList = null;
        
        this.isClosed = true;

        this.m_dbmd = null;
        this.m_errorHandler = null;   
        this.m_servicemanager = null;

        this.m_xcrs = null;

        if (this.m_timeOutTimer != null)
        {
            this.m_timeOutTimer.stop();
        }
    }

    @Override
    public int getMaxFieldSize() throws SQLException
    { // size unit byte
        this.writerLog("getMaxFieldSize");
        this.checkExecuteStatus();
        return 0; // I have infinity fieldsize
    }

    @Override
    public void setMaxFieldSize(int max) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement setMaxFieldSize] Not Implemented yet.");
    }

    /**
     * 0 means no limit; executeSQL uses a non-zero value to narrow the fetch size it computes.
     */
    private int m_maxRows = 0;

    @Override
    public int getMaxRows() throws SQLException
    {
        this.writerLog("getMaxRows");
        this.checkExecuteStatus();
        return m_maxRows;
    }

    @Override
    public void setMaxRows(int max) throws SQLException
    {
        this.writerLog("setMaxRows");
        this.checkExecuteStatus();
        this.m_maxRows = max;
    }

    protected MemoryInfoMgr getMemoryInfoMgr()
    {
        return this.m_memInfo;
    }


    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement setEscapeProcessing] Not Implemented yet.");
    }

    @Override
    public int getQueryTimeout() throws SQLException
    {
        this.writerLog("getQueryTimeout");
        this.checkExecuteStatus();
        return this.m_stmtQueryTimeOut;
    }

    @Override
    public void setQueryTimeout(int seconds) throws SQLException
    { // the effective is just for next sql.
        this.writerLog("setQueryTimeout");
        this.checkExecuteStatus();
        // Read when the next wait starts; a wait that is already running keeps its timer.
        this.m_stmtQueryTimeOut = seconds;
    }

    /**
     * Only sets the flag; the running wait or fetch notices it at its next check. The next
     * execution clears it again.
     */
    @Override
    public void cancel() throws SQLException
    {
        this.writerLog("cancel");
        this.checkExecuteStatus();
        this.m_isCancel.setValue(true);
    }

    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        this.writerLog("getWarnings");
        this.checkExecuteStatus();
        return this.m_errorHandler.getSQLWarning();
    }

    @Override
    public void clearWarnings() throws SQLException
    {
        this.writerLog("clearWarnings");
        this.checkExecuteStatus();
        this.m_errorHandler.clearSQLWarning();
    }

    @Override
    public void setCursorName(String name) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement setCursorName] Not Implemented yet.");
    }

    /**
     * Streams the file that executeSQL set up over the server's load handle, one block per send,
     * then sends the end marker, waits for completion, reads the row count and closes the handle.
     * It returns 1, so callers treat a load like an update.
     */
    private int executeClientLoad() throws SQLException
    {
    	this.writerLog("executeClientLoad");
    	this.checkExecuteStatus();
    	
        TXcloudVersion tcv = m_xc.getConnInfoPack().getXCloudVersion();
        // The booking wait runs when the first version number is at least 2 and the second is
        // above 3: versions 2.4 and 3.5 wait, while 2.3 and 3.0 do not.
        if(tcv.getFirst()>=2&&tcv.getSecond()>3){
            queryBookState();
        }
        
        TStatus tmp_load_status = null;
        ByteBuffer content = null;
        // readOneBlock returning null ends the loop; if the first read already returns null, no
        // data block is sent, only the end marker.
        content = this.m_fileService.readOneBlock();
        List<ByteBuffer> l_bb = new ArrayList<ByteBuffer>();

        while (content != null)
        {
            l_bb.add(content);
            // The list is reused, so each send carries only the current block, and the list is
            // cleared after the next read.
            tmp_load_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle, m_stmtInfoPack, l_bb, false);
            if (TStatusCode.OK != tmp_load_status.status_code)
            {
                // The file is closed before Handle so it is not left open if Handle throws.
                this.m_fileService.closeFile();
                this.m_errorHandler.Handle(tmp_load_status, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("send content length=[" + content.remaining() + "]");
            }
            content = this.m_fileService.readOneBlock();
            l_bb.clear();
        }

        // A null list with the last flag true marks the end of data; the server state is polled
        // only after this send.
        tmp_load_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle, this.m_stmtInfoPack, null, true);
        if (TStatusCode.OK != tmp_load_status.status_code)
        {
            this.m_fileService.closeFile();
            this.m_errorHandler.Handle(tmp_load_status, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
        }
        this.m_fileService.closeFile();

        // queryState blocks until the load leaves the pending states, so the row count below
        // reflects the finished load.
        this.queryState();
        TRowCountResult tmp_trcr = this.m_servicemanager.getRowCount(this.m_queryhandle, m_stmtInfoPack);
        if (TStatusCode.OK != tmp_trcr.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_trcr.getStatus(), this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack,
                    tmp_trcr.getLog_path());
        }
        // Both fields take the count, so executeUpdate and getUpdateCount see the loaded rows.
        this.m_updateCount = tmp_trcr.getRowcount();
        this.m_executeResult = this.m_updateCount;
        
        if (logger.isDebugEnabled())
        {
        	logger.debug("Update Count=[" + m_updateCount + "]");
        }

        TStatus tmp_close_status = this.m_servicemanager.close(this.m_queryhandle, ServiceManager.CloseUser.STMT);
        if (tmp_close_status.getStatus_code() != TStatusCode.OK)
        {
            this.m_errorHandler.Handle(tmp_close_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
        }
        // Removed after closing, so close() does not visit this handle again.
        this.m_hdList.remove(m_queryhandle);

        return 1;
    }

    /**
     * Parses the SQL once, with the third argument false, to spot client-side file inserts. For
     * those it points the file service at the parsed file path, rebuilds the SQL text with
     * SqlBuilder and later tags the query with a CLIENT_LOAD configuration entry. It then logs the
     * final SQL, derives a fetch size and hands the query to executeTQuery.
     */
    protected int executeSQL(String sql) throws SQLException
    {
    	this.writerLog("executeSQL");
    	this.checkExecuteStatus();

        Boolean isClientLoad = false;
        Boolean isExplain = false;
        ParserSQL parser_sql = new ParserSQL();
        CommandContext context = new CommandContext();
		parser_sql.doParser(sql, context, false);
		if (parser_sql.isInsert()
				&& (parser_sql.getInsertStmtType() == InsertStmtType.INSERT_CLIENT_NEW
						|| parser_sql.getInsertStmtType() == InsertStmtType.INSERT_CLIENT_OLD)
				)
		{

            // pretreatment
            m_fileService.reset(context.getFilePath(), m_clientLoadBlockSize);

            isClientLoad = true;
            SqlBuilder sql_builder = new SqlBuilder();
            sql = sql_builder.toSQL(context);
        }

        // Checked again because for client loads the text here is the rebuilt SQL, not the
        // caller's.
        if (sql == null || sql.length() == 0)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        StringBuffer exeMsg = new StringBuffer();

        exeMsg.append("\n");
        exeMsg.append("Execute JID = [").append(Thread.currentThread().getId());
        exeMsg.append(",").append(this.m_servicemanager.getConnInfoPack().getCurrentConnID()).append("] \n");
        exeMsg.append("Execute SQL = [").append("\n").append(sql).append("\n]\n");
        // Stored before sending, so error, cancel and timeout messages name the SQL that was
        // actually sent.
        this.m_stmtInfoPack.setCurrentExecuteSQL(sql);

        XCloudJDBCLogger.Write_Log(exeMsg.toString());
        if (logger.isDebugEnabled())
        {
            logger.debug(exeMsg.toString());
        }

        int fetchSize = this.m_fetchSize;

        // This is a plain substring test on the lowercased SQL, so any text containing "explain"
        // or "profiling", even inside a name or a literal, takes this path. Only this execution's
        // fetch size becomes 1; m_fetchSize stays as the caller set it for later statements.
        if (sql.toLowerCase().indexOf("explain") != -1 || sql.toLowerCase().indexOf("profiling") != -1)
        {
         // 更新默认fetch_size=1;
            fetchSize = 1;
            isExplain = true;
        }

        TQuery tmp_query = new TQuery(sql);

        // A non-zero max rows lowers the fetch size. Fetch size 1000 with max rows 200 gives 200,
        // and fetch size 0 with max rows 300 gives 300. Fetch size 0 with max rows 8000 stays 0,
        // and max rows above a positive fetch size changes nothing.
        if (this.m_maxRows != 0)
        {
            if (fetchSize > 0 && this.m_maxRows < fetchSize)
            {
                fetchSize = this.m_maxRows;
            }
            else if (fetchSize == 0 && this.m_maxRows < 5000){
                fetchSize = this.m_maxRows;
            }
        }

        // Nothing is logged when the size stays 0.
        if (fetchSize != 0)
        {
            XCloudJDBCLogger.Write_Log("Fetch Size=[" + fetchSize + "] Max Rows=[" + this.m_maxRows + "]");
            if (logger.isDebugEnabled())
            {
                logger.debug("Fetch Size=[" + fetchSize + "] Max Rows=[" + this.m_maxRows + "]");
            }
        }

        // Only the parsed file-insert path adds this empty CLIENT_LOAD entry to the request.
        if (isClientLoad)
		{
			tmp_query.configuration = new HashMap<String, String>();
			tmp_query.configuration.put("CLIENT_LOAD", "");
		}

        return executeTQuery(tmp_query, isExplain);
    }

    /**
     * Sends the query, stores and records the returned handle, then chooses a path by the
     * statement type the server reports. It returns 0 when a result set stays open on the handle,
     * and 1 after an update, delete, insert, export, merge or client load whose handle is closed.
     * It returns 2 when the handle was closed with nothing to return.
     */
    protected int executeTQuery(TQuery query, Boolean isExplain) throws SQLException
    {
        this.m_stmtInfoPack.setCurrentExecuteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        this.m_isCancel.setValue(false);// a cancel of an earlier execution does not reach this one
        TRequestResult tmp_result = this.m_servicemanager.execute(query, this.m_stmtInfoPack);

        this.m_queryhandle = tmp_result.getQuery_handle();
        // EXEC_READY passes as well as OK; the final outcome is read by queryState below.
        if (TStatusCode.OK != tmp_result.getStatus().status_code
                && TStatusCode.EXEC_READY != tmp_result.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_result.getStatus(), this.m_servicemanager.getConnInfoPack(),
                    this.m_stmtInfoPack);
        }
        
        // If Handle threw above, the handle never reaches this list, although m_queryhandle
        // already holds it, so the next releaseLastResult still closes it.
        this.m_hdList.add(m_queryhandle); // for close

        StringBuffer resMsg = new StringBuffer();

        resMsg.append("\n");
        resMsg.append("Result JID   = [").append(Thread.currentThread().getId());
        resMsg.append(",").append(this.m_servicemanager.getConnInfoPack().getCurrentConnID()).append("] \n");
        resMsg.append("Result QID   = [").append(this.getStmtInfoPack().getCurrentQueryID()).append("] \n");
        resMsg.append("Result Type  = [").append(tmp_result.getType().toString()).append("] \n");
        resMsg.append("Result Code  = [").append(tmp_result.getStatus().status_code.toString()).append("] \n");
        resMsg.append("Result Encode= [").append(this.m_dbmd.getServerEncode()).append("] \n");
        resMsg.append("Execute SQL  = [").append(this.getStmtInfoPack().getCurrentExecuteSQL()).append("] \n");

        logger.info(resMsg.toString());
        
        // A load skips the state wait here; executeClientLoad sends the file data first and polls
        // only after the end marker.
        if (tmp_result.getType() == TStmtType.CLIENT_LOAD){
            return executeClientLoad();
        }

        // Blocks until the statement leaves the pending states; the returned status decides
        // between error handling and the branches below.
        TStatus tmp_ts = this.queryState();

        // result set statements return 0, update statements return 1, all others are closed and return 2
        if( tmp_result.getType()==TStmtType.SELECT ||
            tmp_result.getType()==TStmtType.SETOP ||
            tmp_result.getType()==TStmtType.STORE_PROCEDURE ||
            tmp_result.getType()==TStmtType.GENERAL_MANAGEMENT_COMMAND ){
                if( tmp_ts.getStatus_code()!=TStatusCode.EXEC_READY &&
                    tmp_ts.getStatus_code()!=TStatusCode.EXEC_COMPLETE &&
                    tmp_ts.getStatus_code()!=TStatusCode.OK ){
                        this.m_errorHandler.Handle(tmp_ts, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
                }else{
                    // executeSQLQuery returns -1 only for a management command whose result has no
                    // columns; such a command is closed and reported as status 2, like DDL.
                    int isGMCNullResult=executeSQLQuery( isExplain,tmp_result.getType() );
                    if(-1==isGMCNullResult){
                        TStatus tmp_close_status = this.m_servicemanager.close(this.m_queryhandle, ServiceManager.CloseUser.STMT);
                        if (tmp_close_status.getStatus_code() != TStatusCode.OK)
                        {
                            this.m_errorHandler.Handle(tmp_close_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
                        }
                        this.m_hdList.remove(m_queryhandle);
                        this.m_updateCount = -1;
                        this.m_executeResult = 0;
                        return 2;
                    }
                } 
                // A result-set statement's handle stays open and in m_hdList; the result set reads
                // from it until releaseLastResult or close() ends it.
                this.m_updateCount = -1;
                this.m_executeResult = 0;
                return 0;

        }else if(     tmp_result.getType()==TStmtType.UPDATETABLE||
                      tmp_result.getType()==TStmtType.DELETETABLE||
                      tmp_result.getType()==TStmtType.INSERT||
                      tmp_result.getType()==TStmtType.EXPORT||
                      tmp_result.getType()==TStmtType.MERGE_INTO ){

                      if( tmp_ts.getStatus_code()!=TStatusCode.EXEC_READY &&
                          tmp_ts.getStatus_code()!=TStatusCode.EXEC_COMPLETE &&
                          tmp_ts.getStatus_code()!=TStatusCode.OK ){
                                  this.m_errorHandler.Handle(tmp_ts, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
                      }else{

                          // executeSQLUpdate reads the row count and closes the handle itself, so
                          // this branch returns 1 without reaching the shared close below.
                          executeSQLUpdate();
                      }
                      return 1;
        }else if(tmp_result.getType()==TStmtType.CREATE_INDEX){

            if( tmp_ts.getStatus_code()!=TStatusCode.EXEC_READY &&
                    tmp_ts.getStatus_code()!=TStatusCode.EXEC_COMPLETE &&
                    tmp_ts.getStatus_code()!=TStatusCode.OK ){
                            this.m_errorHandler.Handle(tmp_ts, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
            }else{
                XCloudJDBCLogger.Write_Log("CreateIndex OK!");
                if( logger.isDebugEnabled() ) logger.debug("CreateIndex OK!");
            }
        } 

        // Every remaining type is closed at once and reports no update count.
        TStatus tmp_close_status = this.m_servicemanager.close(this.m_queryhandle, ServiceManager.CloseUser.STMT);
        if (tmp_close_status.getStatus_code() != TStatusCode.OK)
        {
            this.m_errorHandler.Handle(tmp_close_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
        }
        this.m_hdList.remove(m_queryhandle);
        this.m_updateCount = -1;
        this.m_executeResult = 0;
        return 2;
    }

    /**
     * Polls the server state of m_queryhandle until it is neither EXEC_PENDING nor
     * EXEC_RESOURCE_BOOK_PENDING, checking cancel and timeout after each poll. OK, EXEC_COMPLETE
     * and EXEC_READY end the loop normally, while any other status stops the timer and goes to
     * Handle.
     */
    protected TStatus queryState() throws SQLException
    {
        this.writerLog("queryState");
        TStatus tmp_ts = null;  

        if (this.m_stmtQueryTimeOut > 0)
        {
            this.m_isTimeOut.setValue(false);// each timer starts from a clear flag
            // Converted to milliseconds, so 30 seconds gives 30000; a value above 2147483 seconds
            // exceeds the int range when multiplied and wraps.
            this.m_timeOutTimer = new Thread(new TimeOutTask(this.m_isTimeOut, this.m_stmtQueryTimeOut * 1000));
            this.m_timeOutTimer.start();
        }

        do
        {
            tmp_ts = this.m_servicemanager.queryState(this.m_queryhandle, m_stmtInfoPack);
            
            // Cancel and timeout are noticed only when a poll returns, so one long poll delays
            // them.
            checkCancel();

            if (this.m_stmtQueryTimeOut > 0)
            {
                checkQueryTimeOut();
            }

            if (tmp_ts.getStatus_code() != TStatusCode.OK && tmp_ts.getStatus_code() != TStatusCode.EXEC_COMPLETE
                    && tmp_ts.getStatus_code() != TStatusCode.EXEC_PENDING && tmp_ts.getStatus_code() != TStatusCode.EXEC_READY && tmp_ts.getStatus_code() != TStatusCode.EXEC_RESOURCE_BOOK_PENDING )
            {

                if (this.m_stmtQueryTimeOut > 0)
                {
                    this.m_timeOutTimer.stop();
                }

                this.m_errorHandler.Handle(tmp_ts, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);

            }
        } while (tmp_ts.getStatus_code() == TStatusCode.EXEC_PENDING || tmp_ts.getStatus_code() == TStatusCode.EXEC_RESOURCE_BOOK_PENDING);

        if (this.m_stmtQueryTimeOut > 0)
        {
            this.m_timeOutTimer.stop();
        }

        return tmp_ts;
    }
    /**
     * Same loop as queryState, but it stops on any status other than EXEC_RESOURCE_BOOK_PENDING,
     * including EXEC_PENDING. Loads call it before sending data, on the versions the version check
     * selects, so data goes out only after that status clears.
     */
    protected TStatus queryBookState() throws SQLException
    {
        this.writerLog("queryBookState");
        TStatus tmp_ts = null;  

        if (this.m_stmtQueryTimeOut > 0)
        {
            this.m_isTimeOut.setValue(false);// each timer starts from a clear flag
            this.m_timeOutTimer = new Thread(new TimeOutTask(this.m_isTimeOut, this.m_stmtQueryTimeOut * 1000));
            this.m_timeOutTimer.start();
        }

        do
        {
            tmp_ts = this.m_servicemanager.queryState(this.m_queryhandle, m_stmtInfoPack);
            
            checkCancel();

            if (this.m_stmtQueryTimeOut > 0)
            {
                checkQueryTimeOut();
            }

            if (tmp_ts.getStatus_code() != TStatusCode.OK && tmp_ts.getStatus_code() != TStatusCode.EXEC_COMPLETE
                    && tmp_ts.getStatus_code() != TStatusCode.EXEC_PENDING && tmp_ts.getStatus_code() != TStatusCode.EXEC_READY && tmp_ts.getStatus_code() != TStatusCode.EXEC_RESOURCE_BOOK_PENDING )
            {

                if (this.m_stmtQueryTimeOut > 0)
                {
                    this.m_timeOutTimer.stop();
                }

                this.m_errorHandler.Handle(tmp_ts, this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);

            }
        } while (tmp_ts.getStatus_code() == TStatusCode.EXEC_RESOURCE_BOOK_PENDING);

        if (this.m_stmtQueryTimeOut > 0)
        {
            this.m_timeOutTimer.stop();
        }

        return tmp_ts;
    }

    /**
     * Fetches the result metadata, builds one buffer per column through BufferFactory and picks
     * the rows per fetch. It then allocates each column's data space for that many rows and wraps
     * it all in a new XCloudResultSet. For a management command with no columns it returns -1
     * without building anything, otherwise 0.
     */
    protected int executeSQLQuery(boolean isExplain,TStmtType sType) throws SQLException
    {
        this.writerLog("executeSQLQuery");

        TResultSetMetaData tmp_trsmd = this.m_servicemanager.getResultsetMetaData(this.m_queryhandle, m_stmtInfoPack);
        if (TStatusCode.OK != tmp_trsmd.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_trsmd.getStatus(), this.m_servicemanager.getConnInfoPack(), m_stmtInfoPack);
        }
        

        if(TStmtType.GENERAL_MANAGEMENT_COMMAND==sType){
             if(0==tmp_trsmd.columndescs.size()) return -1;
        }


        BufferFactory tmp_bf = new BufferFactory(this.m_servicemanager, this.m_dbmd.isLE());

        for (int i = 0; i < tmp_trsmd.columndescs.size(); i++)
        {
            // Buffers are keyed by 1-based column index, the same key used for colMap below.
            tmp_bf.produce(i + 1, tmp_trsmd.columndescs.get(i).coltype, tmp_trsmd.columndescs.get(i).getColwidth());

            String metaInfo = ("Col Name=[" + tmp_trsmd.columndescs.get(i).getColname() + "] Type=["
                    + tmp_trsmd.columndescs.get(i).getColtype().toString() + "] Width=["
                    + tmp_trsmd.columndescs.get(i).getColwidth() + "]");

            XCloudJDBCLogger.Write_Log(metaInfo);
            if (logger.isDebugEnabled())
            {
                logger.debug(metaInfo);
            }
        }

        int jdbc_fetchSize = 0;

        // Plain queries use the caller's fetch size only when it is set and below the memory-based
        // row count: 100 against 2000 gives 100, while 5000 or 0 gives 2000. Explain uses its own
        // row count, and stored procedures fetch one row at a time.
        if (!isExplain && TStmtType.STORE_PROCEDURE!=sType )
        {
            this.m_memInfo.calcEffectiveRows(tmp_trsmd);
            if (this.m_fetchSize!=0 && this.m_fetchSize < this.m_memInfo.getEfftRows())
            {
                jdbc_fetchSize = this.m_fetchSize;
            }
            else
            {
                jdbc_fetchSize = this.m_memInfo.getEfftRows();
            }
        }
        else if(isExplain)
        {
            this.m_memInfo.calcEffectiveRowsExplain(tmp_trsmd);
            jdbc_fetchSize = this.m_memInfo.getEfftRows();
        }
        else if( TStmtType.STORE_PROCEDURE==sType ){
            jdbc_fetchSize = 1;
        }

        // jdbc_fetchSize=2063其实无法被8整除，不够的多余位始终为0，不影响使用在取值的时候

        HashMap<Integer, LocalBuffer> colMap = tmp_bf.getBuffers();
        String columnInfo = null;

        for (int i = 0; i < tmp_trsmd.columndescs.size(); i++)
        {
            // Bytes of data space for jdbc_fetchSize values of this column; NULLTYPE and types
            // without a case get 0.
            int maxSpace = 0;
            switch (tmp_trsmd.columndescs.get(i).coltype)
            {
            case NULLTYPE:
                maxSpace = 0;
                break;
            case INTEGER:{
                    maxSpace = INT_SIZE * jdbc_fetchSize;
                    columnInfo = "Type=[INTEGER], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
                break;
            case LONG:
            case DATETIME:
            case DOUBLE:{
                    maxSpace = DATE_SIZE * jdbc_fetchSize;
                    columnInfo = "Type=[LONG or DOUBLE or DATETIME], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
            break;
            case CHAR:{
                // CHAR uses the buffer's own type size with no upper cap, unlike VARCHAR.
                maxSpace = colMap.get(i + 1).GetTypeSize() * jdbc_fetchSize; 
                columnInfo = "Type=[CHAR], Col idx=[" + i + "], Allocate DataSpace=["
                        + maxSpace + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt()
                        + "]";

                XCloudJDBCLogger.Write_Log(columnInfo);
                if (logger.isDebugEnabled())
                {
                    logger.debug(columnInfo);
                }
            }
            break;
            case VARCHAR:{
            	int maxTypeSize = colMap.get(i + 1).GetTypeSize();
            	if (0 == maxTypeSize || maxTypeSize > VARCHAR_MAX_SIZE){
            		maxTypeSize = VARCHAR_MAX_SIZE;
            	}
            	// Each value gets its capped width plus 4 bytes, plus 4 bytes once. Width 100 with
            	// 1000 rows gives 104 * 1000 + 4 = 104004, and a width of 0 or 2000 is sized as
            	// 512, giving 516 * rows + 4.
            	maxSpace = (maxTypeSize + 4) * jdbc_fetchSize + 4;
            	columnInfo = "Type=[VARCHAR], Col idx=[" + i
            			+ "], Allocate DataSpace=[" + maxSpace
            			+ "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

            	XCloudJDBCLogger.Write_Log(columnInfo);
            	if (logger.isDebugEnabled()){
            		logger.debug(columnInfo);
            	}
            }
            break;
            case YMINTERVAL:{
                    maxSpace = INTERVALYM_SIZE * jdbc_fetchSize;
                    columnInfo = "Type=[YMINTERVAL], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
                break;
            case DSINTERVAL:{
                    maxSpace = INTERVALDS_SIZE * jdbc_fetchSize;
                    columnInfo = "Type=[DSINTERVAL], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
                break;
            case TIMESTAMP:{
                    maxSpace = TIMESTAMP_SIZE * jdbc_fetchSize;
                    columnInfo = "Type=[TIMESTAMP], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
                break;
            case NUMBER:{
                    maxSpace = NumberBuffer.size * jdbc_fetchSize;
                    columnInfo = "Type=[NUMBER], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            }
                break;
            case BLOB:
            	{
                    // LOB columns use the same layout as VARCHAR with a fixed per-value size of
                    // inline data plus LOB info, whatever the column width.
                    int maxTypeSize = LobBuffer.LOB_INLINE_SIZE + LobBuffer.LOB_INFO_SIZE;
                    maxSpace = (maxTypeSize + 4) * jdbc_fetchSize + 4;
                    columnInfo = "Type=[BLOB], Col idx=[" + i
                            + "], Allocate DataSpace=[" + maxSpace
                            + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                    XCloudJDBCLogger.Write_Log(columnInfo);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(columnInfo);
                    }
            	}
	            break;
            case CLOB:
            {
                int maxTypeSize = LobBuffer.LOB_INLINE_SIZE + LobBuffer.LOB_INFO_SIZE;
                maxSpace = (maxTypeSize + 4) * jdbc_fetchSize + 4;
                columnInfo = "Type=[CLOB], Col idx=[" + i
                        + "], Allocate DataSpace=[" + maxSpace
                        + "]" + ", BVSpace=[" + m_memInfo.getColumnBvCnt() + "]";

                XCloudJDBCLogger.Write_Log(columnInfo);
                if (logger.isDebugEnabled())
                {
                    logger.debug(columnInfo);
                }
            }
                break;
            default:
                break;
            }

            // Allocates only buffers that have neither array yet; the second size is (rows + 8) /
            // 8 in integer division, so 100 rows give 13 and 2000 give 251.
            if (null==colMap.get(i + 1).getArray() && null==colMap.get(i + 1).getBV())
            {
                colMap.get(i + 1).AllocateArray(maxSpace, (jdbc_fetchSize + 8) / 8);
            }
        }

        // The result set takes over the open handle and the buffers; passing it m_isCancel lets it
        // read the same flag that cancel() sets.
        this.m_xcrs = new XCloudResultSet(this, tmp_trsmd, tmp_bf, this.m_queryhandle, jdbc_fetchSize,this.m_jdbcLogger);
        this.m_xcrs.setCancelSignal(this.m_isCancel);

        return 0;
    }

    /**
     * Reads the finished statement's row count, stores it in both count fields, then closes the
     * handle and removes it from m_hdList. When reading the row count fails, the server's log path
     * goes to Handle.
     */
    protected void executeSQLUpdate() throws SQLException
    {
        this.writerLog("executeSQLUpdate");

        TRowCountResult tmp_trcr = this.m_servicemanager.getRowCount(this.m_queryhandle, m_stmtInfoPack);
        if (TStatusCode.OK != tmp_trcr.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_trcr.getStatus(), this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack,
                    tmp_trcr.getLog_path());
        }
        this.m_updateCount = tmp_trcr.getRowcount();
        this.m_executeResult = this.m_updateCount;

        XCloudJDBCLogger.Write_Log("Update Count=[" + m_updateCount + "]");
        if (logger.isDebugEnabled())
        {
            logger.debug("Update Count=[" + m_updateCount + "]");
        }

        TStatus tmp_close_status = this.m_servicemanager.close(this.m_queryhandle, ServiceManager.CloseUser.STMT);
        if (tmp_close_status.getStatus_code() != TStatusCode.OK)
        {
            this.m_errorHandler.Handle(tmp_close_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
        }
        this.m_hdList.remove(m_queryhandle);
    }

    /**
     * True only when a result set stays open; updates, loads and other statements give false, and
     * their count is read through getUpdateCount.
     */
    @Override
    public boolean execute(String sql) throws SQLException
    {   
    	this.releaseLastResult();
        this.writerLog("execute");
        if (this.m_is_batch)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("in Batch Operation");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        this.checkExecuteStatus();

        if (sql == null || sql.length() == 0)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL is empty!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        int status = executeSQL(sql);

        if (0 == status)
        {
            return true;
        }

        return false;
    }

    @Override
    public ResultSet getResultSet() throws SQLException
    {
        this.writerLog("getResultSet");
        this.checkExecuteStatus();
        // Returns the last result set built, the same one executeQuery returned.
        return this.m_xcrs;
    }

    /**
     * Clamps the long count into an int: a count above the int range gives Integer.MAX_VALUE, -2
     * stays -2 and other negatives give -1. Each call then lowers the field by Integer.MAX_VALUE.
     * So 5 is returned once and the next call returns -1, while 3,000,000,000 returns 2147483647,
     * then 852516353, then -1.
     */
    @Override
    public int getUpdateCount() throws SQLException
    {
        this.writerLog("getUpdateCount");
        this.checkExecuteStatus();
        int Count=0;
        if(this.m_updateCount>Integer.MAX_VALUE){
        	Count=Integer.MAX_VALUE;
        }else if( this.m_updateCount<0 ){
            if(this.m_updateCount==-2){
        	Count=-2;
            }else{
                Count=-1;
            }
        }else{
            Count = (int)this.m_updateCount;
        }

        this.m_updateCount = this.m_updateCount - Integer.MAX_VALUE;
         
        return Count;
    }


    @Override
    public boolean getMoreResults() throws SQLException
    {
        this.writerLog("getMoreResults");
        this.checkExecuteStatus();
        // Resets the count so a following getUpdateCount returns -1, which ends the usual JDBC
        // loop over getMoreResults and getUpdateCount; there is never a second result.
        this.m_updateCount = -1;
        return false;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement setFetchDirection] Not Implemented yet.");
    }

    @Override
    public int getFetchDirection() throws SQLException
    {
        this.writerLog("getFetchDirection");
        this.checkExecuteStatus();
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public void setFetchSize(int rows) throws SQLException
    {
        this.writerLog("setFetchSize");
        this.checkExecuteStatus();
        // 0 is allowed and lets executeSQLQuery size fetches from memory alone.
        if (rows < 0)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("Fetch size < 0 !");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        this.m_fetchSize = rows;
    }

    @Override
    public int getFetchSize() throws SQLException
    {
        this.writerLog("getFetchSize");
        this.checkExecuteStatus();
        return this.m_fetchSize;
    }

    @Override
    public int getResultSetConcurrency() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement getResultSetConcurrency] Not Implemented yet.");
    }

    @Override
    public int getResultSetType() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement getResultSetType] Not Implemented yet.");
    }

    /**
     * Rejects a batch row whose column list differs from row 0's in length or in any name at the
     * same position. Names are compared with case-sensitive equals, so a reordered or differently
     * cased list is rejected even when it names the same columns.
     */
    private void cmpColumnInfo(ArrayList<ColumnInfo> last_column_list, ArrayList<ColumnInfo> this_column_list)
                    throws SQLException
    {
        if (last_column_list.size() != this_column_list.size())
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("batch insert must be same column");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        for (int i = 0; i < this_column_list.size(); i++)
        {
            ColumnInfo this_column = this_column_list.get(i);
            ColumnInfo last_column = last_column_list.get(i);
            if (!this_column.getColumnName().equals(last_column.getColumnName()))
            {
                String retMsg = ExceptionMgr.getConvertedErrorMsg("batch insert must be same column");
                ExceptionMgr.throwSQLExp(retMsg);
            }
        }
    }

    /**
     * Opens the load statement for a batch round. It sends the SQL and requires the server to
     * report OK (EXEC_READY is not accepted here, unlike executeTQuery) and a CLIENT_LOAD type. It
     * waits out the booking state on matching versions and only then records the handle in
     * m_hdList.
     */
    protected void sendSQL(String sql) throws SQLException
    {

        StringBuffer exeMsg = new StringBuffer();

        exeMsg.append("\n");
        exeMsg.append("Execute JID = [").append(Thread.currentThread().getId());
        exeMsg.append(",").append(this.m_servicemanager.getConnInfoPack().getCurrentConnID()).append("] \n");
        exeMsg.append("Execute SQL = [").append("\n").append(sql).append("\n]\n");
        this.m_stmtInfoPack.setCurrentExecuteSQL(sql);

        XCloudJDBCLogger.Write_Log(exeMsg.toString());
        if (logger.isDebugEnabled())
        {
            logger.debug(exeMsg.toString());
        }

        TQuery tmp_query = new TQuery(sql);

        this.m_stmtInfoPack.setCurrentExecuteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        this.m_isCancel.setValue(false);// a cancel of an earlier execution does not reach this one
        TRequestResult tmp_result = this.m_servicemanager.execute(tmp_query, m_stmtInfoPack);

        this.m_queryhandle = tmp_result.getQuery_handle();
        if (TStatusCode.OK != tmp_result.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_result.getStatus(), this.m_servicemanager.getConnInfoPack(),
                    this.m_stmtInfoPack);
        }

        // The rows that follow go out through sendData_binarys on this handle, so any other
        // statement type is refused.
        if (tmp_result.getType() != TStmtType.CLIENT_LOAD)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("sendSQL: SQL Type is not Insert!");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        TXcloudVersion tcv = m_xc.getConnInfoPack().getXCloudVersion();

        if (tcv.getFirst() >= 2 && tcv.getSecond() > 3)
        {
            queryBookState();
        }
        this.m_hdList.add(m_queryhandle);                
        
        StringBuffer resMsg = new StringBuffer();

        resMsg.append("\n");
        resMsg.append("Result JID   = [").append(Thread.currentThread().getId());
        resMsg.append(",").append(this.m_servicemanager.getConnInfoPack().getCurrentConnID()).append("] \n");
        resMsg.append("Result QID   = [").append(this.getStmtInfoPack().getCurrentQueryID()).append("] \n");
        resMsg.append("Result Type  = [").append(tmp_result.getType().toString()).append("] \n");
        resMsg.append("Result Code  = [").append(tmp_result.getStatus().status_code.toString()).append("] \n");
        resMsg.append("Result Encode= [").append(this.m_dbmd.getServerEncode()).append("] \n");

        logger.debug(resMsg.toString());

    }

    /**
     * Prints each buffer to standard output as values, reading from position to limit a 4-byte
     * length through ByteOrderConv.ConvByteToIntLE followed by that many UTF-8 bytes. It reads the
     * backing array and never moves the buffer's position. array() needs a heap buffer that is not
     * read-only.
     */
    protected void printBuffer(List<ByteBuffer> list_buffer) throws SQLException
    {
        System.out.println("=======================================================");
        System.out.println("list_buffer.size:" + list_buffer.size());
        for (int i = 0; i < list_buffer.size(); i++)
        {
            System.out.println("**************************************************");
            ByteBuffer bb = list_buffer.get(i);
            byte[] array = bb.array();
            int pos = bb.position();

            while (pos < bb.limit())
            {
                int length = ByteOrderConv.ConvByteToIntLE(array, pos);
                pos += 4;
                String value = "";
                try
                {
                    value = new String(array, pos, length, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                pos += length;
                System.out.print(value + "\t");
            }
            System.out.println();
            System.out.println("**************************************************");
        }
        System.out.println("=======================================================");
    }

    /**
     * Finishes a batch load. When isSendSQL is false it first opens the load with sendSQL and
     * sends the rows the builder completes. In both cases it then sends any partial buffer and the
     * end marker, waits for completion, reads the row count into m_updateCount and closes the
     * handle.
     */
    protected void executeBatchSQL(boolean isSendSQL, String sql) throws SQLException
    {
        TStatus result_status = null;
        if (!isSendSQL)
        {
            sendSQL(sql);
            while (this.m_content_builder.generateOneRow())
            {
                List<ByteBuffer> buffer = this.m_content_builder.getBuffer();

                result_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle,
                        this.m_stmtInfoPack, buffer, false);
                if (TStatusCode.OK != result_status.status_code)
                {
                    this.m_errorHandler.Handle(result_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
                }
                this.m_content_builder.clearBuffer();
            }

        }
        
        if (m_content_builder == null)
        {
            System.out.println("null of builder");
        }
        List<ByteBuffer> buffer = this.m_content_builder.getBuffer();

        // 这里要防止m_content_builder.generateOneRow()没有被执行过，buffer就会为空
        if (buffer.size() != 0)
        {
            result_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle,
                    this.m_stmtInfoPack, buffer, false);
            if (TStatusCode.OK != result_status.status_code)
            {
                this.m_errorHandler.Handle(result_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
            }
            this.m_content_builder.clearBuffer();
        }

        // As in executeClientLoad, a null list with the last flag set marks the end of data before
        // the state is polled.
        result_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle,
                this.m_stmtInfoPack, null, true);
        if (TStatusCode.OK != result_status.status_code)
        {
            this.m_errorHandler.Handle(result_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
        }

        this.queryState();

        TRowCountResult tmp_trcr = this.m_servicemanager.getRowCount(this.m_queryhandle, m_stmtInfoPack);
        if (TStatusCode.OK != tmp_trcr.getStatus().status_code)
        {
            this.m_errorHandler.Handle(tmp_trcr.getStatus(), this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack,
                    tmp_trcr.getLog_path());
        }
        // Only m_updateCount is set here; executeBatch sizes its returned array from it.
        this.m_updateCount = tmp_trcr.getRowcount();

        if (logger.isDebugEnabled())
        {
            logger.debug("Update Count=[" + m_updateCount + "]");
        }

        TStatus tmp_close_status = this.m_servicemanager.close(this.m_queryhandle, ServiceManager.CloseUser.STMT);
        if (tmp_close_status.getStatus_code() != TStatusCode.OK)
        {
            this.m_errorHandler.Handle(tmp_close_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
        }
        this.m_hdList.remove(m_queryhandle);

    }

    @Override
    public void addBatch(String sql) throws SQLException
    {
        // Set before the SQL is checked, so even a rejected row leaves the statement in batch mode
        // until executeBatch runs.
        this.m_is_batch = true;
        ParserSQL batch_par = new ParserSQL();
        CommandContext tmp_context = new CommandContext();
        // Parsed with the third argument true, unlike executeSQL; only INSERT_VALUES_BATCH inserts
        // pass the check below.
        batch_par.doParser(sql, tmp_context, true);  
        if (!batch_par.isInsert() || batch_par.isInsert()&&batch_par.getInsertStmtType()!=InsertStmtType.INSERT_VALUES_BATCH)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("addBatch : sql only support insert batch:" + sql + "--insert:[" + batch_par.isInsert()
                            + "] type[" + batch_par.getInsertStmtType() + "]");
            ExceptionMgr.throwSQLExp(retMsg);
        }

        SqlBuilder sql_builder = new SqlBuilder();
        this.m_sql = sql_builder.toSQL(tmp_context);
        // Row 0 of a round becomes the reference, and every later row must match its columns.
        if (this.m_insert_current_row == 0)
        {
            this.m_last_context = tmp_context;
        }
        else
        {
            cmpColumnInfo(this.m_last_context.getAllColumnInfo(), tmp_context.getAllColumnInfo());
        }
        this.m_insert_current_row++;
        // The first row of a round opens the load on the server and creates the builder, so rows
        // are streamed as they are added rather than held until executeBatch.
        if (true == this.m_first_batch)
        {
            sendSQL(m_sql);
            this.m_first_batch = false;
            this.m_content_builder = new BatchInsertContentBuilder(this.m_clientLoadBlockSize,
                            this.m_last_context.getAllColumnInfo(), this.m_xc.getServerCharset());
        }

        for (int i = 0; i < tmp_context.getAllColumnInfo().size(); i++)
        {
            // Every value goes to the builder as VARCHAR, the text taken from the parsed SQL.
            this.m_content_builder.setObject(i + 1, java.sql.Types.VARCHAR, tmp_context.getAllColumnInfo().get(i).getColumnValue());
        }
        // Each block the builder completes is sent at once; a partial block stays in the builder
        // until the next row or executeBatch.
        while (this.m_content_builder.generateOneRow())
        {
            List<ByteBuffer> buffer = this.m_content_builder.getBuffer();
            TStatus result_status = this.m_servicemanager.sendData_binarys(this.m_queryhandle, this.m_stmtInfoPack,
                    buffer, false);
            if (TStatusCode.OK != result_status.status_code)
            {
                this.m_errorHandler.Handle(result_status, this.m_servicemanager.getConnInfoPack(), this.m_stmtInfoPack);
            }
            this.m_content_builder.clearBuffer();
        }

    }

    @Override
    public void clearBatch() throws SQLException
    {

    }

    @Override
    public int[] executeBatch() throws SQLException
    {
        // Without a preceding addBatch there is nothing to finish, and an empty array is returned.
        if (!this.m_is_batch)
        {
            return new int[0];
        }
        // Passes !m_first_batch, which is true once addBatch has opened the load, so
        // executeBatchSQL does not open a second one. The round ends whether or not it succeeds.
        try
        {
            executeBatchSQL(!this.m_first_batch, m_sql);
        }
        finally
        {
            this.m_first_batch = true; // 表面本轮统计结束
            this.m_is_batch = false;
            this.m_insert_current_row = 0;
        }
        // One entry per row the server counted, so a count of 3 gives three entries.
        int[] ret = new int[(int) this.m_updateCount];// 这里如果失败应该怎么做？
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = Statement.SUCCESS_NO_INFO; // This value is a static final int (-2) that indicates
                                                // that the command was successfully processed and that the number of affected rows was unknown.
        }
        return ret;
    }

    @Override
    public Connection getConnection() throws SQLException
    {
        // Returned even after close().
        return this.m_xc;
    }

    public StmtInfoPack getStmtInfoPack()
    {
        return this.m_stmtInfoPack;
    }
    public void setStmtInfoPack(StmtInfoPack stmtInfo)
    {
        // Replacing the pack changes the SQL, time and query ID that later server calls and
        // messages use.
        this.m_stmtInfoPack = stmtInfo;
    }

    @Override
    public boolean getMoreResults(int current) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement getMoreResults] Not Implemented yet.");
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement getGeneratedKeys] Not Implemented yet.");
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement executeUpdate] Not Implemented yet.");
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement executeUpdate] Not Implemented yet.");
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement executeUpdate] Not Implemented yet.");
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement execute] Not Implemented yet.");
    }

    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement execute] Not Implemented yet.");
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement execute] Not Implemented yet.");
    }

    @Override
    public int getResultSetHoldability() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement getResultSetHoldability] Not Implemented yet.");
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        // Does not call checkExecuteStatus, so it still answers after close().
        this.writerLog("isClosed");
        return this.isClosed;
    }

    @Override
    public void setPoolable(boolean poolable) throws SQLException
    {
        throw new RuntimeException("[XCloudStatement setPoolable] Not Implemented yet.");
    }

    @Override
    public boolean isPoolable() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement isPoolable] Not Implemented yet.");
    }

    @Override
    public void closeOnCompletion() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement closeOnCompletion] Not Implemented yet.");
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException
    {
        throw new RuntimeException("[XCloudStatement isCloseOnCompletion] Not Implemented yet.");
    }

    protected ServiceManager getServiceManager(){
        // Null after close().
        return this.m_servicemanager;
    }

    /**
     * Returns the raw long without clamping; since getUpdateCount lowers the same field, a call
     * after getUpdateCount returns the lowered value (5 becomes -2147483642).
     */
    @Override
    public long getLargeUpdateCount() throws SQLException
    {
        this.writerLog("getLargeUpdateCount:"+this.m_updateCount);
        this.checkExecuteStatus();
        return this.m_updateCount;
    }
}
