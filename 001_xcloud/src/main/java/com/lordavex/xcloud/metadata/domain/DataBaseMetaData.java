/*
 * Holds the capability answers a database connection gives its callers: fixed names, keyword and
 * function lists and support flags, plus the server's text encoding and byte order taken from a
 * TDBMetaResult. The constructor fills every value once, and no method changes any of them
 * afterwards, so each getter just returns a stored field. The getters carry the names of
 * java.sql.DatabaseMetaData methods, while getTypeInfo refuses the call outright.
 */
package com.lordavex.xcloud.metadata.domain;

import com.lordavex.xcloud.nucheck.exception.uncheck.FunctionNotSupportException;
import com.lordavex.xcloud.xserver.TDBMetaResult;

import java.sql.ResultSet;

public class DataBaseMetaData {
	

	/**
	 * Init runs first and sets only the fixed values; the two setters then copy encoding and byte
	 * order from metaResult, which must not be null because both of its getters are called.
	 */
	public DataBaseMetaData(TDBMetaResult metaResult)
	{
		Init();
		SetServerEncode(metaResult.getLanguage_encode());
		SetServerByteOrder(metaResult.getByte_order());
	}
	private void SetServerEncode(String serverEncode)
	{
		m_serverEncode = serverEncode;
	}

	private void SetServerByteOrder(String serverByteOrder)
	{
		m_serverByteOrder = serverByteOrder;
	}
	private void Init()
	{
		// Product and driver names and versions are fixed text, reported the same whatever server
		// answered.
		m_DatabaseProductName = "Broadbase DBMS";
		m_DatabaseProductVersion = "8.1.0.0076";
		m_DriverName = "JDBC-ODBC Bridge (bbcpix07.dll)";
		m_DriverVersion = "2.0001 (7.00.0000 UNICODE)";
		// A single double-quote character, used around identifiers that need quoting.
		m_IdentifierQuoteString = "\"";
		// Unquoted identifiers are stored upper-case while quoted ones keep their case, which is
		// why the quoted mixed-case flag is true and the unquoted one false.
		m_storesUpperCaseIdentifiers = true;
		m_storesLowerCaseIdentifiers = false;
		m_storesUpperCaseQuotedIdentifiers = false;
		m_storesLowerCaseQuotedIdentifiers = false;
		m_supportsCorrelatedSubqueries = true;
		m_supportsBatchUpdates = true;
		m_supportsMixedCaseIdentifiers = false;
		m_supportsMixedCaseQuotedIdentifiers = true;
		// Keywords and function names are each one comma-separated string, the format
		// java.sql.DatabaseMetaData uses for these lists.
		m_SQLKeywords = "audit,authenticated,bigint,cluster,constraint,cross,cube,default,groups,hierarchy,identified,int,leading,linkaccess,load,long,macro,measures,minus,natural,noaudit,real,references,remote,remote_metadata,remote_query,rename,role,session,synonym,tablespace,throw,tinyint,trailing,varbinary,view";
		m_NumericFunctions = "ABS,ACOS,ASIN,ATAN,CEILING,COS,EXP,FLOOR,LOG,LOG10,MOD,POWER,ROUND,SIGN,SIN,SQRT,TAN,TRUNCATE";
		m_StringFunctions = "CONCAT,LCASE,LENGTH,LOCATE_2,LTRIM,RTRIM,SUBSTRING,UCASE";
		m_SystemFunctions = "IFNULL,USERNAME";
		m_TimeDateFunctions = "CURDATE,CURTIME,DAYOFMONTH,DAYOFWEEK,HOUR,MINUTE,MONTH,NOW,QUARTER,SECOND,WEEK,YEAR";
		// The Java literal is one backslash, the character that escapes the wildcards % and _ in
		// metadata search patterns.
		m_SearchStringEscape = "\\";
		m_SchemaTerm = "Schema";
		m_ProcedureTerm = "Method";
		m_CatalogTerm = "Database";
		// With the catalog at the start and a dot separator, a qualified name reads catalog.name,
		// for example sales.orders.
		m_CatalogSeparator = ".";
		// Catalog and schema names are accepted in every listed statement kind: data manipulation,
		// table and index definitions, procedure calls and privilege definitions.
		m_supportsCatalogsInDataManipulation = true;
		m_supportsCatalogsInTableDefinitions = true;
		m_supportsCatalogsInProcedureCalls = true;
		m_supportsCatalogsInIndexDefinitions = true;
		m_supportsCatalogsInPrivilegeDefinitions = true;
		m_supportsSchemasInDataManipulation = true;
		m_supportsSchemasInTableDefinitions = true;
		m_supportsSchemasInProcedureCalls = true;
		m_supportsSchemasInIndexDefinitions = true;
		m_supportsSchemasInPrivilegeDefinitions = true;
		m_ExtraNameCharacters = "_";
		m_isCatalogAtStart = true;
		// sqlStateXOpen tells callers that SQLSTATE codes follow the X/Open convention rather than
		// the SQL standard one.
		m_SQLStateType = java.sql.DatabaseMetaData.sqlStateXOpen;
		// Callers checking this flag should expect no transaction support.
		m_supportsTransactions = false;
	}
	
