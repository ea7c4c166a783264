// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TRowCountResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TStmtType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * What a query handle runs. The calls on a handle come here; each answers its errors in a status and
 * throws nothing. A job that has no rows, no count or takes no data says so in the status.
 */
abstract class Job {

	/** The statement type execute answers, which tells the driver which calls follow. */
	abstract TStmtType type();

	/** EXEC_PENDING while the job runs, then OK or its error. */
	abstract TStatus state();

	TResultSetMetaData metaData() {
		return new TResultSetMetaData(none("result set"), new ArrayList<>());
	}

	TResultSet fetch(int fetchSize) {
		return new TResultSet(none("result set"));
	}

	TRowCountResult rowCount() {
		return new TRowCountResult(none("row count"), 0);
	}

	/** Data sent by a client or batch load. */
	TStatus send(List<ByteBuffer> data, boolean eof) {
		return none("data load");
	}

	/** Stops the job if it still runs and releases what it holds. */
	abstract void close();

	private TStatus none(String what) {
		return Session.error(TStatusCode.RUNTIME_ERROR, "The statement has no " + what + ": " + type());
	}
}
