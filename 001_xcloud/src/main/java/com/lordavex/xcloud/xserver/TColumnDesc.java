/*
 * Describes one result-set column as a Thrift struct and converts it to and from the wire format
 * in two encodings. The required fields are name, primitive type and width. The optional fields
 * are a precision list and alias, schema, table and catalog names. read and write look up the
 * codec in a static registry by the protocol's scheme class. The field-by-field encoding validates
 * required fields around each read and write, while the compact tuple encoding relies on a
 * five-bit presence mask for the optional fields. Reference-typed fields count as set when
 * non-null. The primitive width instead has its own bit in a bitfield, which the setters, clear,
 * the copy constructor and both readers keep in step.
 */
package com.lordavex.xcloud.xserver;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TColumnDesc implements TBase<TColumnDesc, TColumnDesc._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct header that the standard writer emits at writeStructBegin; its name is not checked when
   * reading.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TColumnDesc");

  /**
   * Each descriptor pairs a wire name, a Thrift type and a field id; the standard reader
   * dispatches on the id and type only, so the ids 1 to 8 must stay stable for old data to decode.
   */
  private static final TField COLNAME_FIELD_DESC = new TField("colname", TType.STRING, (short)1);
  private static final TField COLTYPE_FIELD_DESC = new TField("coltype", TType.I32, (short)2);
  private static final TField COLWIDTH_FIELD_DESC = new TField("colwidth", TType.I32, (short)3);
  /**
   * Declared as LIST; the element type I32 is supplied separately when the list header is written.
   */
  private static final TField COLPRECISIONS_FIELD_DESC = new TField("colprecisions", TType.LIST, (short)4);
  private static final TField ALIASNAME_FIELD_DESC = new TField("aliasname", TType.STRING, (short)5);
  private static final TField SCHEMANAME_FIELD_DESC = new TField("schemaname", TType.STRING, (short)6);
  private static final TField TABLENAME_FIELD_DESC = new TField("tablename", TType.STRING, (short)7);
  private static final TField CATALOGNAME_FIELD_DESC = new TField("catalogname", TType.STRING, (short)8);

  /**
   * Maps the scheme class a protocol reports to the factory for this struct's codec; read and
   * write do a lookup here on every call, so both entries must exist before any instance is
   * serialized.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TColumnDescStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TColumnDescTupleSchemeFactory());
  }

  /**
   * Presence of this and the other reference fields is tracked only by null-ness, so assigning
   * null is the same as unsetting.
   */
  public String colname; // required
  /**
   * 
   * @see TPrimitiveType
   */
  public TPrimitiveType coltype; // required
  /**
   * A primitive cannot be null, so whether it was assigned is kept in bit 0 of the isset bitfield
   * rather than inferred from its value; 0 is a legal width.
   */
  public int colwidth; // required
  /**
   * When non-null, this holds one integer per precision entry; the setter stores the caller's list
   * itself, while the copy constructor builds a new one.
   */
  public List<Integer> colprecisions; // optional
  public String aliasname; // optional
  public String schemaname; // optional
  public String tablename; // optional
  public String catalogname; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    COLNAME((short)1, "colname"),
    /**
     * 
     * @see TPrimitiveType
     */
    COLTYPE((short)2, "coltype"),
    COLWIDTH((short)3, "colwidth"),
    COLPRECISIONS((short)4, "colprecisions"),
    ALIASNAME((short)5, "aliasname"),
    SCHEMANAME((short)6, "schemaname"),
    TABLENAME((short)7, "tablename"),
    CATALOGNAME((short)8, "catalogname");

    /**
     * Reverse index from wire name to constant, filled once when the enum class initializes.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant so that findByName covers all eight fields; a constant added
      // without a field name entry would still appear here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Resolves a numeric field id as it appears on the wire; unknown ids give null, which
      // fieldForId passes on to callers unchanged.
      switch(fieldId) {
        case 1: // COLNAME
          return COLNAME;
        case 2: // COLTYPE
          return COLTYPE;
        case 3: // COLWIDTH
          return COLWIDTH;
        case 4: // COLPRECISIONS
          return COLPRECISIONS;
        case 5: // ALIASNAME
          return ALIASNAME;
        case 6: // SCHEMANAME
          return SCHEMANAME;
        case 7: // TABLENAME
          return TABLENAME;
        case 8: // CATALOGNAME
          return CATALOGNAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 9 raises IllegalArgumentException
      // with the id in the message instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matching is exact and case-sensitive against the lower-case wire names; an unknown or null
      // name returns null.
      return byName.get(name);
    }

    /**
     * Thrift id and wire name bound to each constant at declaration and returned by the getters
     * below.
     */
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

  // isset id assignments
  private static final int __COLWIDTH_ISSET_ID = 0;
  /**
   * Holds presence bits for primitive fields; only bit 0 (colwidth) is used, and it starts clear
   * so a default-built struct reports colwidth as unset.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.COLPRECISIONS,_Fields.ALIASNAME,_Fields.SCHEMANAME,_Fields.TABLENAME,_Fields.CATALOGNAME};
  /**
   * Per-field requirement level and value type, keyed by the enum; it is registered globally at
   * class load so generic Thrift utilities can inspect this struct's layout.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order, i.e. field id order 1 to 8.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COLNAME, new FieldMetaData("colname", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COLTYPE, new FieldMetaData("coltype", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, TPrimitiveType.class)));
    tmpMap.put(_Fields.COLWIDTH, new FieldMetaData("colwidth", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COLPRECISIONS, new FieldMetaData("colprecisions", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.ALIASNAME, new FieldMetaData("aliasname", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SCHEMANAME, new FieldMetaData("schemaname", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TABLENAME, new FieldMetaData("tablename", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CATALOGNAME, new FieldMetaData("catalogname", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped read-only so shared metadata cannot be altered after registration.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TColumnDesc.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and the colwidth bit clear, so validate and the standard
   * writer reject the instance until colname and coltype are assigned.
   */
  public TColumnDesc() {
  }

  /**
   * Convenience constructor for the three required fields; optional fields stay null.
   */
  public TColumnDesc(
    String colname,
    TPrimitiveType coltype,
    int colwidth)
  {
    this();
    this.colname = colname;
    this.coltype = coltype;
    this.colwidth = colwidth;
    // Marks colwidth present even when the value is 0, so the standard reader's presence check and
    // compareTo treat it as assigned.
    setColwidthIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TColumnDesc(TColumnDesc other) {
    // The presence bits are copied first, so isSetColwidth on the copy matches the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetColname()) {
      this.colname = other.colname;
    }
    if (other.isSetColtype()) {
      this.coltype = other.coltype;
    }
    // Copied unconditionally; an unset colwidth carries over its raw value together with the
    // cleared bit.
    this.colwidth = other.colwidth;
    if (other.isSetColprecisions()) {
      // Builds a new list so that later adds to either struct's list do not affect the other; the
      // Integer elements themselves are shared.
      List<Integer> __this__colprecisions = new ArrayList<Integer>();
      for (Integer other_element : other.colprecisions) {
        __this__colprecisions.add(other_element);
      }
      this.colprecisions = __this__colprecisions;
    }
    if (other.isSetAliasname()) {
      this.aliasname = other.aliasname;
    }
    if (other.isSetSchemaname()) {
      this.schemaname = other.schemaname;
    }
    if (other.isSetTablename()) {
      this.tablename = other.tablename;
    }
    if (other.isSetCatalogname()) {
      this.catalogname = other.catalogname;
    }
  }

  /**
   * Delegates to the copy constructor, so the copy shares strings and enum values but not the
   * precision list.
   */
  public TColumnDesc deepCopy() {
    return new TColumnDesc(this);
  }

  /**
   * Returns the struct to the default-constructed state: every reference field null, the colwidth
   * bit cleared, and the width zeroed.
   */
  @Override
  public void clear() {
    this.colname = null;
    this.coltype = null;
    setColwidthIsSet(false);
    this.colwidth = 0;
    this.colprecisions = null;
    this.aliasname = null;
    this.schemaname = null;
    this.tablename = null;
    this.catalogname = null;
  }

  public String getColname() {
    return this.colname;
  }

  /**
   * Setters return this so calls can be chained; passing null leaves the field unset.
   */
  public TColumnDesc setColname(String colname) {
    this.colname = colname;
    return this;
  }

  public void unsetColname() {
    this.colname = null;
  }

  /** Returns true if field colname is set (has been assigned a value) and false otherwise */
  public boolean isSetColname() {
    return this.colname != null;
  }

  /**
   * For reference fields presence is null-ness, so true does nothing and only false has an effect,
   * clearing the field.
   */
  public void setColnameIsSet(boolean value) {
    if (!value) {
      this.colname = null;
    }
  }

  /**
   * 
   * @see TPrimitiveType
   */
  public TPrimitiveType getColtype() {
    return this.coltype;
  }

  /**
   * 
   * @see TPrimitiveType
   */
  public TColumnDesc setColtype(TPrimitiveType coltype) {
    this.coltype = coltype;
    return this;
  }

  public void unsetColtype() {
    this.coltype = null;
  }

  /** Returns true if field coltype is set (has been assigned a value) and false otherwise */
  public boolean isSetColtype() {
    return this.coltype != null;
  }

  public void setColtypeIsSet(boolean value) {
    if (!value) {
      this.coltype = null;
    }
  }

  public int getColwidth() {
    return this.colwidth;
  }

  /**
   * Setting the value always sets the presence bit, unlike assigning the public field directly.
   */
  public TColumnDesc setColwidth(int colwidth) {
    this.colwidth = colwidth;
    setColwidthIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored width keeps its old value and is still returned by
   * getColwidth.
   */
  public void unsetColwidth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COLWIDTH_ISSET_ID);
  }

  /** Returns true if field colwidth is set (has been assigned a value) and false otherwise */
  public boolean isSetColwidth() {
    return EncodingUtils.testBit(__isset_bitfield, __COLWIDTH_ISSET_ID);
  }

  /**
   * EncodingUtils sets or clears bit 0 of the byte without touching other bits.
   */
  public void setColwidthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COLWIDTH_ISSET_ID, value);
  }

  /**
   * A null list reports size 0, so callers cannot tell an unset list from an empty one through
   * this method.
   */
  public int getColprecisionsSize() {
    return (this.colprecisions == null) ? 0 : this.colprecisions.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before iterating.
   */
  public java.util.Iterator<Integer> getColprecisionsIterator() {
    return (this.colprecisions == null) ? null : this.colprecisions.iterator();
  }

  /**
   * Lazily creates the list on first add, which also makes the field count as set; the int is
   * boxed on insertion.
   */
  public void addToColprecisions(int elem) {
    if (this.colprecisions == null) {
      this.colprecisions = new ArrayList<Integer>();
    }
    this.colprecisions.add(elem);
  }

  public List<Integer> getColprecisions() {
    return this.colprecisions;
  }

  /**
   * Stores the given reference without copying, so later changes the caller makes to the list are
   * visible in this struct.
   */
  public TColumnDesc setColprecisions(List<Integer> colprecisions) {
    this.colprecisions = colprecisions;
    return this;
  }

  public void unsetColprecisions() {
    this.colprecisions = null;
  }

  /** Returns true if field colprecisions is set (has been assigned a value) and false otherwise */
  public boolean isSetColprecisions() {
    return this.colprecisions != null;
  }

  public void setColprecisionsIsSet(boolean value) {
    if (!value) {
      this.colprecisions = null;
    }
  }

  public String getAliasname() {
    return this.aliasname;
  }

  public TColumnDesc setAliasname(String aliasname) {
    this.aliasname = aliasname;
    return this;
  }

  public void unsetAliasname() {
    this.aliasname = null;
  }

  /** Returns true if field aliasname is set (has been assigned a value) and false otherwise */
  public boolean isSetAliasname() {
    return this.aliasname != null;
  }

  public void setAliasnameIsSet(boolean value) {
    if (!value) {
      this.aliasname = null;
    }
  }

  public String getSchemaname() {
    return this.schemaname;
  }

  public TColumnDesc setSchemaname(String schemaname) {
    this.schemaname = schemaname;
    return this;
  }

  public void unsetSchemaname() {
    this.schemaname = null;
  }

  /** Returns true if field schemaname is set (has been assigned a value) and false otherwise */
  public boolean isSetSchemaname() {
    return this.schemaname != null;
  }

  public void setSchemanameIsSet(boolean value) {
    if (!value) {
      this.schemaname = null;
    }
  }

  public String getTablename() {
    return this.tablename;
  }

  public TColumnDesc setTablename(String tablename) {
    this.tablename = tablename;
    return this;
  }

  public void unsetTablename() {
    this.tablename = null;
  }

  /** Returns true if field tablename is set (has been assigned a value) and false otherwise */
  public boolean isSetTablename() {
    return this.tablename != null;
  }

  public void setTablenameIsSet(boolean value) {
    if (!value) {
      this.tablename = null;
    }
  }

  public String getCatalogname() {
    return this.catalogname;
  }

  public TColumnDesc setCatalogname(String catalogname) {
    this.catalogname = catalogname;
    return this;
  }

  public void unsetCatalogname() {
    this.catalogname = null;
  }

  /** Returns true if field catalogname is set (has been assigned a value) and false otherwise */
  public boolean isSetCatalogname() {
    return this.catalogname != null;
  }

  public void setCatalognameIsSet(boolean value) {
    if (!value) {
      this.catalogname = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code: a null value unsets the field, otherwise the
   * value is cast to the field's Java type, so a value of the wrong type raises
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COLNAME:
      if (value == null) {
        unsetColname();
      } else {
        setColname((String)value);
      }
      break;

    case COLTYPE:
      if (value == null) {
        unsetColtype();
      } else {
        setColtype((TPrimitiveType)value);
      }
      break;

    case COLWIDTH:
      if (value == null) {
        unsetColwidth();
      } else {
        // The Integer is unboxed and routed through setColwidth, so the presence bit is set as
        // well.
        setColwidth((Integer)value);
      }
      break;

    case COLPRECISIONS:
      if (value == null) {
        unsetColprecisions();
      } else {
        // Unchecked cast: the list's element type is not verified here, and wrong elements surface
        // only when they are used.
        setColprecisions((List<Integer>)value);
      }
      break;

    case ALIASNAME:
      if (value == null) {
        unsetAliasname();
      } else {
        setAliasname((String)value);
      }
      break;

    case SCHEMANAME:
      if (value == null) {
        unsetSchemaname();
      } else {
        setSchemaname((String)value);
      }
      break;

    case TABLENAME:
      if (value == null) {
        unsetTablename();
      } else {
        setTablename((String)value);
      }
      break;

    case CATALOGNAME:
      if (value == null) {
        unsetCatalogname();
      } else {
        setCatalogname((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter matching setFieldValue; it returns null for unset reference fields.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COLNAME:
      return getColname();

    case COLTYPE:
      return getColtype();

    case COLWIDTH:
      // The width is boxed to Integer and returned even when its presence bit is clear, in which
      // case it is whatever was last stored.
      return getColwidth();

    case COLPRECISIONS:
      return getColprecisions();

    case ALIASNAME:
      return getAliasname();

    case SCHEMANAME:
      return getSchemaname();

    case TABLENAME:
      return getTablename();

    case CATALOGNAME:
      return getCatalogname();

    }
    // Reached only if a new enum constant lacks a case above; a null field fails earlier in the
    // switch itself.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly here, unlike getFieldValue, where switching on null throws
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COLNAME:
      return isSetColname();
    case COLTYPE:
      return isSetColtype();
    case COLWIDTH:
      return isSetColwidth();
    case COLPRECISIONS:
      return isSetColprecisions();
    case ALIASNAME:
      return isSetAliasname();
    case SCHEMANAME:
      return isSetSchemaname();
    case TABLENAME:
      return isSetTablename();
    case CATALOGNAME:
      return isSetCatalogname();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-TColumnDesc argument, including null, is unequal; TColumnDesc arguments go to the
   * typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TColumnDesc)
      return this.equals((TColumnDesc)that);
    return false;
  }

  /**
   * Fields are compared in id order and the method returns false at the first mismatch.
   */
  public boolean equals(TColumnDesc that) {
    if (that == null)
      return false;

    // For each optional or reference field, two structs match when both lack it, or both have it
    // with equal values; one present and one absent is a mismatch.
    boolean this_present_colname = true && this.isSetColname();
    boolean that_present_colname = true && that.isSetColname();
    if (this_present_colname || that_present_colname) {
      if (!(this_present_colname && that_present_colname))
        return false;
      if (!this.colname.equals(that.colname))
        return false;
    }

    boolean this_present_coltype = true && this.isSetColtype();
    boolean that_present_coltype = true && that.isSetColtype();
    if (this_present_coltype || that_present_coltype) {
      if (!(this_present_coltype && that_present_coltype))
        return false;
      if (!this.coltype.equals(that.coltype))
        return false;
    }

    // Both flags are constant true, so colwidth values are always compared and the isset bit is
    // ignored; two structs differing only in that bit are still equal.
    boolean this_present_colwidth = true;
    boolean that_present_colwidth = true;
    if (this_present_colwidth || that_present_colwidth) {
      if (!(this_present_colwidth && that_present_colwidth))
        return false;
      if (this.colwidth != that.colwidth)
        return false;
    }

    boolean this_present_colprecisions = true && this.isSetColprecisions();
    boolean that_present_colprecisions = true && that.isSetColprecisions();
    if (this_present_colprecisions || that_present_colprecisions) {
      if (!(this_present_colprecisions && that_present_colprecisions))
        return false;
      // List equality is element by element in order, so [10, 2] and [2, 10] differ.
      if (!this.colprecisions.equals(that.colprecisions))
        return false;
    }

    boolean this_present_aliasname = true && this.isSetAliasname();
    boolean that_present_aliasname = true && that.isSetAliasname();
    if (this_present_aliasname || that_present_aliasname) {
      if (!(this_present_aliasname && that_present_aliasname))
        return false;
      if (!this.aliasname.equals(that.aliasname))
        return false;
    }

    boolean this_present_schemaname = true && this.isSetSchemaname();
    boolean that_present_schemaname = true && that.isSetSchemaname();
    if (this_present_schemaname || that_present_schemaname) {
      if (!(this_present_schemaname && that_present_schemaname))
        return false;
      if (!this.schemaname.equals(that.schemaname))
        return false;
    }

    boolean this_present_tablename = true && this.isSetTablename();
    boolean that_present_tablename = true && that.isSetTablename();
    if (this_present_tablename || that_present_tablename) {
      if (!(this_present_tablename && that_present_tablename))
        return false;
      if (!this.tablename.equals(that.tablename))
        return false;
    }

    boolean this_present_catalogname = true && this.isSetCatalogname();
    boolean that_present_catalogname = true && that.isSetCatalogname();
    if (this_present_catalogname || that_present_catalogname) {
      if (!(this_present_catalogname && that_present_catalogname))
        return false;
      if (!this.catalogname.equals(that.catalogname))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by fields in id order; for each field an unset value sorts before a set one, and only
   * when both are set are the values compared.
   */
  @Override
  public int compareTo(TColumnDesc other) {
    // Comparing against a subclass falls back to ordering by class name, so mixed types still get
    // a consistent order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TColumnDesc typedOther = (TColumnDesc)other;

    // Boolean ordering puts false before true: if only this struct has colname,
    // TRUE.compareTo(FALSE) gives 1 and this sorts after the other.
    lastComparison = Boolean.valueOf(isSetColname()).compareTo(typedOther.isSetColname());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColname()) {
      lastComparison = TBaseHelper.compareTo(this.colname, typedOther.colname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColtype()).compareTo(typedOther.isSetColtype());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColtype()) {
      lastComparison = TBaseHelper.compareTo(this.coltype, typedOther.coltype);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColwidth()).compareTo(typedOther.isSetColwidth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColwidth()) {
      // Unlike equals, colwidth values are compared only when the presence bit is set in both.
      lastComparison = TBaseHelper.compareTo(this.colwidth, typedOther.colwidth);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColprecisions()).compareTo(typedOther.isSetColprecisions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColprecisions()) {
      // TBaseHelper compares lists by size first and then element by element, so [5] sorts before
      // [1, 2].
      lastComparison = TBaseHelper.compareTo(this.colprecisions, typedOther.colprecisions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAliasname()).compareTo(typedOther.isSetAliasname());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAliasname()) {
      lastComparison = TBaseHelper.compareTo(this.aliasname, typedOther.aliasname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSchemaname()).compareTo(typedOther.isSetSchemaname());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSchemaname()) {
      lastComparison = TBaseHelper.compareTo(this.schemaname, typedOther.schemaname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTablename()).compareTo(typedOther.isSetTablename());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTablename()) {
      lastComparison = TBaseHelper.compareTo(this.tablename, typedOther.tablename);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCatalogname()).compareTo(typedOther.isSetCatalogname());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCatalogname()) {
      lastComparison = TBaseHelper.compareTo(this.catalogname, typedOther.catalogname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Required by TBase; returns null for ids outside 1 to 8.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol names its scheme class and the matching codec from the registry decodes into this
   * instance; fields absent from the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Chooses the field-by-field or tuple encoding according to the protocol's scheme.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Required fields are always printed; optional ones appear only when set, e.g.
   * "TColumnDesc(colname:id, coltype:null, colwidth:0, aliasname:a)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TColumnDesc(");
    // The flag decides whether a comma precedes the next entry; after the required fields it is
    // always false, so each optional entry gets one.
    boolean first = true;

    sb.append("colname:");
    if (this.colname == null) {
      sb.append("null");
    } else {
      sb.append(this.colname);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("coltype:");
    if (this.coltype == null) {
      sb.append("null");
    } else {
      sb.append(this.coltype);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("colwidth:");
    sb.append(this.colwidth);
    first = false;
    // A set list is never null, so the null branch below is never reached.
    if (isSetColprecisions()) {
      if (!first) sb.append(", ");
      sb.append("colprecisions:");
      if (this.colprecisions == null) {
        sb.append("null");
      } else {
        sb.append(this.colprecisions);
      }
      first = false;
    }
    if (isSetAliasname()) {
      if (!first) sb.append(", ");
      sb.append("aliasname:");
      if (this.aliasname == null) {
        sb.append("null");
      } else {
        sb.append(this.aliasname);
      }
      first = false;
    }
    if (isSetSchemaname()) {
      if (!first) sb.append(", ");
      sb.append("schemaname:");
      if (this.schemaname == null) {
        sb.append("null");
      } else {
        sb.append(this.schemaname);
      }
      first = false;
    }
    if (isSetTablename()) {
      if (!first) sb.append(", ");
      sb.append("tablename:");
      if (this.tablename == null) {
        sb.append("null");
      } else {
        sb.append(this.tablename);
      }
      first = false;
    }
    if (isSetCatalogname()) {
      if (!first) sb.append(", ");
      sb.append("catalogname:");
      if (this.catalogname == null) {
        sb.append("null");
      } else {
        sb.append(this.catalogname);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the two reference-typed required fields; colwidth cannot be checked for absence
   * here and is enforced by the standard reader instead.
   */
  public void validate() throws TException {
    // check for required fields
    if (colname == null) {
      throw new TProtocolException("Required field 'colname' was not present! Struct: " + toString());
    }
    if (coltype == null) {
      throw new TProtocolException("Required field 'coltype' was not present! Struct: " + toString());
    }
    // 'colwidth' is a primitive and cannot be checked here; it is checked when reading
  }

  /**
   * Java serialization writes the struct as compact-protocol bytes straight into the object
   * stream; a TException is wrapped so callers see an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the compact-protocol bytes are decoded into this instance, and Thrift
   * errors are surfaced as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits must be reset here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new codec per call; the codec itself holds no state.
   */
  private static class TColumnDescStandardSchemeFactory implements SchemeFactory {
    public TColumnDescStandardScheme getScheme() {
      return new TColumnDescStandardScheme();
    }
  }

  private static class TColumnDescStandardScheme extends StandardScheme<TColumnDesc> {

    /**
     * Reads field headers until a STOP marker, dispatching on the field id; fields may arrive in
     * any order.
     */
    public void read(TProtocol iprot, TColumnDesc struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only loop exit; an input stream that ends before it fails inside
        // readFieldBegin.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COLNAME
            // A matching id with an unexpected wire type is skipped instead of failing, so the
            // field stays unset and the required-field checks below catch it.
            if (schemeField.type == TType.STRING) {
              struct.colname = iprot.readString();
              struct.setColnameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COLTYPE
            if (schemeField.type == TType.I32) {
              // The wire carries the enum's integer value; if the lookup yields null for an
              // unknown value, the validate call at the end rejects the struct.
              struct.coltype = TPrimitiveType.findByValue(iprot.readI32());
              struct.setColtypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // COLWIDTH
            if (schemeField.type == TType.I32) {
              struct.colwidth = iprot.readI32();
              struct.setColwidthIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COLPRECISIONS
            if (schemeField.type == TType.LIST) {
              {
                // Preallocates the list with the announced element count, then reads exactly that
                // many I32 values before the list end marker.
                TList _list10 = iprot.readListBegin();
                struct.colprecisions = new ArrayList<Integer>(_list10.size);
                for (int _i11 = 0; _i11 < _list10.size; ++_i11)
                {
                  int _elem12;
                  _elem12 = iprot.readI32();
                  struct.colprecisions.add(_elem12);
                }
                iprot.readListEnd();
              }
              // A no-op for a reference field, since the non-null list already marks presence.
              struct.setColprecisionsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ALIASNAME
            if (schemeField.type == TType.STRING) {
              struct.aliasname = iprot.readString();
              struct.setAliasnameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SCHEMANAME
            if (schemeField.type == TType.STRING) {
              struct.schemaname = iprot.readString();
              struct.setSchemanameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // TABLENAME
            if (schemeField.type == TType.STRING) {
              struct.tablename = iprot.readString();
              struct.setTablenameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CATALOGNAME
            if (schemeField.type == TType.STRING) {
              struct.catalogname = iprot.readString();
              struct.setCatalognameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 8 are skipped, so data written with extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetColwidth()) {
        throw new TProtocolException("Required field 'colwidth' was not found in serialized data! Struct: " + toString());
      }

      // Runs after the colwidth bit check, so a decoded struct is returned only when colname,
      // coltype and colwidth were all present.
      struct.validate();
    }

    /**
     * Writes field headers followed by values, ending with a STOP marker that the reader's loop
     * depends on.
     */
    public void write(TProtocol oprot, TColumnDesc struct) throws TException {
      // Validating first means a missing colname or coltype throws before any bytes are written,
      // so no partial struct reaches the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.colname != null) {
        oprot.writeFieldBegin(COLNAME_FIELD_DESC);
        oprot.writeString(struct.colname);
        oprot.writeFieldEnd();
      }
      if (struct.coltype != null) {
        oprot.writeFieldBegin(COLTYPE_FIELD_DESC);
        oprot.writeI32(struct.coltype.getValue());
        oprot.writeFieldEnd();
      }
      // Written even when the colwidth bit is clear, since the default width of 0 is still a
      // value.
      oprot.writeFieldBegin(COLWIDTH_FIELD_DESC);
      oprot.writeI32(struct.colwidth);
      oprot.writeFieldEnd();
      // Optional fields are omitted entirely when null; the outer and inner checks test the same
      // condition.
      if (struct.colprecisions != null) {
        if (struct.isSetColprecisions()) {
          oprot.writeFieldBegin(COLPRECISIONS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.colprecisions.size()));
            for (int _iter13 : struct.colprecisions)
            {
              oprot.writeI32(_iter13);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.aliasname != null) {
        if (struct.isSetAliasname()) {
          oprot.writeFieldBegin(ALIASNAME_FIELD_DESC);
          oprot.writeString(struct.aliasname);
          oprot.writeFieldEnd();
        }
      }
      if (struct.schemaname != null) {
        if (struct.isSetSchemaname()) {
          oprot.writeFieldBegin(SCHEMANAME_FIELD_DESC);
          oprot.writeString(struct.schemaname);
          oprot.writeFieldEnd();
        }
      }
      if (struct.tablename != null) {
        if (struct.isSetTablename()) {
          oprot.writeFieldBegin(TABLENAME_FIELD_DESC);
          oprot.writeString(struct.tablename);
          oprot.writeFieldEnd();
        }
      }
      if (struct.catalogname != null) {
        if (struct.isSetCatalogname()) {
          oprot.writeFieldBegin(CATALOGNAME_FIELD_DESC);
          oprot.writeString(struct.catalogname);
          oprot.writeFieldEnd();
        }
      }
      // Terminates the field list so the reader knows the struct has ended.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TColumnDescTupleSchemeFactory implements SchemeFactory {
    public TColumnDescTupleScheme getScheme() {
      return new TColumnDescTupleScheme();
    }
  }

  /**
   * Compact positional encoding: the fields carry no ids or type tags, so reader and writer must
   * agree exactly on field order and on the five-bit mask layout.
   */
  private static class TColumnDescTupleScheme extends TupleScheme<TColumnDesc> {

    @Override
    public void write(TProtocol prot, TColumnDesc struct) throws TException {
      // This codec is chosen only for protocols that report the tuple scheme, so the cast matches
      // the protocol in use.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The three required fields are written first, with no presence marker and without a
      // validate call.
      oprot.writeString(struct.colname);
      oprot.writeI32(struct.coltype.getValue());
      oprot.writeI32(struct.colwidth);
      // Bit i marks the i-th optional field in id order: with precisions [10, 2] and an alias set,
      // bits 0 and 1 are set, and the stream gets the mask, then 2, 10, 2, then the alias string.
      BitSet optionals = new BitSet();
      if (struct.isSetColprecisions()) {
        optionals.set(0);
      }
      if (struct.isSetAliasname()) {
        optionals.set(1);
      }
      if (struct.isSetSchemaname()) {
        optionals.set(2);
      }
      if (struct.isSetTablename()) {
        optionals.set(3);
      }
      if (struct.isSetCatalogname()) {
        optionals.set(4);
      }
      // Writes exactly five bits; the reader must request the same width for the values that
      // follow to line up.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetColprecisions()) {
        {
          // In this encoding the list has no header; only its size precedes the elements, and the
          // reader uses it as the loop count.
          oprot.writeI32(struct.colprecisions.size());
          for (int _iter14 : struct.colprecisions)
          {
            oprot.writeI32(_iter14);
          }
        }
      }
      if (struct.isSetAliasname()) {
        oprot.writeString(struct.aliasname);
      }
      if (struct.isSetSchemaname()) {
        oprot.writeString(struct.schemaname);
      }
      if (struct.isSetTablename()) {
        oprot.writeString(struct.tablename);
      }
      if (struct.isSetCatalogname()) {
        oprot.writeString(struct.catalogname);
      }
    }

    @Override
    public void read(TProtocol prot, TColumnDesc struct) throws TException {
      // No validate call follows this read, so the required fields are taken as written, including
      // a coltype that maps to no enum constant.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.colname = iprot.readString();
      struct.setColnameIsSet(true);
      struct.coltype = TPrimitiveType.findByValue(iprot.readI32());
      struct.setColtypeIsSet(true);
      struct.colwidth = iprot.readI32();
      struct.setColwidthIsSet(true);
      // Optional values follow in bit order; any field whose bit is clear keeps its previous value
      // in the struct.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // Builds a list header from the bare size prefix so that the loop below matches the
          // standard reader's shape.
          TList _list15 = new TList(TType.I32, iprot.readI32());
          struct.colprecisions = new ArrayList<Integer>(_list15.size);
          for (int _i16 = 0; _i16 < _list15.size; ++_i16)
          {
            int _elem17;
            _elem17 = iprot.readI32();
            struct.colprecisions.add(_elem17);
          }
        }
        struct.setColprecisionsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.aliasname = iprot.readString();
        struct.setAliasnameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.schemaname = iprot.readString();
        struct.setSchemanameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.tablename = iprot.readString();
        struct.setTablenameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.catalogname = iprot.readString();
        struct.setCatalognameIsSet(true);
      }
    }
  }

}
