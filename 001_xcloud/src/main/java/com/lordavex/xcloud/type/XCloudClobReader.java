/*
 * Adapts an XCloudCLOB to the java.io.Reader interface so its characters can be consumed as a
 * character stream. Closing the reader closes the wrapped object, and reading into a whole array
 * opens the object before reading into that array. Any SQLException from the wrapped object is
 * rethrown as an IOException that carries only its message.
 */
package com.lordavex.xcloud.type;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;
import java.sql.SQLException;

public class XCloudClobReader extends Reader {

	/**
	 * Wrapped object that receives every delegated call; nothing here checks it for null.
	 */
	private XCloudCLOB m_xclob = null;

	public XCloudClobReader(XCloudCLOB xclob) {
		// Keeps the reference as given, so the caller and this reader share one object and closing
		// either affects both.
		this.m_xclob = xclob;
	}

	@Override
	public void close() throws IOException {

		try {
			m_xclob.close();
		} catch (SQLException e) {
			// Rewraps to fit the Reader signature; only the message survives, not the cause or its
			// stack trace.
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader read(char[] arg0, int arg1, int arg2)] Not Implemented yet.");
	}

	@Override
	public int read(char[] cbuf) throws IOException {

		try {
			// Runs on every call, so each array read first calls open() on the wrapped object.
			m_xclob.open();
			// Returns the wrapped object's result unchanged as this reader's count.
			return m_xclob.read(cbuf);
		} catch (SQLException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public int read(CharBuffer cb) throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader read(CharBuffer cb)] Not Implemented yet.");
	}

	@Override
	public int read() throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader read()] Not Implemented yet.");
	}

	protected boolean needChars() throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader needChars()] Not Implemented yet.");
	}

	@Override
	public boolean ready() throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader ready()] Not Implemented yet.");

	}

	public void ensureOpen() throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader ensureOpen()] Not Implemented yet.");

	}

	@Override
	public boolean markSupported() {
		throw new RuntimeException(
				"[XCloudClobReader markSupported()] Not Implemented yet.");

	}

	@Override
	public void mark(int readAheadLimit) throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader mark()] Not Implemented yet.");

	}

	@Override
	public void reset() throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader reset()] Not Implemented yet.");

	}

	@Override
	public long skip(long n) throws IOException {
		throw new RuntimeException(
				"[XCloudClobReader skip()] Not Implemented yet.");
	}

}
