/*
 * Presents an XCloudBLOB as a java.io.InputStream. Close and the two array-based reads pass their
 * work to the wrapped object and rethrow any SQLException as an IOException. Every read calls
 * open() on that object first, so a caller can read straight after construction.
 */
package com.lordavex.xcloud.type;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class XCloudBlobInputSteam extends InputStream {
    /**
     * Set once by the constructor and used by every delegating method without a null check, so it
     * must be non-null before close or read is called.
     */
    private XCloudBLOB m_xblob = null;

    public XCloudBlobInputSteam(XCloudBLOB xb) {
        m_xblob = xb;
    }

    @Override
    public void close() throws IOException {
        try {
            m_xblob.close();
        } catch (SQLException e) {
            // Only the SQLException's message text goes into the new IOException.
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int read() throws IOException {
        throw new RuntimeException("[XCloudBlobInputSteam read()] Not Implemented yet.");
    }

    @Override
    public int read(byte[] b) throws IOException {
        int ret = 0;
        try {
            m_xblob.open();
            ret = m_xblob.read(b);
        } catch (SQLException e) {
            throw new IOException(e.getMessage());
        }
        return ret;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        try {
            m_xblob.open();
            return m_xblob.read(b, off, len);
        } catch (SQLException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int available() throws IOException {
        throw new RuntimeException("[XCloudBlobInputSteam available] Not Implemented yet.");
    }

    public boolean isNull() throws IOException {
        throw new RuntimeException("[XCloudBlobInputSteam isNull] Not Implemented yet.");
    }


    @Override
    public synchronized void mark(int readlimit) {
        throw new RuntimeException("[XCloudBlobInputSteam mark] Not Implemented yet.");
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new RuntimeException("[XCloudBlobInputSteam reset] Not Implemented yet.");
    }

    @Override
    public boolean markSupported() {
        throw new RuntimeException("[XCloudBlobInputSteam markSupported] Not Implemented yet.");
    }

    public long skip(int n) throws IOException {
        throw new RuntimeException("[XCloudBlobInputSteam skip] Not Implemented yet.");
    }

}
