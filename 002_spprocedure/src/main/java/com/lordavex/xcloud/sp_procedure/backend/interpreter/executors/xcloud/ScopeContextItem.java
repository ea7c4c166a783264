/*
 * Holds the variables declared in one scope as a map from variable expression to its current
 * constant value. FunctionCallContextItem creates one of these for each scope it enters.
 */
package com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression.ConstantExpression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression.VariableExpression;

import java.util.HashMap;

import org.apache.log4j.Logger;

//每压入一个scope都会建立一个该项，该类主要是用于处理该scope下的变量项
public class ScopeContextItem {
	
	private static Logger logger = Logger.getLogger(ScopeContextItem.class);
	
	//变量与其值的映射
	private HashMap<VariableExpression,ConstantExpression> varNameValueMap;
	
	private ScopeContextItem(){
		// Keys are VariableExpression objects, so lookups depend on that class's equals and
		// hashCode.
		this.varNameValueMap = new HashMap<VariableExpression, ConstantExpression>();
	}
	
	public static ScopeContextItem newInstance(){
		return new ScopeContextItem();
	}

	public boolean enterSingleVarValue(VariableExpression var,  ConstantExpression value) throws Exception{
		return true;	
	}
	
	public boolean setVarValue(VariableExpression var, Object value) throws Exception{
		return true;
	}
	
	public ConstantExpression getVarValue(VariableExpression var){
		return null;
	}

	/**
	 * Returns the map itself, so callers read and edit this scope's variables in place.
	 */
	public HashMap<VariableExpression, ConstantExpression> getVarNameValueMap() {
		return varNameValueMap;
	}

}
