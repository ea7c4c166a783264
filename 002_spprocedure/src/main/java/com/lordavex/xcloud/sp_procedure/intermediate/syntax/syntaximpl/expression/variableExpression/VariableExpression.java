/*
 * Base for variable expression nodes identified by a name. Equality and hashing depend only on
 * that name, so variables of different subclasses with the same name compare equal. The expression
 * length is fixed at null.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.Expression;

/**
 * @file VariableExpression.java
 * 
 * @brief 变量表达式，是输入类型变量、输出类型变量、局部类型变量的父母， 属性是变量名
 */
public abstract class VariableExpression extends Expression{

	private static final long serialVersionUID = 1L; 
	/** 变量名称 */
	protected String varName;
	
	/** 获得变量名称 */
	public String getVarName() {
		return varName;
	}

	/** 设置变量名称 */
	public void setVarName(String varName) {
		this.varName = varName;
	}

	@Override
	public boolean equals(Object o ){
		if(o == null) return false;
		if(!(o instanceof VariableExpression)) return false;
		VariableExpression other = (VariableExpression) o;
		// A null name on either side makes the objects unequal, so an instance whose name is null
		// is not even equal to itself.
		if(other.getVarName() == null) return false;
		if(this.varName == null) return false; 
		if(this.varName.equals(other.getVarName())) return true;
		return false;
	}
	
	@Override
	public int hashCode(){
		
		// A null name hashes to 0, which stays consistent with equals because such objects equal
		// nothing.
		if(this.varName == null) {
			
			return 0;
			
		} else {
			
			return this.varName.hashCode();
		}
	}
	
	/** 获得表达式的长度 */
	public Integer getLength() {
		return null;
	}
	
	/** 设置表达式的长度 */
	public void setLength(Integer length) {}
}
