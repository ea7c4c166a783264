package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

import java.util.List;

/**
 * The old client load, {@code @CLIENT 'file' ['encoding'] INSERT INTO t(cols)}: the local file
 * path and encoding (unquoted; the encoding null when absent).
 */
public class InsertIntoFromClient extends InsertIntoStatement {

    private static final long serialVersionUID = 1L;

    private String filePath;
    private String encoding;

    public InsertIntoFromClient(String schemaName, String tableName, List<String> columnList, String hint,
            List<String> conditions, String filePath, String encoding) {
        super(schemaName, tableName, columnList, hint, conditions);
        this.filePath = filePath;
        this.encoding = encoding;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * Only the INSERT head, e.g. "INSERT INTO t(C1,C2)": the driver appends the file part.
     */
    @Override
    public String toSql(FunctionCallContext context) {
        return insertHead();
    }
}
