package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ConnectTest extends StandInTest {

	private static int selectOne(Connection conn) throws SQLException {
		ResultSet rs = conn.createStatement().executeQuery("select 1 from dual");
		assertTrue(rs.next());
		return rs.getInt(1);
	}

	@Test
	public void loadBalancedThenDirectLogin() throws Exception {
		try (Connection conn = connect()) {
			assertEquals(1, selectOne(conn));
		}
		try (Connection conn = connect(url() + "?connectDirect=true", "pw")) {
			assertEquals(1, selectOne(conn));
		}
	}

	@Test
	public void failsOverToTheSecondHost() throws Exception {
		int down;
		try (ServerSocket free = new ServerSocket(0)) {
			down = free.getLocalPort();
		}
		try (Connection conn = connect("jdbc:xcloud:@127.0.0.1:" + down + "/db@127.0.0.1:" + server.getPort() + "/db", "pw")) {
			assertEquals(1, selectOne(conn));
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			connect(url(), "wrong").close();
			fail("connected with a wrong password");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("The user or password is invalid"));
		}
	}

	@Test
	public void optionsOfAnEarlierUrlDoNotCarryOver() throws Exception {
		try {
			// no attempt at all: the connect fails
			connect(url() + "?connectRetry=0", "pw").close();
			fail("connected without a login");
		} catch (SQLException expected) {
		}
		try (Connection conn = connect()) {
			assertEquals(1, selectOne(conn));
		}
	}
}
