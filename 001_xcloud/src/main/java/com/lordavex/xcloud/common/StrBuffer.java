/*
 * Decodes fixed-width character column values from the inherited byte array m_array. Each row
 * occupies typeSize bytes starting at row * typeSize, and get turns that slice into a String in
 * the requested CharSet. Rows marked by isNULL yield null. arrayUpdate has nothing to do because
 * offsets follow directly from the row number.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.enumdef.CharSet;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrBuffer extends LocalBuffer {
	private static Logger logger = LoggerFactory.getLogger(StrBuffer.class);
/**
* 定长char类型：每行按typeSize字节取出，再按字符集转为字符串
* 注意StrBuffer和StrVarcharBuffer的区别，前者按定长读取，后者里的第一个int反映的是字符串数量
*/
	public StrBuffer(boolean isLittleEnd)
	{
		super(isLittleEnd);
		// A typeSize of -1 means no fixed width is known, and get then returns null for every
		// non-null row.
		typeSize = -1;
	}
	
	public StrBuffer(int ts,boolean isLittleEnd)
	{
		super(isLittleEnd);
		typeSize = ts;	
	}
	
	@Override
	public void arrayUpdate() throws SQLException
    {
    }
	
    //return的是字符类型
    @Override
	public Object  get(int row,boolean isLE,CharSet cs)throws SQLException
	{
		String ret = null;
        boolean isNull = isNULL(row);
        if (isNull)
            return null;
        
		if(typeSize != -1)
		{
			// For example, with typeSize 10, row 3 decodes bytes 30 through 39. The whole slot is
			// decoded, so any padding bytes in it end up in the returned string too.
			int pos = row * typeSize;
			int reallen = 0;
			
			switch(cs)
			{
			case UTF16BE:
				try{
					ret = new String(this.m_array,pos,typeSize,"UTF-16BE");
				}
				catch(UnsupportedEncodingException e)
			    {
					// An unsupported charset name is logged and then reported through
					// ExceptionMgr.throwSQLExp; the same pattern repeats in each case below.
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"Char get with UTF16BE: UnsupportedEncodingException:[row=" + row + ", len=" + reallen + ", typeSize=" + typeSize + "]");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
			    }
				break;
			case UTF16LE:
				try{
					ret = new String(this.m_array,pos,typeSize,"UTF-16LE");
				}
				catch(UnsupportedEncodingException e)
			    {
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"Char get with UTF16LE: UnsupportedEncodingException:[row=" + row + ", len=" + reallen + ", typeSize=" + typeSize + "]");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
			    }
				break;
			case UTF8:
				try{
					ret = new String(this.m_array,pos,typeSize,"UTF-8");
				}
				catch(UnsupportedEncodingException e)
			    {
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"Char get with UTF8: UnsupportedEncodingException:[row=" + row + ", len=" + reallen + ", typeSize=" + typeSize + "]");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
			    }
				break;
			case GB18030:
				try{
					ret = new String(this.m_array,pos,typeSize,"GB18030");
				}
				catch(UnsupportedEncodingException e)
			    {
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"Char get with GB18030: UnsupportedEncodingException:[row=" + row + ", len=" + reallen + ", typeSize=" + typeSize + "]");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
			    }
				break;
			// Any other CharSet value leaves ret null, so the caller cannot tell it apart from a
			// NULL row.
			default:
				break;
			
			}
			
		}
		
		return ret;
	}
    

}
