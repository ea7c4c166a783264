/*
 * Holds one Apache Thrift struct made of a required enum code and six optional nested request
 * structs, and converts it to and from the wire. The `read` and `write` methods look up an
 * encoding in the static `schemes` map, keyed by the scheme class the protocol reports. The
 * standard scheme writes and reads id-tagged fields and calls `validate`. The tuple scheme writes
 * the code, then a 6-bit presence mask, then the present nested structs in a fixed order. Java
 * serialization goes through the same path using a compact protocol. Validation checks only that
 * the code is present and that each nested struct is valid; it does not check which, or how many,
 * nested structs are set.
 */
package com.lordavex.xcloud.xserver;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * A field counts as present only when it is non-null; there are no separate isset bits. Setting a
 * field to null is therefore the same as unsetting it, and no method can mark a null field as
 * present.
 */
@SuppressWarnings("all") public class TStreamLoadRequest implements org.apache.thrift.TBase<TStreamLoadRequest, TStreamLoadRequest._Fields>, java.io.Serializable, Cloneable {
  /**
   * This struct name is passed to `writeStructBegin` by the standard scheme's `write`.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TStreamLoadRequest");

  /**
   * Each descriptor pairs a wire id with a wire type. Ids 1 to 7 must stay in step with `_Fields`
   * and with the case labels in the standard scheme's `read`, or fields will be skipped or
   * misread.
   */
  private static final org.apache.thrift.protocol.TField OPT_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("opt_code", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField OPEN_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("open_request", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField SEND_DATA_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("send_data_request", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField FINISH_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("finish_request", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField CLOSE_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("close_request", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField STOP_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("stop_request", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField GET_STATE_REQUEST_FIELD_DESC = new org.apache.thrift.protocol.TField("get_state_request", org.apache.thrift.protocol.TType.STRUCT, (short)7);

  /**
   * Filled once at class load. `read` and `write` call `get` with the protocol's `getScheme()`
   * class, so a protocol reporting a class other than these two gets null back and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TStreamLoadRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TStreamLoadRequestTupleSchemeFactory());
  }

  /**
   * Required: `validate` throws when this is null. The six struct fields below are optional and
   * may be null.
   */
  public TStreamLoadOptCode opt_code;
  public TStreamLoadOpenRequest open_request;
  public TStreamLoadSendDataRequest send_data_request;
  public TStreamLoadFinishRequest finish_request;
  public TStreamLoadCloseRequest close_request;
  public TStreamLoadStopRequest stop_request;
  public TStreamLoadGetStateRequest get_state_request;

  /**
   * Links each field's numeric wire id to its name. It is used by the generic accessors
   * (`setFieldValue`, `getFieldValue`, `isSet`) and by `fieldForId`.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    OPT_CODE((short)1, "opt_code"),
    OPEN_REQUEST((short)2, "open_request"),
    SEND_DATA_REQUEST((short)3, "send_data_request"),
    FINISH_REQUEST((short)4, "finish_request"),
    CLOSE_REQUEST((short)5, "close_request"),
    STOP_REQUEST((short)6, "stop_request"),
    GET_STATE_REQUEST((short)7, "get_state_request");

    /**
     * Built from every constant in the static block below. `findByName` is an exact,
     * case-sensitive `HashMap` lookup and returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    
    /**
     * Returns null for any id outside 1 to 7; for example, `findByThriftId(9)` gives null. The
     * standard reader switches on the raw id itself and does not call this method.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: 
          return OPT_CODE;
        case 2: 
          return OPEN_REQUEST;
        case 3: 
          return SEND_DATA_REQUEST;
        case 4: 
          return FINISH_REQUEST;
        case 5: 
          return CLOSE_REQUEST;
        case 6: 
          return STOP_REQUEST;
        case 7: 
          return GET_STATE_REQUEST;
        default:
          return null;
      }
    }

    
    /**
     * Use this variant when an unknown id is an error; id 8, for example, throws
     * `IllegalArgumentException` with "Field 8 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  private _Fields optionals[] = new _Fields[]{_Fields.OPEN_REQUEST,_Fields.SEND_DATA_REQUEST,_Fields.FINISH_REQUEST,_Fields.CLOSE_REQUEST,_Fields.STOP_REQUEST,_Fields.GET_STATE_REQUEST};
  /**
   * Marks `opt_code` as REQUIRED with enum type and the other six fields as OPTIONAL with struct
   * type. The map is wrapped as unmodifiable and registered under this class with `FieldMetaData`,
   * so generic Thrift code can look it up by class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OPT_CODE, new org.apache.thrift.meta_data.FieldMetaData("opt_code", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, TStreamLoadOptCode.class)));
    tmpMap.put(_Fields.OPEN_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("open_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadOpenRequest.class)));
    tmpMap.put(_Fields.SEND_DATA_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("send_data_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadSendDataRequest.class)));
    tmpMap.put(_Fields.FINISH_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("finish_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadFinishRequest.class)));
    tmpMap.put(_Fields.CLOSE_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("close_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadCloseRequest.class)));
    tmpMap.put(_Fields.STOP_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("stop_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadStopRequest.class)));
    tmpMap.put(_Fields.GET_STATE_REQUEST, new org.apache.thrift.meta_data.FieldMetaData("get_state_request", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TStreamLoadGetStateRequest.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TStreamLoadRequest.class, metaDataMap);
  }

  /**
   * Leaves every field null, so the object fails `validate` (and therefore any standard write)
   * until `opt_code` is set.
   */
  public TStreamLoadRequest() {
  }

  /**
   * Sets only the required field; the optional structs stay absent.
   */
  public TStreamLoadRequest(
    TStreamLoadOptCode opt_code)
  {
    this();
    this.opt_code = opt_code;
  }

  /**
   * Copies field by field, and only the fields present in `other`; absent ones stay null here. The
   * enum value is shared, while each nested struct is rebuilt through its own copy constructor.
   * Passing null throws a NullPointerException at the first `isSet` call.
   */
  public TStreamLoadRequest(TStreamLoadRequest other) {
    if (other.isSetOpt_code()) {
      this.opt_code = other.opt_code;
    }
    if (other.isSetOpen_request()) {
      this.open_request = new TStreamLoadOpenRequest(other.open_request);
    }
    if (other.isSetSend_data_request()) {
      this.send_data_request = new TStreamLoadSendDataRequest(other.send_data_request);
    }
    if (other.isSetFinish_request()) {
      this.finish_request = new TStreamLoadFinishRequest(other.finish_request);
    }
    if (other.isSetClose_request()) {
      this.close_request = new TStreamLoadCloseRequest(other.close_request);
    }
    if (other.isSetStop_request()) {
      this.stop_request = new TStreamLoadStopRequest(other.stop_request);
    }
    if (other.isSetGet_state_request()) {
      this.get_state_request = new TStreamLoadGetStateRequest(other.get_state_request);
    }
  }

  /**
   * Delegates to the copy constructor above, so its rules apply.
   */
  public TStreamLoadRequest deepCopy() {
    return new TStreamLoadRequest(this);
  }

  /**
   * Nulls the required code as well, so afterwards `validate`, the standard write and the tuple
   * write all fail until `opt_code` is set again.
   */
  @Override
  public void clear() {
    this.opt_code = null;
    this.open_request = null;
    this.send_data_request = null;
    this.finish_request = null;
    this.close_request = null;
    this.stop_request = null;
    this.get_state_request = null;
  }

  
  public TStreamLoadOptCode getOpt_code() {
    return this.opt_code;
  }

  
  /**
   * Returns `this` so setters can be chained. Passing null has the same effect as `unsetOpt_code`.
   */
  public TStreamLoadRequest setOpt_code(TStreamLoadOptCode opt_code) {
    this.opt_code = opt_code;
    return this;
  }

  public void unsetOpt_code() {
    this.opt_code = null;
  }

  
  public boolean isSetOpt_code() {
    return this.opt_code != null;
  }

  /**
   * Only `false` has any effect: it clears the field. `true` does nothing, because presence comes
   * from the value itself; the readers call it with `true` after assigning, which is harmless.
   */
  public void setOpt_codeIsSet(boolean value) {
    if (!value) {
      this.opt_code = null;
    }
  }

  public TStreamLoadOpenRequest getOpen_request() {
    return this.open_request;
  }

  
  /**
   * The setters for the optional structs store the reference given, without copying it. Null means
   * absent, so a later write omits the field.
   */
  public TStreamLoadRequest setOpen_request(TStreamLoadOpenRequest open_request) {
    this.open_request = open_request;
    return this;
  }

  public void unsetOpen_request() {
    this.open_request = null;
  }

  
  public boolean isSetOpen_request() {
    return this.open_request != null;
  }

  public void setOpen_requestIsSet(boolean value) {
    if (!value) {
      this.open_request = null;
    }
  }

  public TStreamLoadSendDataRequest getSend_data_request() {
    return this.send_data_request;
  }

  
  public TStreamLoadRequest setSend_data_request(TStreamLoadSendDataRequest send_data_request) {
    this.send_data_request = send_data_request;
    return this;
  }

  public void unsetSend_data_request() {
    this.send_data_request = null;
  }

  
  public boolean isSetSend_data_request() {
    return this.send_data_request != null;
  }

  public void setSend_data_requestIsSet(boolean value) {
    if (!value) {
      this.send_data_request = null;
    }
  }

  public TStreamLoadFinishRequest getFinish_request() {
    return this.finish_request;
  }

  
  public TStreamLoadRequest setFinish_request(TStreamLoadFinishRequest finish_request) {
    this.finish_request = finish_request;
    return this;
  }

  public void unsetFinish_request() {
    this.finish_request = null;
  }

  
  public boolean isSetFinish_request() {
    return this.finish_request != null;
  }

  public void setFinish_requestIsSet(boolean value) {
    if (!value) {
      this.finish_request = null;
    }
  }

  public TStreamLoadCloseRequest getClose_request() {
    return this.close_request;
  }

  
  public TStreamLoadRequest setClose_request(TStreamLoadCloseRequest close_request) {
    this.close_request = close_request;
    return this;
  }

  public void unsetClose_request() {
    this.close_request = null;
  }

  
  public boolean isSetClose_request() {
    return this.close_request != null;
  }

  public void setClose_requestIsSet(boolean value) {
    if (!value) {
      this.close_request = null;
    }
  }

  public TStreamLoadStopRequest getStop_request() {
    return this.stop_request;
  }

  
  public TStreamLoadRequest setStop_request(TStreamLoadStopRequest stop_request) {
    this.stop_request = stop_request;
    return this;
  }

  public void unsetStop_request() {
    this.stop_request = null;
  }

  
  public boolean isSetStop_request() {
    return this.stop_request != null;
  }

  public void setStop_requestIsSet(boolean value) {
    if (!value) {
      this.stop_request = null;
    }
  }

  public TStreamLoadGetStateRequest getGet_state_request() {
    return this.get_state_request;
  }

  
  public TStreamLoadRequest setGet_state_request(TStreamLoadGetStateRequest get_state_request) {
    this.get_state_request = get_state_request;
    return this;
  }

  public void unsetGet_state_request() {
    this.get_state_request = null;
  }

  
  public boolean isSetGet_state_request() {
    return this.get_state_request != null;
  }

  public void setGet_state_requestIsSet(boolean value) {
    if (!value) {
      this.get_state_request = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type. A value of the
   * wrong class, such as a `TStreamLoadOpenRequest` passed for `STOP_REQUEST`, throws
   * `ClassCastException`.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPT_CODE:
      if (value == null) {
        unsetOpt_code();
      } else {
        setOpt_code((TStreamLoadOptCode)value);
      }
      break;

    case OPEN_REQUEST:
      if (value == null) {
        unsetOpen_request();
      } else {
        setOpen_request((TStreamLoadOpenRequest)value);
      }
      break;

    case SEND_DATA_REQUEST:
      if (value == null) {
        unsetSend_data_request();
      } else {
        setSend_data_request((TStreamLoadSendDataRequest)value);
      }
      break;

    case FINISH_REQUEST:
      if (value == null) {
        unsetFinish_request();
      } else {
        setFinish_request((TStreamLoadFinishRequest)value);
      }
      break;

    case CLOSE_REQUEST:
      if (value == null) {
        unsetClose_request();
      } else {
        setClose_request((TStreamLoadCloseRequest)value);
      }
      break;

    case STOP_REQUEST:
      if (value == null) {
        unsetStop_request();
      } else {
        setStop_request((TStreamLoadStopRequest)value);
      }
      break;

    case GET_STATE_REQUEST:
      if (value == null) {
        unsetGet_state_request();
      } else {
        setGet_state_request((TStreamLoadGetStateRequest)value);
      }
      break;

    }
  }

  /**
   * Returns null for an unset field. A null `field` throws a NullPointerException at the switch.
   * Every current constant has a case, so the trailing throw is reached only if a constant is
   * added without one.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPT_CODE:
      return getOpt_code();

    case OPEN_REQUEST:
      return getOpen_request();

    case SEND_DATA_REQUEST:
      return getSend_data_request();

    case FINISH_REQUEST:
      return getFinish_request();

    case CLOSE_REQUEST:
      return getClose_request();

    case STOP_REQUEST:
      return getStop_request();

    case GET_STATE_REQUEST:
      return getGet_state_request();

    }
    throw new IllegalStateException();
  }

  /**
   * Unlike `getFieldValue`, this checks for a null `field` up front and reports it as
   * `IllegalArgumentException`.
   */
  @Override
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case OPT_CODE:
      return isSetOpt_code();
    case OPEN_REQUEST:
      return isSetOpen_request();
    case SEND_DATA_REQUEST:
      return isSetSend_data_request();
    case FINISH_REQUEST:
      return isSetFinish_request();
    case CLOSE_REQUEST:
      return isSetClose_request();
    case STOP_REQUEST:
      return isSetStop_request();
    case GET_STATE_REQUEST:
      return isSetGet_state_request();
    }
    throw new IllegalStateException();
  }

  /**
   * Any object that is not a `TStreamLoadRequest`, null included, is unequal; otherwise the check
   * moves to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TStreamLoadRequest)
      return this.equals((TStreamLoadRequest)that);
    return false;
  }

  /**
   * Checks each field in id order. If both sides lack the field, the check moves on; if only one
   * side has it, the result is false; if both have it, their values must be equal. For example,
   * with the same `opt_code` on both sides but `open_request` set only on `this`, the result is
   * false at the second step.
   */
  public boolean equals(TStreamLoadRequest that) {
    if (that == null)
      return false;

    boolean this_present_opt_code = true && this.isSetOpt_code();
    boolean that_present_opt_code = true && that.isSetOpt_code();
    if (this_present_opt_code || that_present_opt_code) {
      if (!(this_present_opt_code && that_present_opt_code))
        return false;
      if (!this.opt_code.equals(that.opt_code))
        return false;
    }

    boolean this_present_open_request = true && this.isSetOpen_request();
    boolean that_present_open_request = true && that.isSetOpen_request();
    if (this_present_open_request || that_present_open_request) {
      if (!(this_present_open_request && that_present_open_request))
        return false;
      if (!this.open_request.equals(that.open_request))
        return false;
    }

    boolean this_present_send_data_request = true && this.isSetSend_data_request();
    boolean that_present_send_data_request = true && that.isSetSend_data_request();
    if (this_present_send_data_request || that_present_send_data_request) {
      if (!(this_present_send_data_request && that_present_send_data_request))
        return false;
      if (!this.send_data_request.equals(that.send_data_request))
        return false;
    }

    boolean this_present_finish_request = true && this.isSetFinish_request();
    boolean that_present_finish_request = true && that.isSetFinish_request();
    if (this_present_finish_request || that_present_finish_request) {
      if (!(this_present_finish_request && that_present_finish_request))
        return false;
      if (!this.finish_request.equals(that.finish_request))
        return false;
    }

    boolean this_present_close_request = true && this.isSetClose_request();
    boolean that_present_close_request = true && that.isSetClose_request();
    if (this_present_close_request || that_present_close_request) {
      if (!(this_present_close_request && that_present_close_request))
        return false;
      if (!this.close_request.equals(that.close_request))
        return false;
    }

    boolean this_present_stop_request = true && this.isSetStop_request();
    boolean that_present_stop_request = true && that.isSetStop_request();
    if (this_present_stop_request || that_present_stop_request) {
      if (!(this_present_stop_request && that_present_stop_request))
        return false;
      if (!this.stop_request.equals(that.stop_request))
        return false;
    }

    boolean this_present_get_state_request = true && this.isSetGet_state_request();
    boolean that_present_get_state_request = true && that.isSetGet_state_request();
    if (this_present_get_state_request || that_present_get_state_request) {
      if (!(this_present_get_state_request && that_present_get_state_request))
        return false;
      if (!this.get_state_request.equals(that.get_state_request))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Objects of different runtime classes are ordered by class name. Otherwise fields are compared
   * in id order: presence first, then value. `Boolean` orders false before true, so an unset field
   * sorts before a set one. A null `other` throws a NullPointerException.
   */
  @Override
  public int compareTo(TStreamLoadRequest other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TStreamLoadRequest typedOther = (TStreamLoadRequest)other;

    // Example: when this side lacks `opt_code` and the other has it,
    // `Boolean.FALSE.compareTo(true)` is -1, so this object sorts first without its value being
    // examined.
    lastComparison = Boolean.valueOf(isSetOpt_code()).compareTo(typedOther.isSetOpt_code());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpt_code()) {
      // This is reached only when both sides have the field. Enum values compare by their
      // declaration order through `Comparable`.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.opt_code, typedOther.opt_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The nested structs follow the same pattern: the first difference in presence or value
    // decides the result. Only when all seven fields match is 0 returned.
    lastComparison = Boolean.valueOf(isSetOpen_request()).compareTo(typedOther.isSetOpen_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpen_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.open_request, typedOther.open_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSend_data_request()).compareTo(typedOther.isSetSend_data_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSend_data_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.send_data_request, typedOther.send_data_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFinish_request()).compareTo(typedOther.isSetFinish_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFinish_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.finish_request, typedOther.finish_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClose_request()).compareTo(typedOther.isSetClose_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClose_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.close_request, typedOther.close_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStop_request()).compareTo(typedOther.isSetStop_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStop_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.stop_request, typedOther.stop_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGet_state_request()).compareTo(typedOther.isSetGet_state_request());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGet_state_request()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.get_state_request, typedOther.get_state_request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id, as `_Fields.findByThriftId` does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol decides the encoding: the scheme factory registered for its `getScheme()` class
   * makes a fresh scheme object, which fills this instance in place.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * As with `read`, the encoding comes from the protocol's scheme class; the standard path
   * validates before writing anything.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * `opt_code` is always printed, as "null" when missing. Optional fields appear only when set.
   * Because `first` becomes false after the code, every optional entry gets a ", " prefix; for
   * example, a code plus a stop request prints as "TStreamLoadRequest(opt_code:…,
   * stop_request:…)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TStreamLoadRequest(");
    boolean first = true;

    sb.append("opt_code:");
    if (this.opt_code == null) {
      sb.append("null");
    } else {
      sb.append(this.opt_code);
    }
    first = false;
    if (isSetOpen_request()) {
      if (!first) sb.append(", ");
      sb.append("open_request:");
      if (this.open_request == null) {
        sb.append("null");
      } else {
        sb.append(this.open_request);
      }
      first = false;
    }
    if (isSetSend_data_request()) {
      if (!first) sb.append(", ");
      sb.append("send_data_request:");
      if (this.send_data_request == null) {
        sb.append("null");
      } else {
        sb.append(this.send_data_request);
      }
      first = false;
    }
    if (isSetFinish_request()) {
      if (!first) sb.append(", ");
      sb.append("finish_request:");
      if (this.finish_request == null) {
        sb.append("null");
      } else {
        sb.append(this.finish_request);
      }
      first = false;
    }
    if (isSetClose_request()) {
      if (!first) sb.append(", ");
      sb.append("close_request:");
      if (this.close_request == null) {
        sb.append("null");
      } else {
        sb.append(this.close_request);
      }
      first = false;
    }
    if (isSetStop_request()) {
      if (!first) sb.append(", ");
      sb.append("stop_request:");
      if (this.stop_request == null) {
        sb.append("null");
      } else {
        sb.append(this.stop_request);
      }
      first = false;
    }
    if (isSetGet_state_request()) {
      if (!first) sb.append(", ");
      sb.append("get_state_request:");
      if (this.get_state_request == null) {
        sb.append("null");
      } else {
        sb.append(this.get_state_request);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only a missing `opt_code` is rejected here, with this object's `toString` in the message. Each
   * nested struct that is present runs its own `validate`, so the first failure anywhere in the
   * tree is what gets thrown.
   */
  public void validate() throws org.apache.thrift.TException {
    if (opt_code == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'opt_code' was not present! Struct: " + toString());
    }
    if (open_request != null) {
      open_request.validate();
    }
    if (send_data_request != null) {
      send_data_request.validate();
    }
    if (finish_request != null) {
      finish_request.validate();
    }
    if (close_request != null) {
      close_request.validate();
    }
    if (stop_request != null) {
      stop_request.validate();
    }
    if (get_state_request != null) {
      get_state_request.validate();
    }
  }

  /**
   * Java serialization stores this object's state as a compact-protocol Thrift encoding written
   * straight into the object stream. Any `TException`, including a validation failure, is rethrown
   * wrapped in an `IOException`.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds the fields by reading the same compact encoding that `writeObject` produced. A decode
   * or validation failure surfaces as an `IOException` wrapping the `TException`.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the schemes hold no state of their own.
   */
  private static class TStreamLoadRequestStandardSchemeFactory implements SchemeFactory {
    public TStreamLoadRequestStandardScheme getScheme() {
      return new TStreamLoadRequestStandardScheme();
    }
  }

  /**
   * The field-tagged encoding: each present field is written with its id and type, so the reader
   * can accept fields in any order and skip ids it does not know.
   */
  private static class TStreamLoadRequestStandardScheme extends StandardScheme<TStreamLoadRequest> {

    /**
     * Reads fields until the STOP marker. A known id with an unexpected wire type is skipped, not
     * treated as an error, and unknown ids are skipped as well. If an id occurs twice, the later
     * value replaces the earlier one, because a fresh nested struct is created each time.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TStreamLoadRequest struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: 
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.opt_code = TStreamLoadOptCode.findByValue(iprot.readI32());
              struct.setOpt_codeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            // Each nested struct is created empty and then reads its own fields from the same
            // protocol, so the stream position moves past the whole nested struct before the next
            // field header is read.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.open_request = new TStreamLoadOpenRequest();
              struct.open_request.read(iprot);
              struct.setOpen_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: 
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.send_data_request = new TStreamLoadSendDataRequest();
              struct.send_data_request.read(iprot);
              struct.setSend_data_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: 
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.finish_request = new TStreamLoadFinishRequest();
              struct.finish_request.read(iprot);
              struct.setFinish_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: 
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.close_request = new TStreamLoadCloseRequest();
              struct.close_request.read(iprot);
              struct.setClose_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: 
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.stop_request = new TStreamLoadStopRequest();
              struct.stop_request.read(iprot);
              struct.setStop_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: 
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.get_state_request = new TStreamLoadGetStateRequest();
              struct.get_state_request.read(iprot);
              struct.setGet_state_requestIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct has been consumed. A missing `opt_code`
      // therefore throws with the stream already positioned past this struct's end.
      struct.validate();
    }

    /**
     * Validating first means an invalid object throws before `writeStructBegin`, so nothing
     * partial is written for this struct.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, TStreamLoadRequest struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The code is written as its `getValue()` integer under id 1. The reader maps it back with
      // `TStreamLoadOptCode.findByValue`.
      if (struct.opt_code != null) {
        oprot.writeFieldBegin(OPT_CODE_FIELD_DESC);
        oprot.writeI32(struct.opt_code.getValue());
        oprot.writeFieldEnd();
      }
      // An absent optional struct is not written at all, not even as an empty field. The reader
      // then leaves that field null.
      if (struct.open_request != null) {
        if (struct.isSetOpen_request()) {
          oprot.writeFieldBegin(OPEN_REQUEST_FIELD_DESC);
          struct.open_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.send_data_request != null) {
        if (struct.isSetSend_data_request()) {
          oprot.writeFieldBegin(SEND_DATA_REQUEST_FIELD_DESC);
          struct.send_data_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.finish_request != null) {
        if (struct.isSetFinish_request()) {
          oprot.writeFieldBegin(FINISH_REQUEST_FIELD_DESC);
          struct.finish_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.close_request != null) {
        if (struct.isSetClose_request()) {
          oprot.writeFieldBegin(CLOSE_REQUEST_FIELD_DESC);
          struct.close_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.stop_request != null) {
        if (struct.isSetStop_request()) {
          oprot.writeFieldBegin(STOP_REQUEST_FIELD_DESC);
          struct.stop_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.get_state_request != null) {
        if (struct.isSetGet_state_request()) {
          oprot.writeFieldBegin(GET_STATE_REQUEST_FIELD_DESC);
          struct.get_state_request.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop. Without it, the reader would go on to
      // treat the following bytes as more field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TStreamLoadRequestTupleSchemeFactory implements SchemeFactory {
    public TStreamLoadRequestTupleScheme getScheme() {
      return new TStreamLoadRequestTupleScheme();
    }
  }

  /**
   * The positional encoding: there are no field ids or types on the wire. Both sides must use this
   * exact field layout and order, and unknown fields cannot be skipped.
   */
  private static class TStreamLoadRequestTupleScheme extends TupleScheme<TStreamLoadRequest> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TStreamLoadRequest struct) throws org.apache.thrift.TException {
      // The cast requires a `TTupleProtocol`; with any other protocol it throws
      // `ClassCastException`.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // There is no `validate` call on this path. The required code is written first and
      // unconditionally, without a presence bit, so a null `opt_code` throws a
      // NullPointerException here.
      oprot.writeI32(struct.opt_code.getValue());
      // Bit i records the presence of the optional field with wire id i+2. For example, with only
      // `send_data_request` and `stop_request` set, bits 1 and 4 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetOpen_request()) {
        optionals.set(0);
      }
      if (struct.isSetSend_data_request()) {
        optionals.set(1);
      }
      if (struct.isSetFinish_request()) {
        optionals.set(2);
      }
      if (struct.isSetClose_request()) {
        optionals.set(3);
      }
      if (struct.isSetStop_request()) {
        optionals.set(4);
      }
      if (struct.isSetGet_state_request()) {
        optionals.set(5);
      }
      // Writes the mask with a fixed width of 6 bits, one per optional field. The reader must read
      // the same width, or it will misalign every value that follows.
      oprot.writeBitSet(optionals, 6);
      // The nested bodies follow in the same order as the bits, because the reader matches them
      // purely by that order.
      if (struct.isSetOpen_request()) {
        struct.open_request.write(oprot);
      }
      if (struct.isSetSend_data_request()) {
        struct.send_data_request.write(oprot);
      }
      if (struct.isSetFinish_request()) {
        struct.finish_request.write(oprot);
      }
      if (struct.isSetClose_request()) {
        struct.close_request.write(oprot);
      }
      if (struct.isSetStop_request()) {
        struct.stop_request.write(oprot);
      }
      if (struct.isSetGet_state_request()) {
        struct.get_state_request.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TStreamLoadRequest struct) throws org.apache.thrift.TException {
      // Like `write`, this requires a `TTupleProtocol`, and it reads the parts in the order the
      // tuple writer emits them.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The code is read without a presence check, because the writer always emits it. This method
      // never calls `validate`, so a tuple-decoded object is not validated as a whole.
      struct.opt_code = TStreamLoadOptCode.findByValue(iprot.readI32());
      struct.setOpt_codeIsSet(true);
      // Width 6 must match the writer. Each set bit then triggers one nested read, in order: bit 0
      // for `open_request` through bit 5 for `get_state_request`.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.open_request = new TStreamLoadOpenRequest();
        struct.open_request.read(iprot);
        struct.setOpen_requestIsSet(true);
      }
      if (incoming.get(1)) {
        struct.send_data_request = new TStreamLoadSendDataRequest();
        struct.send_data_request.read(iprot);
        struct.setSend_data_requestIsSet(true);
      }
      if (incoming.get(2)) {
        struct.finish_request = new TStreamLoadFinishRequest();
        struct.finish_request.read(iprot);
        struct.setFinish_requestIsSet(true);
      }
      if (incoming.get(3)) {
        struct.close_request = new TStreamLoadCloseRequest();
        struct.close_request.read(iprot);
        struct.setClose_requestIsSet(true);
      }
      if (incoming.get(4)) {
        struct.stop_request = new TStreamLoadStopRequest();
        struct.stop_request.read(iprot);
        struct.setStop_requestIsSet(true);
      }
      if (incoming.get(5)) {
        struct.get_state_request = new TStreamLoadGetStateRequest();
        struct.get_state_request.read(iprot);
        struct.setGet_state_requestIsSet(true);
      }
    }
  }

}
