/*
 * Converts a signed day-to-second interval between its text form "[+|-]D H:M:S.F" and the 12-byte
 * encoding described below, and exposes the decoded fields. The String and byte[] constructors
 * both end in toString(byte[]), which decodes the held bytes and caches the text and the signed
 * day, hour, minute, second and nanosecond fields. The getters, stringValue() and toString() then
 * return those cached values. The static toBytes(String) does the parsing and range checks. A
 * string is encoded first and then decoded, so its cached text is the normalized form.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.convert.ByteOrderConv;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Day-to-second interval held as 12 bytes: fractional seconds in nanoseconds as a little-endian int
 * in bytes 0-3, then second, minute and hour, each plus 60, in bytes 4-6, a zero byte at 7, and the day as a
 * little-endian int in bytes 8-11.
 */
public class INTERVALDS extends BaseData {
	
	public static final int	TYPEID = -104;
	
	/**
	 * Largest digit count for both the day text and the fractional-seconds text; nine fraction
	 * digits give whole nanoseconds, and nine day digits keep the day below the int limit.
	 */
	private static int	MAXLEADPREC = 9;
	
	private static int	MAXHOUR = 23;
	
	private static int	MAXMINUTE = 59;
	
	private static int	MAXSECOND = 59;
	
	/**
	 * Byte length of every encoded value; toString(byte[]) rejects any other length.
	 */
	private static int	INTERVALDSMAXLENGTH = 12;
	
	private static int	ASCII_POSITIVE = 43;		// "+"
	
	private static int	ASCII_NEGATIVE = 45;		// "-"
	
	private static int	MAXSECONDOFFSET = 4;
	
	private static int	MAXMINUTEOFFSET = 5; 
	
	private static int	MAXHOUROFFSET = 6;
	
	private static int	MAXPADDINGOFFSET = 7;
	
	private static int	MAXDAYSOFFSET = 8;
	
	/**
	 * Added to second, minute and hour before each is stored in one byte, so a signed value from
	 * -59 to 59 becomes 1 to 119 and stays within a signed byte; for example hour -2 is stored as
	 * 58.
	 */
	private static int	INTERVALDSBASE = 60;
	
	private static int	INTERVALDAYOFFSET = Integer.MIN_VALUE;
	
	
	private int	m_day = 0;
	
	private int	m_hour = 0;
	
	private int	m_minute = 0;
	
	private int	m_second = 0;
	
	private int	m_fractional_seconds = 0;
	
	private String	m_str = "";
	
	
	public INTERVALDS() {
		super(_initIntervalDS());
	}
	
	public INTERVALDS(byte[] raw)
	throws SQLException {
		super(raw);
		toString(raw);
	}
	
	public INTERVALDS(String str)
	throws SQLException {
		super(toBytes(str));
		// Decodes the stored bytes again, so m_str and the getters come from the encoded form. For
		// example, "+1 02:03:04.05" reads back as "1 2:3:4.050".
		toString(getBytes());
	}
	
	public byte[] toBytes() { return getBytes(); }
	
	public int getDay() { return m_day; }
	
	public int getHour() { return m_hour; }
	
	public int getMinute() { return m_minute; }
	
	public int getSecond() { return m_second; }
	
	public int getFractionalSeconds() { return m_fractional_seconds; }
	
	public static byte[] toBytes(String s) {
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int fractional_seconds = 0;
		int fs_idx = 0;
		int day_idx = 0;
		
		byte[] result = new byte[INTERVALDSMAXLENGTH];
		String str = s.trim();
		String dayStr;
		String hour_str;
		String minute_str;
		String second_str;
		String fractional_seconds_str;
		byte[] fs_byte;
		byte[] day_byte;
		int offset;
		
		// An empty or blank string throws StringIndexOutOfBoundsException here; a leading sign is
		// remembered in first_c and stripped, and a string with no sign counts as positive.
		int first_c = str.charAt(0);
		
		if (first_c == ASCII_NEGATIVE || first_c == ASCII_POSITIVE)
			offset = 1;
		else
			offset = 0;
		
		str = str.substring(offset);
		
		// Day and time must be split by a space; with none, indexOf gives -1 and substring(0, -1)
		// throws StringIndexOutOfBoundsException.
		int spaceIndex = str.indexOf(' ');

		dayStr = str.substring(0, spaceIndex);
		
		if (dayStr.length() > MAXLEADPREC)
			throw new NumberFormatException();
		
		day = Integer.valueOf(dayStr).intValue();
		
		str = str.substring(spaceIndex + 1);
		
		// Both ':' and '.' split the time, so "02:03:04.05" gives four tokens; fewer than four
		// make nextToken throw, which becomes NumberFormatException, and tokens after the fourth
		// are ignored.
		StringTokenizer tokenizer = new StringTokenizer(str, ":.");
		
		if (tokenizer.hasMoreTokens()) {
			try {
				hour_str = tokenizer.nextToken();
				minute_str = tokenizer.nextToken();
				second_str = tokenizer.nextToken();
				fractional_seconds_str = tokenizer.nextToken();
			}catch(Exception e) {
				throw new NumberFormatException();
			}
			
			hour = Integer.valueOf(hour_str).intValue();
			minute = Integer.valueOf(minute_str).intValue();
			second = Integer.valueOf(second_str).intValue();
			
			if (hour > MAXHOUR)
				throw new NumberFormatException();
			
			if (minute > MAXMINUTE)
				throw new NumberFormatException();
			
			if (second > MAXSECOND)
				throw new NumberFormatException();
			
			// F is a decimal fraction of up to nine digits, stored in nanoseconds, so ".5" and
			// ".500" both store 500000000.
			if (fractional_seconds_str.length() > MAXLEADPREC)
				throw new NumberFormatException();
			
			fractional_seconds = Integer.valueOf((fractional_seconds_str + "000000000").substring(0, MAXLEADPREC)).intValue();
			
			// A leading minus negates every field, so "-1 02:03:04.5" stores day -1, hour -2 (byte
			// 58), minute -3 (57), second -4 (56) and fraction -500000000.
			if (first_c == ASCII_NEGATIVE) {
				day = -day;
				hour = -hour;
				minute = -minute;
				second = -second;
				fractional_seconds = -fractional_seconds;
			}
			
			fs_byte = ByteOrderConv.ConvIntToByteLE(fractional_seconds);
			for (fs_idx = 0; fs_idx < 4; fs_idx++)
				result[fs_idx] = fs_byte[fs_idx];
			
			result[MAXSECONDOFFSET] = (byte)(second + INTERVALDSBASE);
			result[MAXMINUTEOFFSET] = (byte)(minute + INTERVALDSBASE);
			result[MAXHOUROFFSET] = (byte)(hour + INTERVALDSBASE);
			// Byte 7 is always written as zero.
			result[MAXPADDINGOFFSET] = 0;	
			
			day_byte = ByteOrderConv.ConvIntToByteLE(day);
			for (day_idx = 0; day_idx < 4; day_idx++)
				result[MAXDAYSOFFSET+day_idx] = day_byte[day_idx];
			
		}else {
			throw new NumberFormatException();
		}
		
		return result;
	}
	
