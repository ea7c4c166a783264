/*
 * Shared target part of every INSERT form. It stores where the rows go and renders that as the SQL
 * head, which each subclass's toSql extends with its own row source. The constructor fixes schema,
 * table, columns, hint and conditions, while dblink and annotation are set afterwards. insertHead
 * only shows a dblink that was set before it is called.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import java.util.List;

/**
 * An INSERT: its target (schema, table, dblink, columns, partition conditions), the hint after
 * INTO and the comments found in front of the statement. Subclasses add where the rows come from.
 */
public abstract class InsertIntoStatement extends SqlStatement {

    private static final long serialVersionUID = 1L;

    private String schemaName;
    private String tableName;
    private List<String> columnList;
    private String hint;
    private List<String> conditions;
    private String dblink;
    private String annotation;

    public InsertIntoStatement(String schemaName, String tableName, List<String> columnList, String hint,
            List<String> conditions) {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.columnList = columnList;
        this.hint = hint;
        this.conditions = conditions;
    }

    /**
     * The INSERT up to its source, e.g. "INSERT INTO s.t(a,b) PARTITION ON (p=1)".
     */
    protected String insertHead() {
        StringBuilder sql = new StringBuilder("INSERT INTO ");
        if (hint != null) {
            sql.append(hint).append(' ');
        }
        if (schemaName != null) {
            sql.append(schemaName).append('.');
        }
        sql.append(tableName);
        if (dblink != null) {
            sql.append('@').append(dblink);
        }
        // Columns are joined with a bare comma and conditions with ", ", so [a, b] gives "(a,b)".
        // A null list drops its clause, but an empty one still prints empty parentheses.
        if (columnList != null) {
            sql.append('(').append(String.join(",", columnList)).append(')');
        }
        if (conditions != null) {
            sql.append(" PARTITION ON (").append(String.join(", ", conditions)).append(')');
        }
        return sql.toString();
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public String getHint() {
        return hint;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public String getDblink() {
        return dblink;
    }

    public void setDblink(String dblink) {
        this.dblink = dblink;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }
}
