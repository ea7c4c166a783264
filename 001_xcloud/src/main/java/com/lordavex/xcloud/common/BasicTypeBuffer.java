/*
 * Reads fixed-width numeric values for a given row out of the inherited byte array m_array,
 * treating rows as packed slots of typeSize bytes each. getInt and getLong first ask isNULL for
 * the row; on null they set the NullValue holder and return 0, otherwise they decode at offset
 * row*typeSize. Little-endian data goes through ByteOrderConv and big-endian data through
 * java.nio.ByteBuffer. getDouble reuses getLong and reinterprets the 64 bits. Every getter writes
 * the shared typeSize field, so it holds the width of the most recent call.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.util.NullValue;

import java.sql.SQLException;

public class BasicTypeBuffer extends LocalBuffer {
    public BasicTypeBuffer(boolean islittleEnd) {
        super(islittleEnd);
    }

    public void arrayUpdate() throws SQLException {
    }

    /**
     * wasNull is only set on a null row and is never cleared here, so the caller must reset it
     * before each call.
     */
    public int getInt(int row, boolean isLE, CharSet cs ,NullValue wasNull) throws  SQLException{
        boolean isNull = isNULL(row);

        if (isNull) {
            wasNull.setValue(isNull);
            return 0;
        }
        typeSize = 4;
        // For example, row 3 with 4-byte slots starts at offset 12.
        int pos = row * typeSize;
        if(isLE) {
            return ByteOrderConv.ConvByteToIntLE(m_array, pos);
        } else {
            // wrap sets the position to pos, and the default big-endian order reads bytes pos to
            // pos+3.
            return java.nio.ByteBuffer.wrap(m_array, pos, typeSize).getInt();
        }
    }

    public boolean getBool(int row,boolean isLE, CharSet cs) {
        typeSize = 1;
        return false;
    }
    
    public char getChar(int row, boolean isLE, CharSet cs) {
        typeSize = 1;
        return 0;
    }
    
    public byte getByte(int row, boolean isLE, CharSet cs) {
        typeSize = 1;
        return 0;
    }

    public short getShort(int row, boolean isLE, CharSet cs) {
        typeSize = 2;
        return 0;
    }

    public long getLong(int row, boolean isLE, CharSet cs,NullValue wasNull) throws SQLException {
        boolean isNull = isNULL(row);

        if (isNull) {
            wasNull.setValue(isNull);
            return 0;
        }
        typeSize = 8;
        int pos = row*typeSize;
        if(isLE) {
            return ByteOrderConv.ConvByteToLongLE(m_array, pos);
        } else {
            return java.nio.ByteBuffer.wrap(m_array, pos, typeSize).getLong();
        }
    }
    
    public double getDouble(int row, boolean isLE, CharSet cs, NullValue wasNull) throws SQLException{
        typeSize = 8;
        // A null row yields bits 0, which becomes 0.0.
        long bits = this.getLong(row,isLE,cs, wasNull);
        return Double.longBitsToDouble(bits);
    }
    
    public float getFloat(int row, boolean isLE, CharSet cs) {
        typeSize = 4;
        return 0f;
    }
    
    public Object get(int row,boolean isLE, CharSet cs) {
        return null;
    }
}
