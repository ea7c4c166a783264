/*
 * Decodes a byte stream that arrives in chunks, either UTF-8 or GB18030, into Java char arrays. A
 * character cut off at the end of one chunk is kept in a carry array that the caller owns, and the
 * next call finishes it from the start of the following chunk. The caller must pass the same carry
 * arrays, call after call, in stream order. The UTF-8 path decodes by hand through the per-length
 * helpers and writes U+FFFD for malformed sequences. The GB18030 path finds the split point with
 * getGB18030Len and calculateBytelistToGB18030ExcessLength, then decodes the complete part with
 * the JDK charset decoder. Errors are logged, then reported through ExceptionMgr.throwSQLExp.
 */
package com.lordavex.xcloud.convert;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CharactorSetConv {
	private static Logger	logger	= LoggerFactory.getLogger(CharactorSetConv.class);

	/**
	 * Keeps continuation bytes 0x80..0xBF and rejects those with both 0x30 bits clear, leaving
	 * 0x90..0xBF, the second bytes allowed after lead 0xF0.
	 */
	public static final boolean check90toBF(byte b) {
		return (b & -64) == -128 && (b & 48) != 0;
	}

	/**
	 * Top three bits 100 give 0x80..0x9F, the second bytes allowed after lead 0xED.
	 */
	public static final boolean check80to9F(byte b) {
		return (b & -32) == -128;
	}

	/**
	 * Top nibble 1000 gives 0x80..0x8F, the second bytes allowed after lead 0xF4.
	 */
	public static final boolean check80to8F(byte b) {
		return (b & -16) == -128;
	}

	/**
	 * Top three bits 101 give 0xA0..0xBF, the second bytes allowed after lead 0xE0.
	 */
	public static final boolean checkA0toBF(byte b) {
		return (b & -32) == -96;
	}

	/**
	 * Top two bits 10 mark any UTF-8 continuation byte.
	 */
	public static final boolean check80toBF(byte b) {
		return (b & -64) == -128;
	}

	/**
	 * Accepts lead 0xE0 with 0xA0..0xBF, which refuses overlong forms, and 0xE1..0xEC or
	 * 0xEE..0xEF with any continuation. It accepts 0xED only with 0x80..0x9F, so surrogate code
	 * points become U+FFFD.
	 */
	public static final char conv3ByteAL32UTF8toUTF16(byte first, byte second, byte third) {
		if ((first != -32 || !checkA0toBF(second) || !check80toBF(third))
				&& (first < -31 || first > -20 || !check80toBF(second) || !check80toBF(third))
				&& (first != -19 || !check80to9F(second) || !check80toBF(third))
				&& (first < -18 || first > -17 || !check80toBF(second) || !check80toBF(third))) {
			return '\ufffd';
		} else {
			// E4 B8 AD gives 4<<12 | 0x38<<6 | 0x2D = 0x4E2D.
			return (char) ((first & 15) << 12 | (second & 63) << 6 | third & 63);
		}

	}

	/**
	 * The int cast sign-extends, but & 240 keeps only bits 4..7, so 0xE4 gives nibble 14 and
	 * length 3. Nibbles 8..11 (continuation bytes) fall to the default of 1, so a stray one is
	 * consumed alone.
	 */
	public static int getUTF8Len(byte ch) {
		int ret = 1;
		int i = (int) ch;
		switch ((i & 240) / 16) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			ret = 1;
			break;
		case 12:
		case 13:
			ret = 2;
			break;
		case 14:
			ret = 3;
			break;
		case 15:
			ret = 4;
			break;
		}
		return ret;
	}

	public static final char conv2ByteUTFtoUTF16(byte first, byte second) {
		// Leads 0xC0 and 0xC1 would be overlong and are refused. C3 A9 gives 3<<6 | 0x29 = 0xE9.
		if (first >= -62 && first <= -33 && check80toBF(second)) {
			return (char) ((first & 31) << 6 | second & 63);
		} else
			return '\ufffd';

	}

	public static final int conv4ByteAL32UTF8toUTF16(byte first, byte second, byte third, byte fourth, char[] strbuf,
			int orgLen) {
		// Valid leads are 0xF0 with 0x90..0xBF, 0xF1..0xF3, and 0xF4 with 0x80..0x8F, which bounds
		// the result to U+10000..U+10FFFF. The return value is the number of chars written at
		// orgLen.
		if ((first != -16 || !check90toBF(second) || !check80toBF(third) || !check80toBF(fourth))
				&& (first < -15 || first > -13 || !check80toBF(second) || !check80toBF(third) || !check80toBF(fourth))
				&& (first != -12 || !check80to8F(second) || !check80toBF(third) || !check80toBF(fourth))) {
			strbuf[orgLen] = '\ufffd';
			return 1;
		} else {
			int highBits = first & 7;
			// The five high code-point bits minus one give the four bits the high surrogate
			// carries. F0 9F 98 80 gives plane 1, then 0, so high = 0xF<<2 | 1 | 0xD800 = 0xD83D
			// and low = 8<<6 | 0 | 0xDC00 = 0xDE00.
			int plane = second >>> 4 & 3 | highBits << 2;
			--plane;
			strbuf[orgLen] = (char) ((plane & 15) << 6 | (second & 15) << 2 | third >>> 4 & 3 | '\ud800');
			strbuf[orgLen + 1] = (char) ((third & 15) << 6 | fourth & 63 | '\udc00');
			return 2;
		}

	}

	/**
	 * Reads only the first utf8Len bytes of byStr, so a longer scratch array is fine. It writes at
	 * jstrBuf[orgLen] and returns the count of chars written.
	 */
	public static int convUTF8BytesToOneJavaChars(byte[] byStr, int utf8Len, char[] jstrBuf, int orgLen)
			throws SQLException {
		char retChar = '\0';
		if (utf8Len > byStr.length || utf8Len < 1) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg(
					"CharactorSetConv::convUTF8BytesToOneJavaChars - utf8Len=" + utf8Len);
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		if (1 == utf8Len) {
			// A lead with nibble 8..15 arriving as a one-byte sequence is a continuation or
			// truncated lead and becomes U+FFFD.
			int i_th = byStr[0];
			int index = (i_th & 0xF0) / 16;
			if (index >= 0 && index <= 7) {
				retChar = (char) (byStr[0] & (byte) 0xff);
			} else {
				retChar = '\ufffd';
			}
			jstrBuf[orgLen] = retChar;
			return 1;
		} else if (2 == utf8Len) {
			retChar = conv2ByteUTFtoUTF16(byStr[0], byStr[1]);
			jstrBuf[orgLen] = retChar;
			return 1;
		} else if (3 == utf8Len) {
			retChar = conv3ByteAL32UTF8toUTF16(byStr[0], byStr[1], byStr[2]);
			jstrBuf[orgLen] = retChar;
			return 1;
		} else if (4 == utf8Len) { // UTF8 length is 4 case:
			// A surrogate pair needs orgLen and orgLen+1, so the call is refused when only one
			// slot remains.
			if (orgLen + 1 == jstrBuf.length) { // the user buffer is not
												// enough.
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("CharactorSetConv::convUTF8BytesToOneJavaChars user buffer is not enough.");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
			return conv4ByteAL32UTF8toUTF16(byStr[0], byStr[1], byStr[2], byStr[3], jstrBuf, orgLen);
		} else if (5 == utf8Len) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg(
					"CharactorSetConv::convUTF8BytesToOneJavaChars not support 5 utf8length yet.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		} else if (6 == utf8Len) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg(
					"CharactorSetConv::convUTF8BytesToOneJavaChars not support 6 utf8length yet.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return retChar;
	}

	/**
	 * The carry array must be exactly this long. The field is public and non-final, so every call
	 * reads whatever value it currently holds.
	 */
	public static int MAX_UTF8_LEN = 6;

	/**
	 * Decodes zTextSize bytes from ztestBufpos into jStrSrcBuf from index 0 and returns the char
	 * count. An unfinished trailing sequence goes to byStrTestLastTime, with its byte count in
	 * lastTimeLastLength[0].
	 */
	public static int convUTF8BytesToJavaChars(byte[] byZtestBuf, int ztestBufpos, int zTextSize,
			byte[] byStrTestLastTime, int[] lastTimeLastLength, char[] jStrSrcBuf) throws SQLException {
		if (lastTimeLastLength.length != 1 || byStrTestLastTime.length != MAX_UTF8_LEN) {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("CharactorSetConv::convUTF8BytesToJavaChars buffer alloc wrong.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		int jstrbufpos = 0;
		byte byStrReal[] = new byte[MAX_UTF8_LEN];
		int i_utf8Len = 0;
		int forCurTime = 0;
		int forLastTime = 0;
		int forBufSplit = 0;
		int byZtestBufTester = 0;
		int byZtestBufLen = zTextSize;

		int lastLen = lastTimeLastLength[0];
		// Cleared at once, so any return that saves no new carry leaves 0.
		lastTimeLastLength[0] = 0;
		byZtestBufTester = ztestBufpos;
		byZtestBufLen += ztestBufpos;// 该段字节缓冲区要处理的最大下标
		jstrbufpos = 0;
		int jstrbuf_Len = jStrSrcBuf.length;// 传入目标缓冲区的最大长度
		if (lastLen != 0) {
			i_utf8Len = getUTF8Len(byStrTestLastTime[0]);
			// With lead F0 carried (lastLen 1) and a 2-byte chunk, 1+2 < 4, so both bytes join the
			// carry, which becomes 3, and nothing is decoded.
			if (lastLen + zTextSize < i_utf8Len) { // 上一段字段最后一个字符在本段没读完

				forBufSplit = lastLen;
				while (byZtestBufTester < byZtestBufLen) {
					// Stops writes from passing the end of the six-byte carry.
					if (forBufSplit == MAX_UTF8_LEN) {
						String retMsg = ExceptionMgr.getConvertedErrorMsg(
								"CharactorSetConv::convUTF8BytesToJavaChars please check server transfer bytesStream");
						logger.error(retMsg);
						ExceptionMgr.throwSQLExp(retMsg);
					}

					byStrTestLastTime[forBufSplit++] = byZtestBuf[byZtestBufTester++];
				}
				lastTimeLastLength[0] = forBufSplit;
				return 0;

			} else {
				while (forLastTime < lastLen) {
					byStrReal[forCurTime++] = byStrTestLastTime[forLastTime++];
				}

				// Takes only the bytes the carried character lacks. Carry E4 B8 with length 3
				// takes one byte, giving E4 B8 AD and U+4E2D at jStrSrcBuf[0].
				int readMaxSize = byZtestBufTester + i_utf8Len - lastLen;
				while (byZtestBufTester < readMaxSize) {
					byStrReal[forCurTime++] = byZtestBuf[byZtestBufTester++];
				}
				// Sequences of four or more bytes decode to a surrogate pair, so two free slots
				// are checked before decoding.
				int needCharSize = 1;
				if (i_utf8Len > 3) {
					needCharSize = 2;
				}
				if ((jstrbufpos + needCharSize) <= jstrbuf_Len) {
					int len = convUTF8BytesToOneJavaChars(byStrReal, i_utf8Len, jStrSrcBuf, jstrbufpos);
					jstrbufpos += len;
				} else {
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"CharactorSetConv::convUTF8BytesToJavaChars please check server transfer bytesStream");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}
			}
		}
		while (byZtestBufTester < byZtestBufLen) {
			// An invalid sequence is consumed at the length its lead byte claims.
			i_utf8Len = getUTF8Len(byZtestBuf[byZtestBufTester]);
			if (byZtestBufTester + i_utf8Len <= byZtestBufLen) {
				lastTimeLastLength[0] = 0;
				forBufSplit = 0;
				while (forBufSplit < i_utf8Len) {
					byStrReal[forBufSplit++] = byZtestBuf[byZtestBufTester++];
				}
				int needCharSize = 1;
				if (i_utf8Len > 3) {
					needCharSize = 2;
				}
				if ((jstrbufpos + needCharSize) <= jstrbuf_Len) {
					int len = convUTF8BytesToOneJavaChars(byStrReal, i_utf8Len, jStrSrcBuf, jstrbufpos);
					jstrbufpos += len;
				} else {
					String retMsg = ExceptionMgr.getConvertedErrorMsg(
							"CharactorSetConv::convUTF8BytesToJavaChars please check server transfer bytesStream");
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}

			} else {
				// With the chunk ending at index 10 and lead F0 at 8, bytes 8 and 9 are saved, the
				// carry becomes 2, and decoding stops.
				forLastTime = 0;
				while (byZtestBufTester < byZtestBufLen) {
					byStrTestLastTime[forLastTime++] = byZtestBuf[byZtestBufTester++];

				}
				lastTimeLastLength[0] = forLastTime;
				return jstrbufpos;
			}
		}
		return jstrbufpos;

	}

	// 1st byte need in [0x81,0xfe]
	// type 01: 2nd byte in [0x40,0x7f)
	// type 02: 2nd byte in [0x80,0xfe]
	// type 03: 2nd byte in [0x30,0x39]
	// 1st byte in [0x00,0x7f]
	// single byte char
	public static int convGB18030BytesToJavaChars(byte[] byZtestBuf, int ztestBufPos, int zTestSize,
			byte[] byStrTestLastTime, int[] lastTimeLastLength, char[] jStrSrcBuf) throws SQLException {
		// Two slots of state: [0] is the carried byte count, and [1] is the pending length, 0 for
		// none, 2 or 4, or 6 when only the lead was seen.
		if (lastTimeLastLength.length != 2) {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("CharactorSetConv::convGB18030BytesToJavaChars buffer alloc wrong.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		int resultCharSize = 0;

		int realStartPos = ztestBufPos;// 在zTestSize段字节中第一个要处理字节的位置

		int bytesFromLastTimeLastLength = lastTimeLastLength[0];// 前一次存储的byte[]末
																// 尾byte的长度
		int lastGB18030Lenth = lastTimeLastLength[1];// GB18030的单字符长度

		// Passes when nothing is carried, the length is still unknown, or fewer bytes are carried
		// than the character needs.
		if (lastGB18030Lenth > bytesFromLastTimeLastLength || 6 == lastGB18030Lenth || 0 == lastGB18030Lenth
				|| 0 == bytesFromLastTimeLastLength) {

		} else {
			String retMsg = ExceptionMgr
					.getConvertedErrorMsg("CharactorSetConv::convGB18030BytesToJavaChars last byte size wrong.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		boolean isEmpty = true;

		if (0 != lastGB18030Lenth) {
			isEmpty = false;// 说明jStrSrcBuf之后会加数组内容，后面的如果是一个数组，需要在长度上加一

			if (6 == lastGB18030Lenth) {
				// The carried lead and the first new byte together decide the length.
				lastGB18030Lenth = getGB18030Len(byStrTestLastTime[0], byZtestBuf[ztestBufPos]);
			}

			// Advancing ztestBufPos keeps this byte from being decoded again later. The finished
			// char lands at jStrSrcBuf[0].
			if (2 == lastGB18030Lenth) {
				byte[] temp = new byte[2];
				temp[0] = byStrTestLastTime[0];
				temp[1] = byZtestBuf[ztestBufPos];
				ztestBufPos++;
				resultCharSize += convertByteListToJavaChars(temp, "GB18030", jStrSrcBuf);
			} else if (4 == lastGB18030Lenth) {
				// A chunk too short to finish the character is carried on with it.
				if (bytesFromLastTimeLastLength + zTestSize < 4) {
					for (int i = 0; i < zTestSize; i++) {
						byStrTestLastTime[bytesFromLastTimeLastLength + i] = byZtestBuf[ztestBufPos + i];
					}
					lastTimeLastLength[0] = bytesFromLastTimeLastLength + zTestSize;
					lastTimeLastLength[1] = 4;
					return 0;
				}
				// The carried bytes are followed by the bytes still needed. Carry 81 30 plus a
				// chunk starting 81 30 gives temp 81 30 81 30.
				byte[] temp = new byte[4];
				for (int i = 0; i < bytesFromLastTimeLastLength; i++) {
					temp[i] = byStrTestLastTime[i];
				}
				int addLength = 4 - bytesFromLastTimeLastLength;
				for (int i = 0; i < addLength; i++) {
					temp[bytesFromLastTimeLastLength] = byZtestBuf[ztestBufPos];
					ztestBufPos++;
					bytesFromLastTimeLastLength++;
				}
				resultCharSize += convertByteListToJavaChars(temp, "GB18030", jStrSrcBuf);
			} else {
				String retMsg = ExceptionMgr
						.getConvertedErrorMsg("CharactorSetConv::convGB18030BytesToJavaChars last byte size wrong.");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
		}

		// calculate the last overflowed byte
		lastTimeLastLength[1] = calculateBytelistToGB18030ExcessLength(byZtestBuf, ztestBufPos,
				realStartPos + zTestSize - 1, lastTimeLastLength);

		// copy the last overflowed byte to the buf
		for (int i = 0; i < lastTimeLastLength[0]; i++) {
			// Moves the tail that the scan above measured to the start of the carry; with no tail
			// the loop does not run.
			byStrTestLastTime[i] = byZtestBuf[realStartPos + zTestSize - lastTimeLastLength[0] + i];
		}
		// Decodes up to the byte before the saved tail. isEmpty false keeps the one or two chars
		// already written, and the return includes them.
		return convertByteListToJavaChars(byZtestBuf, ztestBufPos, realStartPos + zTestSize - lastTimeLastLength[0] - 1,
				"GB18030", jStrSrcBuf, isEmpty);
	}

	/**
	 * Decodes bytelist[startIndex..endIndex] inclusive and returns the index after the last char
	 * written. With endIndex = startIndex - 1, nothing is decoded.
	 */
	public static int convertByteListToJavaChars(byte[] bytelist, int startIndex, int endIndex, String charSet,
			char[] result, boolean isEmpty) throws SQLException {
		char[] temp_charList = null;
		try {
			temp_charList = new String(bytelist, startIndex, endIndex - startIndex + 1, charSet).toCharArray();
		} catch (UnsupportedEncodingException e) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("lob data encode type is unknown");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		int counter = 0;
		// Skips result[0], which the caller has already filled, and result[1] too when that
		// character was a surrogate pair.
		if (!isEmpty) {
			counter++;
			if (Character.isHighSurrogate(result[0])) {
				counter++;
			}
		}
		// Checked before copying, so result is not partly overwritten.
		if (temp_charList.length + counter > result.length) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg(
					"CharactorSetConv::convertByteListToJavaChars please check server transfer bytesStream");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		for (char charTmp : temp_charList) {
			result[counter] = charTmp;
			counter++;
		}
		return counter;
	}

	public static int convertByteListToJavaChars(byte[] bytelist, String charSet, char[] result) throws SQLException {
		// All of bytelist from result[0] on: a character above the basic plane decodes to a
		// surrogate pair, stored in result[0] and result[1].
		return convertByteListToJavaChars(bytelist, 0, bytelist.length - 1, charSet, result, true);
	}

	public static boolean isSingleByteGB18030(byte first) {
		// Assigned back to a byte, the mask leaves the value signed, so 0x80..0xFF stay negative
		// and the test holds only for 0x00..0x7F.
		first &= 0xff;
		if (first >= 0x00 && first <= 0x7F) {
			return true;
		}
		return false;

	}

	public static int getGB18030Len(byte first, byte second) throws SQLException {

		int GBLength = 0;
		// Signed compares: (byte)0x81..(byte)0xFE is -127..-2, so leads 0x81..0xFE qualify. A
		// second byte of 0x40..0x7E or 0x80..0xFE gives 2, and 0x30..0x39 gives 4. Since 0x7f -
		// 0x100 is -129, below any byte, only the -2 bound acts there.
		if (first >= (byte) 0x81 && first <= (byte) 0xfe) // at least two bytes,type
															// 01,02
		{
			// type 01
			if (second >= (byte) 0x40 && second < (byte) 0x7f) { // needs
																	// two
																	// bytes
				GBLength = 2;
			} else if (second > 0x7f - 0x100 && second <= (byte) 0xfe) {
				GBLength = 2;
			} else if (second >= (byte) 0x30 && second <= (byte) 0x39) {
				GBLength = 4;
			}

		}

		// Any other pair, or a lead outside the range, is reported.
		if (0 == GBLength) {
			ExceptionMgr.throwSQLExp("Error coding GB18030: JDBC failed to calculate GB18030 charset length "
					+ ",due to the wrong byte . first byte: " + first + " second byte: " + second);
		}
		return GBLength;

	}

	/**
	 * Walks data[startIndex..endIndex] character by character. It returns the full length of a
	 * character cut off by endIndex (4, or 6 if only its lead is present), with lastLength[0]
	 * holding the bytes present. If the range ends on a boundary or is empty, it returns 0 with
	 * lastLength[0] = 0.
	 */
	public static int calculateBytelistToGB18030ExcessLength(byte[] data, int startIndex, int endIndex,
			int[] lastLength) throws SQLException {

		int singleLength = 0;
		lastLength[0] = 0;

		for (int i = startIndex; i <= endIndex; i += singleLength) {
			if (i > endIndex) {
				lastLength[0] = 0;
				return 0;
			}
			if (isSingleByteGB18030(data[i])) {
				singleLength = 1;
				if (endIndex == i) // the last one
				{
					lastLength[0] = 0;
					return 0;
				}

			} else {
				if (i + 1 >= endIndex) // i is the last second one
				{
					if (i + 1 == endIndex) // the last one
					{
						// Two bytes remain. 41 81 30 over 0..2 gives length 4 at index 1, so
						// lastLength[0] = 2 and the return is 4, and the caller decodes only 0x41.
						singleLength = getGB18030Len(data[i], data[i + 1]);
						lastLength[0] = endIndex + 1 - i;
						if (2 == singleLength) {
							lastLength[0] = 0;
							return 0;
						}
						return singleLength;
					} else {
						// just get the first byte
						lastLength[0] = 1;
						// The lead is the final byte, so its length is unknown and 6 marks that.
						return 6;
					}

				} else {

					singleLength = getGB18030Len(data[i], data[i + 1]);

					// A provisional count from i to endIndex. It is kept if this character runs
					// past endIndex, which ends the loop; one that ends right at endIndex is whole.
					lastLength[0] = endIndex + 1 - i;
					if (lastLength[0] == singleLength) {
						lastLength[0] = 0;
						return 0;
					}
				}
			}
		}
		return singleLength;

	}

}
