package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.SessionService;
import com.lordavex.xcloud.xserver.TLoginInfo;
import com.lordavex.xcloud.xserver.TLoginResult;
import com.lordavex.xcloud.xserver.TNetworkAddress;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TXcloudVersion;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.junit.Test;

import java.lang.reflect.Proxy;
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

	@Test(timeout = 30000)
	public void anExhaustedThreadPoolEndsAfterTheRetries() throws Exception {
		// a server whose short login redirects to itself and whose session login always finds the pool exhausted
		TServerSocket socket = new TServerSocket(0);
		int port = socket.getServerSocket().getLocalPort();
		// Every call but logout is taken as a login and its first argument is read as a
		// TLoginInfo, unlike Session, which answers each service method with its own code.
		SessionService.Iface busy = (SessionService.Iface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SessionService.Iface.class}, (proxy, method, args) -> {
					if (method.getName().equals("logout")) {
						return Session.ok();
					}
					if (!((TLoginInfo) args[0]).isShort_conn()) {
						return new TLoginResult(Session.error(TStatusCode.SESSION_SERVER_THREAD_POOL_EXHAUSTED, "busy"));
					}
					TLoginResult result = new TLoginResult(Session.ok());
					result.setServer_address(new TNetworkAddress("127.0.0.1", port));
					result.setXcloud_version(new TXcloudVersion(2, 12, 0));
					return result;
				});
		TServer busyServer = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(new SessionService.Processor<>(busy)));
		Thread serving = new Thread(busyServer::serve);
		serving.setDaemon(true);
		serving.start();
		try {
			connect("jdbc:xcloud:@127.0.0.1:" + port + "/db?connectRetry=2", "pw").close();
			fail("connected to a server without free threads");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("thread pool is exhausted"));
		} finally {
			busyServer.stop();
		}
	}
}
