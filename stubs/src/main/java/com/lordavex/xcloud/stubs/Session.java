// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.SessionService;
import com.lordavex.xcloud.xserver.TDBMetaResult;
import com.lordavex.xcloud.xserver.TLobResultSet;
import com.lordavex.xcloud.xserver.TLoginInfo;
import com.lordavex.xcloud.xserver.TLoginResult;
import com.lordavex.xcloud.xserver.TMemDataPack;
import com.lordavex.xcloud.xserver.TNetworkAddress;
import com.lordavex.xcloud.xserver.TOpenLobResult;
import com.lordavex.xcloud.xserver.TQuery;
import com.lordavex.xcloud.xserver.TRequestResult;
import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TSessionContext;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TStmtType;
import com.lordavex.xcloud.xserver.TStreamLoadRequest;
import com.lordavex.xcloud.xserver.TUniqueId;
import com.lordavex.xcloud.xserver.TUserInfo;
import com.lordavex.xcloud.xserver.TXcloudVersion;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One client connection: its login, its backend connection and the jobs its handles name. Every
 * method answers errors in a TStatus, never by a Thrift exception, which would end the driver's
 * connection.
 */
public class Session implements SessionService.Iface {

	/** The driver takes this code in a login error as an invalid user or password. */
	static final String INVALID_LOGIN = "ERROR-393225";
	private static final AtomicInteger SEQNO = new AtomicInteger();
	private static final int STARTED = (int) (System.currentTimeMillis() / 1000);

	private final StubServer server;
	private final Socket socket;
	private final Map<Integer, Job> jobs = new HashMap<>();
	private final Lobs lobs = new Lobs();
	private Connection backend;

