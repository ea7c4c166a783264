/*
 * Requires an SQL node to render its SQL text for a given call context.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

/**
 * 解释： <br>
 * sql语句的抽象语法树
 *
 */
public interface ISqlSyntaxTree {

    String toSql(FunctionCallContext context);
}
