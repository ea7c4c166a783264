/*
 * Holds a status record (a required status code, a list of error messages, and an optional SQL
 * state, numeric error code and error message) and converts it to and from Thrift protocols. read
 * and write choose a serializer from the schemes map by the protocol's scheme class. The standard
 * scheme writes tagged fields and skips unknown ones, while the tuple scheme writes a fixed order
 * guarded by a presence bitset. Object fields count as present when non-null, but the primitive
 * error_code keeps its presence in a bitfield, so equals, compareTo, toString and both schemes
 * consult the isSet methods rather than raw values. Java serialization is routed through the
 * compact protocol.
 */
package com.lordavex.xcloud.xserver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TStatus implements TBase<TStatus, TStatus._Fields>, Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("TStatus");

  /**
   * Field ids 1 to 5 here must match the cases in the standard reader and in
   * _Fields.findByThriftId; the type byte of each must match the read and write call used for that
   * field.
   */
  private static final TField STATUS_CODE_FIELD_DESC = new TField("status_code", (byte)8, (short)1);
  private static final TField ERROR_MSGS_FIELD_DESC = new TField("error_msgs", (byte)15, (short)2);
  private static final TField SQL_STATE_FIELD_DESC = new TField("sql_state", (byte)11, (short)3);
  private static final TField ERROR_CODE_FIELD_DESC = new TField("error_code", (byte)8, (short)4);
  private static final TField ERROR_MESSAGE_FIELD_DESC = new TField("error_message", (byte)11, (short)5);

  /**
   * Filled once by the static block below, before any instance can call read or write; each entry
   * hands out a new scheme object per lookup.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  static
  {
    schemes.put(StandardScheme.class, new TStatusStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TStatusTupleSchemeFactory());
  }

  public TStatusCode status_code;
  public List<String> error_msgs;
  public String sql_state;
  /**
   * A primitive int cannot be null, so absence of this field is recorded in bit 0 of
   * __isset_bitfield instead.
   */
  public int error_code;
  public String error_message;

  private static final int __ERROR_CODE_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for error_code; the other four fields treat non-null as set.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = new _Fields[] { _Fields.SQL_STATE, _Fields.ERROR_CODE, _Fields.ERROR_MESSAGE };
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public TStatus()
  {
  }

  /**
   * Fills only status_code and error_msgs; error_code stays unset with its bit clear.
   */
  public TStatus(TStatusCode status_code, List<String> error_msgs)
  {
    this();
    this.status_code = status_code;
    this.error_msgs = error_msgs;
  }

  /**
   * Copies the isset bits first so error_code keeps its presence even though its value is copied
   * unconditionally. The message list is rebuilt into a new ArrayList, so adding to or removing
   * from the copy's list leaves other's list untouched, while the String elements are shared.
   */
  public TStatus(TStatus other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetStatus_code()) {
      this.status_code = other.status_code;
    }
    if (other.isSetError_msgs()) {
      List __this__error_msgs = new ArrayList();
      for (String other_element : other.error_msgs) {
        __this__error_msgs.add(other_element);
      }
      this.error_msgs = __this__error_msgs;
    }
    if (other.isSetSql_state()) {
      this.sql_state = other.sql_state;
    }
    this.error_code = other.error_code;
    if (other.isSetError_message())
      this.error_message = other.error_message;
  }

  public TStatus deepCopy()
  {
    return new TStatus(this);
  }

  /**
   * Returns every field to the unset state; error_code needs both its bit cleared and its value
   * zeroed, whereas the object fields only need null.
   */
  public void clear()
  {
    this.status_code = null;
    this.error_msgs = null;
    this.sql_state = null;
    setError_codeIsSet(false);
    this.error_code = 0;

    this.error_message = null;
  }

  public TStatusCode getStatus_code()
  {
    return this.status_code;
  }

  public TStatus setStatus_code(TStatusCode status_code)
  {
    this.status_code = status_code;
    return this;
  }

  public void unsetStatus_code()
  {
    this.status_code = null;
  }

  public boolean isSetStatus_code()
  {
    return this.status_code != null;
  }

  /**
   * Passing true does nothing, because presence for this field is simply non-null; only false has
   * an effect, and it nulls the field.
   */
  public void setStatus_codeIsSet(boolean value)
  {
    if (!value)
      this.status_code = null;
  }

  /**
   * A null list reports size 0 here, but the iterator accessor below returns null rather than an
   * empty iterator, so callers of it must check.
   */
  public int getError_msgsSize()
  {
    return this.error_msgs == null ? 0 : this.error_msgs.size();
  }

  public Iterator<String> getError_msgsIterator()
  {
    return this.error_msgs == null ? null : this.error_msgs.iterator();
  }

  /**
   * Creates the list on first use, so the first add also makes error_msgs count as set.
   */
  public void addToError_msgs(String elem)
  {
    if (this.error_msgs == null) {
      this.error_msgs = new ArrayList();
    }
    this.error_msgs.add(elem);
  }

  public List<String> getError_msgs()
  {
    return this.error_msgs;
  }

  public TStatus setError_msgs(List<String> error_msgs)
  {
    this.error_msgs = error_msgs;
    return this;
  }

  public void unsetError_msgs()
  {
    this.error_msgs = null;
  }

  public boolean isSetError_msgs()
  {
    return this.error_msgs != null;
  }

  public void setError_msgsIsSet(boolean value)
  {
    if (!value)
      this.error_msgs = null;
  }

  public String getSql_state()
  {
    return this.sql_state;
  }

  public TStatus setSql_state(String sql_state)
  {
    this.sql_state = sql_state;
    return this;
  }

  public void unsetSql_state()
  {
    this.sql_state = null;
  }

  public boolean isSetSql_state()
  {
    return this.sql_state != null;
  }

  public void setSql_stateIsSet(boolean value)
  {
    if (!value)
      this.sql_state = null;
  }

  public int getError_code()
  {
    return this.error_code;
  }

  /**
   * Raises the presence bit along with the value; assigning the public field directly leaves the
   * bit as it was.
   */
  public TStatus setError_code(int error_code)
  {
    this.error_code = error_code;
    setError_codeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the old number stays in error_code and getError_code still returns it.
   */
  public void unsetError_code()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetError_code()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setError_codeIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public String getError_message()
  {
    return this.error_message;
  }

  public TStatus setError_message(String error_message)
  {
    this.error_message = error_message;
    return this;
  }

  public void unsetError_message()
  {
    this.error_message = null;
  }

  public boolean isSetError_message()
  {
    return this.error_message != null;
  }

  public void setError_messageIsSet(boolean value)
  {
    if (!value)
      this.error_message = null;
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so a wrong
   * type throws ClassCastException. For ERROR_CODE the Integer is unboxed and passed through
   * setError_code, which also raises the bit.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case STATUS_CODE:
      if (value == null)
        unsetStatus_code();
      else {
        setStatus_code((TStatusCode)value);
      }

      break;
    case ERROR_MSGS:
      if (value == null)
        unsetError_msgs();
      else {
        setError_msgs((List<String>)value);
      }

      break;
    case SQL_STATE:
      if (value == null)
        unsetSql_state();
      else {
        setSql_state((String)value);
      }

      break;
    case ERROR_CODE:
      if (value == null)
        unsetError_code();
      else {
        setError_code(((Integer)value).intValue());
      }

      break;
    case ERROR_MESSAGE:
      if (value == null)
        unsetError_message();
      else
        setError_message((String)value);
      break;
    }
  }

  /**
   * error_code is boxed and returned whether or not it is set, so an unset code comes back as
   * whatever int it holds (0 after clear).
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case STATUS_CODE:
      return getStatus_code();
    case ERROR_MSGS:
      return getError_msgs();
    case SQL_STATE:
      return getSql_state();
    case ERROR_CODE:
      return Integer.valueOf(getError_code());
    case ERROR_MESSAGE:
      return getError_message();
    }

    throw new IllegalStateException();
  }

  /**
   * Every _Fields constant has a case, so only a null argument fails, with
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case STATUS_CODE:
      return isSetStatus_code();
    case ERROR_MSGS:
      return isSetError_msgs();
    case SQL_STATE:
      return isSetSql_state();
    case ERROR_CODE:
      return isSetError_code();
    case ERROR_MESSAGE:
      return isSetError_message();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof TStatus))
      return equals((TStatus)that);
    return false;
  }

  /**
   * Each field is compared by presence first: set on one side only means unequal, and unset on
   * both counts as equal whatever is stored. For example, two records with error_code unset but
   * holding 7 and 9 are equal, because the int comparison runs only when both bits are set.
   */
  public boolean equals(TStatus that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_status_code = isSetStatus_code();
    boolean that_present_status_code = that.isSetStatus_code();
    if ((this_present_status_code) || (that_present_status_code)) {
      if ((!this_present_status_code) || (!that_present_status_code))
        return false;
      if (!this.status_code.equals(that.status_code)) {
        return false;
      }
    }
    boolean this_present_error_msgs = isSetError_msgs();
    boolean that_present_error_msgs = that.isSetError_msgs();
    if ((this_present_error_msgs) || (that_present_error_msgs)) {
      if ((!this_present_error_msgs) || (!that_present_error_msgs))
        return false;
      if (!this.error_msgs.equals(that.error_msgs)) {
        return false;
      }
    }
    boolean this_present_sql_state = isSetSql_state();
    boolean that_present_sql_state = that.isSetSql_state();
    if ((this_present_sql_state) || (that_present_sql_state)) {
      if ((!this_present_sql_state) || (!that_present_sql_state))
        return false;
      if (!this.sql_state.equals(that.sql_state)) {
        return false;
      }
    }
    boolean this_present_error_code = isSetError_code();
    boolean that_present_error_code = that.isSetError_code();
    if ((this_present_error_code) || (that_present_error_code)) {
      if ((!this_present_error_code) || (!that_present_error_code))
        return false;
      if (this.error_code != that.error_code) {
        return false;
      }
    }
    boolean this_present_error_message = isSetError_message();
    boolean that_present_error_message = that.isSetError_message();
    if ((this_present_error_message) || (that_present_error_message)) {
      if ((!this_present_error_message) || (!that_present_error_message))
        return false;
      if (!this.error_message.equals(that.error_message)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Fields are compared in id order. For each field an unset value sorts before a set one (Boolean
   * false before true), and values are compared through TBaseHelper only when both are set. For
   * example, if this has sql_state unset and other has it set, the result is negative no matter
   * how later fields differ.
   */
  public int compareTo(TStatus other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TStatus typedOther = other;

    lastComparison = Boolean.valueOf(isSetStatus_code()).compareTo(Boolean.valueOf(typedOther.isSetStatus_code()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus_code()) {
      lastComparison = TBaseHelper.compareTo(this.status_code, typedOther.status_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetError_msgs()).compareTo(Boolean.valueOf(typedOther.isSetError_msgs()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError_msgs()) {
      lastComparison = TBaseHelper.compareTo(this.error_msgs, typedOther.error_msgs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSql_state()).compareTo(Boolean.valueOf(typedOther.isSetSql_state()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSql_state()) {
      lastComparison = TBaseHelper.compareTo(this.sql_state, typedOther.sql_state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetError_code()).compareTo(Boolean.valueOf(typedOther.isSetError_code()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError_code()) {
      lastComparison = TBaseHelper.compareTo(this.error_code, typedOther.error_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetError_message()).compareTo(Boolean.valueOf(typedOther.isSetError_message()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError_message()) {
      lastComparison = TBaseHelper.compareTo(this.error_message, typedOther.error_message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen by the protocol's own scheme class, so a tuple protocol gets the
   * positional format and other protocols the tagged one.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * status_code and error_msgs are always printed, as "null" when absent, while the three optional
   * fields appear only when set. For example, with both required fields null and error_code set to
   * 5 it yields TStatus(status_code:null, error_msgs:null, error_code:5).
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TStatus(");
    boolean first = true;

    sb.append("status_code:");
    if (this.status_code == null)
      sb.append("null");
    else {
      sb.append(this.status_code);
    }
    // first is false from here on, so a separator precedes error_msgs and every later printed
    // field.
    first = false;
    if (!first) sb.append(", ");
    sb.append("error_msgs:");
    if (this.error_msgs == null)
      sb.append("null");
    else {
      sb.append(this.error_msgs);
    }
    first = false;
    if (isSetSql_state()) {
      if (!first) sb.append(", ");
      sb.append("sql_state:");
      if (this.sql_state == null)
        sb.append("null");
      else {
        sb.append(this.sql_state);
      }
      first = false;
    }
    if (isSetError_code()) {
      if (!first) sb.append(", ");
      sb.append("error_code:");
      sb.append(this.error_code);
      first = false;
    }
    if (isSetError_message()) {
      if (!first) sb.append(", ");
      sb.append("error_message:");
      if (this.error_message == null)
        sb.append("null");
      else {
        sb.append(this.error_message);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only status_code is enforced. The standard scheme calls this after reading and before writing,
   * so a missing code fails in both directions.
   */
  public void validate() throws TException
  {
    if (this.status_code == null)
      throw new TProtocolException("Required field 'status_code' was not present! Struct: " + toString());
  }

  /**
   * Java serialization writes the struct in compact-protocol form straight into the object stream,
   * and TException is wrapped because this method can only throw IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Deserialization skips this class's field initializers, so the bitfield is cleared
      // explicitly; only an error_code present in the stream sets bit 0 again.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    // A requirement byte of 1 for status_code matches what validate enforces, and 2 marks the
    // three fields listed in optionals.
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.STATUS_CODE, new FieldMetaData("status_code", (byte)1, new EnumMetaData((byte)16, TStatusCode.class)));

    tmpMap.put(_Fields.ERROR_MSGS, new FieldMetaData("error_msgs", (byte)3, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));

    tmpMap.put(_Fields.SQL_STATE, new FieldMetaData("sql_state", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.ERROR_CODE, new FieldMetaData("error_code", (byte)2, new FieldValueMetaData((byte)8)));

    tmpMap.put(_Fields.ERROR_MESSAGE, new FieldMetaData("error_message", (byte)2, new FieldValueMetaData((byte)11)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under TStatus.class so generic Thrift code can look up this struct's field
    // metadata by class.
    FieldMetaData.addStructMetaDataMap(TStatus.class, metaDataMap);
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    STATUS_CODE((short)1, "status_code"), 
    ERROR_MSGS((short)2, "error_msgs"), 
    SQL_STATE((short)3, "sql_state"), 
    ERROR_CODE((short)4, "error_code"), 
    ERROR_MESSAGE((short)5, "error_message");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Ids outside 1 to 5 give null; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException naming the id.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return STATUS_CODE;
      case 2:
        return ERROR_MSGS;
      case 3:
        return SQL_STATE;
      case 4:
        return ERROR_CODE;
      case 5:
        return ERROR_MESSAGE;
      }
      return null;
    }

    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    static {
      // Runs after all constants exist and maps each wire name to its constant, so findByName
      // resolves names such as "sql_state" and returns null for an unknown name.
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Writes a positional form: status_code as a bare i32 with no field header, then a 4-bit BitSet
   * marking which optional fields follow, then those fields in bit order. No ids are sent, so
   * reader and writer must agree on field order and bit count. For example, with only sql_state
   * and error_code set, bits 1 and 2 are written, followed by the string and then the int.
   */
  private static class TStatusTupleScheme extends TupleScheme<TStatus>
  {
    public void write(TProtocol prot, TStatus struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // status_code has no presence bit in this format; the reader always consumes this i32 first.
      oprot.writeI32(struct.status_code.getValue());
      BitSet optionals = new BitSet();
      if (struct.isSetError_msgs()) {
        optionals.set(0);
      }
      if (struct.isSetSql_state()) {
        optionals.set(1);
      }
      if (struct.isSetError_code()) {
        optionals.set(2);
      }
      if (struct.isSetError_message()) {
        optionals.set(3);
      }
      // The width of 4 must equal the readBitSet(4) in read, or the following values would be read
      // from the wrong positions.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetError_msgs()) {
        oprot.writeI32(struct.error_msgs.size());
        for (String _iter4 : struct.error_msgs)
        {
          oprot.writeString(_iter4);
        }
      }
      if (struct.isSetSql_state()) {
        oprot.writeString(struct.sql_state);
      }
      if (struct.isSetError_code()) {
        oprot.writeI32(struct.error_code);
      }
      if (struct.isSetError_message())
        oprot.writeString(struct.error_message);
    }

    public void read(TProtocol prot, TStatus struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads in exactly the order write emitted: the code, the bitset, then each flagged field.
      struct.status_code = TStatusCode.findByValue(iprot.readI32());
      struct.setStatus_codeIsSet(true);
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        // The element count comes straight from the stream with no list header; the TList only
        // carries that size, and every element is read as a string.
        TList _list5 = new TList((byte)11, iprot.readI32());
        struct.error_msgs = new ArrayList(_list5.size);
        for (int _i6 = 0; _i6 < _list5.size; _i6++)
        {
          String _elem7 = iprot.readString();
          struct.error_msgs.add(_elem7);
        }
        struct.setError_msgsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sql_state = iprot.readString();
        struct.setSql_stateIsSet(true);
      }
      if (incoming.get(2)) {
        struct.error_code = iprot.readI32();
        struct.setError_codeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.error_message = iprot.readString();
        struct.setError_messageIsSet(true);
      }
    }
  }

  /**
   * The schemes hold no fields, so handing out a new one per call shares no state between reads or
   * writes.
   */
  private static class TStatusTupleSchemeFactory
    implements SchemeFactory
  {
    public TStatus.TStatusTupleScheme getScheme()
    {
      return new TStatus.TStatusTupleScheme();
    }
  }

  private static class TStatusStandardScheme extends StandardScheme<TStatus>
  {
    /**
     * Reads tagged fields until the stop marker (type 0). A field whose id is unknown, or whose
     * type differs from the one expected for its id, is skipped with TProtocolUtil.skip instead of
     * failing, so fields may arrive in any order and extra fields are tolerated.
     */
    public void read(TProtocol iprot, TStatus struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == 8) {
            struct.status_code = TStatusCode.findByValue(iprot.readI32());
            struct.setStatus_codeIsSet(true);
          }
          else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 15) {
            TList _list0 = iprot.readListBegin();
            // The list is pre-sized from the element count in the list header and replaces any
            // list the struct already held.
            struct.error_msgs = new ArrayList(_list0.size);
            for (int _i1 = 0; _i1 < _list0.size; _i1++)
            {
              String _elem2 = iprot.readString();
              struct.error_msgs.add(_elem2);
            }
            iprot.readListEnd();
            struct.setError_msgsIsSet(true);
          }
          else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            struct.sql_state = iprot.readString();
            struct.setSql_stateIsSet(true);
          }
          else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 8) {
            struct.error_code = iprot.readI32();
            struct.setError_codeIsSet(true);
          }
          else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 11) {
            struct.error_message = iprot.readString();
            struct.setError_messageIsSet(true);
          }
          else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is consumed, so a stream lacking field 1
      // throws TProtocolException with the stream already past the struct.
      struct.validate();
    }

    public void write(TProtocol oprot, TStatus struct) throws TException {
      // Validating before writeStructBegin means nothing is emitted for a struct lacking
      // status_code.
      struct.validate();

      oprot.writeStructBegin(TStatus.STRUCT_DESC);
      if (struct.status_code != null) {
        oprot.writeFieldBegin(TStatus.STATUS_CODE_FIELD_DESC);
        oprot.writeI32(struct.status_code.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.error_msgs != null) {
        oprot.writeFieldBegin(TStatus.ERROR_MSGS_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)11, struct.error_msgs.size()));
        for (String _iter3 : struct.error_msgs)
        {
          oprot.writeString(_iter3);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if ((struct.sql_state != null) && (struct.isSetSql_state())) {
        oprot.writeFieldBegin(TStatus.SQL_STATE_FIELD_DESC);
        oprot.writeString(struct.sql_state);
        oprot.writeFieldEnd();
      }
      // Written only when bit 0 is set, so a value assigned to the public error_code field without
      // setError_code is left off the wire.
      if (struct.isSetError_code()) {
        oprot.writeFieldBegin(TStatus.ERROR_CODE_FIELD_DESC);
        oprot.writeI32(struct.error_code);
        oprot.writeFieldEnd();
      }
      if ((struct.error_message != null) && (struct.isSetError_message())) {
        oprot.writeFieldBegin(TStatus.ERROR_MESSAGE_FIELD_DESC);
        oprot.writeString(struct.error_message);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Supplies the tagged-field scheme used for any protocol whose scheme class is StandardScheme.
   */
  private static class TStatusStandardSchemeFactory
    implements SchemeFactory
  {
    public TStatus.TStatusStandardScheme getScheme()
    {
      return new TStatus.TStatusStandardScheme();
    }
  }
}