	/**
	 * Public and callable again: decoding another array replaces this object's cached text and
	 * getter values, while the bytes held by the base class are not changed here.
	 */
	public String toString(byte[] raw)
	throws SQLException {
		if (raw.length != INTERVALDSMAXLENGTH)
			throw new NumberFormatException();
		
		int isPositive = 1;
		int day = 0;
		int padding = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int fractional_seconds = 0;
		
		fractional_seconds = ByteOrderConv.ConvByteToIntLE(raw, 0);
		// Each of these bytes holds its field plus 60, so it lies in 1 to 119 and the signed cast
		// keeps its value; subtracting 60 restores the signed field.
		second = (int)raw[MAXSECONDOFFSET];
		minute = (int)raw[MAXMINUTEOFFSET];
		hour = (int)raw[MAXHOUROFFSET];
		padding = (int)raw[MAXPADDINGOFFSET];
		day = ByteOrderConv.ConvByteToIntLE(raw, MAXDAYSOFFSET);
		
		second -= INTERVALDSBASE;
		minute -= INTERVALDSBASE;
		hour -= INTERVALDSBASE;
		
		// One negative field marks the whole value negative and every field is negated to its
		// magnitude; bytes from toBytes carry the same sign in all fields, so this just flips them
		// back.
		if (day < 0 || hour < 0 || minute < 0 || second < 0 || fractional_seconds < 0) {
			isPositive = 0;
			day = -day;
			hour = -hour;
			minute = -minute;
			second = -second;
			fractional_seconds = -fractional_seconds;
		}
		
		
		// The fraction prints in whole milli-, micro- or nanoseconds, e.g. ".500" or ".050000001".
		String fraction = String.format("%09d", fractional_seconds);
		// Trailing groups of three zeros are dropped but at least three digits stay: 500000000
		// gives "500", 123450000 gives "123450", and 0 gives "000".
		while (fraction.length() > 3 && fraction.endsWith("000"))
			fraction = fraction.substring(0, fraction.length() - 3);
		
		if (isPositive != 0) {
			// The other fields print without zero padding, e.g. "1 2:3:4.500".
			m_str = new String(day+" "+hour+":"+minute+":"+second+"."+fraction);
			m_day = day;
			m_hour = hour;
			m_minute = minute;
			m_second = second;
			m_fractional_seconds = fractional_seconds;
		}else {
			m_str = new String("-"+day+" "+hour+":"+minute+":"+second+"."+fraction);
			// The getters keep the sign, so "-1 2:3:4.500" gives getDay() -1 and getHour() -2.
			m_day = - day;
			m_hour = - hour;
			m_minute = - minute;
			m_second = - second;
			m_fractional_seconds = - fractional_seconds;
		}
		
		return m_str;
	}
	
	private static byte[] _initIntervalDS() {
		byte[] result = new byte[INTERVALDSMAXLENGTH];
		
		for (int index = 0; index < INTERVALDSMAXLENGTH; index++)
			result[0] = 0;
		
		return result;
	}

	/**
	 * Returns the text cached by the last toString(byte[]) call rather than decoding getBytes()
	 * again.
	 */
	@Override
	public String stringValue() {
		return m_str;
	}
	
	@Override
	public String toString() {
		return m_str;
	}
	
	@Override
	public boolean isConvertibleTo(Class type) {
		// Compares the class name, so only java.lang.String gives true.
		if (type.getName().compareTo("java.lang.String") == 0) {
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public Object toJdbc()
	throws SQLException {
		return this;
	}
	
	@Override
	public Object makeJdbcArray(int size) {
		// The array has the given length and every element starts as null.
		return new INTERVALDS[size];
	}
	
}
