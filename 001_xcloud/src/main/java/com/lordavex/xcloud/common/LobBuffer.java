/*
 * Turns a variable-length block of LOB rows into XCloudBLOB or XCloudCLOB objects. The array
 * starts with a 4-byte row count, followed by one 4-byte length per row, followed by the row
 * entries placed back to back. arrayUpdate (through CreatePosBuffer) turns that table into a
 * per-row start and length list, and it must run after the array is filled and before get. get
 * then reads each row's header and hands the array, offset and length to the LOB object.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.type.XCloudBLOB;
import com.lordavex.xcloud.type.XCloudCLOB;
import com.lordavex.xcloud.util.VarcharTypeInfo;

import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LobBuffer extends LocalBuffer
{
	private static Logger logger = LoggerFactory.getLogger(LobBuffer.class);
	public enum LOBTYPE
	{
		UNKNOWN, BLOB, CLOB 
	}
	public enum LOBSTORAGETYPE
	{
		UNKNOWN, INLINE, LOCATOR 
	}
	
	/**
	 * MemoryInfoMgr also uses the inline and info sizes to budget each LOB column per row. The
	 * offsets locate fields inside each row's 40-byte info header.
	 */
	public static int LOB_INLINE_SIZE  = 4096;
	public static int LOB_INFO_SIZE = 40;
	public static int LOB_LENGTH_OFFSET = 16;
	public static int LOB_CHLENGTH_OFFSET = 8;
	public static int LOB_STORAGE_TYPE_OFFSET = 1;
	
	private CharSet m_cs  = null;
	private LOBTYPE m_lobType = LOBTYPE.UNKNOWN;
	private ServiceManager m_serviceManager;
	
	/**
	 * Holds one start and length entry per row, indexed by row number, and is only valid for the
	 * array contents it was built from.
	 */
	private List<VarcharTypeInfo> m_posBuff = null;  
	public LobBuffer(ServiceManager serviceManager, LOBTYPE lobType, int ts, boolean isLittleEnd, CharSet cs)
	{
        super(isLittleEnd);
        m_serviceManager = serviceManager;
        m_lobType = lobType;
        typeSize = ts;
        m_posBuff = new ArrayList<VarcharTypeInfo>();
        m_cs = cs;
	}
	
	
	/**
	 * Count and lengths are read in the given byte order. With a count of 2 and lengths 50 and 60,
	 * the first entry starts at (2+1)*4 = 12, so the entries are row 0 at 12 with length 50 and
	 * row 1 at 62 with length 60.
	 */
	public void CreatePosBuffer(boolean isLE) throws SQLException
	{
		m_posBuff.clear();
		int lenByte = 4; //strlen占4个字节
		int count = 0;
		if(isLE)
			count = ByteOrderConv.ConvByteToIntLE(m_array, 0);
		else
			 count = ByteBuffer.wrap(m_array,0,lenByte).getInt();
		
		int strStart = (count+1) * lenByte; //第一个字符串开始的pos
		int pos = 0;
		int len = 0;
		for (int i=0; i<count; i++)
		{
			pos = strStart;
			if(isLE)
				len = ByteOrderConv.ConvByteToIntLE(m_array, (i+1)*lenByte);
			else
				len = ByteBuffer.wrap(m_array, (i+1)*lenByte, lenByte).getInt();
			m_posBuff.add(i, new VarcharTypeInfo(pos, len));
			strStart += len;
		}
	}
	
	@Override
	public Object get(int row, boolean isLE, CharSet cs) throws SQLException
	{
		boolean isNull = isNULL(row);
		if(isNull){
			return null;
		}
		
		
		// Lob Info 总是按小端读取
		VarcharTypeInfo vcharInfo = m_posBuff.get(row);
		int pos = vcharInfo.pos;
		int reallen = vcharInfo.len;
		
		LOBSTORAGETYPE lobStorageType = LOBSTORAGETYPE.UNKNOWN;
		
		long length = 0;
		// Length is a long at header offset 16, and chLength is an int at header offset 8.
		length = ByteOrderConv.ConvByteToLongLE(m_array, pos + LOB_LENGTH_OFFSET);
		long chLength = 0;
		chLength = ByteOrderConv.ConvByteToIntLE(m_array, pos + LOB_CHLENGTH_OFFSET);
		
		byte storageType = m_array[pos + LOB_STORAGE_TYPE_OFFSET];
		// A locator keeps the whole entry, header included. Inline data skips the 40-byte header,
		// so a 140-byte entry yields 100 payload bytes from pos+40. Any other byte throws an
		// SQLException.
		if (1 == storageType) //是locator
		{
			lobStorageType = LOBSTORAGETYPE.LOCATOR;
		}
		else if ( 0== storageType)
		{
			lobStorageType = LOBSTORAGETYPE.INLINE;
			pos += LOB_INFO_SIZE;
			reallen -= LOB_INFO_SIZE;
		}
		else
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("LobBuffer has wrong Lob Storage Type");;
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		// The cs argument is passed on here, not the m_cs given to the constructor.
		if(LOBTYPE.BLOB == m_lobType)
		{
			return new XCloudBLOB(m_array, pos, reallen, m_serviceManager, lobStorageType, length, chLength, cs);	
		}
		else if(LOBTYPE.CLOB == m_lobType)
		{
			return new XCloudCLOB(m_array, pos, reallen, m_serviceManager, lobStorageType, length, chLength, cs);
		}
		else
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("LobBuffer has wrong Lob Type");;
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
			return null;
		}
	}
	
	/**
	 * Rebuilds the row position list from the freshly filled array, in the byte order chosen at
	 * construction.
	 */
	public void arrayUpdate() throws SQLException 
	{
		CreatePosBuffer(isLittleEnd);
	}
}
