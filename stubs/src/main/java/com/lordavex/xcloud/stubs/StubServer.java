// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.SessionService;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the session service on a plain server socket with the binary protocol, one thread and one
 * {@link Session} per client connection, and runs the SQL it receives on a JDBC backend.
 * <p>
 * Settings (system properties): {@code stub.port} (default 9090), {@code stub.url} (default an H2
 * in-memory database), {@code stub.user} (default {@code sa}), {@code stub.password} (default empty).
 * Clients log in with the backend's user and password.
 */
public class StubServer {

	public static final String DEFAULT_URL = "jdbc:h2:mem:xcloud;DB_CLOSE_DELAY=-1";

	final String url;
	final String backendVersion;
	/** Runs the statements in the background, so that queryState can answer EXEC_PENDING. */
	final ExecutorService jobs = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stub-job");
		t.setDaemon(true);
		return t;
	});
	/** Held open for the server's life, so that an in-memory backend keeps its data. */
	private final Connection admin;
	private final TServerSocket socket;
	private final TServer server;

	public StubServer(int port, String url, String user, String password) throws SQLException, TTransportException {
		this.url = url;
		admin = DriverManager.getConnection(url, user, password);
		backendVersion = admin.getMetaData().getDatabaseProductVersion();
		runInitScript();
		socket = new TServerSocket(new InetSocketAddress(port));
		TProcessorFactory perConnection = new TProcessorFactory(null) {
			@Override
			public TProcessor getProcessor(TTransport client) {
				Session session = new Session(StubServer.this, ((TSocket) client).getSocket());
				TProcessor processor = new SessionService.Processor<>(session);
				return (in, out) -> {
					try {
						processor.process(in, out);
					} catch (TTransportException e) {
						// the client has gone: drop what its session still holds
						session.end();
						throw e;
					}
				};
			}
		};
		server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processorFactory(perConnection)
				.protocolFactory(new TBinaryProtocol.Factory()));
		Thread serving = new Thread(server::serve, "stub-server");
		serving.setDaemon(true);
		serving.start();
	}

	public int getPort() {
		return socket.getServerSocket().getLocalPort();
	}

	public void stop() throws SQLException {
		server.stop();
		jobs.shutdownNow();
		admin.close();
	}

	/** Runs the resource {@code /<backend>-init.sql} if there is one (e.g. h2-init.sql), one statement per ';' at a line end. */
	private void runInitScript() throws SQLException {
		InputStream in = StubServer.class.getResourceAsStream("/" + url.split(":")[1] + "-init.sql");
		if (in == null) {
			return;
		}
		StringBuilder sql = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				Statement st = admin.createStatement()) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().startsWith("--")) {
					continue;
				}
				sql.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					st.execute(sql.substring(0, sql.lastIndexOf(";")));
					sql.setLength(0);
				}
			}
		} catch (java.io.IOException e) {
			throw new SQLException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer stub = new StubServer(Integer.getInteger("stub.port", 9090), System.getProperty("stub.url", DEFAULT_URL),
				System.getProperty("stub.user", "sa"), System.getProperty("stub.password", ""));
		System.out.println("Stand-in server on port " + stub.getPort() + ", backend " + stub.url + " " + stub.backendVersion);
		Thread.currentThread().join();
	}
}
