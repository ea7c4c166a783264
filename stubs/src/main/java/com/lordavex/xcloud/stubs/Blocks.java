// A stand-in for the database server: it is not the server and does only what the driver asks of it.
package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.type.XCloudNumber;
import com.lordavex.xcloud.xserver.TColumnDesc;
import com.lordavex.xcloud.xserver.TMemDataPack;
import com.lordavex.xcloud.xserver.TPrimitiveType;
import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows as the driver decodes them (little-endian, UTF-8): per column an LZ4 block of its null bitmap
 * and one of its values.
 */
class Blocks {

	private static final LZ4Compressor LZ4 = LZ4Factory.fastestInstance().fastCompressor();
	private static final ByteBuffer EMPTY = ByteBuffer.allocate(0);

	/**
	 * The pack of the given rows. An ordinary result has one block more than two per column, which
	 * the driver does not read; a procedure call's result has exactly two per column.
	 */
	static TMemDataPack pack(List<TColumnDesc> descs, List<Object[]> rows, boolean procedure) throws SQLException {
		List<ByteBuffer> data = new ArrayList<>();
		int n = rows.size();
		for (int k = 0; k < descs.size(); k++) {
			TColumnDesc desc = descs.get(k);
			byte[] bitmap = new byte[(n + 7) / 8];
			byte[][] strings = new byte[n][];
			for (int r = 0; r < n; r++) {
				Object v = rows.get(r)[k];
				if (v == null) {
					bitmap[r / 8] |= 0x80 >>> (r % 8);
				}
				strings[r] = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8)
						: v instanceof Lobs.Value ? Lobs.cell((Lobs.Value) v) : new byte[0];
			}
			switch (desc.getColtype()) {
			case NULLTYPE:
				data.add(EMPTY);
				data.add(EMPTY);
				continue;
			case VARCHAR:
			case BLOB:
			case CLOB:
				// a LOB's cell is framed as a VARCHAR value
				data.add(ByteBuffer.wrap(LZ4.compress(bitmap)));
				data.add(varchar(strings));
				continue;
			default:
				data.add(ByteBuffer.wrap(LZ4.compress(bitmap)));
			}
			int width = desc.getColwidth();
			ByteBuffer values = ByteBuffer.allocate(width * n).order(ByteOrder.LITTLE_ENDIAN);
			for (int r = 0; r < n; r++) {
				Object v = rows.get(r)[k];
				values.position(r * width);
				if (v != null) {
					put(desc, v, strings[r], values);
				}
			}
			data.add(ByteBuffer.wrap(LZ4.compress(values.array())));
		}
		if (!procedure) {
			data.add(EMPTY);
		}
		return new TMemDataPack(n, data);
	}

	/** [count][count lengths][the bytes], compressed, then the raw length. */
	private static ByteBuffer varchar(byte[][] strings) {
		int size = 4 + 4 * strings.length;
		for (byte[] s : strings) {
			size += s.length;
		}
		ByteBuffer raw = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		raw.putInt(strings.length);
		for (byte[] s : strings) {
			raw.putInt(s.length);
		}
		for (byte[] s : strings) {
			raw.put(s);
		}
		byte[] compressed = LZ4.compress(raw.array());
		return ByteBuffer.wrap(ByteBuffer.allocate(compressed.length + 4).order(ByteOrder.LITTLE_ENDIAN)
				.put(compressed).putInt(size).array());
	}

	private static void put(TColumnDesc desc, Object v, byte[] string, ByteBuffer out) throws SQLException {
		switch (desc.getColtype()) {
		case INTEGER:
			out.putInt(((Number) v).intValue());
			break;
		case LONG:
			out.putLong(((Number) v).longValue());
			break;
		case DOUBLE:
			out.putDouble(((Number) v).doubleValue());
			break;
		case NUMBER:
			out.put(XCloudNumber.bigDecimalToBytes((BigDecimal) v));
			break;
		case CHAR:
			// padded with blanks to the column width; a longer value loses its trailing blanks first
			int width = desc.getColwidth();
			int len = string.length;
			while (len > width && string[len - 1] == ' ') {
				len--;
			}
			byte[] slot = new byte[width];
			Arrays.fill(slot, (byte) ' ');
			System.arraycopy(string, 0, slot, 0, Math.min(len, width));
			out.put(slot);
			break;
		case DATETIME:
		case TIMESTAMP:
			// local wall-clock fields, which the driver turns into a Timestamp again
			LocalDateTime t = ((Timestamp) v).toLocalDateTime();
			out.put((byte) 0).put((byte) t.getSecond()).put((byte) t.getMinute()).put((byte) t.getHour())
					.put((byte) t.getDayOfMonth()).put((byte) t.getMonthValue()).putShort((short) t.getYear());
			if (desc.getColtype() == TPrimitiveType.TIMESTAMP) {
				out.putInt(t.getNano());
			}
			break;
		case YMINTERVAL:
			long months = ((Period) v).toTotalMonths();
			out.put(INTERVALYM.toBytes((months < 0 ? "-" : "") + Math.abs(months) / 12 + "-" + Math.abs(months) % 12));
			break;
		case DSINTERVAL:
			// the fraction goes as its nine decimal digits, ".05" as ".050000000"
			Duration d = ((Duration) v).abs();
			out.put(INTERVALDS.toBytes((((Duration) v).isNegative() ? "-" : "") + d.toDays() + " " + d.toHours() % 24 + ":"
					+ d.toMinutes() % 60 + ":" + d.getSeconds() % 60 + "." + String.format("%09d", d.getNano())));
			break;
		default:
			throw new SQLException("No value layout for " + desc.getColtype());
		}
	}
}
