// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.xserver.TLobDataPack;
import com.lordavex.xcloud.xserver.TLobResultSet;
import com.lordavex.xcloud.xserver.TOpenLobResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TUniqueId;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BLOB and CLOB cells, and one session's LOB files. A value of up to 4096 bytes travels in its cell;
 * a larger one is kept here under an id, which its cell carries as a locator, until the session of
 * its backend connection ends. The driver opens a locator as a LOB file and reads it in pieces; each
 * opening starts at the beginning.
 */
class Lobs {

	/** The driver takes a value of up to this many bytes inline. */
	static final int INLINE_MAX = 4096;
	private static final int HEADER = 40;
	private static final AtomicInteger IDS = new AtomicInteger();
	private static final Map<Integer, Value> KEPT = new ConcurrentHashMap<>();

	/** A LOB as read from the backend: its bytes (CLOB text in UTF-8) and, for a CLOB, its length in Java chars. */
	static final class Value {
		final byte[] data;
		final int chars;
		final Connection owner;

		Value(byte[] data, int chars, Connection owner) {
			this.data = data;
			this.chars = chars;
			this.owner = owner;
		}
	}

	/** The open LOB files by handle seqno, each at the position its next read begins. */
	private final Map<Integer, ByteBuffer> open = new HashMap<>();
	private int handles;

	/** The BLOB or CLOB in column c of the current row, or null. */
	static Value read(ResultSet rs, int c, boolean clob) throws SQLException {
		String text = clob ? rs.getString(c) : null;
		byte[] data = clob ? (text == null ? null : text.getBytes(StandardCharsets.UTF_8)) : rs.getBytes(c);
		return data == null ? null : new Value(data, clob ? text.length() : 0, rs.getStatement().getConnection());
	}

	/**
	 * A cell: a 40-byte header, little-endian whatever the byte order (storage type at byte 1: 0 inline,
	 * 1 locator; length in chars at 8; length in bytes at 16), then the value, or the id it is kept under.
	 */
	static byte[] cell(Value v) {
		boolean inline = v.data.length <= INLINE_MAX;
		ByteBuffer cell = ByteBuffer.allocate(HEADER + (inline ? v.data.length : 4)).order(ByteOrder.LITTLE_ENDIAN);
		cell.put(1, (byte) (inline ? 0 : 1)).putInt(8, v.chars).putLong(16, v.data.length).position(HEADER);
		if (inline) {
			cell.put(v.data);
		} else {
			int id = IDS.incrementAndGet();
			KEPT.put(id, v);
			cell.putInt(id);
		}
		return cell.array();
	}

	/** The session of this backend connection has ended: its locators go. */
	static void drop(Connection owner) {
		KEPT.values().removeIf(v -> v.owner == owner);
	}

	TOpenLobResult open(ByteBuffer locator) {
		ByteBuffer cell = locator.slice().order(ByteOrder.LITTLE_ENDIAN);
		Value v = cell.remaining() >= HEADER + 4 && cell.get(1) == 1 ? KEPT.get(cell.getInt(HEADER)) : null;
		if (v == null) {
			return new TOpenLobResult(Session.error(TStatusCode.RUNTIME_ERROR, "No such LOB locator"), null);
		}
		TUniqueId handle = new TUniqueId(cell.getInt(HEADER), 0, ++handles, 0);
		open.put(handle.getSeqno(), ByteBuffer.wrap(v.data));
		return new TOpenLobResult(Session.ok(), handle);
	}

	/** The next at most n bytes; none once all are read. */
	TLobResultSet fetch(TUniqueId handle, int n) {
		ByteBuffer rest = handle == null ? null : open.get(handle.getSeqno());
		if (rest == null) {
			return new TLobResultSet(Session.error(TStatusCode.RUNTIME_ERROR, "Unknown LOB handle " + handle), null);
		}
		byte[] chunk = new byte[Math.max(0, Math.min(n, rest.remaining()))];
		rest.get(chunk);
		return new TLobResultSet(Session.ok(), new TLobDataPack(chunk.length, ByteBuffer.wrap(chunk)));
	}

	/** Closing a LOB file that is closed or unknown is fine. */
	TStatus close(TUniqueId handle) {
		if (handle != null) {
			open.remove(handle.getSeqno());
		}
		return Session.ok();
	}
}
