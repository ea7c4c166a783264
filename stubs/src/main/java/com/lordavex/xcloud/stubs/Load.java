// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromCsv;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.util.SingleSqlParseUtil;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TStmtType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A data load, read with the driver's own parser: INSERT INTO t(cols) 'BATCH:' Encode '…' (rows from
 * Statement.addBatch or an INSERT prepared statement) or INSERT INTO t(cols) 'CLIENT:path' [ENCODE '…']
 * [SEPARATOR '…'] (the bytes of a file the driver reads). Rows go into the table through INSERT …
 * VALUES (?, …) when the driver ends the data; QUOTED, DELIMITER and ESCAPE are not read.
 */
class Load extends Job {

	private static final Pattern LOAD = Pattern.compile("(?s).*'\\s*(BATCH|CLIENT):.*");
	/** The session's language_encode: batch strings come in it whatever the SQL names. */
	private static final Charset SESSION_ENCODE = StandardCharsets.UTF_8;

	private final Connection backend;
	private final InsertIntoFromCsv load;
	private final boolean batch;
	private final List<String[]> rows = new ArrayList<>();
	private final ByteArrayOutputStream file = new ByteArrayOutputStream();
	private long count;
	private TStatus failed;

	private Load(Connection backend, InsertIntoFromCsv load, boolean batch) {
		this.backend = backend;
		this.load = load;
		this.batch = batch;
	}

	/**
	 * The load a statement asks for, or null when it is none; a statement the parser cannot read goes
	 * on as plain SQL.
	 */
	static Load of(Connection backend, String sql) {
		if (sql == null || !LOAD.matcher(sql.toUpperCase(Locale.ROOT)).matches()) {
			return null;
		}
		SyntaxTree tree;
		try {
			tree = SingleSqlParseUtil.parseSql(sql);
		} catch (Exception e) {
			return null;
		}
		if (!(tree instanceof InsertIntoFromCsv)) {
			return null;
		}
		String path = ((InsertIntoFromCsv) tree).getFilePath().trim().toUpperCase(Locale.ROOT);
		if (!path.startsWith("BATCH:") && !path.startsWith("CLIENT:")) {
			return null;
		}
		return new Load(backend, (InsertIntoFromCsv) tree, path.startsWith("BATCH:"));
	}

	@Override
	TStmtType type() {
		return TStmtType.CLIENT_LOAD;
	}

	@Override
	TStatus state() {
		return failed != null ? failed : Session.ok();
	}

	@Override
	TRowCountResult rowCount() {
		return new TRowCountResult(state(), count);
	}

	/**
	 * A batch row is [i32 LE length][bytes] per column, a length 0 being NULL (or ''); a file comes
	 * in chunks cut anywhere. The rows are inserted at the end of the data.
	 */
	@Override
	TStatus send(List<ByteBuffer> data, boolean eof) {
		if (failed != null) {
			return failed;
		}
		try {
			for (ByteBuffer part : data != null ? data : Collections.<ByteBuffer>emptyList()) {
				ByteBuffer in = part.duplicate();
				if (!batch) {
					byte[] bytes = new byte[in.remaining()];
					in.get(bytes);
					file.write(bytes);
					continue;
				}
				in.order(ByteOrder.LITTLE_ENDIAN);
				List<String> row = new ArrayList<>();
				while (in.remaining() >= 4) {
					byte[] bytes = new byte[in.getInt()];
					in.get(bytes);
					row.add(bytes.length == 0 ? null : new String(bytes, SESSION_ENCODE));
				}
				rows.add(row.toArray(new String[0]));
			}
			if (eof) {
				if (!batch) {
					readFile();
				}
				insert();
			}
			return Session.ok();
		} catch (Throwable e) {
			failed = Session.error(TStatusCode.RUNTIME_ERROR, e);
			return failed;
		}
	}

	/** Lines split on \n (or \r\n), fields on the SEPARATOR; an empty field is NULL. */
	private void readFile() {
		String encode = unquote(load.getEncodeChar());
		String separator = unquote(load.getSeparatorChar());
		String text = new String(file.toByteArray(), encode != null ? Charset.forName(encode) : SESSION_ENCODE);
		for (String line : text.split("\r?\n")) {
			if (line.isEmpty()) {
				continue;
			}
			String[] fields = line.split(Pattern.quote(separator != null ? separator : ","), -1);
			for (int i = 0; i < fields.length; i++) {
				fields[i] = fields[i].isEmpty() ? null : fields[i];
			}
			rows.add(fields);
		}
	}

	/** The option as written, 'GBK', without its quotes. */
	private static String unquote(String option) {
		if (option == null || option.length() < 2 || !option.startsWith("'") || !option.endsWith("'")) {
			return option;
		}
		return option.substring(1, option.length() - 1).replace("''", "'");
	}

	private void insert() throws SQLException {
		if (rows.isEmpty()) {
			return;
		}
		List<String> columns = load.getColumnList();
		int width = columns != null ? columns.size() : rows.get(0).length;
		StringBuilder sql = new StringBuilder("INSERT INTO ");
		if (load.getSchemaName() != null) {
			sql.append(load.getSchemaName()).append('.');
		}
		sql.append(load.getTableName());
		if (columns != null) {
			sql.append('(').append(String.join(", ", columns)).append(')');
		}
		sql.append(" VALUES (").append(String.join(", ", Collections.nCopies(width, "?"))).append(')');
		try (PreparedStatement statement = backend.prepareStatement(sql.toString())) {
			for (String[] row : rows) {
				statement.clearParameters();
				for (int i = 0; i < row.length; i++) {
					statement.setString(i + 1, row[i]);
				}
				statement.addBatch();
			}
			count = statement.executeBatch().length;
		}
	}

	@Override
	void close() {
		rows.clear();
		file.reset();
	}
}