	/**
	 * Compares ignoring case, so le and LE both count as little-endian; any other text yields
	 * false, and a null byte order throws NullPointerException.
	 */
	public boolean isLE()
	{
		return m_serverByteOrder.equalsIgnoreCase("LE");
	}
	public String getServerEncode()
	{
		return m_serverEncode;
	}

	/**
	 * Always throws FunctionNotSupportException; no ResultSet is ever built.
	 */
	public ResultSet getTypeInfo()
	{
		throw new FunctionNotSupportException();
	}
	/**
	 * m_isReadOnly is never assigned, so this returns the boolean default false.
	 */
	public boolean isReadOnly()
	{
		return m_isReadOnly;
	}

	public String getDatabaseProductName()
	{
		return m_DatabaseProductName;
	}

	public String getDatabaseProductVersion()
	{
		return m_DatabaseProductVersion;
	}

	public String getDriverName()
	{
		return m_DriverName;
	}

	public String getDriverVersion()
	{
		return m_DriverVersion;
	}

	public String getIdentifierQuoteString()
	{
		return m_IdentifierQuoteString;
	}

	public boolean storesUpperCaseIdentifiers()
	{
		return m_storesUpperCaseIdentifiers;
	}

	public boolean storesLowerCaseIdentifiers()
	{
		return m_storesLowerCaseIdentifiers;
	}

	public boolean storesUpperCaseQuotedIdentifiers()
	{
		return m_storesUpperCaseQuotedIdentifiers;
	}

	public boolean storesLowerCaseQuotedIdentifiers()
	{
		return m_storesLowerCaseQuotedIdentifiers;
	}

	public boolean supportsCorrelatedSubqueries()
	{
		return m_supportsCorrelatedSubqueries;
	}

	public boolean supportsBatchUpdates()
	{
		return m_supportsBatchUpdates;
	}

	public boolean supportsMixedCaseIdentifiers()
	{
		return m_supportsMixedCaseIdentifiers;
	}

	/**
	 * Package-private, unlike the other getters, so only classes in this package can call it.
	 */
	boolean supportsMixedCaseQuotedIdentifiers()
	{
		return m_supportsMixedCaseQuotedIdentifiers;
	}

	public String getSQLKeywords()
	{
		return m_SQLKeywords;
	}

	public String getNumericFunctions()
	{
		return m_NumericFunctions;
	}

	public String getStringFunctions()
	{
		return m_StringFunctions;
	}

	public String getSystemFunctions()
	{
		return m_SystemFunctions;
	}

	public String getTimeDateFunctions()
	{
		return m_TimeDateFunctions;
	}

	public String getSearchStringEscape()
	{
		return m_SearchStringEscape;
	}

