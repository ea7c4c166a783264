/*
 * Keys under which a type specification stores its attributes, such as subrange bounds, array
 * element type and count, or a record's symbol table.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.typeimpl;

import com.lordavex.xcloud.sp_procedure.intermediate.TypeKey;

/**
 * @file TypeKeyImpl.java
 * 
 * @brief 数据类型属性
 */
public enum TypeKeyImpl implements TypeKey {
	ENUMERATION_CONSTANTS, SUBRANGE_BASE_TYPE, SUBRANGE_MIN_VALUE,
	SUBRANGE_MAX_VALUE, ARRAY_INDEX_TYPE, ARRAY_ELEMENT_TYPE,
	ARRAY_ELEMENT_COUNT, RECORD_SYMTAB, CURSOR_SYMTAB	
}
