/*
 * Holds a multi-row VALUES insert and rebuilds its SQL. Each value text is trimmed, the values of
 * a row are joined with ", " inside parentheses, and the rows are joined with ", " after the
 * insert head.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

import java.util.ArrayList;
import java.util.List;

/**
 * INSERT ... VALUES (...), (...): one list of value texts per row, each text as the parser joined
 * it (a trailing space included).
 */
public class InsertIntoFromValue extends InsertIntoStatement {

    private static final long serialVersionUID = 1L;

    private List<List<String>> valueExpression;

    public InsertIntoFromValue(String schemaName, String tableName, List<String> columnList, String hint,
            List<String> conditions, List<List<String>> valueExpression) {
        super(schemaName, tableName, columnList, hint, conditions);
        this.valueExpression = valueExpression;
    }

    public List<List<String>> getValueExpression() {
        return valueExpression;
    }

    @Override
    public String toSql(FunctionCallContext context) {
        List<String> rows = new ArrayList<String>();
        for (List<String> row : valueExpression) {
            List<String> values = new ArrayList<String>();
            // Trimming drops the trailing space the parser leaves, e.g. the rows [["1 ", "'a' "],
            // ["2 ", "'b' "]] give "... VALUES (1, 'a'), (2, 'b')".
            for (String value : row) {
                values.add(value.trim());
            }
            rows.add("(" + String.join(", ", values) + ")");
        }
        return insertHead() + " VALUES " + String.join(", ", rows);
    }
}
