/*
 * Answers JDBC metadata questions for one XCloudConnection, mixing fixed answers with catalog
 * queries. Capability and naming questions return constants, and the driver version is built from
 * three integers given to the constructor. Table, schema, catalog, column and type listings are
 * built as SQL text and run through a new statement from the owning connection. Queries on
 * v$user_tables, v$user_schemas and v$user_tab_columns alias their columns to the JDBC result
 * names, and the schema and catalog listings also hand the result set a field-name map.
 * Primary-key, imported-key and index lookups run no query and return an XCloudDummyResultSet.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.enumdef.SQLType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance holds a connection, a three-part driver version and a user name. Every query method
 * depends on that connection being open when it is called.
 */
public class XCloudDatabaseMetaData implements DatabaseMetaData
{
    /**
     * Shared by all instances and used only by writerLog, so debug output for every metadata
     * object goes to this class's logger.
     */
    private static Logger logger = LoggerFactory.getLogger(XCloudDatabaseMetaData.class);

    /**
     * Used by getURL, getDatabaseProductVersion and every method that runs a query. The
     * constructor stores it without a check, so a null connection fails only when one of those
     * methods is called.
     */
    private XCloudConnection m_belongingCon = null;
    /**
     * Driver version parts. getDriverVersion joins all three, and the major and minor getters
     * return the first two. The third part appears only in the joined string.
     */
    private int m_firstversion  = 0;
    private int m_secondversion = 0;
    private int m_thirdversion  = 0;
    /**
     * Starts as the empty string, so getUserName returns "" until setUserName has been called.
     */
    private String m_username = "";

    /**
     * Stores its arguments as given, with no range or null checks. The user name is not a
     * parameter and must be set separately through setUserName.
     */
    public XCloudDatabaseMetaData(XCloudConnection con,
            int firstversion, int secondversion, int thirdversion) 
    {
        m_belongingCon = con;
        m_firstversion = firstversion;
        m_secondversion = secondversion;
        m_thirdversion = thirdversion;
    }
    
    /**
     * Replaces the stored name with no check. A null here makes getUserName return null.
     */
    public void setUserName(String userName) {
        m_username = userName;
    }
    
    /**
     * Checking isDebugEnabled first skips building the caller message through ExceptionMgr when
     * debug logging is off, so logged methods cost almost nothing in normal runs. Not every method
     * calls it: getURL, supportsTransactions and getTypeInfo return without logging.
     */
    protected void writerLog(String methodName)
    {
        if(logger.isDebugEnabled())
        {
            String retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
            logger.debug(retMsg);
        }
    }

