/*
 * Exposes a large character value as a java.sql.Clob built on XCloudLOB, taking the same
 * constructor arguments as XCloudBLOB. Reading goes through getCharacterStream(), which wraps this
 * object in an XCloudClobReader. length() reports the parent's m_initlobCharLength, a character
 * count as Clob.length is defined, rather than the m_initlobLength that XCloudBLOB returns.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.common.LobBuffer;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.enumdef.CharSet;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

public class XCloudCLOB extends XCloudLOB
implements Clob
{
	//并带有偏移量的构造函数
	public XCloudCLOB(byte[] raw, int offset, int length, ServiceManager manager,
					LobBuffer.LOBSTORAGETYPE storageType,
					long lobLength, long lobCHLength, CharSet cs) throws SQLException {
		// Every argument goes unchanged to XCloudLOB; this class reads back only the parent's
		// m_initlobCharLength.
		super(raw, offset, length, manager, storageType, lobLength, lobCHLength, cs);
	}

	@Override
	public void free() throws SQLException {
		throw new RuntimeException("[XCloudCLOB free] Not Implemented yet.");
	}

	@Override
	public InputStream getAsciiStream() throws SQLException {
		throw new RuntimeException("[XCloudCLOB getAsciiStream] Not Implemented yet.");
	}

	@Override
	public Reader getCharacterStream() throws SQLException {
		// Each call makes a new reader over this same object, so separate readers do not share a
		// position kept here.
		return new XCloudClobReader(this);
	}

	@Override
	public Reader getCharacterStream(long pos, long length) throws SQLException {
		throw new RuntimeException("[XCloudCLOB getCharacterStream(long arg0, long arg1)] Not Implemented yet.");
	}

	@Override
	public String getSubString(long pos, int length) throws SQLException {
		throw new RuntimeException("[XCloudCLOB getSubString] Not Implemented yet.");
	}

	@Override
	public long length() throws SQLException {
		// Returns the character count held by the parent; for a multi-byte charset it can differ
		// from the byte length.
		return m_initlobCharLength;
	}

	@Override
	public long position(String pattern, long start) throws SQLException {
		throw new RuntimeException("[XCloudCLOB position(String arg0, long arg1)] Not Implemented yet.");
	}

	@Override
	public long position(Clob pattern, long start) throws SQLException {
		throw new RuntimeException("[XCloudCLOB position(Clob arg0, long arg1)] Not Implemented yet.");
	}

	@Override
	public OutputStream setAsciiStream(long pos) throws SQLException {
		throw new RuntimeException("[XCloudCLOB setAsciiStream(long arg0)] Not Implemented yet.");
	}

	@Override
	public Writer setCharacterStream(long pos) throws SQLException {
		throw new RuntimeException("[XCloudCLOB setCharacterStream(long arg0)] Not Implemented yet.");
	}

	@Override
	public int setString(long pos, String str) throws SQLException {
		throw new RuntimeException("[XCloudCLOB setString(long arg0, String arg1)] Not Implemented yet.");
	}

	@Override
	public int setString(long pos, String str, int offset, int len) throws SQLException {
		throw new RuntimeException("[XCloudCLOB setString(long arg0, String arg1, int arg2, int arg3)] Not Implemented yet.");
	}

	@Override
	public void truncate(long len) throws SQLException {
		throw new RuntimeException("[XCloudCLOB truncate(long arg0)] Not Implemented yet.");
	}

}
