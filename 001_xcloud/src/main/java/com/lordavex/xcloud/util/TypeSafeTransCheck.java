package com.lordavex.xcloud.util;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Range checks before a value is cast to a narrower type. Each throws SQLException when the value
 * does not fit; a fraction alone does not count, since the cast drops it. NaN never fits.
 */
public class TypeSafeTransCheck {
	private static Logger logger = LoggerFactory.getLogger(TypeSafeTransCheck.class);

	public static void safeDoubleInIntRange(double value) throws SQLException {
		if (!(value > Integer.MIN_VALUE - 1.0 && value < Integer.MAX_VALUE + 1.0)) {
			outOfRange(Double.toString(value), "Int");
		}
	}

	public static void safeLongInIntRange(long value) throws SQLException {
		if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
			outOfRange(Long.toString(value), "Int");
		}
	}

	public static void safeIntInShortRange(int value) throws SQLException {
		if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
			outOfRange(Integer.toString(value), "Short");
		}
	}

	/**
	 * -2^63 is a double exactly, and 2^63 is the first double above Long.MAX_VALUE.
	 */
	public static void safeDoubleInLongRange(double value) throws SQLException {
		if (!(value >= Long.MIN_VALUE && value < -(double) Long.MIN_VALUE)) {
			outOfRange(Double.toString(value), "Long");
		}
	}

	private static void outOfRange(String value, String type) throws SQLException {
		String retMsg = ExceptionMgr.getConvertedErrorMsg("Value " + value + " out of range, Can not Transfer to " + type + "!");
		logger.error(retMsg);
		ExceptionMgr.throwSQLExp(retMsg);
	}
}