	public String getSchemaTerm()
	{
		return m_SchemaTerm;
	}

	public String getProcedureTerm()
	{
		return m_ProcedureTerm;
	}

	public String getCatalogTerm()
	{
		return m_CatalogTerm;
	}

	public String getCatalogSeparator()
	{
		return m_CatalogSeparator;
	}

	public boolean supportsCatalogsInDataManipulation()
	{
		return m_supportsCatalogsInDataManipulation;
	}

	public boolean supportsCatalogsInTableDefinitions()
	{
		return m_supportsCatalogsInTableDefinitions;
	}

	public boolean supportsCatalogsInProcedureCalls()
	{
		return m_supportsCatalogsInProcedureCalls;
	}

	public boolean supportsCatalogsInIndexDefinitions()
	{
		return m_supportsCatalogsInIndexDefinitions;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions()
	{
		return m_supportsCatalogsInPrivilegeDefinitions;
	}

	public boolean supportsSchemasInDataManipulation()
	{
		return m_supportsSchemasInDataManipulation;
	}

	public boolean supportsSchemasInTableDefinitions()
	{
		return m_supportsSchemasInTableDefinitions;
	}

	public boolean supportsSchemasInProcedureCalls()
	{
		return m_supportsSchemasInProcedureCalls;
	}

	public boolean supportsSchemasInIndexDefinitions()
	{
		return m_supportsSchemasInIndexDefinitions;
	}

	public boolean supportsSchemasInPrivilegeDefinitions()
	{
		return m_supportsSchemasInPrivilegeDefinitions;
	}

	public String getExtraNameCharacters()
	{
		return m_ExtraNameCharacters;
	}

	public boolean isCatalogAtStart()
	{
		return m_isCatalogAtStart;
	}

	public int getSQLStateType()
	{
		return m_SQLStateType;
	}

	public boolean supportsTransactions()
	{
		return m_supportsTransactions;
	}

	private boolean m_isReadOnly;
	private String m_DatabaseProductName;
	private String m_DatabaseProductVersion;
	private String m_DriverName;
	private String m_DriverVersion;
	private String m_IdentifierQuoteString;
	private boolean m_storesUpperCaseIdentifiers;
	private boolean m_storesLowerCaseIdentifiers;
	private boolean m_storesUpperCaseQuotedIdentifiers;
	private boolean m_storesLowerCaseQuotedIdentifiers;
	private boolean m_supportsCorrelatedSubqueries;
	private boolean m_supportsBatchUpdates;
	private boolean m_supportsMixedCaseIdentifiers;
	private boolean m_supportsMixedCaseQuotedIdentifiers;
	private String m_SQLKeywords;
	private String m_NumericFunctions;
	private String m_StringFunctions;
	private String m_SystemFunctions;
	private String m_TimeDateFunctions;
	private String m_SearchStringEscape;
	private String m_SchemaTerm;
	private String m_ProcedureTerm;
	private String m_CatalogTerm;
	private String m_CatalogSeparator;
	private boolean m_supportsCatalogsInDataManipulation;
	private boolean m_supportsCatalogsInTableDefinitions;
	private boolean m_supportsCatalogsInProcedureCalls;
	private boolean m_supportsCatalogsInIndexDefinitions;
	private boolean m_supportsCatalogsInPrivilegeDefinitions;
	private boolean m_supportsSchemasInDataManipulation;
	private boolean m_supportsSchemasInTableDefinitions;
	private boolean m_supportsSchemasInProcedureCalls;
	private boolean m_supportsSchemasInIndexDefinitions;
	private boolean m_supportsSchemasInPrivilegeDefinitions;
	private String m_ExtraNameCharacters;
	private boolean m_isCatalogAtStart;
	private int m_SQLStateType;
	private boolean m_supportsTransactions;
	/**
	 * Set only by the constructor from the server result; read by getServerEncode and isLE.
	 */
	private String m_serverEncode;
	private String m_serverByteOrder;
			
	
}
