/*
 * Declares two direction constants, FORWARD and BACK, for cursor movement.
 */
package com.lordavex.xcloud.enumdef;

public enum CursorModeType {
	FORWARD, BACK
}
