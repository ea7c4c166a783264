/*
 * Stands in for a JDBC result set that carries no data, answering a caller's row loop and close
 * from one SQLType fixed at construction. The constructor stores the type, next() and
 * getMetaData() branch on it, and close() and isClosed() share the closed flag. For SQL_DML,
 * next() sets a one-shot flag so a read loop runs its body once; nothing ever resets that flag, so
 * each instance gives that one step only once. Every column getter, updater, cursor move and
 * setting method throws an unchecked RuntimeException rather than SQLException, without logging or
 * touching state. Only next(), close(), getMetaData() and isClosed() go through writerLog, which
 * writes at debug level.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.enumdef.SQLType;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * XCloudDummyResultSet类.
 * 用来模拟ResultSet。
 */
public  class XCloudDummyResultSet implements ResultSet {

    /** logger. */
    private static Logger logger = LoggerFactory.getLogger(XCloudDummyResultSet.class);

    /** sql type 状态. */
    private SQLType m_sqltype = SQLType.SQL_NULL;

    /** is closed 状态. */
    private boolean isClosed = false;

    /** Set once next() has reported the one row of a SQL_DML result. */
    private boolean m_dmlRowRead = false;

    /**
     * new
     * 构造函数.
     */
    public XCloudDummyResultSet(SQLType st)
    {
        // Stored as given; since this is the only constructor, the SQL_NULL initializer never
        // survives, and a null st is kept as null, which next() and getMetaData() then treat like
        // any type that is neither DML nor DDL.
        m_sqltype = st;
        // Each instance starts open whatever its sql type; only close() changes this afterwards.
        isClosed = false;
    }

    /**
     * writer log
     * 写log.
     * @param methodName 方法名.
     */
    protected void writerLog(final String methodName)
    {
        // The guard skips building the caller message when debug output is off, so in that case
        // the four logging methods cost only this level check.
        if (logger.isDebugEnabled())
        {
            // The text comes from ExceptionMgr and is built from the method name alone; neither
            // the sql type nor any state of this object is added to it.
            String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
            // Written at debug level only, so these calls leave no trace when the logger is set to
            // info or above.
            logger.debug(retMsg);
        }
    }

    /**
     * Throws for every iface, including ResultSet itself, so generic code that unwraps a result
     * set before use fails here.
     */
    @Override
    public <T> T unwrap(final Class<T> iface) throws SQLException
    {
        // RuntimeException is unchecked, so it passes through catch blocks that handle only
        // SQLException; the same holds for every throwing method below.
        throw new RuntimeException("[XCloudDummyResultSet unwrap] Not Implemented yet.");
    }

