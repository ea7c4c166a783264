/*
 * Holds the three static parts of a version number, 2, 12 and 3, exposed only through getters.
 */
package com.lordavex.xcloud.common;

public class VersionInfo {
	private static int m_firstversion = 2;
	private static int m_secondversion = 12;
	private static int m_thirdversion = 3;
	
	public static int getFirstversion() {
		return m_firstversion;
	}
	public static int getSecondversion() {
		return m_secondversion;
	}
	public static int getThirdversion() {
		return m_thirdversion;
	}
	
}
