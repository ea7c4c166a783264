/*
 * Holds a number as a short index plus a tail of short values and serializes them: the index goes
 * in bytes 0-1, then the first XCloudNumber.MAX_P_LENGTH tail entries at two bytes each, in a
 * buffer of NumberBuffer.size bytes.
 */
package com.lordavex.xcloud.type;

import com.lordavex.xcloud.common.NumberBuffer;
import com.lordavex.xcloud.convert.ByteOrderConv;

import java.sql.SQLException;

/*
 * 数值的索引与尾数数组，按小端序列化
 */
public class NumStruForData {
	
	private	short	numIndex;
	
	/**
	 * Eleven slots, so every index given to setNumTail or getNumTail must lie in 0 to 10, or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	private short[] numTail={0,0,0,0,0,0,0,0,0,0,0};

	public NumStruForData(){
		numIndex = 0;
		for (int i = 0; i < XCloudNumber.NUMBER_MEMORY_TAIL_LENTH; i++) {
			numTail[i] = 0;
		}
	}
	
	public void Init(boolean initToZero) {
		// Both modes set the same index; initToZero only picks whether the tail is all 0 or all
		// XCloudNumber.S_NEGATIVE_TAIL.
		numIndex = (short) XCloudNumber.ZERO_INDEX_BASE;
		for (int i = 0; i < XCloudNumber.NUMBER_MEMORY_TAIL_LENTH; i++) {
			if (initToZero)
				numTail[i] = 0;
			else
				numTail[i] = (short) XCloudNumber.S_NEGATIVE_TAIL;
		}
	}
	
	public void setNumIndex(short index)
	{
		numIndex = index;
	}
	
	public void setNumTail(short numtail, int index)
	{
		numTail[index] = numtail;
	}
	
	public short getNumIndex()
	{
		return numIndex;
	}
	
	public short getNumTail(int index)
	{
		return numTail[index];
	}
	
	public byte[] toBytes() throws SQLException {
		// NumberBuffer.size has to cover 2 + 2 * MAX_P_LENGTH bytes for all writes below to fit.
		byte[] numBytes = new byte[NumberBuffer.size];
		int offset = 0;

		ByteOrderConv.ConvShortToByteLE(numIndex, numBytes, offset);
		offset = offset + 2;

		for (int idx = 0; idx < XCloudNumber.MAX_P_LENGTH; idx++) {
			ByteOrderConv.ConvShortToByteLE(numTail[idx], numBytes, offset);
			offset = offset + 2;
		}
		return numBytes;
	}
	
}
