/*
 * Base for constant expression nodes: subclasses supply the stored value and its data length,
 * while the expression length here is always null.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.Expression;

/**
 * @file ConstantExpression.java
 * 
 * @brief 常量表达式，常量表达式是所有常量类型变量的父母；属性是常量使用的类型和常量值
 */
public abstract class ConstantExpression extends Expression {

	private static final long serialVersionUID = 1L;

	/** 获得常量表达式的值 */
	public abstract Object getConstValue();
	
	/** 设置常量表达式的值 */
	public abstract void setConstValue(Object value) throws Exception;

	/** 获得常量的长度 */
	public abstract Integer getDataLength();
	
	/** 获得表达式的长度 */
	public Integer getLength() {
		// Constants report no expression length, and setLength below discards its argument, so
		// this result never changes.
		return null;
	}
	
	/** 设置表达式的长度 */
	public void setLength(Integer length) {}
}
