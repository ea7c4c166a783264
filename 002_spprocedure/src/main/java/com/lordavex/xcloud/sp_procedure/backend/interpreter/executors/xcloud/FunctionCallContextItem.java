/*
 * Manages the scopes of one call as a stack whose bottom entry is the function-level scope and
 * whose top is the innermost nested block. New variables go into the top scope only. setVarValue
 * searches from the top down, so a name declared in an inner block is found before one of the same
 * name further out. Scopes are pushed and popped strictly in nesting order by onEnteringScope and
 * onExitingScope.
 */
package com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression.ConstantExpression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression.VariableExpression;

import java.util.Stack;

import org.apache.log4j.Logger;

//FunctionCallContextItem用于管理一次函数调用中的作用域栈
public class FunctionCallContextItem {
	
	private static Logger logger = Logger.getLogger(FunctionCallContextItem.class);
	
	//作用域栈，栈底的是最外层的项，即函数作用域，其上面是子作用域
	private Stack<ScopeContextItem> scopeContextStack;
	
	private FunctionCallContextItem(){
		this.scopeContextStack = new Stack<ScopeContextItem>();
	}
	
	public static FunctionCallContextItem newInstance(){
		return new FunctionCallContextItem();
	}
	
	//进入一个作用域基本上只需要分配单个存储空间来存放当前作用域内所声明的变量即可
	public void onEnteringScope(){
		ScopeContextItem item = ScopeContextItem.newInstance();
		push(item);
		// Subtracting one after the push logs the index of the new scope, so the function scope is
		// layer 0 and the first nested block is layer 1.
		logger.debug("压入第  "+(scopeContextStack.size()-1)+" 层Scope");
	}
	
	//退出一个作用域即弹出最顶层的ScopeContext
	public void onExitingScope(){
		pop();
		// Read after the pop, the size equals the popped scope's index: leaving layer 1 when two
		// scopes were on the stack logs 1.
		logger.debug("弹出第 "+scopeContextStack.size()+" 层Scope");
	}
		
	public void exitScopeImmediately(){
		pop();
		logger.debug("弹出第 "+scopeContextStack.size()+" 层Scope");
	}
	
	//在当前作用域中登记变量var及其值value
	public boolean enterSingleVarValue(VariableExpression var, ConstantExpression value) throws Exception{
		// Stack.peek throws EmptyStackException if no scope has been entered yet.
		return peek().enterSingleVarValue(var, value);
	}
	
	//从最内层作用域向外查找并设置变量var的值
	public boolean setVarValue(VariableExpression var, Object value) throws Exception{
		// With three scopes the loop tries indices 2, 1, 0 and stops at the first scope that
		// accepts the value; with no scopes it goes straight to the error log and returns false.
		for(int i= scopeContextStack.size()-1; i >= 0; i--){
			ScopeContextItem item = scopeContextStack.get(i);
			if(item.setVarValue(var, value)){
				return true;
			}
		}
		if(var != null){
			logger.error("设置变量值 " + var.getVarName()+" 失败");
		}else{
			logger.error("设置变量值失败");
		}
		return false;
	}
	
	
	public ConstantExpression getVarValue(VariableExpression var) throws Exception{
		return null;
	}
	
	private ScopeContextItem peek(){
		return scopeContextStack.peek();
	}
	
	private ScopeContextItem push(ScopeContextItem scopeContextItem){
		return scopeContextStack.push(scopeContextItem);
	}
	
	private ScopeContextItem pop(){
		return scopeContextStack.pop();
	}
	
	/**
	 * Returns the stack itself, not a copy.
	 */
	public Stack<ScopeContextItem> getScopeContextStack() {
		return scopeContextStack;
	}

	public static void main(String[] args){
		Stack<Integer> s = new Stack<Integer>();
		for(int i=0; i<10; i++){
			s.push(i);
		}
	}

}
