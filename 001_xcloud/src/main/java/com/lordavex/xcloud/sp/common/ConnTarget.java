/*
 * Enumerates two connection targets, XCLOUD and PLSQL, with no extra data.
 */
package com.lordavex.xcloud.sp.common;

public enum ConnTarget {
	XCLOUD, PLSQL
}
