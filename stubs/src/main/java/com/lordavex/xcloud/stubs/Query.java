// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TStmtType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One SQL statement run on the backend in the background. Its type comes from the backend: a
 * statement that yields a result set is a SELECT, one without by its first word an INSERT, UPDATE,
 * DELETE or MERGE, or else a DDL-type statement.
 */
class Query extends Job {

	private static final Pattern FIRST_WORD = Pattern.compile("^(?:\\s|\\(|--[^\\n]*|/\\*.*?\\*/)*(\\w+)", Pattern.DOTALL);

	private final PreparedStatement statement;
	private final TStmtType type;
	private final Future<?> run;
	/** Set by the run: read only after it has ended. */
	private ResultSet resultSet;
	private long count;
	private Columns columns;
	private boolean exhausted;

	Query(Connection backend, String sql, ExecutorService pool) throws SQLException {
		statement = backend.prepareStatement(standardLiterals(sql));
		try {
			type = typeOf(sql, statement.getMetaData() != null);
		} catch (SQLException e) {
			statement.close();
			throw e;
		}
		run = pool.submit(() -> {
			if (statement.execute()) {
				resultSet = statement.getResultSet();
			} else {
				count = statement.getUpdateCount();
			}
			return null;
		});
	}

	static TStmtType typeOf(String sql, boolean rows) {
		if (rows) {
			return TStmtType.SELECT;
		}
		Matcher m = FIRST_WORD.matcher(sql);
		String word = m.find() ? m.group(1).toUpperCase(Locale.ROOT) : "";
		switch (word) {
		case "INSERT":
			return TStmtType.INSERT;
		case "UPDATE":
			return TStmtType.UPDATETABLE;
		case "DELETE":
			return TStmtType.DELETETABLE;
		case "MERGE":
			return TStmtType.MERGE_INTO;
		case "CREATE":
		case "DROP":
		case "ALTER":
		case "TRUNCATE":
			return TStmtType.valueOf(word);
		default:
			return TStmtType.UNKNOWN;
		}
	}

	/**
	 * Standard SQL for string literals in which a backslash escapes the next character, as the
	 * driver's PreparedStatement.setString writes them: \\ \' \" \r \n. Other backslashes stay.
	 */
	static String standardLiterals(String sql) {
		if (sql.indexOf('\\') < 0) {
			return sql;
		}
		StringBuilder out = new StringBuilder(sql.length());
		boolean inString = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (inString && c == '\\' && i + 1 < sql.length()) {
				char next = sql.charAt(++i);
				switch (next) {
				case '\'':
					out.append("''");
					break;
				case '\\':
				case '"':
					out.append(next);
					break;
				case 'n':
					out.append('\n');
					break;
				case 'r':
					out.append('\r');
					break;
				default:
					out.append(c).append(next);
				}
				continue;
			}
			if (c == '\'') {
				inString = !inString;
			}
			out.append(c);
		}
		return out.toString();
	}

	@Override
	TStmtType type() {
		return type;
	}

	@Override
	TStatus state() {
		TStatus failed = ended(100);
		return failed != null ? failed : Session.ok();
	}

	/**
	 * Waits up to waitMillis for the run to end: null when it has succeeded, EXEC_PENDING while it
	 * still runs, else its error.
	 */
	private TStatus ended(long waitMillis) {
		try {
			run.get(waitMillis, TimeUnit.MILLISECONDS);
			return null;
		} catch (TimeoutException e) {
			return new TStatus(TStatusCode.EXEC_PENDING, new ArrayList<>());
		} catch (ExecutionException e) {
			return Session.error(TStatusCode.RUNTIME_ERROR, e.getCause());
		} catch (Throwable e) {
			return Session.error(TStatusCode.CANCELLED, e);
		}
	}

	/** Waits for the run to end: null when it has succeeded, else its error. */
	private TStatus ended() {
		return ended(Long.MAX_VALUE);
	}

	private Columns columns() throws SQLException {
		if (columns == null) {
			columns = new Columns(resultSet.getMetaData());
		}
		return columns;
	}

	@Override
	TResultSetMetaData metaData() {
		TStatus failed = ended();
		if (failed != null) {
			return new TResultSetMetaData(failed, new ArrayList<>());
		}
		if (resultSet == null) {
			return super.metaData();
		}
		try {
			return new TResultSetMetaData(Session.ok(), columns().descs);
		} catch (Throwable e) {
			return new TResultSetMetaData(Session.error(TStatusCode.RUNTIME_ERROR, e), new ArrayList<>());
		}
	}

	/** Up to fetchSize rows; no pack once the rows are used up. */
	@Override
	TResultSet fetch(int fetchSize) {
		TStatus failed = ended();
		if (failed != null) {
			return new TResultSet(failed);
		}
		if (resultSet == null) {
			return super.fetch(fetchSize);
		}
		try {
			Columns columns = columns();
			List<Object[]> rows = new ArrayList<>();
			while (!exhausted && rows.size() < fetchSize) {
				exhausted = !resultSet.next();
				if (!exhausted) {
					rows.add(columns.read(resultSet));
				}
			}
			TResultSet result = new TResultSet(Session.ok());
			if (!rows.isEmpty()) {
				result.setPack(Blocks.pack(columns.descs, rows, false));
			}
			return result;
		} catch (Throwable e) {
			return new TResultSet(Session.error(TStatusCode.RUNTIME_ERROR, e));
		}
	}

	@Override
	TRowCountResult rowCount() {
		TStatus failed = ended();
		return failed != null ? new TRowCountResult(failed, 0) : new TRowCountResult(Session.ok(), count);
	}

	@Override
	void close() {
		try {
			if (!run.isDone()) {
				run.cancel(false);
				statement.cancel();
			}
			statement.close();
		} catch (Throwable ignored) {
			// closing is best effort: the handle is gone either way
		}
	}
}
