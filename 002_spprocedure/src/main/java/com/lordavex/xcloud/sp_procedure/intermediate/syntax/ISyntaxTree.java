/*
 * A node can run whole within a function call context or step through it with a call stack. It can
 * render itself as script or SQL, and stores attributes keyed by ISyntaxTreeKey.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.CallStack;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;

/**
 * 解释： <br>
 * 抽象语法树接口，所有语句语法树均实现该接口
 *
 */
public interface ISyntaxTree {

    Object execute(FunctionCallContext context);

    Object stepExecute(FunctionCallContext functionCallContext, CallStack callStack) throws Exception;

    String generateScript();

    void setAttribute(ISyntaxTreeKey key, Object value);

    Object getAttribute(ISyntaxTreeKey key);

    String toString();

    String toSql(FunctionCallContext context);
}
