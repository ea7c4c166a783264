package com.lordavex.xcloud.stubs;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Starts the stand-in for the database server on a free port for a test class; the tests go
 * through DriverManager. Each test class runs in its own JVM (see the pom): the driver's options and
 * its log file are fixed per JVM.
 */
public abstract class StandInTest {

	static StubServer server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = new StubServer(0, StubServer.DEFAULT_URL, "sa", "pw");
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		server.stop();
	}

	static String url() {
		return "jdbc:xcloud:@127.0.0.1:" + server.getPort() + "/db";
	}

	static Connection connect(String url, String password) throws Exception {
		Class.forName("com.lordavex.xcloud.jdbc.XCloudDriver");
		Properties info = new Properties();
		info.setProperty("user", "sa");
		info.setProperty("password", password);
		return DriverManager.getConnection(url, info);
	}

	static Connection connect() throws Exception {
		return connect(url(), "pw");
	}

	static int update(Connection conn, String sql) throws SQLException {
		try (java.sql.Statement st = conn.createStatement()) {
			return st.executeUpdate(sql);
		}
	}
}
