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

	private static BigDecimal decode(byte[] b) throws Exception {
		return ByteOrderConv.convByteToBigDecimal(b, 0, true);
	}

	@Test
	public void equalValuesEncodeAlike() throws Exception {
		byte[] plain = XCloudNumber.bigDecimalToBytes(new BigDecimal("120000"));
		assertArrayEquals(plain, XCloudNumber.bigDecimalToBytes(new BigDecimal("120000.00")));
		assertArrayEquals(XCloudNumber.bigDecimalToBytes(new BigDecimal("-120000")),
				XCloudNumber.bigDecimalToBytes(new BigDecimal("-120000.00")));
		assertEquals(new BigDecimal("120000"), decode(plain));
	}
}
