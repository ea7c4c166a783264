/*
 * Lists the forms a data type can take; toString gives the lower-case name, so SUBRANGE prints as
 * subrange.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.typeimpl;

import com.lordavex.xcloud.sp_procedure.intermediate.TypeForm;

/**
 * @file TypeFormImpl.java
 * 
 * @brief 数据类型形式
 */
public enum TypeFormImpl implements TypeForm {
	SCALAR, ENUMERATION, SUBRANGE, ARRAY, RECORD, CURSOR;
	
    /** 返回小写的形式名称 */
    @Override
    public String toString() {

        return super.toString().toLowerCase();
    }
}
