/*
 * Decodes variable-length string column values packed into the inherited byte array m_array. The
 * array starts with a 4-byte row count, then one 4-byte byte length per row, then all string bytes
 * back to back. arrayUpdate calls createPosBuffer to turn that header into a per-row list of
 * offsets and lengths. get reads that list, so it needs arrayUpdate to have indexed the current
 * array first, and it decodes the row's slice in the requested CharSet.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.util.VarcharTypeInfo;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrVarcharBuffer extends LocalBuffer {
	/**
	* 每行字符串在字节数组中的起始位置和长度
	*/
	private List<VarcharTypeInfo> m_posBuff = null;
	private static Logger logger = LoggerFactory.getLogger(StrVarcharBuffer.class);

	public StrVarcharBuffer(boolean isLittleEnd)
	{	
		super(isLittleEnd);
		typeSize = -1;
		m_posBuff = new ArrayList<VarcharTypeInfo>();
	}
	
	public StrVarcharBuffer(int ts ,boolean isLittleEnd)
	{
		super(isLittleEnd);
		typeSize = ts;
		m_posBuff = new ArrayList<VarcharTypeInfo>();
	}
  /**
    * 创建char的位置数组,由于这里数据是nio模式，数据类型是字节单位，按照字节、DWORD顺序获取
    * @param  isLE  大小端
    * @return  无
    * @exception SQLException
    */
	public void createPosBuffer(boolean isLE) throws SQLException
	{
		// Clearing first lets a refreshed array be reindexed without keeping entries from the
		// previous one.
		m_posBuff.clear();
		int lenByte = 4;
		int count = 0;
		// Little-endian values go through ByteOrderConv; otherwise ByteBuffer reads them in its
		// default big-endian order.
		if (isLE == true)
			count = ByteOrderConv.ConvByteToIntLE(this.m_array, 0);
		else
			count = ByteBuffer.wrap(this.m_array, 0, lenByte).getInt();
		
		// String data begins after the count word and the count length words. For example, count 2
		// with lengths 3 and 5 gives a 12-byte header, so row 0 starts at byte 12 and row 1 at
		// byte 15.
		int strStart = (count + 1) * lenByte;
    	int pos = 0;
    	int len = 0;
    	for(int i = 0; i < count; i++)
    	{
    		pos = strStart;
    		if (isLE == true)
    			len = ByteOrderConv.ConvByteToIntLE(this.m_array, (i+1) * lenByte);
    		else
    			len = ByteBuffer.wrap(this.m_array, (i+1) * lenByte, lenByte).getInt();
    		m_posBuff.add(i, new VarcharTypeInfo(pos, len));
        	// Offsets accumulate, so every length must be exact or all later rows shift.
        	strStart += len;
    	}
	}

	@Override
	public void arrayUpdate() throws SQLException
    {
		createPosBuffer(this.isLittleEnd);
    }
    //return的是字符串，编码由参数cs指定
    @Override
	public Object  get(int row,boolean isLE,CharSet cs)throws SQLException
	{
    	String ret = null;
        boolean isNull = isNULL(row);
        
        if (isNull)
            return null;
        
        // A row at or beyond the indexed count makes List.get throw IndexOutOfBoundsException
        // instead of returning null.
        VarcharTypeInfo vcharInfo = m_posBuff.get(row);
    	int pos = vcharInfo.pos;
        int reallen = 0;
        
        switch(cs)
        {
		case UTF16BE:
			// Only the stored byte length is decoded; typeSize does not size the slice and appears
			// only in error messages.
			reallen = vcharInfo.len;
			try{
				ret = new String(this.m_array,pos,reallen,"UTF-16BE");
			}
			catch(UnsupportedEncodingException e)
		    {
				String retMsg = ExceptionMgr.getConvertedErrorMsg(
						"Varchar get with UTF16BE: UnsupportedEncodingException:[pos=" + pos + ", len=" + reallen + ", typeSize=" + typeSize + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
		    }
			break;
		case UTF16LE:
			reallen = vcharInfo.len;
			try{
				ret = new String(this.m_array,pos,reallen,"UTF-16LE");
			}
			catch(UnsupportedEncodingException e)
		    {
				String retMsg = ExceptionMgr.getConvertedErrorMsg(
						"Varchar get with UTF16LE: UnsupportedEncodingException:[pos=" + pos + ", len=" + reallen + ", typeSize=" + typeSize + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
		    }
			break;
		case UTF8:
			reallen = vcharInfo.len;
			try{
				ret = new String(this.m_array,pos,reallen,"UTF-8");
			}
			catch(UnsupportedEncodingException e)
		    {
				String retMsg = ExceptionMgr.getConvertedErrorMsg(
						"Varchar get with UTF8: UnsupportedEncodingException:[pos=" + pos + ", len=" + reallen + ", typeSize=" + typeSize + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
		    }
			break;
		case GB18030:
			reallen = vcharInfo.len;
			try{
				ret = new String(this.m_array,pos,reallen,"GB18030");
			}
			catch(UnsupportedEncodingException e)
		    {
				String retMsg = ExceptionMgr.getConvertedErrorMsg(
						"Varchar get with GB18030: UnsupportedEncodingException:[pos=" + pos + ", len=" + reallen + ", typeSize=" + typeSize + "]");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
		    }
			break;
		// Any other CharSet value yields null.
		default:
			break;	
        }

		return ret;
	}
}
