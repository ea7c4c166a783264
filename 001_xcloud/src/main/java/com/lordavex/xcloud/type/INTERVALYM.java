/*
 * Converts a signed year-to-month interval between the text "[+|-]Y-M" and an 8-byte encoding: the
 * month as a little-endian int in bytes 0-3 and the year as a little-endian int in bytes 4-7. The
 * String and byte[] constructors end by decoding the held bytes with toString(byte[]), which sets
 * the cached text and the signed getter fields. stringValue() and toString() decode the bytes
 * again on each call, so they also refresh those fields.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.convert.ByteOrderConv;

import java.sql.SQLException;

public class INTERVALYM extends BaseData {
	
	public final static int	TYPEID = -103;
	
	private static int	INTERVALYMMAXLENGTH = 8;
	
	private static int	MAXYEAROFFSET = 4;
	
	private static int	MAXYEARPREC = 9;
	
	private static int	MAXMONTH = 12;
	
	private static int	ASCII_POSITIVE = 43; //"+"

	private static int	ASCII_NEGATIVE = 45; //"-"
	
	
	private int precition = 9;
	
	private int	m_year = 0;
	
	private int	m_month = 0;
	
	private String	m_str = "";
	
	
	public INTERVALYM()
	{
		super(_initIntervalYM());
	}
	
	public INTERVALYM( byte[] raw )
	throws SQLException
	{
		super(raw);
		
		toString(raw);
	}
	
	public INTERVALYM(String str)
	throws SQLException {
		super(toBytes(str));
		toString(getBytes());
	}
	
	public int getYear() { return m_year; }
	
	public int getMonth() { return m_month; }
	
	public byte[] toBytes() { return getBytes(); }
	/**
	 * 将字符串转换成数据库内intervalym型常用格式数据
	 */
	public static byte[] toBytes(String s) {
		int month = 0;
		int year = 0;
		byte[] result = new byte[INTERVALYMMAXLENGTH];
		byte[] month_byte;
		byte[] year_byte;
		String str = s.trim();
		int idx;
		int offset;
		
		int first_c = str.charAt(0);
		if (first_c == ASCII_POSITIVE || first_c == ASCII_NEGATIVE)
			offset = 1;
		else
			offset = 0;
		
		str = str.substring(offset);
		
		// The first '-' after the sign is stripped splits year from month, so "-2-3" parses as
		// year 2 and month 3; with no dash, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		int dashIndex = str.indexOf('-');
		
		String yearStr = str.substring(0,dashIndex);
		if (yearStr.length() > MAXYEARPREC)
			throw new NumberFormatException();
		
		year = Integer.valueOf(yearStr).intValue();
		
		String monthStr = str.substring(dashIndex+1);
		month = Integer.valueOf(monthStr).intValue();
		
		// Months of 12 or more are rejected, so "1-12" throws NumberFormatException; whole years
		// belong in the year part.
		if (month >= MAXMONTH)
			throw new NumberFormatException();
		
		
		// A leading minus negates both parts: "-2-3" stores year -2 and month -3.
		if (first_c == ASCII_NEGATIVE) {
			year = -1*year;
			month = -1*month;
		}
			
		
		month_byte = ByteOrderConv.ConvIntToByteLE(month);
		year_byte = ByteOrderConv.ConvIntToByteLE(year);
		
		for (idx = 0; idx < 4; idx++) {
			result[idx] = month_byte[idx];
			result[MAXYEAROFFSET + idx] = year_byte[idx];
		}
		
		return result;
	}
	
	public String toString(byte[] raw)
	throws SQLException {
		
		if (raw.length != INTERVALYMMAXLENGTH)
			throw new NumberFormatException();
		
		int isPositive = 1;
		int year = 0;
		int month = 0;
		
		month = ByteOrderConv.ConvByteToIntLE(raw, 0);
		year = ByteOrderConv.ConvByteToIntLE(raw, MAXYEAROFFSET);
		
		// Either part being negative makes the whole value negative; the getters then return both
		// magnitudes negated, so year -2 with month -3 gives "-2-3", getYear() -2 and getMonth()
		// -3.
		if (year < 0) {
			isPositive = 0;
			year = -year;
		}
		
		if (month < 0) {
			isPositive = 0;
			month = -month;
		}
		
		if (isPositive != 0) {
			m_str = new String(year+"-"+month);
			m_year = year;
			m_month = month;
		}else {
			m_str = new String("-"+year+"-"+month);
			m_year = -year;
			m_month = -month;
		}
		
		return m_str;
	}
	
	private static byte[] _initIntervalYM(){
		byte[] result = new byte[INTERVALYMMAXLENGTH];
		
		for (int index = 0; index < INTERVALYMMAXLENGTH; index++)
			result[0] = 0;
		
		return result;
	}
	
	@Override
	public String stringValue()
	throws SQLException
	{
		// Decodes getBytes() anew, which also resets the cached text and getters.
		return toString(getBytes());
	}
	
	@Override
	public String toString() {
		try {
			// A SQLException from decoding makes this return null instead of throwing.
			return toString(getBytes());
		}
		catch (SQLException e) {
			return null;
		}
	}
	
	@Override
	public boolean isConvertibleTo( Class type )
	{
		if (type.getName().compareTo("java.lang.String") == 0) {
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public Object toJdbc()
	throws SQLException
	{
		return this;
	}
	
	@Override
	public Object makeJdbcArray( int size )
	{
		return new INTERVALYM[size];
	}
}
