/*
 * Builds each column by hand the way a fetch would fill it, then checks what the getters return.
 * Narrowing reads must refuse values that do not fit, numeric reads of SQL NULL give zero and set
 * the flag, interval values decode under either byte-order flag, and DATETIME reads as text.
 */
package com.lordavex.xcloud.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.util.NullValue;
import com.lordavex.xcloud.xserver.TPrimitiveType;

import java.sql.SQLException;
import java.sql.Types;

import org.junit.Test;

/**
 * Reads through BufferFactory as XCloudResultSet does after a fetch: one column, cursor on row 1,
 * little-endian server.
 */
public class BufferFactoryTest {

	/**
	 * The steps run in a fixed order: produce the buffer for the type, allocate its arrays, copy
	 * the data and null bitmap in, then place the cursor. The arrays must be allocated before
	 * anything is copied into getArray and getBV. The cast assumes produce made a LocalBuffer for
	 * the given type.
	 */
	private static BufferFactory column(TPrimitiveType type, int width, byte[] data, byte[] nullBits) throws SQLException {
		BufferFactory bf = new BufferFactory(CharSet.UTF8, true);
		bf.produce(1, type, width);
		LocalBuffer lb = (LocalBuffer) bf.getBuffers().get(1);
		// The data array gets exactly data.length bytes, for example 16 for two 8-byte DATETIME
		// rows. The bitmap gets length 0 when nullBits is null.
		lb.AllocateArray(data.length, nullBits == null ? 0 : nullBits.length);
		System.arraycopy(data, 0, lb.getArray(), 0, data.length);
		if (nullBits != null) {
			System.arraycopy(nullBits, 0, lb.getBV(), 0, nullBits.length);
		}
		// Every read below uses the row under this cursor. Only the DATETIME test moves it
		// afterwards.
		bf.SetCursor(1);
		return bf;
	}

	/**
	 * An 8-byte little-endian LONG column holding v, used to feed the narrowing getters.
	 */
	private static BufferFactory longColumn(long v) throws SQLException {
		return column(TPrimitiveType.LONG, 8, ByteOrderConv.ConvLongToByteLE(v), null);
	}

	private interface Read {
		void run(BufferFactory bf) throws SQLException;
	}

	/**
	 * Passes only when the read throws SQLException. A normal return fails the test, and any other
	 * exception propagates.
	 */
	private static void refused(BufferFactory bf, Read read) {
		try {
			read.run(bf);
			fail("value out of range was not refused");
		} catch (SQLException expected) {
		}
	}

	@Test
	public void narrowingGettersRefuseValuesOutOfRange() throws SQLException {
		// Each read gets a fresh, cleared NullValue, since the buffers only ever set it to true.
		Read getInt = bf -> bf.getInt(1, new NullValue(false));
		Read getShort = bf -> bf.getShort(1, new NullValue(false));
		Read getLong = bf -> bf.getLong(1, new NullValue(false));

		// Integer.MAX_VALUE is the upper edge and must still read back unchanged, while one more
		// (2147483648) is refused on the next line.
		assertEquals(Integer.MAX_VALUE, longColumn(Integer.MAX_VALUE).getInt(1, new NullValue(false)));
		refused(longColumn(Integer.MAX_VALUE + 1L), getInt);
		// 40000 exceeds Short.MAX_VALUE (32767), so getShort must refuse it from both a LONG and
		// an INTEGER column.
		refused(longColumn(40000), getShort);
		refused(column(TPrimitiveType.INTEGER, 4, ByteOrderConv.ConvIntToByteLE(40000), null), getShort);
		// 1e19 lies above Long.MAX_VALUE (about 9.22e18), so both getLong and getInt refuse it.
		BufferFactory dbl = column(TPrimitiveType.DOUBLE, 8, ByteOrderConv.ConvDoubleToByteLE(1e19), null);
		refused(dbl, getLong);
		refused(dbl, getInt);
		// The fraction is dropped and -32768 is exactly Short.MIN_VALUE, so this read is accepted.
		assertEquals(-32768, column(TPrimitiveType.DOUBLE, 8, ByteOrderConv.ConvDoubleToByteLE(-32768.9), null)
				.getShort(1, new NullValue(false)));
	}

	/**
	 * The bitmap byte -128 is 0x80, the high bit, which marks row 1 NULL just as 0x40 marks row 2
	 * in the DATETIME test.
	 */
	@Test
	public void numericGettersReadSqlNullAsZero() throws SQLException {
		// A CHAR(2) column whose only row is NULL, and a NULL-typed column.
		for (BufferFactory bf : new BufferFactory[] { column(TPrimitiveType.CHAR, 2, new byte[] { 'x', 'x' }, new byte[] { -128 }),
				column(TPrimitiveType.NULLTYPE, 0, new byte[0], null) }) {
			NullValue wasNull = new NullValue(false);
			// One NullValue is kept across this read so the flag can be checked after it.
			assertEquals(0, bf.getInt(1, wasNull));
			assertTrue(wasNull.getValue());
			assertEquals(0, bf.getShort(1, new NullValue(false)));
			assertEquals(0L, bf.getLong(1, new NullValue(false)));
			assertEquals(0.0, bf.getDouble(1, new NullValue(false)), 0);
		}
	}

	@Test
	public void intervalsReadOnEitherByteOrder() throws SQLException {
		// The bytes from toBytes are the same in both passes, so the value read must not change
		// with the byte-order flag.
		for (boolean isLE : new boolean[] { true, false }) {
			BufferFactory ym = column(TPrimitiveType.YMINTERVAL, 8, INTERVALYM.toBytes("1-2"), null);
			ym.SetLE(isLE);
			// Types.CHAR asks for the text form of the year-month interval.
			assertEquals("1-2", ym.get(1, Types.CHAR, new NullValue(false)));
			BufferFactory ds = column(TPrimitiveType.DSINTERVAL, 12, INTERVALDS.toBytes("3 4:5:6.7"), null);
			ds.SetLE(isLE);
			// Types.JAVA_OBJECT returns the INTERVALDS object itself, whose fields are checked
			// below.
			INTERVALDS value = (INTERVALDS) ds.get(1, Types.JAVA_OBJECT, new NullValue(false));
			assertEquals(3, value.getDay());
			assertEquals(6, value.getSecond());
		}
	}

	@Test
	public void datetimeReadsAsText() throws SQLException {
		// Row 1: 2024-01-02 03:04:05 as [unused, sec, min, hour, day, month, year low, year high];
		// row 2: NULL (bit 0x40 of the bitmap).
		byte[] rows = { 0, 5, 4, 3, 2, 1, (byte) 0xE8, 0x07, 0, 0, 0, 0, 0, 0, 0, 0 };
		// Two rows of width 8 fill the 16 data bytes.
		BufferFactory bf = column(TPrimitiveType.DATETIME, 8, rows, new byte[] { 0x40 });
		NullValue wasNull = new NullValue(false);
		assertEquals("2024-01-02 03:04:05", bf.get(1, Types.CHAR, wasNull));
		// After moving to the NULL row, get returns null and sets the flag.
		bf.SetCursor(2);
		assertNull(bf.get(1, Types.CHAR, wasNull));
		assertTrue(wasNull.getValue());
	}
}
