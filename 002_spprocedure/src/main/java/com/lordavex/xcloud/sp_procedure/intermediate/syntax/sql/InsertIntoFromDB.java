package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

import java.util.List;

/**
 * INSERT ... query, or INSERT ... { query }@dblinkName: the query text as the parser joined it, and
 * the dblink it runs on (null for a local query).
 */
public class InsertIntoFromDB extends InsertIntoStatement {

    private static final long serialVersionUID = 1L;

    private String selectSql;
    private String dblinkName;

    public InsertIntoFromDB(String schemaName, String tableName, List<String> columnList, String hint,
            List<String> conditions, String selectSql, String dblinkName) {
        super(schemaName, tableName, columnList, hint, conditions);
        this.selectSql = selectSql;
        this.dblinkName = dblinkName;
    }

    public String getSelectSql() {
        return selectSql;
    }

    public String getDblinkName() {
        return dblinkName;
    }

    @Override
    public String toSql(FunctionCallContext context) {
        if (dblinkName == null) {
            return insertHead() + " " + selectSql.trim();
        }
        return insertHead() + " { " + selectSql.trim() + " }@" + dblinkName;
    }
}
