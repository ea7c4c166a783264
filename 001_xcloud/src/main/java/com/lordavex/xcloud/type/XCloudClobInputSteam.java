/*
 * Presents an XCloudCLOB as a byte-oriented java.io.InputStream. Close and the two array-based
 * reads pass their work to the wrapped object and rethrow any SQLException as an IOException. Each
 * read calls open() before reading, so no separate open step is needed after construction.
 */
package com.lordavex.xcloud.type;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class XCloudClobInputSteam extends InputStream {
    /**
     * Set once by the constructor and used by every delegating method without a null check, so it
     * must be non-null before close or read is called.
     */
    private XCloudCLOB m_xclob = null;

    public XCloudClobInputSteam(XCloudCLOB xcb) {
        m_xclob = xcb;
    }

    @Override
    public void close() throws IOException {
        try {
            m_xclob.close();
        } catch (SQLException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int read() throws IOException {
        throw new RuntimeException("[XCloudClobInputSteam read()] Not Implemented yet.");
    }

    @Override
    public int read(byte[] b) throws IOException {
        int ret = 0;
        try {
            m_xclob.open();
            // The returned count is exactly what the wrapped object's read reports for the whole
            // array.
            ret = m_xclob.read(b);
        } catch (SQLException e) {
            throw new IOException(e.getMessage());
        }
        return ret;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        try {
            m_xclob.open();
            return m_xclob.read(b, off, len);
        } catch (SQLException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int available() throws IOException {
        throw new RuntimeException("[XCloudClobInputSteam available] Not Implemented yet.");
    }


    public boolean isNull() throws IOException {
        throw new RuntimeException("[XCloudClobInputSteam isNull] Not Implemented yet.");
    }


    @Override
    public synchronized void mark(int readlimit) {
        throw new RuntimeException("[XCloudClobInputSteam mark] Not Implemented yet.");
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new RuntimeException("[XCloudClobInputSteam reset] Not Implemented yet.");
    }

    @Override
    public boolean markSupported() {
        throw new RuntimeException("[XCloudClobInputSteam markSupported] Not Implemented yet.");

    }

    public long skip(int n) throws IOException {
        throw new RuntimeException("[XCloudClobInputSteam skip] Not Implemented yet.");
    }

}