    // doubles single quotes so a value can be embedded in a SQL string literal
    private static String quoteLiteral(String value)
    {
        // For example, O'Brien becomes O''Brien, so the value stays inside one quoted literal. The
        // caller must add the surrounding quotes and must not pass null, because replace would
        // throw; each caller here checks for null first.
        return value.replace("'", "''");
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData unwrap] Not Implemented yet.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData isWrapperFor] Not Implemented yet.");
    }

    @Override
    public boolean allProceduresAreCallable() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData allProceduresAreCallable] Not Implemented yet.");
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData allTablesAreSelectable] Not Implemented yet.");
    }

    @Override
    public String getURL() throws SQLException 
    {
        // Read from the connection's info pack on each call, so the value tracks that object and
        // is not cached here.
        return m_belongingCon.getConnInfoPack().getURL();
    }

    @Override
    public String getUserName() throws SQLException 
    {
        writerLog("getUserName");
        // Returns the value stored by setUserName rather than asking the server, so it reflects
        // whatever the creator of this object supplied.
        return m_username;
    }

    @Override
    public boolean isReadOnly() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData isReadOnly] Not Implemented yet.");
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData nullsAreSortedHigh] Not Implemented yet.");
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData nullsAreSortedLow] Not Implemented yet.");
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData nullsAreSortedAtStart] Not Implemented yet.");
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData nullsAreSortedAtEnd] Not Implemented yet.");
    }

    @Override
    public String getDatabaseProductName() throws SQLException 
    {
        writerLog("getDatabaseProductName");
        // A fixed name that does not depend on the connection.
        return "XCloud";
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException 
    {
        writerLog("getDatabaseProductVersion");
        
        // Asks the connection's service manager on every call, so the answer comes from the
        // backend and can differ from the driver version below.
        return m_belongingCon.getServiceManager().getBEVersion();
    }

    @Override
    public String getDriverName() throws SQLException 
    {
        writerLog("getDriverName");
        return "XCloud JDBC Drvier";
    }

    @Override
    public String getDriverVersion() throws SQLException 
    {
        writerLog("getDriverVersion");
        // With constructor arguments 1, 2 and 3 this yields "1.2.3". String concatenation turns
        // each int into text, so negative parts would show with their minus sign.
        return m_firstversion + "." + m_secondversion + "." + m_thirdversion;
    }

    @Override
    public int getDriverMajorVersion() 
    {   
        writerLog("getDriverMajorVersion");
        // Same value as the first part of getDriverVersion.
        return m_firstversion;
    }

    @Override
    public int getDriverMinorVersion() 
    {
        writerLog("getDriverMinorVersion");
        // Same value as the second part of getDriverVersion. The third part has no getter of its
        // own.
        return m_secondversion;
    }

    @Override
    public boolean usesLocalFiles() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData usesLocalFiles] Not Implemented yet.");
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData usesLocalFilePerTable] Not Implemented yet.");
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException 
    {
        writerLog("supportsMixedCaseIdentifiers");
        // Together with storesUpperCaseIdentifiers returning true, this tells tools that unquoted
        // names are folded to upper case. getColumns and getSchemas(catalog, pattern) upper-case
        // their name arguments to match.
        return false;
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException 
    {
        writerLog("storesUpperCaseIdentifiers");
        // Only one of the three unquoted stores* methods returns true, so a tool reading them gets
        // one consistent case rule.
        return true;
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException 
    {
        writerLog("storesLowerCaseIdentifiers");
        return false;
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException 
    {
        writerLog("storesMixedCaseIdentifiers");
        return false;
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException 
    {
        writerLog("supportsMixedCaseQuotedIdentifiers");
        // Quoted identifiers, by contrast, are reported as case-sensitive and kept as written,
        // matching storesMixedCaseQuotedIdentifiers below.
        return true;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException 
    {
        writerLog("storesUpperCaseQuotedIdentifiers");
        // Quoted identifiers are reported as not folded to upper or lower case.
        return false;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException 
    {
        writerLog("storesLowerCaseQuotedIdentifiers");
        return false;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException 
    {
        writerLog("storesMixedCaseQuotedIdentifiers");
        // The only quoted-identifier stores* method that returns true, so quoted names keep the
        // case they were written in.
        return true;
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException 
    {
        writerLog("getIdentifierQuoteString");
        // Under the JDBC contract, a single space means identifier quoting is not supported, so
        // tools that follow it will not wrap names in quote characters.
        return " ";
    }

    @Override
    public String getSQLKeywords() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getSQLKeywords] Not Implemented yet.");
    }

    @Override
    public String getNumericFunctions() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getNumericFunctions] Not Implemented yet.");
    }

    @Override
    public String getStringFunctions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getStringFunctions] Not Implemented yet.");
    }

    @Override
    public String getSystemFunctions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getSystemFunctions] Not Implemented yet.");
    }

    @Override
    public String getTimeDateFunctions() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getTimeDateFunctions] Not Implemented yet.");
    }

    @Override
    public String getSearchStringEscape() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getSearchStringEscape] Not Implemented yet.");
    }

    @Override
    public String getExtraNameCharacters() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getExtraNameCharacters] Not Implemented yet.");
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsAlterTableWithAddColumn] Not Implemented yet.");
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsAlterTableWithDropColumn] Not Implemented yet.");
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsColumnAliasing] Not Implemented yet.");
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData nullPlusNonNullIsNull] Not Implemented yet.");
    }

    @Override
    public boolean supportsConvert() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsConvert] Not Implemented yet.");
    }

    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsConvert] Not Implemented yet.");
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsTableCorrelationNames] Not Implemented yet.");
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsDifferentTableCorrelationNames] Not Implemented yet.");
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsExpressionsInOrderBy] Not Implemented yet.");
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOrderByUnrelated] Not Implemented yet.");
    }

    @Override
    public boolean supportsGroupBy() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsGroupBy] Not Implemented yet.");
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException 
    {   
        throw new RuntimeException("[XCloudDatabaseMetaData supportsGroupByUnrelated] Not Implemented yet.");
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsGroupByBeyondSelect] Not Implemented yet.");
    }

    @Override
    public boolean supportsLikeEscapeClause() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsLikeEscapeClause] Not Implemented yet.");
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException 
    {
        writerLog("supportsMultipleResultSets");
        
        // Tells callers that one statement execution yields at most one result, so they need not
        // loop over further results.
        return false;
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsMultipleTransactions] Not Implemented yet.");
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsNonNullableColumns] Not Implemented yet.");
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsMinimumSQLGrammar] Not Implemented yet.");
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCoreSQLGrammar] Not Implemented yet.");
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsExtendedSQLGrammar] Not Implemented yet.");
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsANSI92EntryLevelSQL] Not Implemented yet.");
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsANSI92IntermediateSQL] Not Implemented yet.");
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsANSI92FullSQL] Not Implemented yet.");
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsIntegrityEnhancementFacility] Not Implemented yet.");
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOuterJoins] Not Implemented yet.");
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsFullOuterJoins] Not Implemented yet.");
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsLimitedOuterJoins] Not Implemented yet.");
    }

    @Override
    public String getSchemaTerm() throws SQLException 
    {
        writerLog("getSchemaTerm");
        // Generic tools use this word when they label schema-level objects.
        return "schema";
    }

    @Override
    public String getProcedureTerm() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getProcedureTerm] Not Implemented yet.");
    }

    @Override
    public String getCatalogTerm() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getCatalogTerm] Not Implemented yet.");
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData isCatalogAtStart] Not Implemented yet.");
    }

    @Override
    public String getCatalogSeparator() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getCatalogSeparator] Not Implemented yet.");
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSchemasInDataManipulation] Not Implemented yet.");
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSchemasInProcedureCalls] Not Implemented yet.");
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException 
    {
        writerLog("supportsSchemasInTableDefinitions");
        
        // Reported as supported, so tools may qualify table names with a schema in CREATE TABLE.
        return true;
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSchemasInIndexDefinitions] Not Implemented yet.");
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSchemasInPrivilegeDefinitions] Not Implemented yet.");
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCatalogsInDataManipulation] Not Implemented yet.");
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCatalogsInProcedureCalls] Not Implemented yet.");
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException 
    {
        writerLog("supportsCatalogsInTableDefinitions");

        // Reported as supported for table definitions as well, while the other catalog-placement
        // questions are not answered here.
        return true;
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCatalogsInIndexDefinitions] Not Implemented yet.");
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCatalogsInPrivilegeDefinitions] Not Implemented yet.");
    }

    @Override
    public boolean supportsPositionedDelete() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsPositionedDelete] Not Implemented yet.");
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsPositionedUpdate] Not Implemented yet.");
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSelectForUpdate] Not Implemented yet.");
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsStoredProcedures] Not Implemented yet.");
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSubqueriesInComparisons] Not Implemented yet.");
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSubqueriesInExists] Not Implemented yet.");
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSubqueriesInIns] Not Implemented yet.");
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSubqueriesInQuantifieds] Not Implemented yet.");
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsCorrelatedSubqueries] Not Implemented yet.");
    }

    @Override
    public boolean supportsUnion() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsUnion] Not Implemented yet.");
    }

    @Override
    public boolean supportsUnionAll() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsUnionAll] Not Implemented yet.");
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOpenCursorsAcrossCommit] Not Implemented yet.");
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOpenCursorsAcrossRollback] Not Implemented yet.");
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOpenStatementsAcrossCommit] Not Implemented yet.");
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsOpenStatementsAcrossRollback] Not Implemented yet.");
    }

    @Override
    public int getMaxBinaryLiteralLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxBinaryLiteralLength] Not Implemented yet.");
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxCharLiteralLength] Not Implemented yet.");
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxColumnNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxColumnsInGroupBy] Not Implemented yet.");
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxColumnsInIndex] Not Implemented yet.");
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException 
    {
        writerLog("getMaxColumnsInOrderBy");
        // In JDBC, zero means no limit or an unknown limit, so tools do not cap the ORDER BY
        // column count.
        return 0;
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxColumnsInSelect] Not Implemented yet.");
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxColumnsInTable] Not Implemented yet.");
    }

    @Override
    public int getMaxConnections() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxConnections] Not Implemented yet.");
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxCursorNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxIndexLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxIndexLength] Not Implemented yet.");
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxSchemaNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxProcedureNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxCatalogNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxRowSize() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxRowSize] Not Implemented yet.");
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData doesMaxRowSizeIncludeBlobs] Not Implemented yet.");
    }

    @Override
    public int getMaxStatementLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxStatementLength] Not Implemented yet.");
    }

    @Override
    public int getMaxStatements() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxStatements] Not Implemented yet.");
    }

    @Override
    public int getMaxTableNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxTableNameLength] Not Implemented yet.");
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxTablesInSelect] Not Implemented yet.");
    }

    @Override
    public int getMaxUserNameLength() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getMaxUserNameLength] Not Implemented yet.");
    }

    @Override
    public int getDefaultTransactionIsolation() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getDefaultTransactionIsolation] Not Implemented yet.");
    }

    @Override
    public boolean supportsTransactions() throws SQLException 
    {
        // Returns without calling writerLog, so this answer never appears in the debug log.
        return true;
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsTransactionIsolationLevel] Not Implemented yet.");
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsDataDefinitionAndDataManipulationTransactions] Not Implemented yet.");
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsDataManipulationTransactionsOnly] Not Implemented yet.");
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData dataDefinitionCausesTransactionCommit] Not Implemented yet.");
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData dataDefinitionIgnoredInTransactions] Not Implemented yet.");
    }

    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException 
    {
        writerLog("getProcedures");
        return null;
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
            String columnNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getProcedureColumns] Not Implemented yet.");
    }

    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
            throws SQLException 
    {
        writerLog("getTables");
        // Records whether a where clause has been written, so the table filter is joined with
        // "and" instead of starting a second "where".
        boolean hasWhere = false;
        // Both filters start as like and switch to = only when their pattern contains no percent
        // sign. A pattern holding only underscores is therefore compared with =.
        String schemaCompareOperator = "like";
        String tableCompareOperator = "like";
        // The aliases give the columns the names of the JDBC getTables result, from TABLE_CAT
        // through REF_GENERATION, in the order the standard lists them.
        String sql = "select table_cat as TABLE_CAT, schema_name as TABLE_SCHEM, " +
                "table_name as TABLE_NAME, table_type as TABLE_TYPE, " +
                "table_comment as REMARKS, type_cat as TYPE_CAT, " +
                "type_schem as TYPE_SCHEM, type_name as TYPE_NAME, " +
                "self_referencing_col_name as SELF_REFERENCING_COL_NAME, " +
                "ref_generation as REF_GENERATION from v$user_tables ";
        // A null schema pattern adds no condition, so tables of every schema in the view are
        // returned. The catalog and types arguments are never read.
        if(null != schemaPattern)
        {
            if(schemaPattern.indexOf("%") == -1)
            {
                schemaCompareOperator = "=";
            }
            // For schemaPattern "HR" this appends where schema_name = 'HR'. The pattern is not
            // upper-cased here, unlike getColumns, so the caller's case must match the stored
            // names.
            sql += "where schema_name " +  schemaCompareOperator +" '" + quoteLiteral(schemaPattern) + "' ";
            hasWhere = true;
        }
        // With schemaPattern "HR" and tableNamePattern "EMP%", the finished filter is where
        // schema_name = 'HR' and table_name like 'EMP%'. With both null, the query has no where
        // clause.
        if(null != tableNamePattern)
        {
            if(tableNamePattern.indexOf("%") == -1)
            {
                tableCompareOperator = "=";
            }
            if(hasWhere)
            {
                sql += "and table_name " + tableCompareOperator + " '" + quoteLiteral(tableNamePattern) + "' ";
            }
            else
            {
                sql += "where table_name "  +tableCompareOperator + " '" + quoteLiteral(tableNamePattern) + "' ";
            }
        }
        // A new statement is created on every call and is not held here; the caller receives only
        // the result set it produced.
        Statement stmt = m_belongingCon.createStatement();
        // The cast assumes the connection's statements return XCloudResultSet. Unlike the schema
        // and catalog methods, no field-name map is set on this result.
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(sql);
        return rs;
    }

    @Override
    public ResultSet getSchemas() throws SQLException 
    {
        writerLog("getSchemas");
        // Takes no filter, so every row of v$user_schemas is returned.
        Statement stmt = m_belongingCon.createStatement();
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(
                "select schema_name as TABLE_SCHEM, table_catalog as TABLE_CATALOG from v$user_schemas");
        // The keys are the upper-cased view column names, SCHEMA_NAME and TABLE_CATALOG, and the
        // values are the JDBC labels TABLE_SCHEM and TABLE_CATALOG. The same pair is built in
        // getSchemas(catalog, pattern) and must be kept in step with it.
        Map<String,String> map = new HashMap<String,String>();
        map.put("schema_name".toUpperCase(),"TABLE_SCHEM");
        map.put("table_catalog".toUpperCase(),"TABLE_CATALOG");
        // The map must be set before the result set is returned, so the caller sees it from the
        // first row onward.
        rs.setFieldNameMapping(map);
        return rs;
    }

    @Override
    public ResultSet getCatalogs() throws SQLException 
    {
        writerLog("getCatalogs");
        Statement stmt = m_belongingCon.createStatement();
        // The query has no distinct, so one catalog row comes back for each row of v$user_schemas.
        // A catalog shared by several schemas therefore appears several times.
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(
                "select table_catalog as TABLE_CAT from v$user_schemas");
        Map<String,String> map = new HashMap<String,String>();
        // Maps the upper-cased view column TABLE_CATALOG to the JDBC label TABLE_CAT, the one
        // column getCatalogs reports.
        map.put("table_catalog".toUpperCase(),"TABLE_CAT");
        rs.setFieldNameMapping(map);
        return rs;
    }

    @Override
    public ResultSet getTableTypes() throws SQLException 
    {
        writerLog("getTableTypes");
        Statement stmt = m_belongingCon.createStatement();
        // distinct collapses the per-table table_type values, the TABLE_TYPE of getTables, to one
        // row per type.
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(
                "select distinct table_type as TABLE_TYPE from  v$user_tables");
        return rs;
    }

    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
            throws SQLException 
    {
        writerLog("getColumns");
        // A null schema is rejected through ExceptionMgr before any SQL is built. The later
        // toUpperCase call relies on this check to avoid a null dereference.
        if(null == schemaPattern)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("SchemaPattern currently only support full schema name.");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        // The same check for the table name, which is also upper-cased and embedded below.
        if(null == tableNamePattern)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("TableNamePattern currently only support full table name.");
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        // Both names are upper-cased and compared with =, so "hr" and "emp" become 'HR' and 'EMP',
        // and a percent sign is matched literally. The catalog and columnNamePattern arguments are
        // not read, so every column of the table is returned.
        Statement stmt = m_belongingCon.createStatement();
        // The aliases follow the column names of the JDBC getColumns result, except that the scope
        // catalog column keeps the SCOPE_CATLOG spelling used by the view.
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(
                "select table_cat as TABLE_CAT, schema_name as TABLE_SCHEM, table_name as TABLE_NAME, "+
                "column_name as COLUMN_NAME, jdbc_data_type as DATA_TYPE, data_type as TYPE_NAME, "+
                "data_size as COLUMN_SIZE, buffer_length as BUFFER_LENGTH, decimal_digits as DECIMAL_DIGITS, "+
                "num_prec_radix as NUM_PREC_RADIX, nullable as NULLABLE, column_comment as REMARKS, "+
                "column_def as COLUMN_DEF, sql_data_type as SQL_DATA_TYPE, sql_datetime_sub as SQL_DATETIME_SUB, "+
                "char_octet_length as CHAR_OCTET_LENGTH, ordinal_position as ORDINAL_POSITION, "+
                "is_nullable as IS_NULLABLE, scope_catlog as SCOPE_CATLOG, scope_schema as SCOPE_SCHEMA, "+
                "scope_table as SCOPE_TABLE, source_data_type as SOURCE_DATA_TYPE, is_autoincrement as IS_AUTOINCREMENT "+
                "from v$user_tab_columns " + 
                "where schema_name = '" + quoteLiteral(schemaPattern.toUpperCase()) + "' and table_name = '" + quoteLiteral(tableNamePattern.toUpperCase()) + "'");
        return rs;
    }

    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getColumnPrivileges] Not Implemented yet.");
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getTablePrivileges] Not Implemented yet.");
    }

    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)
            throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getBestRowIdentifier] Not Implemented yet.");
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getVersionColumns] Not Implemented yet.");
    }

    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException 
    {
        writerLog("getPrimaryKeys");
        // No query is run, and the catalog, schema and table arguments are not read. The result is
        // a dummy result set built with SQLType.SQL_NULL.
        return new XCloudDummyResultSet(SQLType.SQL_NULL);
    }

    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException 
    {
        writerLog("getImportedKeys");
        // Returns the same kind of dummy result as getPrimaryKeys, whatever table is named.
        return new XCloudDummyResultSet(SQLType.SQL_NULL);
    }

    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getExportedKeys] Not Implemented yet.");
    }

    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getCrossReference] Not Implemented yet.");
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException 
    {
        // Each call opens a new statement on the owning connection and does not log through
        // writerLog.
        Statement stmt = m_belongingCon.createStatement();
        
        // Thirteen literal rows from dual joined with union all, each with 18 values in the column
        // order of the JDBC getTypeInfo result: type name, data type and precision first, and
        // radix 10 last. No aliases are given, so column labels are whatever the server assigns.
        // Some local type names differ from the type name, for example DECIMAL gives NUMBER and
        // VARCHAR2 gives VARCHAR.
        String sql = "select 'INT',-1,10,null,null,null,1,0,0,0,0,0,'INT',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'LONG',-4,19,null,null,null,1,0,0,0,0,0,'LONG',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'DOUBLE',7,17,null,null,null,1,0,3,0,1,0,'DOUBLE',-84,127,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'NUMBER',-6,38,null,null,(3),1,0,3,0,1,0,'NUMBER',-84,127,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'DECIMAL',-5,38,null,null,(3),1,0,3,0,1,0,'NUMBER',-84,127,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'CHAR',1,6000,null,null,null,1,1,3,0,0,0,'CHAR',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'VARCHAR',11,6000,null,null,null,1,1,3,0,0,0,'VARCHAR',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'VARCHAR2',12,6000,null,null,null,1,1,3,0,0,0,'VARCHAR',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'TIMESTAMP',0,9,null,null,null,1,0,3,0,0,0,'TIMESTAMP',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'DATE',91,7,null,null,null,1,0,3,0,0,0,'DATE',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'INTERVAL',92,7,null,null,null,1,0,3,0,0,0,'DATE',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'BLOB',2004,-1,null,null,null,1,0,0,0,0,0,'BLOB',0,0,null,null,10 from dual \n" +
                     "union all \n" +
                     "select 'CLOB',2005,-1,null,null,null,1,1,0,0,0,0,'CLOB',0,0,null,null,10 from dual \n";
        // Returned as the plain ResultSet from executeQuery, with no cast and no field-name map,
        // unlike the view-based methods.
        return stmt.executeQuery(sql);
    }

    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
            throws SQLException 
    {
        writerLog("getIndexInfo");
    	
	    // Like the key lookups, this ignores all arguments, including unique and approximate, and
	    // returns a dummy result without querying the server.
	    return new XCloudDummyResultSet(SQLType.SQL_NULL);
    }

    @Override
    public boolean supportsResultSetType(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsResultSetType] Not Implemented yet.");
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsResultSetConcurrency] Not Implemented yet.");
    }

    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData ownUpdatesAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData ownDeletesAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData ownInsertsAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData othersUpdatesAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData othersDeletesAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData othersInsertsAreVisible] Not Implemented yet.");
    }

    @Override
    public boolean updatesAreDetected(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData updatesAreDetected] Not Implemented yet.");
    }

    @Override
    public boolean deletesAreDetected(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData deletesAreDetected] Not Implemented yet.");
    }

    @Override
    public boolean insertsAreDetected(int type) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData insertsAreDetected] Not Implemented yet.");
    }

    @Override
    public boolean supportsBatchUpdates() throws SQLException 
    {
        writerLog("supportsBatchUpdates");
        // Tells callers they may group statements with addBatch and executeBatch.
        return true;
    }

    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
            throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getUDTs] Not Implemented yet.");
    }

    @Override
    public Connection getConnection() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getConnection] Not Implemented yet.");
    }

    @Override
    public boolean supportsSavepoints() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsSavepoints] Not Implemented yet.");
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsNamedParameters] Not Implemented yet.");
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsMultipleOpenResults] Not Implemented yet.");
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsGetGeneratedKeys] Not Implemented yet.");
    }

    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getSuperTypes] Not Implemented yet.");
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getSuperTables] Not Implemented yet.");
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
            String attributeNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getAttributes] Not Implemented yet.");
    }

    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsResultSetHoldability] Not Implemented yet.");
    }

    @Override
    public int getResultSetHoldability() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getResultSetHoldability] Not Implemented yet.");
    }

    @Override
    public int getDatabaseMajorVersion() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getDatabaseMajorVersion] Not Implemented yet.");
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getDatabaseMinorVersion] Not Implemented yet.");
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException 
    {
        writerLog("getJDBCMajorVersion");
        // Together with getJDBCMinorVersion, this reports JDBC 4.0.
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException 
    {
        writerLog("getJDBCMinorVersion");
        return 0;
    }

    @Override
    public int getSQLStateType() throws SQLException
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getDatabaseMinorVersion] Not Implemented yet.");
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData locatorsUpdateCopy] Not Implemented yet.");
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsStatementPooling] Not Implemented yet.");
    }

    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getRowIdLifetime] Not Implemented yet.");
    }

    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException 
    {
        writerLog("getSchemas(String catalog, String schemaPattern)");
        // The catalog argument is never read. Without a schema pattern the query returns every row
        // of v$user_schemas, the same as getSchemas().
        String sql =  "select schema_name as TABLE_SCHEM, table_catalog as TABLE_CATALOG from v$user_schemas ";
        if(null != schemaPattern)
        {
            // Unlike getTables, the pattern is upper-cased and always compared with like, even
            // without a percent sign. For example, "hr%" yields where schema_name like'HR%'; the
            // quote right after like is valid because the literal delimits itself.
            sql += "where schema_name like'" + quoteLiteral(schemaPattern.toUpperCase()) + "'";
        }
        Statement stmt = m_belongingCon.createStatement();
        XCloudResultSet rs = (XCloudResultSet)stmt.executeQuery(sql);
        // The same key and label pair as getSchemas(), so both overloads expose their columns
        // under the same JDBC names.
        Map<String,String> map = new HashMap<String,String>();
        map.put("schema_name".toUpperCase(),"TABLE_SCHEM");
        map.put("table_catalog".toUpperCase(),"TABLE_CATALOG");
        rs.setFieldNameMapping(map);
        return rs;
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData supportsStoredFunctionsUsingCallSyntax] Not Implemented yet.");
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData autoCommitFailureClosesAllResultSets] Not Implemented yet.");
    }

    @Override
    public ResultSet getClientInfoProperties() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getClientInfoProperties] Not Implemented yet.");
    }

    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getFunctions] Not Implemented yet.");
    }

    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern,
            String columnNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getFunctionColumns] Not Implemented yet.");
    }

    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern,
            String columnNamePattern) throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData getPseudoColumns] Not Implemented yet.");
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException 
    {
        throw new RuntimeException("[XCloudDatabaseMetaData generatedKeyAlwaysReturned] Not Implemented yet.");
    }
}
