/*
 * Declares typed reads of the value at a given row, each told the byte order and character set to
 * use. The int, long and double reads also take a NullValue and may throw SQLException.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.enumdef.CharSet;
import com.lordavex.xcloud.util.NullValue;

import java.sql.SQLException;

public interface DataLocate
{
    public int      getInt   (int row, boolean isLittleEnd, CharSet cs, NullValue wasNull) throws SQLException;
    public boolean  getBool  (int row, boolean isLittleEnd, CharSet cs);       
    public char     getChar  (int row, boolean isLittleEnd, CharSet cs);
    public byte     getByte  (int row, boolean isLittleEnd, CharSet cs);
    public short    getShort (int row, boolean isLittleEnd, CharSet cs);
    public long     getLong  (int row, boolean isLittleEnd, CharSet cs, NullValue wasNull) throws SQLException;
    public double   getDouble(int row, boolean isLittleEnd, CharSet cs, NullValue wasNull) throws SQLException;
    public float    getFloat (int row, boolean isLittleEnd, CharSet cs);
    /**
     * Returns the value untyped as an Object, so the caller must cast it, and it can also throw
     * SQLException.
     */
    public Object   get      (int row, boolean isLittleEnd, CharSet cs) throws SQLException;    
}
