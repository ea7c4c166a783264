package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.xserver.TResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***************************************************************************************
 * 类名:XCloudResultSetMetaData
 * 功能：XCloudResultSetMetaData实现了JDBC接口中ResultSetMetaData接口方法
 *
 **************************************************************************************/
public class XCloudResultSetMetaData implements ResultSetMetaData {

	private static Logger logger = LoggerFactory.getLogger(XCloudResultSetMetaData.class);
	/**
	 * Holds the server's column descriptors. Every per-column method turns the 1-based JDBC index
	 * into a list position, so column 1 reads columndescs entry 0.
	 */
	private TResultSetMetaData m_trsmd = null;
	
	/**
	* Function:  ResultSetMetaData的构造器，使用空的元数据。
	*/
	public XCloudResultSetMetaData() {
		m_trsmd = new TResultSetMetaData();
	}
	
	/**
	 * Function: ResultSetMetaData的构造方法.
	 * @param trsmd 
	 */
	public XCloudResultSetMetaData(TResultSetMetaData trsmd){
		m_trsmd = trsmd;
	}
	
	/**
	 * The caller message is built only when debug logging is on, so the conversion costs nothing
	 * otherwise.
	 */
	protected void writerLog(String method) throws SQLException {
		if(logger.isDebugEnabled()){
			String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(method);
			logger.debug(retMsg);
		}
	}
	
	
	/**
	 * Not implemented yet; always throws a RuntimeException.
	 * @param iface A Class defining an interface that the result must implement.
	 * @return never returns normally
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData unwrap] Not Implemented yet.");
	}

	/**
	 * Not implemented yet; always throws a RuntimeException.
	 * @param iface - a Class defining an interface
	 * @return never returns normally
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isWrapperFor] Not Implemented yet.");
	}

	/**
     * Function：Returns the number of columns in this ResultSet object.
     *
     * @return the number of columns
     * @throws java.sql.SQLException if a database access error occurs
     */
	public int getColumnCount() throws SQLException {
		writerLog("getColumnCount");

		// The column count is the number of descriptors received, so every index from 1 to this
		// value is valid.
		return m_trsmd.columndescs.size();
    }

