/*
 * Holds the runtime state of one procedure execution: a stack of per-call contexts, plus the
 * pending exception, database configuration, implicit cursor attributes, a task id and a local
 * cursor count. Scope and variable operations are forwarded to the top call context, which works
 * on its own scope stack. A call must therefore be on the stack, and a scope entered inside it,
 * before variables can be entered or set. The static maxLocalCursorNum is one value shared by
 * every context in the JVM, while localCursorNum is kept per context.
 */
package com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud;

import com.lordavex.xcloud.sp_procedure.base.DBConfiguration;
import com.lordavex.xcloud.sp_procedure.base.ProcedureException;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.ImplicitCursorAttributeExpression.ImplicitCursorAtrribute;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression.ConstantExpression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression.VariableExpression;

import java.util.List;
import java.util.Stack;

import org.apache.log4j.Logger;

public class FunctionCallContext {
	
	private static Logger logger = Logger.getLogger(FunctionCallContext.class);
	
	//当前函数调用过程中的堆栈,即当前的函数调用堆栈只有栈顶的函数可以被执行
	private Stack<FunctionCallContextItem> functionCallStack;
	
	private ProcedureException exception;
	
	private DBConfiguration dbConfiguration;
	
	//隐式游标属性
	private ImplicitCursorAtrribute implicitCursorAttribute;
	
	private String taskId;
	
	//当前本地游标的个数
	private int localCursorNum = 0;
	
	//最大的本地游标个数
	public static int maxLocalCursorNum;
	
	//intervalDS、intervalYM、timestamp的最大精度
	public final static int intervalDS_DAY_MAX_PRECISION = 9;
	public final static int intervalDS_SECOND_MAX_PRECISION = 9;
	public final static int intervalYM_MAX_PRECISION = 9;
	public final static int timestamp_MAX_PRECISION = 9;
	
	private FunctionCallContext(){
		this.functionCallStack = new Stack<>();
		this.implicitCursorAttribute = new ImplicitCursorAtrribute();				
	}
	
	/**
	 * Starts with an empty call stack and a fresh implicit cursor attribute object, since the
	 * constructor is private.
	 */
	public static FunctionCallContext newInstance(){
		return new FunctionCallContext();
	}
	
	public void onEnteringFunction(List<VariableExpression> arguments, List<ConstantExpression> values) throws Exception{
	}

	//进入一个作用域即进入最近的FunctionContextItem
	public void onEnteringScope(){
		peek().onEnteringScope();
	}
	
	//退出FunctionContext即相当于弹出函数栈
	public void onExitingFunction(){
		pop();
		// The size is read after the pop, so leaving a call at depth 3 logs 2, the number of calls
		// still on the stack.
		logger.debug("弹出第 "+functionCallStack.size()+" 层FunctionContext");
	}
	
	//退出一个作用域即退出最近的FunctionContextItem
	public void onExitingScope(){
		peek().onExitingScope();
	}
	
	public void exitFunctionImmediately(){
		pop();
		logger.debug("弹出第 "+functionCallStack.size()+" 层FunctionContext");
	}
	
	public void exitScopeImmediately(){
		// Unlike onExitingScope, this does nothing on an empty call stack instead of throwing.
		if(!functionCallStack.isEmpty()){
			peek().onExitingScope();
		}
	}
		
	public boolean enterSingleVarValue(VariableExpression var, ConstantExpression value) throws Exception{
		return peek().enterSingleVarValue(var, value);
	}	
		
	public boolean setVarValue(VariableExpression var, Object value) throws Exception{
		return peek().setVarValue(var, value);
	}
	
	public ConstantExpression getVarValue(VariableExpression var) throws Exception{
		return peek().getVarValue(var);
	}
	
	/**
	 * Stack.peek throws EmptyStackException when the stack is empty, so onEnteringScope,
	 * onExitingScope and the three variable methods all need at least one call on the stack.
	 */
	private FunctionCallContextItem peek(){
		return this.functionCallStack.peek();
	}
	
	private FunctionCallContextItem push(FunctionCallContextItem item){
		return this.functionCallStack.push(item);
	}
	
	private FunctionCallContextItem pop(){
		return this.functionCallStack.pop();
	}

	/**
	 * Returns the live stack, so pushes and pops made through it change this context directly.
	 */
	public Stack<FunctionCallContextItem> getFunctionCallStack() {
		return functionCallStack;
	}

	public void setFunctionCallStack(
			Stack<FunctionCallContextItem> functionCallStack) {
		this.functionCallStack = functionCallStack;
	}

	public ProcedureException getException() {
		return exception;
	}

	public void setException(ProcedureException exception) {
		this.exception = exception;
	}

	public ImplicitCursorAtrribute getImplicitCursorAttribute() {
		return implicitCursorAttribute;
	}

	public void setImplicitCursorAttribute(
			ImplicitCursorAtrribute implicitCursorAttribute) {
		this.implicitCursorAttribute = implicitCursorAttribute;
	}

	public DBConfiguration getDbConfiguration() {
		return dbConfiguration;
	}

	public void setDbConfiguration(DBConfiguration dbConfiguration) {
		this.dbConfiguration = dbConfiguration;
	}

	/**
	 * This counter changes only through setLocalCursorNum, so code that opens or closes a local
	 * cursor has to keep it in step.
	 */
	public int getLocalCursorNum() {
		return localCursorNum;
	}

	public void setLocalCursorNum(int localCursorNum) {
		this.localCursorNum = localCursorNum;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	
}
