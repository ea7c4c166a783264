/*
 * Holds one large-object value, either inline, where the constructor's copied bytes are the
 * content, or as a locator, where those bytes are a handle that the server resolves through
 * ServiceManager. open() must run before any read: it marks inline data ready, or opens the
 * server-side LOB and keeps the returned lob handle and a query ID in m_stmtInfo. Byte reads draw
 * down m_lobLength and character reads draw down m_lobCharLength, each returning -1 once its count
 * reaches 0. Character reads decode GB18030 or UTF-8 through CharactorSetConv, carrying a split
 * character from one chunk into the next. close() releases the server handle and restores the
 * counts so the value can be opened and read again.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.LobBuffer.LOBSTORAGETYPE;
import com.lordavex.xcloud.common.StmtInfoPack;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.convert.CharactorSetConv;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.error.handle.ErrorHandler;
import com.lordavex.xcloud.xserver.TLobResultSet;
import com.lordavex.xcloud.xserver.TOpenLobResult;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TUniqueId;

import java.nio.ByteBuffer;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudLOB
{
    private static Logger logger = LoggerFactory.getLogger(XCloudLOB.class);
	/**
	 * For INLINE this is the LOB content; for LOCATOR it is the handle sent to openLobFile.
	 */
	private byte[] m_array = null;
	private LOBSTORAGETYPE m_storageType;
	/**
	 * Bytes still unread; m_initlobLength and m_initlobCharLength keep the starting counts for
	 * close() to restore.
	 */
	protected long m_lobLength;
	protected long m_lobCharLength;
	protected long m_initlobLength;
	protected long m_initlobCharLength;
	private ServiceManager m_serviceManager = null;
	private boolean m_isInit = false;
	private ByteBuffer m_handle = null;
	private ErrorHandler m_errorHandler = null;
	private TUniqueId m_lobHandle = null;
	/**
	 * Read offset into m_array, used only by inline reads; the constructor parameter of the same
	 * name does not set it, so it starts at 0.
	 */
	private int startPos = 0;
	private byte[] m_clobReserveBuffer = null;
	private int[] m_lastLen = null;
	private StmtInfoPack m_stmtInfo = null;
	private CharSet m_cs = null;

	/**
	 * Copies realLen bytes of array from startPos into a new array, so later changes to the
	 * caller's array do not reach this value; a failed allocation is reported as an SQLException
	 * through ExceptionMgr.
	 */
	public XCloudLOB(byte[] array, int startPos, int realLen, 
			ServiceManager serviceManager, LOBSTORAGETYPE storageType, long lobLength, long lobCHLength, CharSet cs) throws SQLException
	{
	    try
	    {
	        this.m_array = new byte[realLen];
	    }
	    catch (OutOfMemoryError ex)
	    {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloudLOB Allocate " + realLen +"bytes, out of Memory!");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);	        
	    }
	    
	    // For example, startPos 20 and realLen 30 copy source bytes 20 to 49 into m_array[0..29].
	    System.arraycopy(array, startPos, this.m_array,  0, realLen);
	    this.m_cs = cs;
		this.m_serviceManager = serviceManager;
		this.m_storageType = storageType;
		this.m_lobLength = lobLength;
		this.m_initlobLength = this.m_lobLength;
		this.m_lobCharLength = lobCHLength;
		this.m_initlobCharLength = this.m_lobCharLength;
		// Reads need open() first; for a locator, m_lobHandle stays null until then.
		this.m_isInit = false;
		
		this.m_errorHandler = new ErrorHandler();
		this.m_stmtInfo = new StmtInfoPack();
	}

	public void open() throws SQLException
	{
		// Inline data needs no server call, so open() only marks it ready; a locator already
		// opened is left as it is.
		if (LOBSTORAGETYPE.INLINE == this.m_storageType)
		{
			this.m_isInit = true;
		}
		else if (LOBSTORAGETYPE.LOCATOR == this.m_storageType)
		{
			if (!this.m_isInit)
			{
				// The wrap shares m_array rather than copying it, and covers the whole array.
				this.m_handle = ByteBuffer.wrap(this.m_array, 0, m_array.length);

				TOpenLobResult tolr = this.m_serviceManager.openLobFile(m_handle, this.m_stmtInfo);
				if (TStatusCode.OK != tolr.getStatus().status_code)
				{
					this.m_errorHandler.Handle(tolr.getStatus(), m_serviceManager.getConnInfoPack(), this.m_stmtInfo);
				}
				
				// 将lobHandle记录为查询ID，格式为（十六进制）：ip:timestamp:seqno:reserve
				this.m_lobHandle = tolr.getLob_handle();
				
                StringBuffer queryID = new StringBuffer();;

                // Integer.toHexString gives lowercase digits with no padding, and eight digits for
                // a negative int; ip 0x0A000001, timestamp 16, seqno 255 and reserve 0 give
                // "a000001:10:ff:0".
                queryID.append(Integer.toHexString(this.m_lobHandle.getIp())).append(":").
			    append(Integer.toHexString(this.m_lobHandle.getTimestamp())).append(":").
			    append(Integer.toHexString(this.m_lobHandle.getSeqno())).append(":").
			    append(Integer.toHexString(this.m_lobHandle.getReserve()));

			    // m_stmtInfo carrying this ID is passed to every later fetchLobData and
			    // closeLobFile call for this LOB.
			    this.m_stmtInfo.setCurrentQueryID(queryID.toString());
				
				this.m_isInit = true;
			}
		}
		else
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("lob open storageType is unknown");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

	}

	public void close() throws SQLException
	{
		// A LOB that was never opened, or is already closed, is left alone, so close() may be
		// called twice.
		if (this.m_isInit)
		{
			if (LOBSTORAGETYPE.INLINE != this.m_storageType)
			{
				if (LOBSTORAGETYPE.LOCATOR == this.m_storageType)
				{
					// Releases the server-side LOB named by the handle that open() stored.
					TStatus ts = this.m_serviceManager.closeLobFile(m_lobHandle, this.m_stmtInfo);
					if (TStatusCode.OK != ts.status_code)
					{
						this.m_errorHandler.Handle(ts, m_serviceManager.getConnInfoPack(), this.m_stmtInfo);
					}
				}
				else
				{
					String retMsg = ExceptionMgr.getConvertedErrorMsg("lob open storageType is unknown");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
			}

			this.m_isInit = false;
			// Restores the counts and offset taken at construction, and drops the bytes of a split
			// character carried by a character read, so a later open() and read start again from
			// the beginning.
			this.m_lobLength = this.m_initlobLength;
			this.m_lobCharLength = this.m_initlobCharLength;
			this.startPos = 0;
			this.m_lastLen = null;
		}

	}

	/**
	 * Copies up to buffer.length bytes into buffer from index 0 and returns the count, or -1 once
	 * m_lobLength is 0; an empty buffer returns 0 while data remains.
	 */
	public int read(byte[] buffer) throws SQLException
	{
		long readLen = 0;
		int fetchSize = buffer.length;
		if (LOBSTORAGETYPE.INLINE == this.m_storageType)
		{
			if(this.m_lobLength > 0)
			{
				// Takes the smaller of bytes left and buffer size; with 10 bytes left and a 4-byte
				// buffer, calls return 4, 4, 2, then -1.
				readLen = (this.m_lobLength >= fetchSize) ? fetchSize : this.m_lobLength;
				System.arraycopy(this.m_array, this.startPos,  buffer, 0,  (int)readLen);
				m_lobLength -= readLen;
				this.startPos += readLen;
			}
			else
			{
				readLen = -1;
			}

		}
		else if (LOBSTORAGETYPE.LOCATOR == this.m_storageType)
		{
			if(this.m_lobLength > 0)
			{
				// A locator keeps no local offset; each call asks the server for the next
				// fetchSize bytes of the open handle.
				TLobResultSet rlrs = this.m_serviceManager.fetchLobData(m_lobHandle, fetchSize, this.m_stmtInfo);
				if (TStatusCode.OK != rlrs.getStatus().status_code)
				{
					this.m_errorHandler.Handle(rlrs.getStatus(), m_serviceManager.getConnInfoPack(), this.m_stmtInfo);
				}

				readLen = rlrs.getPack().getLength();
				// The returned bytes must fit the caller's buffer, which holds only fetchSize
				// bytes.
				if(readLen > fetchSize)
				{
					String retMsg = ExceptionMgr.getConvertedErrorMsg("lob readLen is greater than fetchSize");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
				
				System.arraycopy(rlrs.getPack().getDatas(), 0,  buffer, 0, (int)readLen);
				m_lobLength -= readLen;
			}
			else
			{
				readLen = -1;
			}
		}
		else
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("lob open storageType is unknown");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		// The cast loses nothing, as readLen is at most fetchSize or is -1.
		return (int)readLen;
	}
	
	/**
	 * Same as read(byte[]), but asks for at most len bytes and writes them into buffer starting at
	 * index start.
	 */
	public int read(byte[] buffer, int start, int len) throws SQLException
	{
	    // The target range start to start+len must lie inside buffer.
	    if(buffer.length < start + len)
	    {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("BLOB read buffer is not enough");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);
	    }
	    
        long readLen = 0;
        int fetchSize = len;
        if (LOBSTORAGETYPE.INLINE == this.m_storageType)
        {
            if(this.m_lobLength > 0)
            {
                readLen = (this.m_lobLength >= fetchSize) ? fetchSize : this.m_lobLength;
                System.arraycopy(this.m_array, this.startPos,  buffer, start,  (int)readLen);
                m_lobLength -= readLen;
                this.startPos += readLen;
            }
            else
            {
                readLen = -1;
            }

        }
        else if (LOBSTORAGETYPE.LOCATOR == this.m_storageType)
        {
            if(this.m_lobLength > 0)
            {
                TLobResultSet rlrs = this.m_serviceManager.fetchLobData(m_lobHandle, fetchSize, this.m_stmtInfo);
                if (TStatusCode.OK != rlrs.getStatus().status_code)
                {
                    this.m_errorHandler.Handle(rlrs.getStatus(), m_serviceManager.getConnInfoPack(), this.m_stmtInfo);
                }

                readLen = rlrs.getPack().getLength();
                if(readLen > fetchSize)
                {
                    String retMsg = ExceptionMgr.getConvertedErrorMsg("lob readLen is greater than fetchSize");
                    logger.error(retMsg);
                    ExceptionMgr.throwSQLExp(retMsg);
                }
                
                System.arraycopy(rlrs.getPack().getDatas(), 0,  buffer, start, (int)readLen);
                m_lobLength -= readLen;
            }
            else
            {
                readLen = -1;
            }
        }
        else
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("lob open storageType is unknown");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);
        }

        return (int)readLen;
	}

	/**
	 * Decodes one chunk of at most buffer.length bytes into buffer and returns the number of chars
	 * written, or -1 once m_lobCharLength is 0; the char count, not the byte count, decides end of
	 * data.
	 */
	public int read(char[] buffer) throws SQLException
	{
		long readByteLen = 0;
		String charset = "";
		int fetchSize = buffer.length;
		int readCharLen = 0;
		
		if(null == m_clobReserveBuffer)
		{
			// The reserve buffer and m_lastLen are made once and passed to every conversion, so
			// converter state left by one chunk carries into the next read; close() drops
			// m_lastLen.
			this.m_clobReserveBuffer = new byte[CharactorSetConv.MAX_UTF8_LEN];
		}
		
		if(null == m_lastLen)
		{
			// GB18030 keeps two ints of carry state and UTF-8 one; any other charset leaves
			// m_lastLen null, no conversion runs, charLen stays 0 and the check below throws.
			if(CharSet.GB18030 == this.m_cs)
			{
				this.m_lastLen = new int[2];
				m_lastLen[0] = m_lastLen[1] = 0;
			}
			
			else if (CharSet.UTF8 == this.m_cs)
			{
				this.m_lastLen = new int[1];
				m_lastLen[0] = 0;
			}
		}
		
		if (LOBSTORAGETYPE.INLINE == this.m_storageType)
		{
			if(this.m_lobCharLength > 0)
			{
				// The byte count still caps the chunk; if m_lobLength runs out while characters
				// remain, readByteLen is 0 and the check below throws.
				readByteLen = (this.m_lobLength >= fetchSize) ? fetchSize : this.m_lobLength;
				int charLen = 0;
				if(CharSet.GB18030 == this.m_cs)
				{
					charset = "GB18030";
					charLen = CharactorSetConv.convGB18030BytesToJavaChars(this.m_array, 
							this.startPos, (int)readByteLen, this.m_clobReserveBuffer, this.m_lastLen, buffer);
				}
				else if (CharSet.UTF8 == this.m_cs)
				{
					charset = "UTF-8";
					charLen = CharactorSetConv.convUTF8BytesToJavaChars(this.m_array, 
							this.startPos, (int)readByteLen, this.m_clobReserveBuffer, this.m_lastLen, buffer);
				}

				// A chunk that yields no characters is an error, not end of data, unless its bytes
				// were all carried on as part of a split character. End of data is reported as -1
				// only once m_lobCharLength reaches 0.
				if(0 == charLen && (0 == readByteLen || null == m_lastLen || 0 == m_lastLen[0]))
				{
					String retMsg = ExceptionMgr.getConvertedErrorMsg("the Clob byte stream is not long enough, or the data source does not conform to the " 
                            + charset + " character set specification, please check the data source");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
				
				// Both counts move: chars by what was decoded, bytes by what was consumed,
				// including bytes carried in m_lastLen.
				this.m_lobCharLength -= charLen;
				this.m_lobLength -= readByteLen;
				readCharLen = charLen;
				this.startPos += readByteLen;
			}
			else
			{
				readCharLen = -1;
			}

		}
		else if (LOBSTORAGETYPE.LOCATOR == this.m_storageType)
		{
		    if(this.m_lobCharLength > 0)
			{
				// As with byte reads, buffer.length is sent as a byte count, so a chunk holds at
				// most as many bytes as the buffer has chars.
				TLobResultSet rlrs = this.m_serviceManager.fetchLobData(m_lobHandle, fetchSize, this.m_stmtInfo);
				if (TStatusCode.OK != rlrs.getStatus().status_code)
				{
					this.m_errorHandler.Handle(rlrs.getStatus(), m_serviceManager.getConnInfoPack(), this.m_stmtInfo);
				}

				readByteLen = rlrs.getPack().getLength();
				if(readByteLen > fetchSize)
				{
					String retMsg = ExceptionMgr.getConvertedErrorMsg("lob readLen is greater than fetchSize");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
				
				int charLen = 0;
				if(CharSet.GB18030 == this.m_cs)
				{
					charset = "GB18030";
					charLen = CharactorSetConv.convGB18030BytesToJavaChars(rlrs.getPack().getDatas(), 
							0, (int)readByteLen, this.m_clobReserveBuffer, this.m_lastLen, buffer);
				}
				else if (CharSet.UTF8 == this.m_cs)
				{
					charset = "UTF-8";
					charLen = CharactorSetConv.convUTF8BytesToJavaChars(rlrs.getPack().getDatas(), 
							0, (int)readByteLen, this.m_clobReserveBuffer, this.m_lastLen, buffer);
				}

				if(0 == charLen && (0 == readByteLen || null == m_lastLen || 0 == m_lastLen[0]))
				{
					String retMsg = ExceptionMgr.getConvertedErrorMsg("the Clob byte stream is not long enough, or the data source does not conform to the " 
                            + charset + " character set specification, please check the data source");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
				
				readCharLen = charLen;
			
				// Only the char count moves here; m_lobLength is not decreased on the locator
				// path.
				m_lobCharLength -= charLen;
			}
			else
			{
				readCharLen = -1;
			}
		}
		else
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("lob open storageType is unknown");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		// A chunk whose bytes were all carried on goes on to the next one, so no read returns 0.
		if (0 == readCharLen) {
			// Each repeat fetches or consumes a further chunk, ending when chars come out, the
			// char count hits 0, or the check above throws.
			return read(buffer);
		}
		return readCharLen;
	}
}
