/*
 * Ties the NUMBER encoders to the decoder. bigDecimalToBytes must give identical bytes for values
 * that differ only in scale. The exponent-notation encoder must produce bytes that decode to the
 * plain value and equal bigDecimalToBytes of it.
 */
package com.lordavex.xcloud.type;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lordavex.xcloud.convert.ByteOrderConv;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Encodes NUMBER values and reads them back the way a fetched NUMBER column is read.
 */
public class XCloudNumberTest {

	/**
	 * Decodes little-endian bytes starting at offset 0.
	 */
	private static BigDecimal decode(byte[] b) throws Exception {
		return ByteOrderConv.convByteToBigDecimal(b, 0, true);
	}

	/** The bytes of an exponent-notation string, e.g. "0.001275E+4". */
	private static byte[] enotation(String s) throws Exception {
		NumStruForData n = new NumStruForData();
		// A leading '-' makes sign false and the start index 1, so the encoder skips the minus
		// sign.
		boolean sign = !s.startsWith("-");
		n.Init(sign);
		int point = s.indexOf('.');
		// With no '.', the point index passed is the string length: "12E-6" passes 5, with E at 2.
		XCloudNumber.SetDataByEnotationStringWithoutPrecision(s, n, sign ? 0 : 1, sign, point == -1 ? s.length() : point,
				s.indexOf('E'));
		return n.toBytes();
	}

	@Test
	public void equalValuesEncodeAlike() throws Exception {
		byte[] plain = XCloudNumber.bigDecimalToBytes(new BigDecimal("120000"));
		// Trailing fraction zeros must not change the bytes, for either sign.
		assertArrayEquals(plain, XCloudNumber.bigDecimalToBytes(new BigDecimal("120000.00")));
		assertArrayEquals(XCloudNumber.bigDecimalToBytes(new BigDecimal("-120000")),
				XCloudNumber.bigDecimalToBytes(new BigDecimal("-120000.00")));
		assertEquals(new BigDecimal("120000"), decode(plain));
	}

	@Test
	public void exponentNotation() throws Exception {
		String[][] cases = { { "0.001275E+4", "12.75" }, { "-0.001275E+4", "-12.75" }, { "0.00000001275E+8", "1.275" },
				{ "12E-6", "0.000012" }, { "5E-3", "0.005" }, { "-5E-3", "-0.005" }, { "12345E-1", "1234.5" } };
		for (String[] c : cases) {
			byte[] b = enotation(c[0]);
			assertEquals(c[0], new BigDecimal(c[1]), decode(b));
			// This second check ties both encoders to one byte form. Each assertion carries the
			// input string, so a failure names its case.
			assertArrayEquals(c[0], XCloudNumber.bigDecimalToBytes(new BigDecimal(c[1])), b);
		}
	}
}
