/*
 * Exposes a large binary value as a java.sql.Blob built on XCloudLOB. The constructor hands the
 * raw bytes with their offset and length, the ServiceManager, the storage type, both lengths and
 * the charset unchanged to the parent, which keeps the state this class reads. length() reports
 * the parent's m_initlobLength, and getBinaryStream() wraps this object in an XCloudBlobInputSteam
 * for reading.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.common.LobBuffer;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.enumdef.CharSet;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class XCloudBLOB extends XCloudLOB
implements Blob
{
	public XCloudBLOB(byte[] raw, int offset, int length, ServiceManager manager,
					LobBuffer.LOBSTORAGETYPE storageType,
					 long lobLength, long lobCHLength, CharSet cs) throws SQLException {
		super(raw, offset, length, manager, storageType, lobLength, lobCHLength, cs);
	}

	@Override
	public void free() throws SQLException {
		throw new RuntimeException("[XCloudBLOB free] Not Implemented yet.");
	}

	@Override
	public InputStream getBinaryStream() throws SQLException {
		// Each call builds a new stream over this same object.
		return new XCloudBlobInputSteam(this);
	}

	@Override
	public InputStream getBinaryStream(long pos, long length) throws SQLException {
		throw new RuntimeException("[XCloudBLOB getBinaryStream(long arg0, long arg1)] Not Implemented yet.");
	}

	@Override
	public byte[] getBytes(long pos, int length) throws SQLException {
		throw new RuntimeException("[XCloudBLOB getBytes] Not Implemented yet.");
	}

	@Override
	public long length() throws SQLException {
		// Reports the parent's m_initlobLength, not the character length that XCloudCLOB.length()
		// returns.
		return m_initlobLength;
	}

	@Override
	public long position(byte[] pattern, long start) throws SQLException {
		throw new RuntimeException("[XCloudBLOB position] Not Implemented yet.");
	}

	@Override
	public long position(Blob pattern, long start) throws SQLException {
		throw new RuntimeException("[XCloudBLOB position(Blob arg0, long arg1)] Not Implemented yet.");
	}

	@Override
	public OutputStream setBinaryStream(long pos) throws SQLException {
		throw new RuntimeException("[XCloudBLOB setBinaryStream] Not Implemented yet.");
	}

	@Override
	public int setBytes(long pos, byte[] bytes) throws SQLException {
		throw new RuntimeException("[XCloudBLOB setBytes] Not Implemented yet.");
	}

	@Override
	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
		throw new RuntimeException("[XCloudBLOB setBytes(long arg0, byte[] arg1, int arg2, int arg3)] Not Implemented yet.");
	}

	@Override
	public void truncate(long len) throws SQLException {
		throw new RuntimeException("[XCloudBLOB truncate(long arg0)] Not Implemented yet.");
	}

}
