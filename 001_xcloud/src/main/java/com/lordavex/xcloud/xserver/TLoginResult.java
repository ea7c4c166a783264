/*
 * Holds the outcome of a login as a Thrift struct: a required status plus an optional server
 * address, session id, version struct and boolean flag. Reading and writing go through one of two
 * schemes, chosen from the static `schemes` map by the protocol's scheme class. The standard
 * scheme writes tagged fields with ids 1 to 5 and skips any it does not know. The tuple scheme
 * writes status, then a 4-bit presence mask, then only the optional values that are set. Object
 * fields count as present when non-null; the boolean's presence lives in bit 0 of
 * `__isset_bitfield`, and Java serialization is routed through the compact protocol.
 */
package com.lordavex.xcloud.xserver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class TLoginResult
  implements TBase<TLoginResult, TLoginResult._Fields>, Serializable, Cloneable
{
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TLoginResult");

  /**
   * Each descriptor pairs the wire name, the type byte and the field id. The ids and type bytes
   * must match the case labels and type checks in the standard read, and the ids in
   * findByThriftId.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", (byte)12, (short)1);

  private static final TField SERVER_ADDRESS_FIELD_DESC = new TField("server_address", (byte)12, (short)2);

  private static final TField SESSION_ID_FIELD_DESC = new TField("session_id", (byte)11, (short)3);

  private static final TField XCLOUD_VERSION_FIELD_DESC = new TField("xcloud_version", (byte)12, (short)4);

  private static final TField RBT_SERVER_FIELD_DESC = new TField("rbt_server", (byte)2, (short)5);
  /**
   * Filled once in the static block and looked up by read and write through the protocol's
   * getScheme(). A protocol whose scheme class is not one of the two keys gets null here, and the
   * call chain then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
  public TStatus status;
  public TNetworkAddress server_address;
  public String session_id;
  public TXcloudVersion xcloud_version;
  /**
   * A primitive cannot be null, so its presence is tracked separately in `__isset_bitfield` rather
   * than by a null check.
   */
  public boolean rbt_server;
  private static final int __RBT_SERVER_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for rbt_server. The copy constructor copies the whole byte, so presence
   * survives deepCopy.
   */
  private byte __isset_bitfield = 0;

  private TLoginResult._Fields[] optionals = { TLoginResult._Fields.SERVER_ADDRESS, TLoginResult._Fields.SESSION_ID, TLoginResult._Fields.XCLOUD_VERSION, TLoginResult._Fields.RBT_SERVER };
  /**
   * Built in the static block and registered with FieldMetaData. Status's requirement byte differs
   * from the other four entries, matching validate, which demands only status.
   */
  public static final Map<TLoginResult._Fields, FieldMetaData> metaDataMap;

  public TLoginResult()
  {
  }

  /**
   * Sets only the field that validate requires, so the result can be written as soon as it is
   * built.
   */
  public TLoginResult(TStatus status)
  {
    this();
    this.status = status;
  }

  /**
   * Nested structs are copied through their own copy constructors, so changing the copy's status,
   * address or version leaves the original alone. The String is shared because it is immutable,
   * and the bitfield plus the raw boolean carry rbt_server over together.
   */
  public TLoginResult(TLoginResult other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetStatus()) {
      this.status = new TStatus(other.status);
    }
    if (other.isSetServer_address()) {
      this.server_address = new TNetworkAddress(other.server_address);
    }
    if (other.isSetSession_id()) {
      this.session_id = other.session_id;
    }
    if (other.isSetXcloud_version()) {
      this.xcloud_version = new TXcloudVersion(other.xcloud_version);
    }

    this.rbt_server = other.rbt_server;
  }

  public TLoginResult deepCopy()
  {
    return new TLoginResult(this);
  }

  /**
   * Unsets every field, including status, so validate and every standard-scheme write fail until
   * status is set again.
   */
  public void clear() {
    this.status = null;

    this.server_address = null;

    this.session_id = null;

    this.xcloud_version = null;
    setRbt_serverIsSet(false);
    this.rbt_server = false;
  }

  public TStatus getStatus()
  {
    return this.status;
  }

  /**
   * Setters return this so calls can be chained. Because presence is just non-null, passing null
   * here unsets the field.
   */
  public TLoginResult setStatus(TStatus status) {
    this.status = status;
    return this;
  }

  public void unsetStatus()
  {
    this.status = null;
  }

  public boolean isSetStatus()
  {
    return this.status != null;
  }

  /**
   * Passing true does nothing for object fields. Presence only comes from assigning a non-null
   * value, which the readers do before calling this.
   */
  public void setStatusIsSet(boolean value) {
    if (!value)
      this.status = null;
  }

  public TNetworkAddress getServer_address()
  {
    return this.server_address;
  }

  public TLoginResult setServer_address(TNetworkAddress server_address) {
    this.server_address = server_address;
    return this;
  }

  public void unsetServer_address()
  {
    this.server_address = null;
  }

  public boolean isSetServer_address()
  {
    return this.server_address != null;
  }

  public void setServer_addressIsSet(boolean value) {
    if (!value)
      this.server_address = null;
  }

  public String getSession_id()
  {
    return this.session_id;
  }

  public TLoginResult setSession_id(String session_id) {
    this.session_id = session_id;
    return this;
  }

  public void unsetSession_id()
  {
    this.session_id = null;
  }

  public boolean isSetSession_id()
  {
    return this.session_id != null;
  }

  public void setSession_idIsSet(boolean value) {
    if (!value)
      this.session_id = null;
  }

  public TXcloudVersion getXcloud_version()
  {
    return this.xcloud_version;
  }

  public TLoginResult setXcloud_version(TXcloudVersion xcloud_version) {
    this.xcloud_version = xcloud_version;
    return this;
  }

  public void unsetXcloud_version()
  {
    this.xcloud_version = null;
  }

  public boolean isSetXcloud_version()
  {
    return this.xcloud_version != null;
  }

  public void setXcloud_versionIsSet(boolean value) {
    if (!value)
      this.xcloud_version = null;
  }

  public boolean isRbt_server()
  {
    return this.rbt_server;
  }

  /**
   * Marks the flag as present even when the value is false, so equals, compareTo, toString and
   * both writers then include it.
   */
  public TLoginResult setRbt_server(boolean rbt_server) {
    this.rbt_server = rbt_server;
    setRbt_serverIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and keeps the stored value. isRbt_server and getFieldValue still
   * return the old boolean afterwards.
   */
  public void unsetRbt_server()
  {
    this.__isset_bitfield =
      EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetRbt_server()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setRbt_serverIsSet(boolean value) {
    this.__isset_bitfield =
      EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type
   * throws ClassCastException. RBT_SERVER needs a Boolean.
   */
  public void setFieldValue(TLoginResult._Fields field, Object value)
  {
    switch (field) {
    case STATUS:
      if (value == null)
        unsetStatus();
      else {
        setStatus((TStatus)value);
      }
      break;
    case SERVER_ADDRESS:
      if (value == null)
        unsetServer_address();
      else {
        setServer_address((TNetworkAddress)value);
      }
      break;
    case SESSION_ID:
      if (value == null)
        unsetSession_id();
      else {
        setSession_id((String)value);
      }
      break;
    case XCLOUD_VERSION:
      if (value == null)
        unsetXcloud_version();
      else {
        setXcloud_version((TXcloudVersion)value);
      }
      break;
    case RBT_SERVER:
      if (value == null)
        unsetRbt_server();
      else
        setRbt_server(((Boolean)value).booleanValue()); break;
    }
  }

  /**
   * For RBT_SERVER the boolean is boxed whether or not its presence bit is set. A null field
   * throws NullPointerException from the enum switch.
   */
  public Object getFieldValue(TLoginResult._Fields field)
  {
    switch (field) {
    case STATUS:
      return getStatus();

    case SERVER_ADDRESS:
      return getServer_address();

    case SESSION_ID:
      return getSession_id();

    case XCLOUD_VERSION:
      return getXcloud_version();

    case RBT_SERVER:
      return Boolean.valueOf(isRbt_server());
    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field up front with IllegalArgumentException, unlike getFieldValue.
   */
  public boolean isSet(TLoginResult._Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case SERVER_ADDRESS:
      return isSetServer_address();
    case SESSION_ID:
      return isSetSession_id();
    case XCLOUD_VERSION:
      return isSetXcloud_version();
    case RBT_SERVER:
      return isSetRbt_server();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof TLoginResult))
      return equals((TLoginResult)that);
    return false;
  }

  /**
   * Checks each field the same way: absent on both sides counts as equal, present on only one side
   * is unequal, and present on both compares values. rbt_server values are compared only when both
   * bits are set, so an unset true equals an unset false.
   */
  public boolean equals(TLoginResult that) {
    if (that == null) {
      return false;
    }
    boolean this_present_status = isSetStatus();
    boolean that_present_status = that.isSetStatus();
    if ((this_present_status) || (that_present_status))
    {
      if ((!this_present_status) || (!that_present_status))
      {
        return false;
      }

      if (!this.status.equals(that.status)) {
        return false;
      }
    }

    boolean this_present_server_address = isSetServer_address();
    boolean that_present_server_address = that.isSetServer_address();
    if ((this_present_server_address) || (that_present_server_address))
    {
      if ((!this_present_server_address) || (!that_present_server_address))
      {
        return false;
      }

      if (!this.server_address.equals(that.server_address)) {
        return false;
      }
    }

    boolean this_present_session_id = isSetSession_id();
    boolean that_present_session_id = that.isSetSession_id();
    if ((this_present_session_id) || (that_present_session_id))
    {
      if ((!this_present_session_id) || (!that_present_session_id))
      {
        return false;
      }

      if (!this.session_id.equals(that.session_id)) {
        return false;
      }
    }

    boolean this_present_xcloud_version = isSetXcloud_version();
    boolean that_present_xcloud_version = that.isSetXcloud_version();
    if ((this_present_xcloud_version) || (that_present_xcloud_version))
    {
      if ((!this_present_xcloud_version) || (!that_present_xcloud_version))
      {
        return false;
      }

      if (!this.xcloud_version.equals(that.xcloud_version)) {
        return false;
      }
    }

    boolean this_present_rbt_server = isSetRbt_server();
    boolean that_present_rbt_server = that.isSetRbt_server();
    if ((this_present_rbt_server) || (that_present_rbt_server))
    {
      if ((!this_present_rbt_server) || (!that_present_rbt_server))
      {
        return false;
      }

      if (this.rbt_server != that.rbt_server) {
        return false;
      }
    }

    return true;
  }

  /**
   * Every instance hashes to 0, which keeps hashCode consistent with equals whatever the field
   * values.
   */
  public int hashCode()
  {
    return 0;
  }

  /**
   * Orders field by field in id order. For each field an unset one sorts before a set one (Boolean
   * false before true); values are compared only when both are set. Example: this lacks session_id
   * and other has it, so FALSE.compareTo(TRUE) returns -1 before the version is looked at. A null
   * `other` throws NullPointerException at getClass.
   */
  public int compareTo(TLoginResult other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TLoginResult typedOther = other;

    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(typedOther.isSetStatus()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, typedOther.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServer_address()).compareTo(Boolean.valueOf(typedOther.isSetServer_address()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServer_address()) {
      lastComparison = TBaseHelper.compareTo(this.server_address, typedOther.server_address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSession_id()).compareTo(Boolean.valueOf(typedOther.isSetSession_id()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSession_id()) {
      lastComparison = TBaseHelper.compareTo(this.session_id, typedOther.session_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetXcloud_version()).compareTo(Boolean.valueOf(typedOther.isSetXcloud_version()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetXcloud_version()) {
      lastComparison = TBaseHelper.compareTo(this.xcloud_version, typedOther.xcloud_version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRbt_server()).compareTo(Boolean.valueOf(typedOther.isSetRbt_server()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRbt_server()) {
      lastComparison = TBaseHelper.compareTo(this.rbt_server, typedOther.rbt_server);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 5.
   */
  public TLoginResult._Fields fieldForId(int fieldId)
  {
    return TLoginResult._Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the scheme registered for the protocol's scheme class. That is the tuple scheme
   * for a TTupleProtocol and the standard one otherwise.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Status is always printed, as "null" when missing, so `first` is already false before any
   * optional is appended. Optionals appear only when set. Example: with status set and only
   * rbt_server set to false, the output is "TLoginResult(status:<status>, rbt_server:false)".
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("TLoginResult(");
    boolean first = true;

    sb.append("status:");
    if (this.status == null)
      sb.append("null");
    else {
      sb.append(this.status);
    }
    first = false;
    if (isSetServer_address()) {
      if (!first) sb.append(", ");
      sb.append("server_address:");
      if (this.server_address == null)
        sb.append("null");
      else {
        sb.append(this.server_address);
      }
      first = false;
    }
    if (isSetSession_id()) {
      if (!first) sb.append(", ");
      sb.append("session_id:");
      if (this.session_id == null)
        sb.append("null");
      else {
        sb.append(this.session_id);
      }
      first = false;
    }
    if (isSetXcloud_version()) {
      if (!first) sb.append(", ");
      sb.append("xcloud_version:");
      if (this.xcloud_version == null)
        sb.append("null");
      else {
        sb.append(this.xcloud_version);
      }
      first = false;
    }
    if (isSetRbt_server()) {
      if (!first) sb.append(", ");
      sb.append("rbt_server:");
      sb.append(this.rbt_server);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only status is mandatory. Nested structs that are present are validated in turn, while
   * session_id and rbt_server are not checked.
   */
  public void validate() throws TException {
    if (this.status == null) {
      throw new TProtocolException("Required field 'status' was not present! Struct: " + toString());
    }

    if (this.status != null) {
      this.status.validate();
    }
    if (this.server_address != null) {
      this.server_address.validate();
    }
    if (this.xcloud_version != null)
      this.xcloud_version.validate();
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of the object's fields. The
   * compact protocol uses the standard scheme, so a missing status makes serialization fail, and
   * that TException is wrapped in an IOException.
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

  /**
   * Field initializers do not run when Java deserializes this class, so the presence bits are
   * reset explicitly before the compact-encoded fields are read back.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try
    {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Runs at class initialization, before any read or write can look up a scheme or metadata.
   */
  static
  {
    schemes = new HashMap();

    schemes.put(StandardScheme.class, new TLoginResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TLoginResultTupleSchemeFactory());

    Map tmpMap = new EnumMap(TLoginResult._Fields.class);
    tmpMap.put(TLoginResult._Fields.STATUS, new FieldMetaData("status", (byte)1, new StructMetaData((byte)12, TStatus.class)));

    tmpMap.put(TLoginResult._Fields.SERVER_ADDRESS, new FieldMetaData("server_address", (byte)2, new StructMetaData((byte)12, TNetworkAddress.class)));

    tmpMap.put(TLoginResult._Fields.SESSION_ID, new FieldMetaData("session_id", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(TLoginResult._Fields.XCLOUD_VERSION, new FieldMetaData("xcloud_version", (byte)2, new StructMetaData((byte)12, TXcloudVersion.class)));

    tmpMap.put(TLoginResult._Fields.RBT_SERVER, new FieldMetaData("rbt_server", (byte)2, new FieldValueMetaData((byte)2)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TLoginResult.class, metaDataMap);
  }

  private static class TLoginResultTupleSchemeFactory
    implements SchemeFactory
  {
    public TLoginResult.TLoginResultTupleScheme getScheme()
    {
      return new TLoginResult.TLoginResultTupleScheme();
    }
  }

  /**
   * The tuple encoding has no field headers, so writer and reader must agree on field order and
   * count. Status is written without a null check and validate is not called, so status must be
   * set before a tuple write.
   */
  private static class TLoginResultTupleScheme extends TupleScheme<TLoginResult>
  {
    public void write(TProtocol prot, TLoginResult struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      struct.status.write(oprot);
      // Bits 0 to 3 stand for field ids 2 to 5. Example: with only session_id and rbt_server set,
      // bits 1 and 3 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetServer_address()) {
        optionals.set(0);
      }
      if (struct.isSetSession_id()) {
        optionals.set(1);
      }
      if (struct.isSetXcloud_version()) {
        optionals.set(2);
      }
      if (struct.isSetRbt_server()) {
        optionals.set(3);
      }
      // Exactly 4 bits are written, and read uses the same count. Adding an optional field means
      // changing both sides.
      oprot.writeBitSet(optionals, 4);
      // Values follow in the same order as their bits, which is the order read consumes them.
      if (struct.isSetServer_address()) {
        struct.server_address.write(oprot);
      }
      if (struct.isSetSession_id()) {
        oprot.writeString(struct.session_id);
      }
      if (struct.isSetXcloud_version()) {
        struct.xcloud_version.write(oprot);
      }
      if (struct.isSetRbt_server())
        oprot.writeBool(struct.rbt_server);
    }

    /**
     * Status is always read first, with no presence bit. Unlike the standard scheme, this read
     * does not call validate at the end.
     */
    public void read(TProtocol prot, TLoginResult struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.status = new TStatus();
      struct.status.read(iprot);
      struct.setStatusIsSet(true);
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.server_address = new TNetworkAddress();
        struct.server_address.read(iprot);
        struct.setServer_addressIsSet(true);
      }
      if (incoming.get(1)) {
        struct.session_id = iprot.readString();
        struct.setSession_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.xcloud_version = new TXcloudVersion();
        struct.xcloud_version.read(iprot);
        struct.setXcloud_versionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.rbt_server = iprot.readBool();
        struct.setRbt_serverIsSet(true);
      }
    }
  }

  private static class TLoginResultStandardSchemeFactory
    implements SchemeFactory
  {
    public TLoginResult.TLoginResultStandardScheme getScheme()
    {
      return new TLoginResult.TLoginResultStandardScheme();
    }
  }

  /**
   * Reads tagged fields in any order until the stop marker, then checks the result.
   */
  private static class TLoginResultStandardScheme extends StandardScheme<TLoginResult>
  {
    public void read(TProtocol iprot, TLoginResult struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // A type of 0 is the stop marker that writeFieldStop emits, and it ends the field loop.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          // A known id with an unexpected type is skipped, so the field stays unset instead of
          // failing the read. For status, validate then rejects the struct.
          if (schemeField.type == 12) {
            struct.status = new TStatus();
            struct.status.read(iprot);
            struct.setStatusIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 12) {
            struct.server_address = new TNetworkAddress();
            struct.server_address.read(iprot);
            struct.setServer_addressIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            struct.session_id = iprot.readString();
            struct.setSession_idIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 12) {
            struct.xcloud_version = new TXcloudVersion();
            struct.xcloud_version.read(iprot);
            struct.setXcloud_versionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 2) {
            struct.rbt_server = iprot.readBool();
            struct.setRbt_serverIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped, so messages carrying extra fields still decode.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // A message without field 1 throws TProtocolException here, after the whole struct has been
      // consumed from the stream.
      struct.validate();
    }

    public void write(TProtocol oprot, TLoginResult struct) throws TException {
      // Validates before writing anything, so a missing status fails without emitting a partial
      // struct.
      struct.validate();

      oprot.writeStructBegin(TLoginResult.STRUCT_DESC);
      if (struct.status != null) {
        oprot.writeFieldBegin(TLoginResult.STATUS_FIELD_DESC);
        struct.status.write(oprot);
        oprot.writeFieldEnd();
      }
      // For object fields the non-null check and isSet are the same test, so either alone decides
      // the write.
      if ((struct.server_address != null) && 
        (struct.isSetServer_address())) {
        oprot.writeFieldBegin(TLoginResult.SERVER_ADDRESS_FIELD_DESC);
        struct.server_address.write(oprot);
        oprot.writeFieldEnd();
      }

      if ((struct.session_id != null) && 
        (struct.isSetSession_id())) {
        oprot.writeFieldBegin(TLoginResult.SESSION_ID_FIELD_DESC);
        oprot.writeString(struct.session_id);
        oprot.writeFieldEnd();
      }

      if ((struct.xcloud_version != null) && 
        (struct.isSetXcloud_version())) {
        oprot.writeFieldBegin(TLoginResult.XCLOUD_VERSION_FIELD_DESC);
        struct.xcloud_version.write(oprot);
        oprot.writeFieldEnd();
      }

      // Written only when the presence bit is set, regardless of whether the value is true or
      // false.
      if (struct.isSetRbt_server()) {
        oprot.writeFieldBegin(TLoginResult.RBT_SERVER_FIELD_DESC);
        oprot.writeBool(struct.rbt_server);
        oprot.writeFieldEnd();
      }

      // Ends the field list with the stop marker that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Ties each field to its wire id and name. fieldForId, isSet, getFieldValue and setFieldValue
   * all switch on these constants.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    STATUS((short)1, "status"), 

    SERVER_ADDRESS((short)2, "server_address"), 

    SESSION_ID((short)3, "session_id"), 

    XCLOUD_VERSION((short)4, "xcloud_version"), 

    RBT_SERVER((short)5, "rbt_server");

    private static final Map<String, _Fields> byName;
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for an unknown id, and fieldForId passes that null on.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return STATUS;
      case 2:
        return SERVER_ADDRESS;
      case 3:
        return SESSION_ID;
      case 4:
        return XCLOUD_VERSION;
      case 5:
        return RBT_SERVER;
      }
      return null;
    }

    /**
     * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }

    /**
     * Looks up by wire name, such as "session_id", in the map built by the static block. An
     * unknown name returns null.
     */
    public static _Fields findByName(String name) {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    /**
     * Fills `byName` from every constant's wire name once, when the enum is initialized.
     */
    static
    {
      byName = new HashMap();

      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
