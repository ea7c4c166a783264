/*
 * Holds an INSERT that loads a CSV file and rebuilds its SQL. The head comes from
 * InsertIntoStatement, then the quoted file path, then each option that is present. Options are
 * always written in the fixed order ENCODE, SEPARATOR, the quote keyword, DELIMITER, ESCAPE,
 * whatever order they were written in.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

import java.util.List;

/**
 * INSERT ... 'file' [ENCODE 'e'] [SEPARATOR 's'] [QUOTED|UNQUOTED | [DELIMITER 'd'] [ESCAPE 'e']].
 * The file path is unquoted; the options keep their quotes as written; an absent option is null.
 */
public class InsertIntoFromCsv extends InsertIntoStatement {

    private static final long serialVersionUID = 1L;

    /**
     * Stored without quotes, so toSql must add them and double any quote inside.
     */
    private String filePath;
    /**
     * This option and the ones below keep their quotes as written, so toSql appends them
     * unchanged.
     */
    private String encodeChar;
    private String separatorChar;
    private String quoteKey;
    private String delimiterChar;
    private String escapeChar;

    public InsertIntoFromCsv(String schemaName, String tableName, List<String> columnList, String hint,
            List<String> conditions, String filePath, String encodeChar, String separatorChar, String quoteKey,
            String delimiterChar, String escapeChar) {
        super(schemaName, tableName, columnList, hint, conditions);
        this.filePath = filePath;
        this.encodeChar = encodeChar;
        this.separatorChar = separatorChar;
        this.quoteKey = quoteKey;
        this.delimiterChar = delimiterChar;
        this.escapeChar = escapeChar;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEncodeChar() {
        return encodeChar;
    }

    public String getSeparatorChar() {
        return separatorChar;
    }

    public String getQuoteKey() {
        return quoteKey;
    }

    public String getDelimiterChar() {
        return delimiterChar;
    }

    public String getEscapeChar() {
        return escapeChar;
    }

    @Override
    public String toSql(FunctionCallContext context) {
        StringBuilder sql = new StringBuilder(insertHead());
        // Doubling quotes keeps the literal closed, e.g. the path a'b.csv is written as
        // 'a''b.csv'.
        sql.append(" '").append(filePath.replace("'", "''")).append('\'');
        if (encodeChar != null) {
            sql.append(" ENCODE ").append(encodeChar);
        }
        if (separatorChar != null) {
            sql.append(" SEPARATOR ").append(separatorChar);
        }
        // quoteKey is appended bare, with no keyword in front of it, unlike the other options.
        if (quoteKey != null) {
            sql.append(' ').append(quoteKey);
        }
        if (delimiterChar != null) {
            sql.append(" DELIMITER ").append(delimiterChar);
        }
        if (escapeChar != null) {
            sql.append(" ESCAPE ").append(escapeChar);
        }
        return sql.toString();
    }
}
