/*
 * Decodes hand-built 24-byte NUMBER images with convByteToBigDecimal and compares them to
 * BigDecimal values. Because BigDecimal.equals also compares scale, each decode must produce
 * exactly the scale written, for example "12.5" and not "12.50". The cases cover positive and
 * negative values and one big-endian image.
 */
package com.lordavex.xcloud.convert;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class ByteOrderConvTest {

	/** 24 NUMBER bytes: the given ones, then the terminator pattern repeated. */
	private static byte[] number(int[] head, int tailLo, int tailHi) {
		// Bytes past head alternate: tailLo at even indexes and tailHi at odd ones.
		byte[] b = new byte[24];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (i < head.length ? head[i] : (i % 2 == 0 ? tailLo : tailHi));
		}
		return b;
	}

	private static BigDecimal positive(boolean isLE, int... head) throws Exception {
		// Positive images are padded with zero bytes and decoded with the given byte order,
		// starting at offset 0.
		return ByteOrderConv.convByteToBigDecimal(number(head, 0, 0), 0, isLE);
	}

	private static BigDecimal negative(int... head) throws Exception {
		// Negative images use their own padding pair and are always decoded as little-endian.
		return ByteOrderConv.convByteToBigDecimal(number(head, 0x12, 0x27), 0, true);
	}

	@Test
	public void numberBytesDecode() throws Exception {
		// Zero must decode with scale 0, as "0" and not "0.0000".
		assertEquals(new BigDecimal("0"), positive(true, 0x80, 0x00));
		assertEquals(new BigDecimal("1"), positive(true, 0xC1, 0x00, 0x02, 0x00));
		assertEquals(new BigDecimal("120000"), positive(true, 0xC2, 0x00, 0x0D, 0x00));
		assertEquals(new BigDecimal("12.5"), positive(true, 0xC1, 0x00, 0x0D, 0x00, 0x89, 0x13));
		assertEquals(new BigDecimal("0.05"), positive(true, 0xC0, 0x00, 0xF5, 0x01));
		assertEquals(new BigDecimal("0.00000123"), positive(true, 0xBF, 0x00, 0x7C, 0x00));
		assertEquals(new BigDecimal("-1"), negative(0x3E, 0x00, 0x10, 0x27));
		assertEquals(new BigDecimal("-1234.5678"), negative(0x3E, 0x00, 0x3F, 0x22, 0xE3, 0x10));
		// Big-endian server: the exponent stays little-endian, the digit groups do not.
		assertEquals(new BigDecimal("12.5"), positive(false, 0xC1, 0x00, 0x00, 0x0D, 0x13, 0x89));
	}
}
