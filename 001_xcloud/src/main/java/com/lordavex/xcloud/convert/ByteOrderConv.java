/*
 * Converts between Java values and little-endian byte layouts, and decodes packed timestamp and
 * decimal formats. Readers check that enough bytes remain from pos; if not, they log the problem
 * and raise an SQLException through ExceptionMgr. Decimal decoding reads an exponent and
 * base-10000 digits into a NumberTypeInfo, which convToBigDecimal then sums. Writers either return
 * a new array or store into a caller's array at an offset.
 */
package com.lordavex.xcloud.convert;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.NumberBuffer;
import com.lordavex.xcloud.type.XCloudNumber;
import com.lordavex.xcloud.util.NumberTypeInfo;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteOrderConv {
    
    private static Logger logger=LoggerFactory.getLogger(ByteOrderConv.class);
	/**
	 * Builds the value from the byte at pos+1 (high) and the byte at pos (low), so {0x34, 0x12}
	 * gives 0x1234. Masking each shifted byte drops the sign bits Java adds when a negative byte
	 * is widened.
	 */
	public static short ConvByteToShortLE(byte[] data_array, int pos) throws SQLException
	{
		if(data_array.length - pos < 2)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvByteToShortLE - because length < 2 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		short value = 0;
		short x = (short)0xff;
		for (int i = 0; i < 2; i++) 
		{
			//一个字节一个字节从地位向高位转换
			value |= (data_array[pos+2-1-i] << (8 * (2 - 1 - i))) & (x << (8 * (2 - 1 - i)));
		}
		return value;
	}
	
	/**
	 * Same little-endian scheme over four bytes, with the highest byte at pos+3.
	 */
	public static int ConvByteToIntLE(byte[] data_array, int pos) throws SQLException
	{
		if(data_array.length - pos < 4)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvByteToIntLE - because length < 4 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		int value = 0;
		int x = 0xff;
		for (int i = 0; i < 4; i++) 
		{
			//一个字节一个字节从地位向高位转换
			value |= (data_array[pos+4-1-i] << (8 * (4 - 1 - i))) & (x << (8 * (4 - 1 - i)));
		}
		return value;
	}
	
	/**
	 * Each byte is widened to long before shifting. An int shift of 32 or more would wrap the
	 * shift distance and misplace the upper bytes.
	 */
	public static long ConvByteToLongLE(byte[] data_array, int pos) throws SQLException
	{
		if(data_array.length - pos < 8)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvByteToLongLE - because length < 8 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		long value = 0;
		long x = 0xff;
		for (int i = 0; i < 8; i++) 
		{
			//一个字节一个字节从地位向高位转换
			value |= ((long)data_array[pos+8-1-i] << (8 * (8 - 1 - i))) & (x << (8 * (8 - 1 - i)));
		}
		return value;
	}
	
	/**字节数组转换成基准时间
     * 1个字节存秒
     * 1个字节存分
     * 1个字节存时
     * 1个字节存日
     * 1个字节存月
     * 2个字节存年
     * @param data_array
     * @param pos
     * @throws SQLException
     */
    public static Timestamp convByteToTimestampBaseDate(byte[] data_array, int pos) throws SQLException
    {
        // The byte at pos is not read. Fields start at pos+1, and only the year spans two bytes.
        if(data_array.length - pos < 8)
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvByteToLongLE - because length < 8 !");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);
        }
        int second = data_array[pos+1];
        int minute = data_array[pos+2];
        int hour = data_array[pos+3];
        int date = data_array[pos+4];
        int month = data_array[pos+5];
        int yearl = data_array[pos+6];
        int yearh = data_array[pos+7];
        // Only the low year byte is made unsigned. For example, 2024 is stored as 0xE8, 0x07, read
        // as -24 and 7, giving 7<<8 | 232 = 2024.
        if (yearl < 0)
        	yearl = 256 + yearl;
        
        int year = yearh ;
        year <<= 8;
        year |= yearl;
        // The deprecated Timestamp constructor takes years since 1900 and a 0-based month. No
        // fraction of a second is set.
        return new Timestamp(year - 1900,  month - 1,  date,  hour,  minute,  second, 0);
    }
	
	/**字节数组转换成TIMESTAMP
	 * 1个字节存秒
	 * 1个字节存分
	 * 1个字节存时
	 * 1个字节存日
	 * 1个字节存月
	 * 2个字节存年
	 * 4个字节存纳秒
	 * @param data_array
	 * @param pos
	 * @throws SQLException
	 */
	public static Timestamp convByteToTimestamp(byte[] data_array, int pos) throws SQLException
	{
		if(data_array.length - pos < 12)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvByteToLongLE - because length < 12 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		int second = data_array[pos+1];
		int minute = data_array[pos+2];
		int hour = data_array[pos+3];
		int date = data_array[pos+4];
		int month = data_array[pos+5];
		int yearl = data_array[pos+6];
		int yearh = data_array[pos+7];
		// Bytes pos+8 to pos+11 hold a little-endian int, passed to Timestamp as nanoseconds.
		int fractional_seconds = ByteOrderConv.ConvByteToIntLE(data_array, pos+8);
		if (yearl < 0)
			yearl = 256 + yearl;
		
		int year = yearh ;
		year <<= 8;
		year |= yearl;
		return new Timestamp(year - 1900,  month - 1,  date,  hour,  minute,  second, fractional_seconds);
	}
	
    /**NumberTypeInfo转换成BigDecimal
     * @param nti
     * @throws SQLException
     */
    public static BigDecimal convToBigDecimal(NumberTypeInfo nti) throws SQLException
    {
        // Sums the sig_list digits in base 10000, weighting digit i by 10000^(exp-i-1). Exp 2 with
        // digits 12 and 3456 gives 12*10000 + 3456 = 123456. Zero digits give 0.
        BigDecimal bd = new BigDecimal(0);
        for (int i = 0; i < nti.sig_count; i++)
        {
            int e = nti.exp - i - 1; 
            BigDecimal temp = new BigDecimal(10000);
            if(e >= 0)
                temp = temp.pow(e);
            else 
            {
                // Negative powers are built as 1/10000^k, which always terminates, so divide
                // without a MathContext does not throw.
                temp = temp.pow(-e);
                BigDecimal temp2 = new BigDecimal(1);
                temp = temp2.divide(temp);
            }
            temp = temp.multiply(new BigDecimal(nti.sig_list.get(i)));
            bd = bd.add(temp);
        }
        
        if(nti.sign == NumberTypeInfo.SIGN.NAGETIVE)
        {
            BigDecimal temp2 = new BigDecimal(-1);
            bd = bd.multiply(temp2);
        }

        // Fractional results lose trailing zeros: exp 0 with digit 5000 gives 0.5000, returned as
        // 0.5. Integers keep scale 0.
        if(bd.scale() != 0)
            return bd.stripTrailingZeros();
        else
            return bd;
    }
    
    /**
     * Gives the byte's unsigned value, so (byte)0xF0 yields 240 rather than -16.
     */
    public static int getUnsignedByte(byte data){      //将data字节型数据转换为0~255 (0xFF 即BYTE)。
        return data&0xFF;   
    }
    
	/**字节数组转换成BIGDECIMAL
	 * 2个字节存Exp
	 * 之后每2个字节存一位有效数字，遇到结尾标记为止
	 * @param data_array
	 * @param start
	 * @param isLE
	 * @throws SQLException
	 */
	public static BigDecimal convByteToBigDecimal( byte[] data_array, int start, boolean isLE) throws SQLException
	{
		// Requires NumberBuffer.size bytes from start, even when the tail marker comes early.
		if(data_array.length - start < NumberBuffer.size)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::convByteToBigDecimal - because length < 22 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		int strStart = start;
		int pos = 0;
		NumberTypeInfo.SIGN sign = NumberTypeInfo.SIGN.ZERO;
		short v = 0;
		
		// The exponent is always read little-endian, whatever isLE says. Its range relative to
		// ZERO_INDEX_BASE gives the sign, and each range maps back to the exponent differently.
		int e = ByteOrderConv.ConvByteToShortLE(data_array, strStart);
		if (e >= XCloudNumber.ZERO_INDEX_BASE)
		{
			sign = NumberTypeInfo.SIGN.POSITIVE;
			e -= XCloudNumber.S_POSITIVE_INDEX_BASE;
		}
		else
		{
			sign = NumberTypeInfo.SIGN.NAGETIVE;
			e = XCloudNumber.S_NEGATIVE_INDEX_BASE - e;
		}
		pos = strStart + 2; 
		ArrayList<Short> sig_list = new ArrayList<Short>();
		int sig_count = 0;
		
		do
		{
			if(isLE)
			{
				v = ByteOrderConv.ConvByteToShortLE(data_array, pos);
			}
			else 
			{
				// ByteBuffer reads big-endian by default.
				v = ByteBuffer.wrap(data_array, pos , 2).getShort(); 
			}
			
			// Digits stop at either tail marker or after NUMBER_MEMORY_TAIL_LENTH digits. Negative
			// numbers store each digit mirrored around S_NEGATIVE_BASE.
			if ((v !=  XCloudNumber.S_POSITIVE_TAIL) && (v != XCloudNumber.S_NEGATIVE_TAIL))
			{
				if (sign == NumberTypeInfo.SIGN.POSITIVE)
					v -=  XCloudNumber.S_POSITIVE_BASE;
				else if (sign == NumberTypeInfo.SIGN.NAGETIVE)
					v = (short)(XCloudNumber.S_NEGATIVE_BASE -v);
				sig_list.add(v);
				sig_count++;
			}
			else
			{
				break;
			}
			
			pos += 2;
		}while(XCloudNumber.NUMBER_MEMORY_TAIL_LENTH != sig_count);
		NumberTypeInfo nti = new NumberTypeInfo(sign, sig_list, e, sig_count);
		
		return ByteOrderConv.convToBigDecimal(nti);
	}
	
	/**
	 * Inverse of ConvByteToIntLE: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
	 */
	public static byte[] ConvIntToByteLE(int n) 
	{
		byte[] b = new byte[4];
		for(int i = 0; i < 4; i++)
		{
		    b[i] = (byte)(n >> (8 * i) & 0xff);
		}
		return b;
	}
	
	/**
	 * Writes the same four bytes in place at pos after checking that four remain.
	 */
	public static void ConvIntToByteLE(int n, byte[] array, int pos) throws SQLException
	{
		if(array.length - pos < 4)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvIntToByteLE - because length < 4 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		for(int i = pos; i < pos + 4; i++)
		{
			array[i] = (byte)(n >> (8 * (i - pos)) & 0xff);
		}
	}
	
	/**
	 * Two-byte version: the short is widened to int for the shifts, and only its low 16 bits are
	 * stored.
	 */
	public static void ConvShortToByteLE(short n, byte[] array, int pos) throws SQLException
	{
		if(array.length - pos < 2)
		{
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ByteOrderConv::ConvShortToByteLE - because length < 2 !");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		
		for(int i = pos; i < pos + 2; i++)
		{
			array[i] = (byte)(n >> (8 * (i - pos)) & 0xff);
		}
	}
	
	
	/**
	 * Long counterpart of ConvIntToByteLE(int), lowest byte first.
	 */
	public static byte[] ConvLongToByteLE(long n) 
	{
		byte[] b = new byte[8];
		for(int i = 0; i < 8; i++)
		{
		    b[i] = (byte)(n >> (8 * i) & 0xff);
		}
		return b;
	}
	
	
	/**
	 * Stores the IEEE 754 bit pattern from Double.doubleToLongBits, lowest byte first. That call
	 * collapses all NaN values to one pattern.
	 */
	public static byte[] ConvDoubleToByteLE(double n) 
	{
		byte[] b = new byte[8];
		long ln = Double.doubleToLongBits(n);
		for(int i = 0; i < 8; i++)
		{
		    b[i] = (byte)(ln >> (8 * i) & 0xff);
		}
		return b;
	}
}
