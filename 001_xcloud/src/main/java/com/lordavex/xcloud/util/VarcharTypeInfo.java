package com.lordavex.xcloud.util;

/**
 * Byte offset and byte length of one row's value inside a decompressed VARCHAR or LOB column array.
 */
public class VarcharTypeInfo {
	public int pos = 0;
	public int len = 0;

	public VarcharTypeInfo(int pos, int len) {
		this.pos = pos;
		this.len = len;
	}
}
