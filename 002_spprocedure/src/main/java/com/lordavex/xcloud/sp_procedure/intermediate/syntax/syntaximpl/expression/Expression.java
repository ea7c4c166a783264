/*
 * Base for expression nodes, which carry a TypeSpec and evaluate to a ConstantExpression.
 * cycleCounterCheck walks a node's fields reflectively to find whether any reachable variable
 * expression names a given loop counter.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.CallStack;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeSpec;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression.ConstantExpression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression.VariableExpression;

import java.lang.reflect.Field;

/**
 * 解释： <br>
 * Expression
 */
public abstract class Expression extends SyntaxTree {

    private static final long serialVersionUID = 1L;

    protected TypeSpec type;

    public void setTypeSpec(TypeSpec type) {
        this.type = type;
    }

    public TypeSpec getTypeSpec() {
        return type;
    }

    /**
     * Narrows ISyntaxTree's Object result, so evaluating any expression yields a constant value
     * node.
     */
    public abstract ConstantExpression execute(FunctionCallContext context);

    /**
     * An exception thrown while stepping an expression is rethrown to the caller of stepExecute,
     * so it never yields null as a value.
     */
    @Override
    public void exceptionHandle(FunctionCallContext functionCallContext, CallStack callStack, Exception e) throws Exception {
        // 表达式的异常在此不做处理
        throw e;
    }

    /*
     * 检查表达式是否引用了循环变量
     * 当前表达式为变量表达式时直接比较变量名,否则遍历所有表达式字段递归判断,变量名相等(忽略大小写)时返回true
     * */
    public boolean cycleCounterCheck(String counterName) throws Exception {
        boolean haveIllegal = false;
        // A node that is itself a variable matches by name alone; a variable that does not match
        // still has its fields scanned below.
        if (VariableExpression.class.isAssignableFrom(this.getClass())) {
            VariableExpression variableExp = (VariableExpression) this;
            if (variableExp.getVarName().equalsIgnoreCase(counterName))
                return true;
        }
        // getDeclaredFields covers only fields declared in the runtime class, not in its
        // superclasses. Only fields whose declared type is an Expression are followed, so lists or
        // arrays of expressions are not scanned.
        Field[] fields = this.getClass().getDeclaredFields();
        Field field = null;
        for (int i = 0; i < fields.length; i++) {
            field = fields[i];
            field.setAccessible(true);
            boolean isExpression = Expression.class.isAssignableFrom(field.getType());
            if (isExpression) {
                if (VariableExpression.class.isAssignableFrom(field.getType())) {
                    VariableExpression variableExpression = (VariableExpression) field.get(this);
                    if (variableExpression != null && variableExpression.getVarName().equalsIgnoreCase(counterName))
                        return true;
                } else if (!(ConstantExpression.class).isAssignableFrom(field.getType())) {
                    Expression expression = (Expression) field.get(this);
                    // 字段可能未赋值,为null时跳过
                    if (expression != null) {
                        haveIllegal = expression.cycleCounterCheck(counterName);
                        if (haveIllegal)
                            return true;
                    }
                }
            }
        }
        // Always false here, because every match returns early.
        return haveIllegal;
    }
}
