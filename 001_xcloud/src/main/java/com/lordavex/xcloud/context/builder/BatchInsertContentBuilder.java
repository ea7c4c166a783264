/*
 * Packs a batch of insert rows into one byte array as length-prefixed values and exposes each row
 * as a ByteBuffer view. Callers set each column with setObject using 1-based indexes, then call
 * generateOneRow. That method sizes the pending row through calcCurrentRowLength and getByte. If
 * the row fits, fillArray appends each value as a 4-byte little-endian length followed by its
 * bytes, and records the row's slice in m_buffer. A true return means the row did not fit; its
 * values stay pending so the same row can be generated again.
 */
package com.lordavex.xcloud.context.builder;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.sql.parser.ColumnInfo;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchInsertContentBuilder {
    /**
     * Backing store for every row slice in m_buffer. Rows are written from m_pos onward, and the
     * array is replaced only when a single row exceeds its length.
     */
    private byte[] m_array = null;
    /**
     * Rows written into m_array since it was last reset. Zero tells generateOneRow that the array
     * is too small even for one row.
     */
    private int m_current_row = 0;
    private int m_pos =0;
    /**
     * Pending values of the row being built, keyed by 1-based parameter index. They are cleared
     * only after the row is written.
     */
    private HashMap<Integer, Element> m_index_value_bak;
    /**
     * Maps each column name to its zero-based position. Only its size is read here, giving the
     * number of values per row. Duplicate names collapse into one entry.
     */
    private HashMap<String, Integer> m_name_index_map;
    /**
     * Each entry is a view over m_array, since ByteBuffer.wrap shares the array. Entries must be
     * consumed before the positions they cover are written again.
     */
    private List<ByteBuffer> m_buffer = null;
    private String m_serverCharset = null;
    
    /**
     * Pairs a java.sql.Types code with its value so getByte can choose the encoding.
     */
    public class Element {
      private int type;
      private Object value;
      
      public Element(int t, Object v) {
        this.type = t;
        this.value = v;
      }
      
      public int getType(){
        return this.type;
      }
      
      public Object getValue(){
        return this.value;
      }
    }
    
    
    /**
     * Allocates the whole row array up front. An OutOfMemoryError is turned into an SQLException
     * through ExceptionMgr.
     */
    public BatchInsertContentBuilder(int capacity, ArrayList<ColumnInfo> column_list,String serverCharset) throws SQLException
    {
        try {
            this.m_array = new byte[capacity];
        } 
        catch (OutOfMemoryError ex) {
            ExceptionMgr.throwSQLExp("out of Memory at contentbuilder");
        }
        
        // Used only for CHAR and VARCHAR values; numbers, dates and timestamps are encoded with
        // the platform default charset.
        this.m_serverCharset = serverCharset;
        
        this.m_index_value_bak = new HashMap<Integer, Element>();
        
        m_name_index_map = new HashMap<String, Integer>();
        
        for(int i=0; i < column_list.size(); i++)
        {
            this.m_name_index_map.put(column_list.get(i).getColumnName(), i);
        }
        
        m_buffer = new ArrayList<ByteBuffer>();
    }
    
    public BatchInsertContentBuilder(int capacity, ArrayList<ColumnInfo> column_list) throws SQLException
    {
        try {
            this.m_array = new byte[capacity];
        } 
        catch (OutOfMemoryError ex) {
        	ExceptionMgr.throwSQLExp("out of Memory at contentbuilder");
        }
        
        // No server charset given: strings use the platform default, as numbers do.
        this.m_serverCharset = java.nio.charset.Charset.defaultCharset().name();
        
        this.m_index_value_bak = new HashMap<Integer, Element>();
        
        m_name_index_map = new HashMap<String, Integer>();
        
        for(int i=0; i < column_list.size(); i++)
        {
            this.m_name_index_map.put(column_list.get(i).getColumnName(), i);
        }
        
        m_buffer = new ArrayList<ByteBuffer>();
    }    
    
    /**
     * Encodes the value set at 1-based index i as bytes: numbers and dates as their toString text,
     * CHAR and VARCHAR in the server charset. A null value returns null, which fillArray writes as
     * a zero length. An index never set is reported as a lost parameter.
     */
    private byte[] getByte(int i) throws SQLException
    {
        byte[] value = null;
        
        if(false == this.m_index_value_bak.containsKey(i))
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("Lost IN/OUT parameter:" + i);
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        Element e = this.m_index_value_bak.get(i);
        
        if(e.value == null){
          return value;
        }
        
        switch(e.type)
        {
        case Types.BIGINT:
            value = ((Long)e.value).toString().getBytes();
            break;
        case Types.INTEGER:
            value =((Integer)e.value).toString().getBytes();
            break;
        case Types.DOUBLE:
            value =((Double)e.value).toString().getBytes();            
            break;
        case Types.DATE:
        	Date date = (Date)e.value;
            String v = date.toString();
            // Keeps only the text before the first '.', if one appears.
            int index_of_point = v.indexOf('.');
            if(index_of_point != -1){
              v = v.substring(0,index_of_point);
            }
            value = v.getBytes();
            break;
        case Types.TIMESTAMP:
            v = ((Timestamp)e.value).toString();
            value = v.getBytes();
            break;
        case Types.CHAR:
        case Types.VARCHAR:
            try
            {
                value = ((String)e.value).getBytes(this.m_serverCharset);
            }
            catch(UnsupportedEncodingException e1)
            {
                String retMsg = ExceptionMgr.getConvertedErrorMsg("char/varchar transfer byte error");
                ExceptionMgr.throwSQLExp(retMsg);
            }
            break;
        // Any other Types code, such as Types.DECIMAL, is rejected.
        default:
            String retMsg = ExceptionMgr.getConvertedErrorMsg("Not Support Type");
            ExceptionMgr.throwSQLExp(retMsg);
            
        }
        return value;
    }
    
    /**
     * Each column costs a 4-byte length prefix plus its bytes. For INTEGER 42 and VARCHAR "abc"
     * that is 4+2+4+3 = 13.
     */
    private int calcCurrentRowLength() throws SQLException
    {
        int length = 0;
        byte[] value = null;
        
        for(int i=0; i<this.m_name_index_map.size(); i++)
        {
            value = getByte(i+1);
            
            length += 4;
            
            if(value != null)
            {
                length += value.length;
            }
        }
        
        return length;
    }   
    
    private void fillArray() throws SQLException
    {
        byte[] value = null;
        
        int start = m_pos;
        
        for(int i=0; i<this.m_name_index_map.size(); i++)
        {
            value = getByte(i+1);
            
            if(value != null)
            {
                // The prefix is the byte count in little-endian order; a null value gets 0 and no
                // payload.
                ByteOrderConv.ConvIntToByteLE(value.length,m_array, m_pos);
                
                m_pos += 4;
                
                System.arraycopy(value, 0, m_array, m_pos, value.length);
                
                m_pos += value.length;
            }
            else
            {
                ByteOrderConv.ConvIntToByteLE(0,m_array, m_pos);
                
                m_pos += 4;
            }
        }
        
        // Every column adds at least 4 bytes, so this is false only when there are no columns, and
        // then no empty slice is added.
        if(m_pos != start)
        {
            ByteBuffer bb = ByteBuffer.wrap(m_array, start, m_pos-start);
            
            m_buffer.add(bb);
        }
    }   
    
    /**
     * Rejects an index above the column count. Setting the same index again replaces its earlier
     * value.
     */
    public void setObject(int index, int type, Object value) throws SQLException
    {
        if(index > this.m_name_index_map.size())
        {
            String retMsg = ExceptionMgr.getConvertedErrorMsg("invalid index : " + this.m_name_index_map.size());
            ExceptionMgr.throwSQLExp(retMsg);
        }
        
        Element e = this.new Element(type, value);
        
        this.m_index_value_bak.put(index, e);
    }
    
    /**
     * Returns false once the row is written and its values cleared. Returns true when the row does
     * not fit in the space left: m_pos goes back to 0, and if no row had been written the array is
     * first replaced by one exactly the row's length. For example, capacity 10 with a 13-byte
     * first row gives a 13-byte array, and the retry fits.
     */
    public boolean generateOneRow()throws SQLException
    {
        int current_length = calcCurrentRowLength();
        
        if ( (m_array.length-m_pos)  >=  current_length )
        {
            fillArray();
            this.m_current_row++;
            this.m_index_value_bak.clear();
            return false;
        }
        else
        {
            if (m_current_row == 0)
            {
                m_array = null;
                m_array = new byte[current_length];
            }
            this.m_current_row = 0;
            this.m_pos = 0;
            return true;
        }
    }
    
    public List<ByteBuffer> getBuffer()
    {
        return m_buffer;
    }
    
    /**
     * Resets the row count and drops the slices. m_pos is left as is, so later rows go after the
     * bytes already written.
     */
    public void clearBuffer()
    {
        this.m_current_row = 0;
        
        this.m_buffer.clear();
    }
}