    /**
     * Like unwrap, no iface is ever reported as wrapped; the call throws instead of returning
     * false.
     */
    @Override
    public boolean isWrapperFor(final Class<?> iface) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet isWrapperFor] Not Implemented yet.");
    }

    /**
     * Answers by the sql type. For SQL_DML it returns true on the first call and false after, for
     * SQL_DDL it throws, and for every other type it returns false.
     */
    @Override
   public boolean next() throws SQLException
    {
       // Logging comes before the type check, so a DDL call is still traced at debug level before
       // it throws.
       writerLog("next");

        // For SQL_DML only the first call returns true, so a loop on next() over this object
        // ends after one pass.
        if (SQLType.SQL_DML == m_sqltype)
        {
            // Trace: on the first call m_dmlRowRead is false, so first is true; the flag is then
            // set, so the second call gives first as false, and so does every later one.
            boolean first = !m_dmlRowRead;
            // Set on every DML call, not only the first; the result is the same because the flag
            // only ever goes from false to true and nothing resets it, close() included.
            m_dmlRowRead = true;
            return first;
        }
        // Reached only for non-DML types, since the DML branch always returns.
        if (SQLType.SQL_DDL == m_sqltype)
        {
            // DDL throws on every call, first or later, with no flag to change that, so the caller
            // gets an exception instead of an empty result.
            throw new RuntimeException("JDBC error msg =[Statement is not grammatical analysis]");
        }
        else
        {
            // Covers SQL_NULL, any other SQLType value and null, since the == checks above give
            // false for null rather than throwing; such an instance reads as having no rows.
            return false;
        }
    }

    /**
     * Only isClosed() reads the flag this method sets.
     */
    @Override
    public void close() throws SQLException
    {
        // Logged before the flag changes, so every close call, repeated ones too, shows at debug
        // level.
        writerLog("close");
        // A second close only sets true again; the sql type and the DML flag are left as they are.
        isClosed = true;
    }

    /**
     * No getter ever returns a value, so there is no last read column to report on; this throws at
     * once.
     */
    @Override
    public boolean wasNull() throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet wasNull] Not Implemented yet.");
    }

    /**
     * columnIndex is never read, so no range check happens: 0, negative and out-of-range indexes
     * all give the same exception, and no debug line is written.
     */
    @Override
    public String getString(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getString] Not Implemented yet.");
    }

    /**
     * Like every column getter by index, this throws before any conversion, so a caller gets no
     * default false.
     */
    @Override
    public boolean getBoolean(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBoolean] Not Implemented yet.");
    }

    /**
     * No byte value is produced for any index.
     */
    @Override
    public byte getByte(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getByte] Not Implemented yet.");
    }

    /**
     * Throws for every index, with no column count to compare against.
     */
    @Override
    public short getShort(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getShort] Not Implemented yet.");
    }

    /**
     * Worked case: a caller reading column 1 after next() returned true for a SQL_DML instance
     * still gets this exception, not a number.
     */
    @Override
    public int getInt(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getInt] Not Implemented yet.");
    }

    /**
     * Same as getInt: the one DML step has no value to read.
     */
    @Override
    public long getLong(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getLong] Not Implemented yet.");
    }

    /**
     * Ignores columnIndex and throws; no conversion to float is tried.
     */
    @Override
    public float getFloat(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getFloat] Not Implemented yet.");
    }

    /**
     * Ignores columnIndex and throws; no NaN or 0.0 default is returned.
     */
    @Override
    public double getDouble(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getDouble] Not Implemented yet.");
    }

    /**
     * Neither columnIndex nor scale is read, so a negative scale is not rejected on its own; the
     * call throws either way.
     */
    @Override
    public BigDecimal getBigDecimal(final int columnIndex, final int scale) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBigDecimal] Not Implemented yet.");
    }

    /**
     * No byte array is allocated or returned.
     */
    @Override
    public byte[] getBytes(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBytes] Not Implemented yet.");
    }

    /**
     * Throws for every index; no Date is built.
     */
    @Override
    public Date getDate(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getDate] Not Implemented yet.");
    }

    /**
     * Same behaviour as getDate, for time values.
     */
    @Override
    public Time getTime(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getTime] Not Implemented yet.");
    }

    /**
     * Same behaviour for timestamps; no time zone handling takes place.
     */
    @Override
    public Timestamp getTimestamp(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getTimestamp] Not Implemented yet.");
    }

    /**
     * No stream is opened, so there is nothing for the caller to close afterwards.
     */
    @Override
    public InputStream getAsciiStream(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getAsciiStream] Not Implemented yet.");
    }

    /**
     * Deprecated as in the ResultSet interface it overrides; it still throws like the other stream
     * getters.
     */
    @Override
    @Deprecated
    public InputStream getUnicodeStream(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getUnicodeStream] Not Implemented yet.");
    }

    /**
     * No binary stream is opened for any index.
     */
    @Override
    public InputStream getBinaryStream(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBinaryStream] Not Implemented yet.");
    }

    /**
     * columnLabel is never dereferenced, so a null or empty label gives this same RuntimeException
     * and not a NullPointerException; the same holds for every label overload below.
     */
    @Override
    public String getString(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getString] Not Implemented yet.");
    }

    /**
     * No label is matched against anything, as findColumn throws too; every label fails the same
     * way.
     */
    @Override
    public boolean getBoolean(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBoolean] Not Implemented yet.");
    }

    /**
     * Label overload of getByte, with the same exception for any label.
     */
    @Override
    public byte getByte(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getByte] Not Implemented yet.");
    }

    /**
     * Label overload of getShort; it throws before any lookup.
     */
    @Override
    public short getShort(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getShort] Not Implemented yet.");
    }

    /**
     * Label overload of getInt; a caller reading a count by its alias gets the exception, not 0.
     */
    @Override
    public int getInt(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getInt] Not Implemented yet.");
    }

    /**
     * Label overload of getLong; throws for any label.
     */
    @Override
    public long getLong(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getLong] Not Implemented yet.");
    }

    /**
     * Label overload of getFloat; throws for any label.
     */
    @Override
    public float getFloat(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getLong] Not Implemented yet.");
    }

    /**
     * Label overload of getDouble; throws for any label.
     */
    @Override
    public double getDouble(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getDouble] Not Implemented yet.");
    }

    /**
     * Neither columnLabel nor scale is read; the call throws whatever they hold.
     */
    @Override
    public BigDecimal getBigDecimal(final String columnLabel, final int scale) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBigDecimal] Not Implemented yet.");
    }

    /**
     * Label overload of getBytes; nothing is allocated.
     */
    @Override
    public byte[] getBytes(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBytes] Not Implemented yet.");
    }

    /**
     * Label overload of getDate; no Date is built.
     */
    @Override
    public Date getDate(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getDate] Not Implemented yet.");
    }

    /**
     * Label overload of getTime; no Time is built.
     */
    @Override
    public Time getTime(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getTime] Not Implemented yet.");
    }

    /**
     * Label overload of getTimestamp; no Timestamp is built.
     */
    @Override
    public Timestamp getTimestamp(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getTimestamp] Not Implemented yet.");
    }

    /**
     * No ASCII stream is opened for any label.
     */
    @Override
    public InputStream getAsciiStream(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getAsciiStream] Not Implemented yet.");
    }

    /**
     * Deprecated as in the interface, and throws like its index overload.
     */
    @Override
    @Deprecated
    public InputStream getUnicodeStream(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getUnicodeStream] Not Implemented yet.");
    }

    /**
     * No binary stream is opened for any label.
     */
    @Override
    public InputStream getBinaryStream(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBinaryStream] Not Implemented yet.");
    }

    /**
     * Throws rather than returning null, so code that polls warnings after a read loop fails here
     * even when next() went through.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getWarnings] Not Implemented yet.");
    }

    /**
     * There is no warning chain field to clear; the call throws instead of doing nothing.
     */
    @Override
    public void clearWarnings() throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet clearWarnings] Not Implemented yet.");
    }

    /**
     * No cursor name is held; throws for every instance.
     */
    @Override
    public String getCursorName() throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getCursorName] Not Implemented yet.");
    }

    /**
     * getMetaData never returns normally: each branch throws, with a message chosen by the sql
     * type.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        // Logged before the branch, so the failing call is traced at debug level whatever the
        // type.
        writerLog("getMetaData");

        // For SQL_DML the message reports invalid SQL, even though next() gives one step for the
        // same instance.
        if (SQLType.SQL_DML == m_sqltype)
        {
            throw new RuntimeException("JDBC error msg =[XCloudDummyResultSet::Invalid SQL]");
        }
        // Reached only for non-DML types, as the DML branch throws; the message carries the same
        // wording as the DDL error from next(), with the class name in front.
        if (SQLType.SQL_DDL == m_sqltype)
        {
            throw new RuntimeException("JDBC error msg =["
                + "XCloudDummyResultSet::Statement is not grammatical analysis");
        }
        else
        {
            // SQL_NULL, any other type and null all end here with the unknown-error message.
            throw new RuntimeException("JDBC error msg =["
                + "XCloudDummyResultSet::getMetaData: unknown error]");
        }
    }

    /**
     * Index is ignored; there is no object to return for any column.
     */
    @Override
    public Object getObject(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }

    /**
     * Label overload of getObject; any label, null included, throws.
     */
    @Override
    public Object getObject(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }

    /**
     * No column names exist, so no label maps to an index; callers that resolve labels up front
     * fail here before reaching any getter.
     */
    @Override
    public int findColumn(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet findColumn] Not Implemented yet.");
    }

    /**
     * No Reader is created for any index.
     */
    @Override
    public Reader getCharacterStream(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getCharacterStream] Not Implemented yet.");
    }

    /**
     * No Reader is created for any label.
     */
    @Override
    public Reader getCharacterStream(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getCharacterStream] Not Implemented yet.");
    }

    /**
     * Unscaled overload; columnIndex is ignored and the call throws.
     */
    @Override
    public BigDecimal getBigDecimal(final int columnIndex) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBigDecimal] Not Implemented yet.");
    }

    /**
     * Unscaled label overload; throws like the index form.
     */
    @Override
    public BigDecimal getBigDecimal(final String columnLabel) throws SQLException
    {
        throw new RuntimeException("[XCloudDummyResultSet getBigDecimal] Not Implemented yet.");
    }

    /**
     * None of the cursor position queries or moves below are supported. next() is the only way to
     * step, and it keeps no position beyond the one row of a SQL_DML result.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException
    {
        // Even before the first next() call, while a DML instance still has its step ahead, this
        // gives no answer and throws.
        throw new RuntimeException("[XCloudDummyResultSet isBeforeFirst] Not Implemented yet.");
    }

    @Override
    public boolean isAfterLast() throws SQLException
    {
        // The exhausted state that m_dmlRowRead records after next() is not reported here; the
        // call throws.
        throw new RuntimeException("[XCloudDummyResultSet isAfterLast] Not Implemented yet.");
    }

    @Override
    public boolean isFirst() throws SQLException
    {
        // No first-row check is possible; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet isFirst] Not Implemented yet.");
    }

    @Override
    public boolean isLast() throws SQLException
    {
        // No last-row check is possible; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet isLast] Not Implemented yet.");
    }

    @Override
    public void beforeFirst() throws SQLException
    {
        // Does not rewind: m_dmlRowRead stays as it is, since the call throws before any change.
        throw new RuntimeException("[XCloudDummyResultSet beforeFirst] Not Implemented yet.");
    }

    @Override
    public void afterLast() throws SQLException
    {
        // Does not move past the end; throws without changing the DML flag.
        throw new RuntimeException("[XCloudDummyResultSet afterLast] Not Implemented yet.");
    }

    @Override
    public boolean first() throws SQLException
    {
        // Cannot jump to the first row; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet first] Not Implemented yet.");
    }

    @Override
    public boolean last() throws SQLException
    {
        // Cannot jump to the last row; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet last] Not Implemented yet.");
    }

    /**
     * No row number is tracked; next() counts no rows.
     */
    @Override
    public int getRow() throws SQLException
    {
        // So a caller counting rows through getRow() after next() gets this exception, not 1.
        throw new RuntimeException("[XCloudDummyResultSet getRow] Not Implemented yet.");
    }

    @Override
    public boolean absolute(final int row) throws SQLException
    {
        // row is not read; 0, negative and positive values all throw.
        throw new RuntimeException("[XCloudDummyResultSet absolute] Not Implemented yet.");
    }

    @Override
    public boolean relative(final int rows) throws SQLException
    {
        // rows is not read; even relative(0) throws.
        throw new RuntimeException("[XCloudDummyResultSet relative] Not Implemented yet.");
    }

    @Override
    public boolean previous() throws SQLException
    {
        // No backward step exists; next() only moves forward through its one DML step.
        throw new RuntimeException("[XCloudDummyResultSet previous] Not Implemented yet.");
    }

    @Override
    public void setFetchDirection(final int direction) throws SQLException
    {
        // Fetch hints are rejected rather than ignored, so generic code that sets a direction
        // before reading fails here.
        throw new RuntimeException("[XCloudDummyResultSet setFetchDirection] Not Implemented yet.");
    }

    @Override
    public int getFetchDirection() throws SQLException
    {
        // No direction is stored, so there is none to report.
        throw new RuntimeException("[XCloudDummyResultSet getFetchDirection] Not Implemented yet.");
    }

    @Override
    public void setFetchSize(final int rows) throws SQLException
    {
        // Throws for every row count, 0 included; no hint is stored.
        throw new RuntimeException("[XCloudDummyResultSet setFetchSize] Not Implemented yet.");
    }

    @Override
    public int getFetchSize() throws SQLException
    {
        // No fetch size is stored, so there is none to report.
        throw new RuntimeException("[XCloudDummyResultSet getFetchSize] Not Implemented yet.");
    }

    @Override
    public int getType() throws SQLException
    {
        // No ResultSet TYPE_ constant is reported; callers checking scrollability get an
        // exception.
        throw new RuntimeException("[XCloudDummyResultSet getType] Not Implemented yet.");
    }

    @Override
    public int getConcurrency() throws SQLException
    {
        // No CONCUR_ constant is reported; callers checking updatability get an exception.
        throw new RuntimeException("[XCloudDummyResultSet getConcurrency] Not Implemented yet.");
    }

    @Override
    public boolean rowUpdated() throws SQLException
    {
        // No row change is tracked; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet rowUpdated] Not Implemented yet.");
    }

    @Override
    public boolean rowInserted() throws SQLException
    {
        // No inserted row is tracked; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet rowInserted] Not Implemented yet.");
    }

    @Override
    public boolean rowDeleted() throws SQLException
    {
        // No deleted row is tracked; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet rowDeleted] Not Implemented yet.");
    }

    @Override
    public void updateNull(final int columnIndex) throws SQLException
    {
        // Every update method below, by index or label and for every value type, throws without
        // reading its arguments, so no value is stored anywhere.
        throw new RuntimeException("[XCloudDummyResultSet updateNull] Not Implemented yet.");
    }

    @Override
    public void updateBoolean(final int columnIndex, final boolean x) throws SQLException
    {
        // Throws before x is looked at; nothing is written.
        throw new RuntimeException("[XCloudDummyResultSet updateBoolean] Not Implemented yet.");
    }

    @Override
    public void updateByte(final int columnIndex, final byte x) throws SQLException
    {
        // Throws for any byte value; nothing is written.
        throw new RuntimeException("[XCloudDummyResultSet updateByte] Not Implemented yet.");
    }

    @Override
    public void updateShort(final int columnIndex, final short x) throws SQLException
    {
        // Throws for any short value; nothing is written.
        throw new RuntimeException("[XCloudDummyResultSet updateShort] Not Implemented yet.");
    }

    @Override
    public void updateInt(final int columnIndex, final int x) throws SQLException
    {
        // Throws for any int value; nothing is written.
        throw new RuntimeException("[XCloudDummyResultSet updateInt] Not Implemented yet.");
    }

    @Override
    public void updateLong(final int columnIndex, final long x) throws SQLException
    {
        // Throws for any long value; nothing is written.
        throw new RuntimeException("[XCloudDummyResultSet updateLong] Not Implemented yet.");
    }

    @Override
    public void updateFloat(final int columnIndex, final float x) throws SQLException
    {
        // Throws for any float value, NaN included.
        throw new RuntimeException("[XCloudDummyResultSet updateFloat] Not Implemented yet.");
    }

    @Override
    public void updateDouble(final int columnIndex, final double x) throws SQLException
    {
        // Throws for any double value, NaN included.
        throw new RuntimeException("[XCloudDummyResultSet updateDouble] Not Implemented yet.");
    }

    @Override
    public void updateBigDecimal(final int columnIndex, final BigDecimal x) throws SQLException
    {
        // x may be null or any scale; the call throws either way.
        throw new RuntimeException("[XCloudDummyResultSet updateBigDecimal] Not Implemented yet.");
    }

    @Override
    public void updateString(final int columnIndex, final String x) throws SQLException
    {
        // x may be null or empty; the call throws either way.
        throw new RuntimeException("[XCloudDummyResultSet updateString] Not Implemented yet.");
    }

    @Override
    public void updateBytes(final int columnIndex, final byte[] x) throws SQLException
    {
        // The array x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateBytes] Not Implemented yet.");
    }

    @Override
    public void updateDate(final int columnIndex, final Date x) throws SQLException
    {
        // No Date is stored for any index.
        throw new RuntimeException("[XCloudDummyResultSet updateDate] Not Implemented yet.");
    }

    @Override
    public void updateTime(final int columnIndex, final Time x) throws SQLException
    {
        // No Time is stored for any index.
        throw new RuntimeException("[XCloudDummyResultSet updateTime] Not Implemented yet.");
    }

    @Override
    public void updateTimestamp(final int columnIndex, final Timestamp x) throws SQLException
    {
        // No Timestamp is stored for any index.
        throw new RuntimeException("[XCloudDummyResultSet updateTimestamp] Not Implemented yet.");
    }

    @Override
    public void updateAsciiStream(final int columnIndex, final InputStream x, final int length) throws SQLException
    {
        // The stream x is neither read nor closed here, and length is not checked; the caller
        // keeps ownership of the stream.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
    }

    @Override
    public void updateBinaryStream(final int columnIndex, final InputStream x, final int length) throws SQLException
    {
        // Same as updateAsciiStream: the binary stream is left untouched for the caller to close.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
    }

    @Override
    public void updateCharacterStream(final int columnIndex, final Reader x, final int length) throws SQLException
    {
        // The Reader x is neither read nor closed here; length is not checked.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
    }

    @Override
    public void updateObject(final int columnIndex, final Object x, final int scaleOrLength) throws SQLException
    {
        // scaleOrLength is not read; the call throws for any value.
        throw new RuntimeException("[XCloudDummyResultSet updateObject] Not Implemented yet.");
    }

    @Override
    public void updateObject(final int columnIndex, final Object x) throws SQLException
    {
        // x is not inspected for its type; the call throws for any object.
        throw new RuntimeException("[XCloudDummyResultSet updateObject] Not Implemented yet.");
    }

    @Override
    public void updateNull(final String columnLabel) throws SQLException
    {
        // Label overload of updateNull; no column is looked up.
        throw new RuntimeException("[XCloudDummyResultSet updateNull] Not Implemented yet.");
    }

    @Override
    public void updateBoolean(final String columnLabel, final boolean x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateBoolean] Not Implemented yet.");
    }

    @Override
    public void updateByte(final String columnLabel, final byte x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateByte] Not Implemented yet.");
    }

    @Override
    public void updateShort(final String columnLabel, final short x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateShort] Not Implemented yet.");
    }

    @Override
    public void updateInt(final String columnLabel, final int x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateInt] Not Implemented yet.");
    }

    @Override
    public void updateLong(final String columnLabel, final long x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateLong] Not Implemented yet.");
    }

    @Override
    public void updateFloat(final String columnLabel, final float x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateFloat] Not Implemented yet.");
    }

    @Override
    public void updateDouble(final String columnLabel, final double x) throws SQLException
    {
        // Label overload; throws whatever x holds.
        throw new RuntimeException("[XCloudDummyResultSet updateDouble] Not Implemented yet.");
    }

    @Override
    public void updateBigDecimal(final String columnLabel, final BigDecimal x) throws SQLException
    {
        // Label overload; x may be null and is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateBigDecimal] Not Implemented yet.");
    }

    @Override
    public void updateString(final String columnLabel, final String x) throws SQLException
    {
        // Label overload; x may be null and is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateString] Not Implemented yet.");
    }

    @Override
    public void updateBytes(final String columnLabel, final byte[] x) throws SQLException
    {
        // Label overload; the array is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateBytes] Not Implemented yet.");
    }

    @Override
    public void updateDate(final String columnLabel, final Date x) throws SQLException
    {
        // Label overload; no Date is stored.
        throw new RuntimeException("[XCloudDummyResultSet updateDate] Not Implemented yet.");
    }

    @Override
    public void updateTime(final String columnLabel, final Time x) throws SQLException
    {
        // Label overload; no Time is stored.
        throw new RuntimeException("[XCloudDummyResultSet updateTime] Not Implemented yet.");
    }

    @Override
    public void updateTimestamp(final String columnLabel, final Timestamp x) throws SQLException
    {
        // Label overload; no Timestamp is stored.
        throw new RuntimeException("[XCloudDummyResultSet updateTimestamp] Not Implemented yet.");
    }

    @Override
    public void updateAsciiStream(final String columnLabel, final InputStream x, final int length) throws SQLException
    {
        // Label overload; the stream stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
    }

    @Override
    public void updateBinaryStream(final String columnLabel, final InputStream x, final int length) throws SQLException
    {
        // Label overload; the stream stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
    }

    @Override
    public void updateCharacterStream(final String columnLabel, final Reader reader, final int length)
        throws SQLException
    {
        // The reader stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
    }

    @Override
    public void updateObject(final String columnLabel, final Object x, final int scaleOrLength) throws SQLException
    {
        // Label overload; scaleOrLength is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateObject] Not Implemented yet.");
    }

    @Override
    public void updateObject(final String columnLabel, final Object x) throws SQLException
    {
        // Label overload; x is not inspected.
        throw new RuntimeException("[XCloudDummyResultSet updateObject] Not Implemented yet.");
    }

    @Override
    public void insertRow() throws SQLException
    {
        // No insert row exists, so this throws whether or not moveToInsertRow was called first,
        // which throws as well.
        throw new RuntimeException("[XCloudDummyResultSet insertRow] Not Implemented yet.");
    }

    @Override
    public void updateRow() throws SQLException
    {
        // No row exists to write back; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet updateRow] Not Implemented yet.");
    }

    @Override
    public void deleteRow() throws SQLException
    {
        // No row exists to delete; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet deleteRow] Not Implemented yet.");
    }

    @Override
    public void refreshRow() throws SQLException
    {
        // No row exists to reload from a source; throws for every sql type.
        throw new RuntimeException("[XCloudDummyResultSet refreshRow] Not Implemented yet.");
    }

    @Override
    public void cancelRowUpdates() throws SQLException
    {
        // No pending updates can exist, since every update method throws.
        throw new RuntimeException("[XCloudDummyResultSet cancelRowUpdates] Not Implemented yet.");
    }

    @Override
    public void moveToInsertRow() throws SQLException
    {
        // No insert row exists to move to; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet moveToInsertRow] Not Implemented yet.");
    }

    @Override
    public void moveToCurrentRow() throws SQLException
    {
        // No saved position exists to return to; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet moveToCurrentRow] Not Implemented yet.");
    }

    @Override
    public Statement getStatement() throws SQLException
    {
        // No Statement reference is kept, since the constructor takes only the sql type, so there
        // is none to hand back.
        throw new RuntimeException("[XCloudDummyResultSet getStatement] Not Implemented yet.");
    }

    @Override
    public Object getObject(final int columnIndex, final Map<String, Class<?>> map) throws SQLException
    {
        // map is not consulted, so no type mapping ever applies.
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }

    @Override
    public Ref getRef(final int columnIndex) throws SQLException
    {
        // No Ref is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getRef] Not Implemented yet.");
    }

    @Override
    public Blob getBlob(final int columnIndex) throws SQLException
    {
        // No Blob is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getBlob] Not Implemented yet.");
    }

    @Override
    public Clob getClob(final int columnIndex) throws SQLException
    {
        // No Clob is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getClob] Not Implemented yet.");
    }

    @Override
    public Array getArray(final int columnIndex) throws SQLException
    {
        // No Array is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getArray] Not Implemented yet.");
    }

    @Override
    public Object getObject(final String columnLabel, final Map<String, Class<?>> map) throws SQLException
    {
        // Label overload; map is not consulted.
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }

    @Override
    public Ref getRef(final String columnLabel) throws SQLException
    {
        // Label overload of getRef; throws for any label.
        throw new RuntimeException("[XCloudDummyResultSet getRef] Not Implemented yet.");
    }

    @Override
    public Blob getBlob(final String columnLabel) throws SQLException
    {
        // Label overload of getBlob; throws for any label.
        throw new RuntimeException("[XCloudDummyResultSet getBlob] Not Implemented yet.");
    }

    @Override
    public Clob getClob(final String columnLabel) throws SQLException
    {
        // Label overload of getClob; throws for any label.
        throw new RuntimeException("[XCloudDummyResultSet getClob] Not Implemented yet.");
    }

    @Override
    public Array getArray(final String columnLabel) throws SQLException
    {
        // Label overload of getArray; throws for any label.
        throw new RuntimeException("[XCloudDummyResultSet getArray] Not Implemented yet.");
    }

    @Override
    public Date getDate(final int columnIndex, final Calendar cal) throws SQLException
    {
        // cal is not read, so no time zone conversion happens; throws for any index.
        throw new RuntimeException("[XCloudDummyResultSet getDate] Not Implemented yet.");
    }

    @Override
    public Date getDate(final String columnLabel, final Calendar cal) throws SQLException
    {
        // Label overload; cal is not read.
        throw new RuntimeException("[XCloudDummyResultSet getDate] Not Implemented yet.");
    }

    @Override
    public Time getTime(final int columnIndex, final Calendar cal) throws SQLException
    {
        // cal is not read, so no time zone conversion happens; throws for any index.
        throw new RuntimeException("[XCloudDummyResultSet getTime] Not Implemented yet.");
    }

    @Override
    public Time getTime(final String columnLabel, final Calendar cal) throws SQLException
    {
        // Label overload; cal is not read.
        throw new RuntimeException("[XCloudDummyResultSet getTime] Not Implemented yet.");
    }

    @Override
    public Timestamp getTimestamp(final int columnIndex, final Calendar cal) throws SQLException
    {
        // cal is not read, so no time zone conversion happens; throws for any index.
        throw new RuntimeException("[XCloudDummyResultSet getTimestamp] Not Implemented yet.");
    }

    @Override
    public Timestamp getTimestamp(final String columnLabel, final Calendar cal) throws SQLException
    {
        // Label overload; cal is not read.
        throw new RuntimeException("[XCloudDummyResultSet getTimestamp] Not Implemented yet.");
    }

    @Override
    public URL getURL(final int columnIndex) throws SQLException
    {
        // No URL is built for any index.
        throw new RuntimeException("[XCloudDummyResultSet getURL] Not Implemented yet.");
    }

    @Override
    public URL getURL(final String columnLabel) throws SQLException
    {
        // No URL is built for any label.
        throw new RuntimeException("[XCloudDummyResultSet getURL] Not Implemented yet.");
    }

    @Override
    public void updateRef(final int columnIndex, final Ref x) throws SQLException
    {
        // The Ref x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateRef] Not Implemented yet.");
    }

    @Override
    public void updateRef(final String columnLabel, final Ref x) throws SQLException
    {
        // Label overload; the Ref is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateRef] Not Implemented yet.");
    }

    @Override
    public void updateBlob(final int columnIndex, final Blob x) throws SQLException
    {
        // The Blob x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
    }

    @Override
    public void updateBlob(final String columnLabel, final Blob x) throws SQLException
    {
        // Label overload; the Blob is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
    }

    @Override
    public void updateClob(final int columnIndex, final Clob x) throws SQLException
    {
        // The Clob x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateClob(final String columnLabel, final Clob x) throws SQLException
    {
        // Label overload; the Clob is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateArray(final int columnIndex, final Array x) throws SQLException
    {
        // The Array x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateArray] Not Implemented yet.");
        
    }

    @Override
    public void updateArray(final String columnLabel, final Array x) throws SQLException
    {
        // Label overload; the Array is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateArray] Not Implemented yet.");
        
    }

    @Override
    public RowId getRowId(final int columnIndex) throws SQLException
    {
        // No RowId is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getRowId] Not Implemented yet.");
    }

    @Override
    public RowId getRowId(final String columnLabel) throws SQLException
    {
        // No RowId is produced for any label.
        throw new RuntimeException("[XCloudDummyResultSet getRowId] Not Implemented yet.");
    }

    @Override
    public void updateRowId(final int columnIndex, final RowId x) throws SQLException
    {
        // The RowId x is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateRowId] Not Implemented yet.");
        
    }

    @Override
    public void updateRowId(final String columnLabel, final RowId x) throws SQLException
    {
        // Label overload; the RowId is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateRowId] Not Implemented yet.");
        
    }

    @Override
    public int getHoldability() throws SQLException
    {
        // No HOLD_ or CLOSE_ constant is reported; throws for every instance.
        throw new RuntimeException("[XCloudDummyResultSet getHoldability] Not Implemented yet.");
    }

    /**
     * The only reader of the closed flag: false from construction until close(), then true for
     * good, as nothing sets it back.
     */
    @Override
    public boolean isClosed() throws SQLException
    {
        // Logs at debug before reading, so polling this in a loop writes one debug line per call.
        writerLog("isClosed");
        return isClosed;
    }

    @Override
    public void updateNString(final int columnIndex, final String nString) throws SQLException
    {
        // nString may be null or empty; it is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateNString] Not Implemented yet.");
        
    }

    @Override
    public void updateNString(final String columnLabel, final String nString) throws SQLException
    {
        // Label overload; nString is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateNString] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final int columnIndex, final NClob nClob) throws SQLException
    {
        // The NClob is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final String columnLabel, final NClob nClob) throws SQLException
    {
        // Label overload; the NClob is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public NClob getNClob(final int columnIndex) throws SQLException
    {
        // No NClob is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getNClob] Not Implemented yet.");
    }

    @Override
    public NClob getNClob(final String columnLabel) throws SQLException
    {
        // No NClob is produced for any label.
        throw new RuntimeException("[XCloudDummyResultSet getNClob] Not Implemented yet.");
    }

    @Override
    public SQLXML getSQLXML(final int columnIndex) throws SQLException
    {
        // No SQLXML object is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getSQLXML] Not Implemented yet.");
    }

    @Override
    public SQLXML getSQLXML(final String columnLabel) throws SQLException
    {
        // No SQLXML object is produced for any label.
        throw new RuntimeException("[XCloudDummyResultSet getSQLXML] Not Implemented yet.");
    }

    @Override
    public void updateSQLXML(final int columnIndex, final SQLXML xmlObject) throws SQLException
    {
        // xmlObject is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateSQLXML] Not Implemented yet.");
        
    }

    @Override
    public void updateSQLXML(final String columnLabel, final SQLXML xmlObject) throws SQLException
    {
        // Label overload; xmlObject is not read or kept.
        throw new RuntimeException("[XCloudDummyResultSet updateSQLXML] Not Implemented yet.");
        
    }

    @Override
    public String getNString(final int columnIndex) throws SQLException
    {
        // No national string is produced for any index.
        throw new RuntimeException("[XCloudDummyResultSet getNString] Not Implemented yet.");
    }

    @Override
    public String getNString(final String columnLabel) throws SQLException
    {
        // No national string is produced for any label.
        throw new RuntimeException("[XCloudDummyResultSet getNString] Not Implemented yet.");
    }

    @Override
    public Reader getNCharacterStream(final int columnIndex) throws SQLException
    {
        // No Reader is created for any index.
        throw new RuntimeException("[XCloudDummyResultSet getNCharacterStream] Not Implemented yet.");
    }

    @Override
    public Reader getNCharacterStream(final String columnLabel) throws SQLException
    {
        // No Reader is created for any label.
        throw new RuntimeException("[XCloudDummyResultSet getNCharacterStream] Not Implemented yet.");
    }

    @Override
    public void updateNCharacterStream(final int columnIndex, final Reader x, final long length) throws SQLException
    {
        // length is a long here and is neither read nor range-checked; the Reader stays open with
        // the caller.
        throw new RuntimeException("[XCloudDummyResultSet getNCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateNCharacterStream(final String columnLabel, final Reader reader, final long length)
                    throws SQLException
    {
        // Label overload; the Reader and length are not read.
        throw new RuntimeException("[XCloudDummyResultSet getNCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateAsciiStream(final int columnIndex, final InputStream x, final long length) throws SQLException
    {
        // Long-length form; the stream is left unread and open, and length is not checked.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBinaryStream(final int columnIndex, final InputStream x, final long length) throws SQLException
    {
        // Long-length form; the stream is left unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
        
    }

    @Override
    public void updateCharacterStream(final int columnIndex, final Reader x, final long length) throws SQLException
    {
        // Long-length form; the Reader is left unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateAsciiStream(final String columnLabel, final InputStream x, final long length)
                    throws SQLException
    {
        // Label form with long length; the stream is left unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBinaryStream(final String columnLabel, final InputStream x, final long length)
                    throws SQLException
    {
        // Label form with long length; the stream is left unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
        
    }

    @Override
    public void updateCharacterStream(final String columnLabel, final Reader reader, final long length)
                    throws SQLException
    {
        // Label form with long length; the Reader is left unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBlob(final int columnIndex, final InputStream inputStream, final long length) throws SQLException
    {
        // No Blob is built from the stream; it is not read, and length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
        
    }

    @Override
    public void updateBlob(final String columnLabel, final InputStream inputStream, final long length)
                    throws SQLException
    {
        // Label overload; the stream is not read and length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
        
    }

    @Override
    public void updateClob(final int columnIndex, final Reader reader, final long length) throws SQLException
    {
        // No Clob is built from the Reader; it is not read, and length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateClob(final String columnLabel, final Reader reader, final long length)
                    throws SQLException
    {
        // Label overload; the Reader is not read and length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final int columnIndex, final Reader reader, final long length) throws SQLException
    {
        // No NClob is built from the Reader; length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final String columnLabel, final Reader reader, final long length)
                    throws SQLException
    {
        // Label overload; the Reader is not read and length is ignored.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNCharacterStream(final int columnIndex, final Reader x) throws SQLException
    {
        // Form without length; the Reader stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateNCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateNCharacterStream(final String columnLabel, final Reader reader) throws SQLException
    {
        // Label form without length; the Reader stays with the caller.
        throw new RuntimeException("[XCloudDummyResultSet updateNCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateAsciiStream(final int columnIndex, final InputStream x) throws SQLException
    {
        // Form without length; the stream stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBinaryStream(final int columnIndex, final InputStream x) throws SQLException
    {
        // Form without length; the stream stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
        
    }

    @Override
    public void updateCharacterStream(final int columnIndex, final Reader x) throws SQLException
    {
        // Form without length; the Reader stays with the caller, unread and open.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateAsciiStream(final String columnLabel, final InputStream x) throws SQLException
    {
        // Label form without length; the stream stays with the caller.
        throw new RuntimeException("[XCloudDummyResultSet updateAsciiStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBinaryStream(final String columnLabel, final InputStream x) throws SQLException
    {
        // Label form without length; the stream stays with the caller.
        throw new RuntimeException("[XCloudDummyResultSet updateBinaryStream] Not Implemented yet.");
        
    }

    @Override
    public void updateCharacterStream(final String columnLabel, final Reader reader) throws SQLException
    {
        // Label form without length; the Reader stays with the caller.
        throw new RuntimeException("[XCloudDummyResultSet updateCharacterStream] Not Implemented yet.");
        
    }

    @Override
    public void updateBlob(final int columnIndex, final InputStream inputStream) throws SQLException
    {
        // No Blob is built; the stream is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
        
    }

    @Override
    public void updateBlob(final String columnLabel, final InputStream inputStream) throws SQLException
    {
        // Label overload; the stream is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateBlob] Not Implemented yet.");
        
    }

    @Override
    public void updateClob(final int columnIndex, final Reader reader) throws SQLException
    {
        // No Clob is built; the Reader is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateClob(final String columnLabel, final Reader reader) throws SQLException
    {
        // Label overload; the Reader is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final int columnIndex, final Reader reader) throws SQLException
    {
        // No NClob is built; the Reader is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public void updateNClob(final String columnLabel, final Reader reader) throws SQLException
    {
        // Label overload; the Reader is not read.
        throw new RuntimeException("[XCloudDummyResultSet updateNClob] Not Implemented yet.");
        
    }

    @Override
    public <T> T getObject(final int columnIndex, final Class<T> type) throws SQLException
    {
        // type is not consulted, so no conversion to T is tried for any column.
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }

    @Override
    public <T> T getObject(final String columnLabel, final Class<T> type) throws SQLException
    {
        // Last getObject overload; like every column read here, any label and any type throw.
        throw new RuntimeException("[XCloudDummyResultSet getObject] Not Implemented yet.");
    }
}
