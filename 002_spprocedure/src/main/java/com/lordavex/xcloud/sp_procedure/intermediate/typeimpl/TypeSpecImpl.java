/*
 * Describes a data type as a form plus an optional identifier, with further attributes kept as
 * entries of the map it extends, keyed by TypeKey. Equality ignores those attributes: two specs
 * are equal only when both have a form and an identifier, their form strings match and their
 * identifier names match. hashCode uses the same fields. A spec that has never been given an
 * identifier is unequal to every object, itself included.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.typeimpl;

import com.lordavex.xcloud.sp_procedure.intermediate.SymTabEntry;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeForm;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeKey;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeSpec;

import java.util.HashMap;
import java.util.Objects;

/**
 * @file TypeSpecImpl.java
 * 
 * @brief 数据类型的实现描述，继承HashMap并实现TypeSpec
 */
public class TypeSpecImpl extends HashMap<TypeKey, Object>implements TypeSpec {

	private static final long serialVersionUID = 1L;

	/** 类型的形式 */
	private TypeForm form;

	/** 类型的标识符 */
	private SymTabEntry identifier;
	
	/** 构造函数，初始化用户类型形式 */
	public TypeSpecImpl(TypeForm form) {

		this.form = form;
		
		this.identifier = null;
	}

	/** 获得类型的形式 */
	public TypeForm getForm() {
		
		return this.form;
	}

	/** 设置用户自定义类型标识 */
	public void setIdentifier(SymTabEntry identifier) {
		
		this.identifier = identifier;
	}

	/** 获得用户自定义类型标识 */
	public SymTabEntry getIdentifier() {
		
		return this.identifier;
	}

	/** 设置属性信息 */
	public void setAttribute(TypeKey key, Object value) {
		
		// Uses the inherited map, so setting a key that is already present replaces the earlier
		// value.
		put(key, value);
	}

	/** 根据key获得属性信息 */
	public Object getAttribute(TypeKey key) {
		
		return get(key);
	}
	
	@Override
	public boolean equals(Object o) {
		
		if(o == null) return false;
		if(!(o instanceof TypeSpecImpl)) return false;
		TypeSpecImpl type = (TypeSpecImpl)o;
		if(type.getForm() == null || this.form == null) return false;
		if(type.getIdentifier() == null || this.identifier == null) return false;
		if(!type.getForm().toString().equals(this.form.toString())) return false;
		// The other spec's identifier name is the receiver of equals, so a null name there throws
		// NullPointerException.
		if(!type.getIdentifier().getName().equals(this.identifier.getName())) return false;
		return true;
	}
	
	/**
	 * Follows equals: only the form's string and the identifier's name count, not the stored
	 * attributes.
	 */
	@Override
	public int hashCode() {
		
		if(this.form == null || this.identifier == null) return 0;
		// Example: form SCALAR contributes the hash of "scalar" times 31, plus the hash of the
		// identifier's name, or 0 when that name is null.
		return 31 * this.form.toString().hashCode() + Objects.hashCode(this.identifier.getName());
	}
}
