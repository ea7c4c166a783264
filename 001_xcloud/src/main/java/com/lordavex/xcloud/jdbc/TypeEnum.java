/*
 * Enumerates six value kinds, visible only inside the jdbc package.
 */
package com.lordavex.xcloud.jdbc;

enum TypeEnum {
	/**
	 * Declaration order fixes each constant's ordinal, so reordering changes them.
	 */
	Long,Double,String,Integer,Date,Timestamp;
}