	/**
     * Not implemented yet; always throws a RuntimeException.
     * @param column the first column is 1, the second is 2
     * @return never returns normally
     */
	public boolean isAutoIncrement(int column) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isAutoIncrement] Not Implemented yet.");
	}

	/**
     * Not implemented yet; always throws a RuntimeException.
     * @param column the first column is 1, the second is 2
     * @return never returns normally
     */	 
	public boolean isCaseSensitive(int column) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isCaseSensitive] Not Implemented yet.");
	}

	/**
     * Not implemented yet; always throws a RuntimeException.
     * @param column the first column is 1, the second is 2
     * @return never returns normally
     */	 
	public boolean isSearchable(int column) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isSearchable] Not Implemented yet.");
	}

	/**
     * Not implemented yet; always throws a RuntimeException.
     * @param column the first column is 1, the second is 2
     * @return never returns normally
     */	 
	public boolean isCurrency(int column) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isCurrency] Not Implemented yet.");
	}

	/**
     * <p>Indicates the nullability of values in the designated column.
     * Always reports <code>columnNullable</code>.
     * @param column the first column is 1, the second is 2
     * @return the nullability status of the given column
     * @throws SQLException if a database access error occurs
     */
	public int isNullable(int column) throws SQLException {
		writerLog("isNullable");

		return ResultSetMetaData.columnNullable;
    }

	/**
     * <p>Indicates whether values in the designated column are signed numbers.
     * Always reports <code>true</code>.
     * @param column the first column is 1, the second is 2
     * @return <code>true</code>
     * @throws SQLException if a database access error occurs
     */	 
	public boolean isSigned(int column) throws SQLException {
		writerLog("isSigned");

		return true;
	}

	/**
     * <p>Indicates the designated column's normal maximum width in characters.
     * @param column the first column is 1, the second is 2
     * @return the normal maximum number of characters allowed as the width
     *          of the designated column
     * @throws SQLException if a database access error occurs
     */
	public int getColumnDisplaySize(int column) throws SQLException {
		writerLog("getColumnDisplaySize");

		// Reads the descriptor's colwidth directly, with no range check in this method.
		return m_trsmd.columndescs.get(column-1).getColwidth();
	}

	/**
     * <p>Gets the designated column's suggested title for use in printouts and
     * displays.
     * @param column the first column is 1, the second is 2
     * @return the suggested column title
     * @throws SQLException if a database access error occurs
     */	 
	public String getColumnLabel(int column) throws SQLException {
		writerLog("getColumnLabel");
		
		String columnLabel = null;
		
		// Only indexes above the column count are rejected here, before the list lookup below.
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		String alisaName = null;
		// An alias, when present, takes priority over the column name as the label.
		alisaName = m_trsmd.columndescs.get(column-1).getAliasname();
		
		if(alisaName!=null){
			columnLabel = alisaName;
		}else{
			// With no alias, the label falls back to the descriptor's column name. getColumnName
			// is not asked, since it asks this method when FIELD_SENSITIVE is off.
			columnLabel = m_trsmd.columndescs.get(column-1).getColname();
		}

		// Null is turned into an empty string, so this method never returns null.
		if(null == columnLabel){
			return "";
		}else{
			return columnLabel;
		}
		
	}

	/**
     * <p>Get the designated column's name.
     * @param column the first column is 1, the second is 2
     * @return column name
     * @throws SQLException if a database access error occurs
     */	 
	public String getColumnName(int column) throws SQLException {
		writerLog("getColumnName");
		
		String columnName = null;
		
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// When XCloudDriver.FIELD_SENSITIVE is on, the raw descriptor name is returned. When it is
		// off, the name is the label, so an alias replaces the name.
		if (XCloudDriver.FIELD_SENSITIVE){
			columnName = m_trsmd.columndescs.get(column-1).getColname();
		}else{
			return getColumnLabel(column);
		}
		
		// A missing name is reported as an empty string rather than null.
		if(null == columnName){
			return "";
		}else{
			return columnName;
		}
		
	}

	/**
     * <p>Get the designated column's table's schema.
     * @param column the first column is 1, the second is 2
     * @return Schema name or <code>""</code>
     * @throws SQLException if a database access error occurs
     */
	public String getSchemaName(int column) throws SQLException {
		writerLog("getSchemaName");

		String schemaName = null;
		
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		schemaName = m_trsmd.columndescs.get(column-1).getSchemaname();
		
		// A missing schema is reported as an empty string, as the return contract documents.
		if(null == schemaName){
			return "";
		}
		else{
			return schemaName;
		}
		
	}

	/**
     * <p>Get the designated column's specified column size.
     * @param column the first column is 1, the second is 2
     * @return precision
     * @throws SQLException if a database access error occurs
     */	 
	public int getPrecision(int column) throws SQLException {
		writerLog("getPrecision");

		int precision = 0;
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		// Where the precision comes from depends on the type. CHAR, VARCHAR and DATETIME use the
		// column width, DOUBLE uses a fixed 16, and the interval and NUMBER types use the first
		// colprecisions entry. TIMESTAMP and other types give 0.
		switch(m_trsmd.columndescs.get(column-1).getColtype()){
		case CHAR:
		case VARCHAR:
		case DATETIME:
			precision = m_trsmd.columndescs.get(column-1).colwidth;
			break;
		case DOUBLE:
			precision = 16;
			break;
		case YMINTERVAL:
			// A YMINTERVAL descriptor must carry exactly one precision value; any other count
			// raises an SQLException.
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize()!=1){
				String retMsg = ExceptionMgr.getConvertedErrorMsg("YMINTERVAL precision is wrong");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			precision = m_trsmd.columndescs.get(column-1).getColprecisions().get(0);
			break;
		case DSINTERVAL:
			// A DSINTERVAL descriptor must carry two values. Entry 0 is its precision here, and
			// entry 1 is its scale in getScale.
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize()!=2){
				String retMsg = ExceptionMgr.getConvertedErrorMsg("DSINTERVAL precision is wrong");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			
			precision = m_trsmd.columndescs.get(column-1).getColprecisions().get(0);
			break;
		case NUMBER:
			// A two-entry NUMBER descriptor is read as precision then scale, so [10, 2] gives
			// precision 10 and scale 2. With any other count the precision stays 0.
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize() == 2){
				
				precision = m_trsmd.columndescs.get(column-1).getColprecisions().get(0);
			}
			break;
		case TIMESTAMP:
			precision = 0;
			break;
		case BLOB:
		case CLOB:
			// BLOB and CLOB report -1 as their precision.
			precision = -1;
			break;	
		default:
			break;
		}
				
		return precision;
	}

	/**
     * <p>Gets the designated column's number of digits to right of the decimal point.
     * @param column the first column is 1, the second is 2
     * @return scale
     * @throws SQLException if a database access error occurs
     */	 
	public int getScale(int column) throws SQLException {
		writerLog("getScale");
		int scale = 0;
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// Scale is 0 for character, datetime and YMINTERVAL columns. DSINTERVAL and NUMBER take
		// the second colprecisions entry, and TIMESTAMP takes its only entry. Unlisted types fall
		// through to 0.
		switch(m_trsmd.columndescs.get(column-1).getColtype()){
		case CHAR:
		case VARCHAR:
		case DATETIME:
			scale = 0;
			break;
		case DOUBLE:
			// DOUBLE reports 16 as its scale as well as its precision.
			scale = 16;
			break;
		case YMINTERVAL:
			scale = 0;
			break;
		case DSINTERVAL:
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize()!=2){
				String retMsg = ExceptionMgr.getConvertedErrorMsg("DSINTERVAL scale is wrong");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			scale = m_trsmd.columndescs.get(column-1).getColprecisions().get(1);
			break;
		case NUMBER:
			// A NUMBER without exactly two entries keeps scale 0, matching the precision rule.
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize() == 2){
				
				scale = m_trsmd.columndescs.get(column-1).getColprecisions().get(1);
			}
			break;
		case TIMESTAMP:
			// A TIMESTAMP descriptor must carry exactly one value, which is its scale. Its
			// precision is always reported as 0.
			if(m_trsmd.columndescs.get(column-1).getColprecisionsSize()!=1){
				String retMsg = ExceptionMgr.getConvertedErrorMsg("TIMESTAMP scale is wrong");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			scale = m_trsmd.columndescs.get(column-1).getColprecisions().get(0);
			break;
		default:
			break;
		}
	    		
		return scale;
	}

	/**
     * <p>Gets the designated column's table name.
     * @param column the first column is 1, the second is 2
     * @return table name or <code>""</code>
     * @throws SQLException if a database access error occurs
     */
	public String getTableName(int column) throws SQLException {
		writerLog("getTableName");
		
		String tableName = null;
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// A missing table name is returned as an empty string below.
		tableName = m_trsmd.columndescs.get(column-1).getTablename();
		
		if(null == tableName){
			return "";
		}
		else
			return tableName;
		
	}

	/**
     * Function:Gets the designated column's table's catalog name.
     * @param column the first column is 1, the second is 2
     * @return column name or <code>""</code>
     * @throws SQLException if a database access error occurs
     */
	public String getCatalogName(int column) throws SQLException {
		writerLog("getCatalogName");

		String catalogName = null;
		
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		catalogName = m_trsmd.columndescs.get(column-1).getCatalogname();
		
		if(null == catalogName){
			return "";
		}
		else
			return catalogName;
		
	}

	/**
     * Function:Retrieves the designated column's SQL type.
     * @param column the first column is 1, the second is 2
     * @return SQL type from <code>java.sql.Types</code>, or a vendor-specific code for interval types
     * @throws SQLException if a database access error occurs
     * @see Types
     */	 
	public int getColumnType(int column) throws SQLException {
		writerLog("getColumnType");
		
		int ct = 0;
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// Maps each server column type to a java.sql.Types code. Any type not listed is reported
		// as Types.OTHER.
		switch(m_trsmd.columndescs.get(column-1).getColtype()){
		case CHAR:
			ct = Types.CHAR;
			break;
		case VARCHAR:
			ct = Types.VARCHAR;
			break;
		case DATETIME:
			// DATETIME is reported as Types.DATE, while its type name stays "DATETIME".
			ct = Types.DATE;
			break;
		case DOUBLE:
			ct = Types.DOUBLE;
			break;
		case YMINTERVAL:
			// vendor-specific code for year-month intervals
			ct = INTERVALYM.TYPEID;
			break;
		case DSINTERVAL:
			// vendor-specific code for day-second intervals
			ct = INTERVALDS.TYPEID;
			break;
		case NUMBER:
			ct = Types.NUMERIC;
			break;
		case TIMESTAMP:
			ct = Types.TIMESTAMP;
			break;
		case BLOB:
			ct = Types.BLOB;
			break;
		case CLOB:
			ct = Types.CLOB;
			break;
		case INTEGER:
			ct = Types.INTEGER;
			break;
		case LONG:
			// The server's LONG type maps to BIGINT.
			ct = Types.BIGINT;
			break;
		case NULLTYPE:
			ct = Types.NULL;
			break;
		default:
			ct = Types.OTHER;
			break;
		}
		
		return ct;
	}
	
	/**
     * Function:Retrieves the designated column's database-specific type name.
     * @param column the first column is 1, the second is 2
     * @return type name used by the database, or "UNKNOWN"
     * @throws SQLException if a database access error occurs
     */	 
	public String getColumnTypeName(int column) throws SQLException {
		writerLog("getColumnTypeName");
		
		String ret = "";
		if(column > m_trsmd.columndescs.size()){
			String retMsg = ExceptionMgr.getConvertedErrorMsg("Column index out of range");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// These names are the server's own type names. The interval types are reported as
		// INTERVALYM and INTERVALDS, not as their enum names.
		switch(m_trsmd.columndescs.get(column-1).getColtype()){
		case CHAR:
			ret = "CHAR";
			break;
		case VARCHAR:
			ret = "VARCHAR";
			break;
		case DATETIME:
			ret = "DATETIME";
			break;
		case DOUBLE:
			ret = "DOUBLE";
			break;
		case YMINTERVAL:
			ret = "INTERVALYM";
			break;
		case DSINTERVAL:
			ret = "INTERVALDS";
			break;
		case NUMBER:
			ret = "NUMBER";
			break;
		case TIMESTAMP:
			ret = "TIMESTAMP";
			break;
		case BLOB:
			ret = "BLOB";
			break;
		case CLOB:
			ret = "CLOB";
			break;
		case INTEGER:
			ret = "INTEGER";
			break;
		case LONG:
			ret = "LONG";
			break;
		case NULLTYPE:
			ret = "NULLTYPE";
			break;
		default:
			ret = "UNKNOWN";
			break;
		}
		
		return ret;
	}

	/**
     * <p>Indicates whether the designated column is definitely not writable.
     * Always reports <code>true</code>.
     * @param column the first column is 1, the second is 2
     * @return <code>true</code>
     * @throws SQLException if a database access error occurs
     */	 
	public boolean isReadOnly(int column) throws SQLException {
		return true;
	}

	/**
     * <p>Indicates whether it is possible for a write on the designated column to succeed.
     * Always reports <code>false</code>, in line with isReadOnly: the result set has no updates.
     * @param column the first column is 1, the second is 2
     * @return <code>false</code>
     * @throws SQLException if a database access error occurs
     */	 
	public boolean isWritable(int column) throws SQLException {
		writerLog("isWritable");
		
		return false;
	}

	/**
     * Not implemented yet; always throws a RuntimeException.
     * @param column the first column is 1, the second is 2
     * @return never returns normally
     */	 
	public boolean isDefinitelyWritable(int column) throws SQLException {
		throw new RuntimeException("[XCloudResultSetMetaData isDefinitelyWritable] Not Implemented yet.");
	}

	/**
     * <p>Class name of values in the designated column; always returns "Empty".
     * @param column the first column is 1, the second is 2
     * @return the string "Empty"
     * @throws SQLException if a database access error occurs
     */	 
	public String getColumnClassName(int column) throws SQLException {
		writerLog("getColumnClassName");
		
		return "Empty";
	}
}
