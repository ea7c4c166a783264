/*
 * Base node of all syntax trees. Subclasses implement stepExec, while callers go through the final
 * stepExecute, which passes any exception to exceptionHandle so each subclass decides whether to
 * rethrow. Because the node is itself a HashMap, its equals and hashCode follow the stored
 * attributes, so two distinct nodes with equal attributes compare equal.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.CallStack;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.ISyntaxTree;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.ISyntaxTreeKey;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * 解释： <br>
 * 抽象语法树，属性直接保存在自身的HashMap中
 *
 */
public abstract class SyntaxTree extends HashMap implements ISyntaxTree {
    private static final long serialVersionUID = 1L;
    private Logger logger = Logger.getLogger(SyntaxTree.class);

    public void setAttribute(ISyntaxTreeKey key, Object value) {
        this.put(key, value);
    }

    public Object getAttribute(ISyntaxTreeKey key) {
        return this.get(key);
    }

    protected abstract Object stepExec(FunctionCallContext functionCallContext, CallStack callStack) throws Exception;

    @Override
    public final Object stepExecute(FunctionCallContext functionCallContext, CallStack callStack) throws Exception {
        Object obj = null;
        try {
            // With the default empty exceptionHandle the exception is dropped and null is
            // returned; Expression overrides it to rethrow.
            obj = stepExec(functionCallContext, callStack);
        } catch (Exception e) {
            exceptionHandle(functionCallContext, callStack, e);
        }
        return obj;
    }

    public void exceptionHandle(FunctionCallContext functionCallContext, CallStack callStack, Exception e) throws Exception {
    }

    private Object getFieldValueByName(String nodeName, SyntaxTree childNode) {
        try {
            // Builds a bean getter name: for example "varName" gives "getVarName". getMethod finds
            // only public methods, and any failure, including an empty name, yields null.
            String firstLetter = nodeName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + nodeName.substring(1);
            Method method = childNode.getClass().getMethod(getter);
            return method.invoke(childNode);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public String toSql(FunctionCallContext context) {
        return null;
    }
}
