package com.lordavex.xcloud.common;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.SQLException;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasicNetInfo {
	private static Logger logger = LoggerFactory.getLogger(BasicNetInfo.class);

	/**
	 * Hardware address of the first non-loopback interface that has one, as "XX-XX-XX-XX-XX-XX".
	 * A host without one (a container, loopback only) gets "", the ConnInfoPack default, since a
	 * throw here leaves XCloudDriver unable to load.
	 */
	public static String getLocalMac() throws SQLException {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				byte[] mac = ni.isLoopback() ? null : ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mac.length; i++) {
					sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
			logger.debug(ExceptionMgr.getConvertedErrorMsg("get MAC addr: " + e.getMessage()));
		}
		return "";
	}
}
