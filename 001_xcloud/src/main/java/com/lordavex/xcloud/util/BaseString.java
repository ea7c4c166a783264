package com.lordavex.xcloud.util;

public class BaseString {
	/**
	 * Two digits at least, zero-padded: 5 gives "05", 12 gives "12".
	 */
	public static String toStr(int value) {
		return (value < 10 ? "0" : "") + value;
	}
}
