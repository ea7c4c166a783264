package com.lordavex.xcloud.convert;

import static org.junit.Assert.assertEquals;

import com.lordavex.xcloud.common.LobBuffer;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.type.XCloudCLOB;

import java.io.Reader;

import org.junit.Test;

/**
 * Decodes GB18030 text in chunks as a CLOB's reader does: each read takes as many bytes as the
 * buffer has chars.
 */
public class CharactorSetConvTest {

	private static String readGB18030(String text, int bufferSize) throws Exception {
		byte[] raw = text.getBytes("GB18030");
		XCloudCLOB clob = new XCloudCLOB(raw, 0, raw.length, null, LobBuffer.LOBSTORAGETYPE.INLINE, raw.length,
				text.length(), CharSet.GB18030);
		StringBuilder out = new StringBuilder();
		try (Reader in = clob.getCharacterStream()) {
			char[] buf = new char[bufferSize];
			for (int n; (n = in.read(buf)) != -1;) {
				out.append(buf, 0, n);
			}
		}
		return out.toString();
	}

	@Test
	public void gb18030FourByteCharactersAtChunkEdges() throws Exception {
		// U+0080 and U+1F600 take four bytes each. The first chunk ends right after U+0080; in the
		// second text, 3-byte chunks split U+1F600 after its second byte.
		assertEquals("ab\u0080", readGB18030("ab\u0080", 10));
		assertEquals("ab\u0080cd", readGB18030("ab\u0080cd", 6));
		assertEquals("a\ud83d\ude00b", readGB18030("a\ud83d\ude00b", 3));
	}
}
