package com.lordavex.xcloud.type;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class INTERVALDSTest {

	@Test
	public void fractionIsDecimal() throws Exception {
		// half a second, written with one or three digits, and five hundredths of a second
		assertEquals(500000000, new INTERVALDS("1 2:3:4.5").getFractionalSeconds());
		assertEquals(500000000, new INTERVALDS("1 2:3:4.500").getFractionalSeconds());
		INTERVALDS hundredths = new INTERVALDS("+1 02:03:04.05");
		assertEquals("1 2:3:4.050", hundredths.toString());
		assertArrayEquals(hundredths.toBytes(), new INTERVALDS(hundredths.toString()).toBytes());
		assertEquals("-1 2:3:4.000000007", new INTERVALDS("-1 2:3:4.000000007").toString());
	}
}