	Session(StubServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	/** The client has gone or logged out: its jobs and backend connection go too. */
	void end() {
		for (Job job : jobs.values()) {
			job.close();
		}
		jobs.clear();
		if (backend != null) {
			Lobs.drop(backend);
			try {
				backend.close();
			} catch (SQLException ignored) {
			}
			backend = null;
		}
	}

	static TStatus ok() {
		return new TStatus(TStatusCode.OK, new ArrayList<>());
	}

	static TStatus error(TStatusCode code, String message) {
		return new TStatus(code, new ArrayList<>(Collections.singletonList(message)));
	}

	static TStatus error(TStatusCode code, Throwable e) {
		TStatus status = error(code, e.getMessage() != null ? e.getMessage() : e.toString());
		if (e instanceof SQLException) {
			SQLException se = (SQLException) e;
			status.setSql_state(se.getSQLState());
			status.setError_code(se.getErrorCode());
		}
		return status;
	}

	@Override
	public TLoginResult login_new(TLoginInfo info) {
		TUserInfo user = info.getUser_info();
		try {
			// a procedure server's login names "<database ip>:<port>:<user>": the backend checks the user
			String name = user.getUser_name().substring(user.getUser_name().lastIndexOf(':') + 1);
			Connection conn = DriverManager.getConnection(server.url, name, user.getPasswd());
			if (info.isShort_conn()) {
				conn.close();
			} else {
				end();
				backend = conn;
			}
		} catch (SQLException e) {
			String state = String.valueOf(e.getSQLState());
			return new TLoginResult(error(TStatusCode.RUNTIME_ERROR, (state.startsWith("28") ? INVALID_LOGIN + ": " : "")
					+ e.getMessage()));
		} catch (Throwable e) {
			return new TLoginResult(error(TStatusCode.RUNTIME_ERROR, e));
		}
		TLoginResult result = new TLoginResult(ok());
		// the address this client reached is where it logs in again after the short login
		result.setServer_address(new TNetworkAddress(socket.getLocalAddress().getHostAddress(), socket.getLocalPort()));
		result.setSession_id(Integer.toHexString(System.identityHashCode(this)));
		TXcloudVersion version = new TXcloudVersion(2, 12, 0);
		result.setXcloud_version(version);
		return result;
	}

	@Override
	public TStatus logout() {
		end();
		return ok();
	}

	@Override
	public TDBMetaResult getDBMeta() {
		return new TDBMetaResult(ok(), "UTF-8", "LE");
	}

	@Override
	public String getBEVersion() {
		return server.backendVersion;
	}

	@Override
	public TRequestResult execute(TQuery query) {
		TUniqueId handle = new TUniqueId(socket.getLocalAddress().hashCode(), STARTED, SEQNO.incrementAndGet(), 0);
		if (backend == null) {
			return new TRequestResult(error(TStatusCode.RUNTIME_ERROR, "Not logged in"), handle, TStmtType.UNKNOWN);
		}
		try {
			Job job = newJob(query);
			jobs.put(handle.getSeqno(), job);
			return new TRequestResult(ok(), handle, job.type());
		} catch (Throwable e) {
			return new TRequestResult(error(TStatusCode.ANALYSIS_ERROR, e), handle, TStmtType.UNKNOWN);
		}
	}

	/**
	 * The job a query asks for: a procedure call (parameters in the configuration, answered as
	 * STORE_PROCEDURE), a client or batch load (answered as CLIENT_LOAD), else plain SQL.
	 */
	private Job newJob(TQuery query) throws SQLException {
		if (query.getConfiguration() != null && query.getConfiguration().containsKey("index_param_count")) {
			return new Call(backend, query.getStmt(), query.getConfiguration());
		}
		Load load = Load.of(backend, query.getStmt());
		return load != null ? load : new Query(backend, query.getStmt(), server.jobs);
	}

	private Job job(TUniqueId handle) {
		return handle == null ? null : jobs.get(handle.getSeqno());
	}

	private static TStatus unknown(TUniqueId handle) {
		return error(TStatusCode.RESOURCE_INVALID_QUERY_ID, "Unknown query handle " + handle);
	}

	@Override
	public TStatus queryState(TUniqueId handle) {
		Job job = job(handle);
		return job == null ? unknown(handle) : job.state();
	}

	@Override
	public TResultSetMetaData getResultSetMetaData(TUniqueId handle) {
		Job job = job(handle);
		return job == null ? new TResultSetMetaData(unknown(handle), new ArrayList<>()) : job.metaData();
	}

	@Override
	public TResultSet fetchResultSet_N(TUniqueId handle, int fetch_size) {
		Job job = job(handle);
		return job == null ? new TResultSet(unknown(handle)) : job.fetch(fetch_size);
	}

	@Override
	public TRowCountResult getRowCount(TUniqueId handle) {
		Job job = job(handle);
		return job == null ? new TRowCountResult(unknown(handle), 0) : job.rowCount();
	}

	@Override
	public TStatus sendData_binarys(TUniqueId handle, List<ByteBuffer> str_data, boolean is_eof) {
		Job job = job(handle);
		return job == null ? unknown(handle) : job.send(str_data, is_eof);
	}

	/** Closing a handle that is closed or unknown is fine: the driver closes some twice. */
	@Override
	public TStatus close(TUniqueId handle) {
		Job job = handle == null ? null : jobs.remove(handle.getSeqno());
		if (job != null) {
			job.close();
		}
		return ok();
	}

	// LOB cells that carry a locator are read as LOB files.

	@Override
	public TOpenLobResult openLobFile(ByteBuffer tlob) {
		return lobs.open(tlob);
	}

	@Override
	public TLobResultSet fetchLobData(TUniqueId lob_handle, int fetch_size) {
		return lobs.fetch(lob_handle, fetch_size);
	}

	@Override
	public TStatus closeLobFile(TUniqueId lob_handle) {
		return lobs.close(lob_handle);
	}

	// The driver never calls the methods below.

	private static TStatus notSupported() {
		return error(TStatusCode.NOT_XCLOUD_ERROR, "Not supported by the stand-in server");
	}

	@Override
	public TStatus login(TUserInfo user) {
		return notSupported();
	}

	@Override
	public TRequestResult executeAndWait(TQuery query) {
		return new TRequestResult(notSupported(), new TUniqueId(), TStmtType.UNKNOWN);
	}

	@Override
	public TMemDataPack fetch(TUniqueId handle) {
		return new TMemDataPack(0, new ArrayList<>());
	}

	@Override
	public TResultSet fetchResultSet(TUniqueId handle) {
		return new TResultSet(notSupported());
	}

	@Override
	public TStatus cancel(TUniqueId handle) {
		return notSupported();
	}

	@Override
	public List<TSessionContext> getSessionContextList(String filter) {
		return new ArrayList<>();
	}

	@Override
	public String getMonitorInfo(String filter) {
		return "";
	}

	@Override
	public TStatus killQuery(TNetworkAddress server_address, TUniqueId handle) {
		return notSupported();
	}

	@Override
	public TStatus killSession(TNetworkAddress server_address, String session_id) {
		return notSupported();
	}

	@Override
	public void setClusterConfigure(String conf_key, String conf_val) {
	}

	@Override
	public void manualPurgeCluster() {
	}

	@Override
	public TStatus streamLoadControl(TStreamLoadRequest request) {
		return notSupported();
	}
}
