/*
 * Six constants named after Java value types, from Long through Timestamp.
 */
package com.lordavex.xcloud.enumdef;

public enum JavaTypeEnum {
	Long,	
	Double,
	String,
	Integer,
	Date,
	Timestamp	
}
