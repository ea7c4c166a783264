/*
 * Base for SQL statement nodes, which add a parent SQL node and a target engine name to ordinary
 * statement behaviour. Each subclass must produce its own SQL text.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.CallStack;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.statement.Statement;

public abstract class SqlStatement extends Statement implements ISqlSyntaxTree {

    //父语句节点
    public ISqlSyntaxTree parentStatement;

    //执行的目标引擎
    public String engineName;

    @Override
    protected Object stepExec(FunctionCallContext functionCallContext, CallStack callStack) throws Exception {
        return null;
    }

    /**
     * Redeclared abstract so any inherited toSql cannot be reused, and each concrete SQL statement
     * must build its SQL from the call context.
     */
    @Override
    public abstract String toSql(FunctionCallContext context);

    @Override
    public Object execute(FunctionCallContext functionCallContext) {
        return null;
    }

    @Override
    public String generateScript() {
        return null;
    }
}
