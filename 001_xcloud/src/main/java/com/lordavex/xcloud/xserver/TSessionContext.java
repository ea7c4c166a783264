/*
 * Holds one session's record (session id, database name, user name, client and server addresses, a
 * login flag, login and last-call times, and an optional list of TQueryContext entries) and
 * converts it to and from Apache Thrift protocols. Object fields count as present when non-null.
 * The three primitive fields track presence in a shared bitfield, which their setters and
 * unsetters, the copy constructor, clear and both read paths update. read and write look up a
 * scheme factory by the protocol's scheme class. The standard scheme tags each field with its id
 * and type, while the tuple scheme writes the required fields by position and then a one-bit mask
 * for query_list. The standard read and write both call validate, and Java serialization goes
 * through the compact protocol.
 */
package com.lordavex.xcloud.xserver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

/**
 * Implements TBase so that Thrift code can read, write, compare and copy it generically through
 * _Fields. Serializable is backed by writeObject and readObject below, not by default field
 * serialization.
 */
public class TSessionContext implements org.apache.thrift.TBase<TSessionContext, TSessionContext._Fields>,
        java.io.Serializable, Cloneable {
    /**
     * Descriptors that the standard scheme writes before each value: a field name, a Thrift type
     * code and a field id. Ids 1 to 9 must agree with _Fields, with the case labels in the
     * standard read switch and with the type each case checks. If one changes without the others,
     * peers skip or misread the field.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TSessionContext");
    private static final TField SESSION_ID_FIELD_DESC = new TField("session_id", (byte) 11, (short) 1);
    private static final TField DB_NAME_FIELD_DESC = new TField("db_name", (byte) 11, (short) 2);
    private static final TField USER_NAME_FIELD_DESC = new TField("user_name", (byte) 11, (short) 3);
    private static final TField CLIENT_ADDRESS_FIELD_DESC = new TField("client_address", (byte) 12, (short) 4);
    private static final TField SERVER_ADDRESS_FIELD_DESC = new TField("server_address", (byte) 12, (short) 5);
    private static final TField IS_LOGIN_FIELD_DESC = new TField("is_login", (byte) 2, (short) 6);
    private static final TField LOGIN_TIME_FIELD_DESC = new TField("login_time", (byte) 10, (short) 7);
    private static final TField LAST_CALL_TIME_FIELD_DESC = new TField("last_call_time", (byte) 10, (short) 8);
    private static final TField QUERY_LIST_FIELD_DESC = new TField("query_list", (byte) 15, (short) 9);

    /**
     * Maps a scheme class to the factory that makes its reader and writer. It is filled once in
     * the static block with StandardScheme and TupleScheme entries, and read and write consult it
     * with the protocol's getScheme(). A protocol that reports any other scheme class finds no
     * entry.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Object-typed fields show presence by being non-null, so unsetting them just stores null. The
     * primitive fields below can't be null and rely on __isset_bitfield instead. Because the
     * fields are public, assigning them directly bypasses the setters, and for primitives the
     * presence bit is left unchanged.
     */
    public String session_id;
    public String db_name;
    public String user_name;
    public TNetworkAddress client_address;
    public TNetworkAddress server_address;
    public boolean is_login;
    public long login_time;
    public long last_call_time;
    public List<TQueryContext> query_list;

    /**
     * Bit positions inside __isset_bitfield: bit 0 for is_login, bit 1 for login_time, bit 2 for
     * last_call_time. The accessor methods below pass the literals 0, 1 and 2, which must stay
     * equal to these constants.
     */
    private static final int __IS_LOGIN_ISSET_ID = 0;
    private static final int __LOGIN_TIME_ISSET_ID = 1;
    private static final int __LAST_CALL_TIME_ISSET_ID = 2;
    /**
     * Presence flags for the primitive fields, packed into one byte. For example, setIs_login and
     * then setLast_call_time on a fresh object give 0b101 (5), and a later unsetIs_login leaves
     * 0b100 (4). Only three of the eight bits are used.
     */
    private byte __isset_bitfield = 0;
    private _Fields[] optionals = {_Fields.QUERY_LIST};
    /**
     * Unmodifiable map from each field to its name, requirement code and value type. It is built
     * in the static block and also registered with FieldMetaData under this class for generic
     * lookups.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every object field null and every presence bit clear, so a fresh instance fails
     * validate until the required fields are filled.
     */
    public TSessionContext() {
    }

    /**
     * Fills all eight required fields and marks the three primitive ones present, which is what
     * the standard read checks and compareTo look at. query_list stays null, so the result is
     * complete but carries no queries.
     */
    public TSessionContext(String session_id, String db_name, String user_name, TNetworkAddress client_address,
            TNetworkAddress server_address, boolean is_login, long login_time, long last_call_time) {
        this();
        this.session_id = session_id;
        this.db_name = db_name;
        this.user_name = user_name;
        this.client_address = client_address;
        this.server_address = server_address;
        this.is_login = is_login;
        setIs_loginIsSet(true);
        this.login_time = login_time;
        setLogin_timeIsSet(true);
        this.last_call_time = last_call_time;
        setLast_call_timeIsSet(true);
    }

    /**
     * The presence byte is copied first so the primitive fields keep the same set or unset state,
     * and primitive values are copied even when their bits are clear. Strings are shared because
     * they are immutable. Each address and each query element is rebuilt through its own copy
     * constructor, so the copy holds new TNetworkAddress and TQueryContext objects and a new list
     * rather than other's.
     */
    public TSessionContext(TSessionContext other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetSession_id()) {
            this.session_id = other.session_id;
        }
        if (other.isSetDb_name()) {
            this.db_name = other.db_name;
        }
        if (other.isSetUser_name()) {
            this.user_name = other.user_name;
        }
        if (other.isSetClient_address()) {
            this.client_address = new TNetworkAddress(other.client_address);
        }
        if (other.isSetServer_address()) {
            this.server_address = new TNetworkAddress(other.server_address);
        }
        this.is_login = other.is_login;
        this.login_time = other.login_time;
        this.last_call_time = other.last_call_time;
        if (other.isSetQuery_list()) {
            // A new list is built even when other's list is empty, so an empty but present list
            // stays present in the copy.
            List<TQueryContext> __this__query_list = new ArrayList<TQueryContext>();
            for (TQueryContext other_element : other.query_list) {
                __this__query_list.add(new TQueryContext(other_element));
            }
            this.query_list = __this__query_list;
        }
    }

    /**
     * Delegates to the copy constructor; see it for what is shared and what is rebuilt.
     */
    public TSessionContext deepCopy() {
        return new TSessionContext(this);
    }

    /**
     * Returns the instance to the no-argument state: null objects, zeroed primitives and all
     * presence bits clear. Afterwards isSet reports false for every field and validate fails.
     */
    public void clear() {
        this.session_id = null;
        this.db_name = null;
        this.user_name = null;
        this.client_address = null;
        this.server_address = null;
        setIs_loginIsSet(false);
        this.is_login = false;
        setLogin_timeIsSet(false);
        this.login_time = 0;
        setLast_call_timeIsSet(false);
        this.last_call_time = 0;
        this.query_list = null;
    }

    public String getSession_id() {
        return this.session_id;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * TSessionContext().setSession_id(id).setDb_name(db).
     */
    public TSessionContext setSession_id(String session_id) {
        this.session_id = session_id;
        return this;
    }

    /**
     * Stores null, after which isSetSession_id is false and validate throws for this field.
     */
    public void unsetSession_id() {
        this.session_id = null;
    }

    /**
     * Presence is just non-nullness, so an empty string counts as set.
     */
    public boolean isSetSession_id() {
        return this.session_id != null;
    }

    /**
     * Passing true does nothing, because a string's presence is its non-nullness; only false has
     * an effect, clearing the value to null. Both reads call it with true right after assigning
     * the field.
     */
    public void setSession_idIsSet(boolean value) {
        if (!value) {
            this.session_id = null;
        }
    }

    public String getDb_name() {
        return this.db_name;
    }

    public TSessionContext setDb_name(String db_name) {
        this.db_name = db_name;
        return this;
    }

    public void unsetDb_name() {
        this.db_name = null;
    }

    public boolean isSetDb_name() {
        return this.db_name != null;
    }

    public void setDb_nameIsSet(boolean value) {
        if (!value) {
            this.db_name = null;
        }
    }

    public String getUser_name() {
        return this.user_name;
    }

    public TSessionContext setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public void unsetUser_name() {
        this.user_name = null;
    }

    public boolean isSetUser_name() {
        return this.user_name != null;
    }

    public void setUser_nameIsSet(boolean value) {
        if (!value) {
            this.user_name = null;
        }
    }

    public TNetworkAddress getClient_address() {
        return this.client_address;
    }

    /**
     * Stores the caller's reference; the address is not copied, so later changes the caller makes
     * to it show up here.
     */
    public TSessionContext setClient_address(TNetworkAddress client_address) {
        this.client_address = client_address;
        return this;
    }

    public void unsetClient_address() {
        this.client_address = null;
    }

    public boolean isSetClient_address() {
        return this.client_address != null;
    }

    public void setClient_addressIsSet(boolean value) {
        if (!value) {
            this.client_address = null;
        }
    }

    public TNetworkAddress getServer_address() {
        return this.server_address;
    }

    public TSessionContext setServer_address(TNetworkAddress server_address) {
        this.server_address = server_address;
        return this;
    }

    public void unsetServer_address() {
        this.server_address = null;
    }

    public boolean isSetServer_address() {
        return this.server_address != null;
    }

    public void setServer_addressIsSet(boolean value) {
        if (!value) {
            this.server_address = null;
        }
    }

    public boolean isIs_login() {
        return this.is_login;
    }

    /**
     * Stores the value and sets bit 0, so even setIs_login(false) marks the field present; for
     * primitives, presence and value are independent.
     */
    public TSessionContext setIs_login(boolean is_login) {
        this.is_login = is_login;
        setIs_loginIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored boolean keeps its last value, which isIs_login
     * still returns, both schemes still write and equals still compares.
     */
    public void unsetIs_login() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Tests bit 0 of the presence byte, so a fresh instance returns false here even though
     * isIs_login also reads false.
     */
    public boolean isSetIs_login() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Sets or clears bit 0 without touching the value; the full constructor, setIs_login, clear
     * and both reads go through here.
     */
    public void setIs_loginIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public long getLogin_time() {
        return this.login_time;
    }

    /**
     * Same pattern as setIs_login but with bit 1: from a byte of 0b001, setLogin_time(1000L)
     * leaves 0b011 and login_time 1000.
     */
    public TSessionContext setLogin_time(long login_time) {
        this.login_time = login_time;
        setLogin_timeIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; login_time keeps its number, so code that ignores isSetLogin_time still
     * sees it.
     */
    public void unsetLogin_time() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetLogin_time() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setLogin_timeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public long getLast_call_time() {
        return this.last_call_time;
    }

    /**
     * Uses bit 2: from 0b011 it yields 0b111 (7), with all three primitive fields present.
     */
    public TSessionContext setLast_call_time(long last_call_time) {
        this.last_call_time = last_call_time;
        setLast_call_timeIsSet(true);
        return this;
    }

    public void unsetLast_call_time() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetLast_call_time() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setLast_call_timeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * Reports an absent list as size 0, so callers cannot tell absent from empty here;
     * isSetQuery_list makes that distinction.
     */
    public int getQuery_listSize() {
        return this.query_list == null ? 0 : this.query_list.size();
    }

    /**
     * Unlike the size method, returns null rather than an empty iterator when the list is absent,
     * so callers must check before looping.
     */
    public Iterator<TQueryContext> getQuery_listIterator() {
        return this.query_list == null ? null : this.query_list.iterator();
    }

    /**
     * Creates the list on first use, which also makes query_list present. The element is appended
     * as given, without copying.
     */
    public void addToQuery_list(TQueryContext elem) {
        if (this.query_list == null) {
            this.query_list = new ArrayList<TQueryContext>();
        }
        this.query_list.add(elem);
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by write, equals and
     * toString.
     */
    public List<TQueryContext> getQuery_list() {
        return this.query_list;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to it are
     * reflected here. Passing null unsets the field.
     */
    public TSessionContext setQuery_list(List<TQueryContext> query_list) {
        this.query_list = query_list;
        return this;
    }

    /**
     * An unset list is left out of both writes, while an empty list is still written.
     */
    public void unsetQuery_list() {
        this.query_list = null;
    }

    public boolean isSetQuery_list() {
        return this.query_list != null;
    }

    public void setQuery_listIsSet(boolean value) {
        if (!value) {
            this.query_list = null;
        }
    }

    /**
     * Generic setter used through TBase. A null value unsets the field; any other value is cast to
     * the field's type and passed to its typed setter, so a value of the wrong class fails with
     * ClassCastException. For IS_LOGIN, LOGIN_TIME and LAST_CALL_TIME, the typed setter also sets
     * the presence bit, while null clears only the bit and keeps the old value.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case SESSION_ID:
            if (value == null) {
                unsetSession_id();
            } else {
                setSession_id((String) value);
            }
            break;

        case DB_NAME:
            if (value == null) {
                unsetDb_name();
            } else {
                setDb_name((String) value);
            }
            break;

        case USER_NAME:
            if (value == null) {
                unsetUser_name();
            } else {
                setUser_name((String) value);
            }
            break;

        case CLIENT_ADDRESS:
            if (value == null) {
                unsetClient_address();
            } else {
                setClient_address((TNetworkAddress) value);
            }
            break;

        case SERVER_ADDRESS:
            if (value == null) {
                unsetServer_address();
            } else {
                setServer_address((TNetworkAddress) value);
            }
            break;

        case IS_LOGIN:
            if (value == null) {
                unsetIs_login();
            } else {
                setIs_login((Boolean) value);
            }
            break;

        case LOGIN_TIME:
            if (value == null) {
                unsetLogin_time();
            } else {
                setLogin_time((Long) value);
            }
            break;

        case LAST_CALL_TIME:
            if (value == null) {
                unsetLast_call_time();
            } else {
                setLast_call_time((Long) value);
            }
            break;

        case QUERY_LIST:
            if (value == null) {
                unsetQuery_list();
            } else {
                // Only the List itself is checked at runtime by this cast, so elements of another
                // type are not detected here.
                setQuery_list((List<TQueryContext>) value);
            }
            break;
        }
    }

    /**
     * Generic getter. Primitives come back boxed and are returned even when their presence bit is
     * clear; e.g. an unset login_time yields Long 0 or its last value. Callers that need presence
     * should use isSet. Every enum constant has a case, so the final throw is reached only if a
     * constant is added without one.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case SESSION_ID:
            return getSession_id();

        case DB_NAME:
            return getDb_name();

        case USER_NAME:
            return getUser_name();

        case CLIENT_ADDRESS:
            return getClient_address();

        case SERVER_ADDRESS:
            return getServer_address();

        case IS_LOGIN:
            return Boolean.valueOf(isIs_login());

        case LOGIN_TIME:
            return Long.valueOf(getLogin_time());

        case LAST_CALL_TIME:
            return Long.valueOf(getLast_call_time());

        case QUERY_LIST:
            return getQuery_list();
        }
        throw new IllegalStateException();
    }

    /**
     * Dispatches to the per-field presence test: a null check for object fields, a bit test for
     * primitives. A null field is rejected up front with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case SESSION_ID:
            return isSetSession_id();
        case DB_NAME:
            return isSetDb_name();
        case USER_NAME:
            return isSetUser_name();
        case CLIENT_ADDRESS:
            return isSetClient_address();
        case SERVER_ADDRESS:
            return isSetServer_address();
        case IS_LOGIN:
            return isSetIs_login();
        case LOGIN_TIME:
            return isSetLogin_time();
        case LAST_CALL_TIME:
            return isSetLast_call_time();
        case QUERY_LIST:
            return isSetQuery_list();
        }
        throw new IllegalStateException();
    }

    /**
     * Forwards to the typed equals only for TSessionContext instances; anything else, including
     * null, is unequal.
     */
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TSessionContext)
            return equals((TSessionContext) that);
        return false;
    }

    /**
     * Compares field by field in id order and returns at the first difference. For object fields,
     * unset on both sides counts as equal, set on only one side is unequal, and set on both
     * compares with equals. The three primitive fields are treated as always present, so their
     * values are compared whatever their presence bits say. query_list uses List.equals, which
     * compares elements in order with TQueryContext.equals.
     */
    public boolean equals(TSessionContext that) {
        if (that == null)
            return false;

        boolean this_present_session_id = isSetSession_id();
        boolean that_present_session_id = that.isSetSession_id();
        if (this_present_session_id || that_present_session_id) {
            if (!(this_present_session_id && that_present_session_id))
                return false;
            if (!this.session_id.equals(that.session_id))
                return false;
        }

        boolean this_present_db_name = isSetDb_name();
        boolean that_present_db_name = that.isSetDb_name();
        if (this_present_db_name || that_present_db_name) {
            if (!(this_present_db_name && that_present_db_name))
                return false;
            if (!this.db_name.equals(that.db_name))
                return false;
        }

        boolean this_present_user_name = isSetUser_name();
        boolean that_present_user_name = that.isSetUser_name();
        if (this_present_user_name || that_present_user_name) {
            if (!(this_present_user_name && that_present_user_name))
                return false;
            if (!this.user_name.equals(that.user_name))
                return false;
        }

        boolean this_present_client_address = isSetClient_address();
        boolean that_present_client_address = that.isSetClient_address();
        if (this_present_client_address || that_present_client_address) {
            if (!(this_present_client_address && that_present_client_address))
                return false;
            if (!this.client_address.equals(that.client_address))
                return false;
        }

        boolean this_present_server_address = isSetServer_address();
        boolean that_present_server_address = that.isSetServer_address();
        if (this_present_server_address || that_present_server_address) {
            if (!(this_present_server_address && that_present_server_address))
                return false;
            if (!this.server_address.equals(that.server_address))
                return false;
        }

        // Both flags are fixed to true, so this block reduces to a plain value comparison; the
        // same holds for login_time and last_call_time below.
        boolean this_present_is_login = true;
        boolean that_present_is_login = true;
        if (this_present_is_login || that_present_is_login) {
            if (!(this_present_is_login && that_present_is_login))
                return false;
            if (this.is_login != that.is_login)
                return false;
        }

        boolean this_present_login_time = true;
        boolean that_present_login_time = true;
        if (this_present_login_time || that_present_login_time) {
            if (!(this_present_login_time && that_present_login_time))
                return false;
            if (this.login_time != that.login_time)
                return false;
        }

        boolean this_present_last_call_time = true;
        boolean that_present_last_call_time = true;
        if (this_present_last_call_time || that_present_last_call_time) {
            if (!(this_present_last_call_time && that_present_last_call_time))
                return false;
            if (this.last_call_time != that.last_call_time)
                return false;
        }

        boolean this_present_query_list = isSetQuery_list();
        boolean that_present_query_list = that.isSetQuery_list();
        if (this_present_query_list || that_present_query_list) {
            if (!(this_present_query_list && that_present_query_list))
                return false;
            if (!this.query_list.equals(that.query_list))
                return false;
        }

        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders instances field by field in id order. For each field an unset value sorts before a
     * set one, because Boolean false compares below true; e.g. if this has no session_id and other
     * has one, the result is negative without looking further. When both are set, the values are
     * compared and the first nonzero result is returned. Unlike equals, primitive values are
     * compared here only when both presence bits are set.
     */
    public int compareTo(TSessionContext other) {
        // An instance of a different runtime class is ordered by class name instead of field by
        // field.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        TSessionContext typedOther = (TSessionContext) other;
        lastComparison = Boolean.valueOf(isSetSession_id()).compareTo(Boolean.valueOf(typedOther.isSetSession_id()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSession_id()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.session_id, typedOther.session_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDb_name()).compareTo(Boolean.valueOf(typedOther.isSetDb_name()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDb_name()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.db_name, typedOther.db_name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUser_name()).compareTo(Boolean.valueOf(typedOther.isSetUser_name()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUser_name()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.user_name, typedOther.user_name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetClient_address()).compareTo(Boolean.valueOf(typedOther.isSetClient_address()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClient_address()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.client_address, typedOther.client_address);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetServer_address()).compareTo(Boolean.valueOf(typedOther.isSetServer_address()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetServer_address()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.server_address, typedOther.server_address);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIs_login()).compareTo(Boolean.valueOf(typedOther.isSetIs_login()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIs_login()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.is_login, typedOther.is_login);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLogin_time()).compareTo(Boolean.valueOf(typedOther.isSetLogin_time()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLogin_time()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.login_time, typedOther.login_time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetLast_call_time()).compareTo(Boolean.valueOf(typedOther.isSetLast_call_time()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLast_call_time()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.last_call_time, typedOther.last_call_time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetQuery_list()).compareTo(Boolean.valueOf(typedOther.isSetQuery_list()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQuery_list()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.query_list, typedOther.query_list);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Maps a wire id to its constant and returns null for ids this class does not define.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Chooses the scheme factory by the protocol's scheme class and lets a fresh scheme fill this
     * object in place. Only fields present in the input are assigned, so call clear first if stale
     * values must not survive a read into a reused instance.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read. The standard scheme validates before writing, so a missing required
     * object field throws before any bytes go out.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Builds a one-line description listing every field, except query_list, which appears only
     * when set; primitives print their values even if unset. first turns false after the first
     * entry, so each later entry is preceded by a comma and space, e.g.
     * TSessionContext(session_id:s1, db_name:db, ..., last_call_time:0).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TSessionContext(");
        boolean first = true;

        sb.append("session_id:");
        if (this.session_id == null) {
            sb.append("null");
        } else {
            sb.append(this.session_id);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("db_name:");
        if (this.db_name == null) {
            sb.append("null");
        } else {
            sb.append(this.db_name);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("user_name:");
        if (this.user_name == null) {
            sb.append("null");
        } else {
            sb.append(this.user_name);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("client_address:");
        if (this.client_address == null) {
            sb.append("null");
        } else {
            sb.append(this.client_address);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("server_address:");
        if (this.server_address == null) {
            sb.append("null");
        } else {
            sb.append(this.server_address);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("is_login:");
        sb.append(this.is_login);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("login_time:");
        sb.append(this.login_time);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("last_call_time:");
        sb.append(this.last_call_time);
        first = false;
        if (isSetQuery_list()) {
            if (!first)
                sb.append(", ");
            sb.append("query_list:");
            if (this.query_list == null) {
                sb.append("null");
            } else {
                sb.append(this.query_list);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the five object-typed required fields and throws on the first null in id order.
     * It then asks each address to validate itself. The primitive fields cannot be checked here
     * because they are never null; the standard read enforces them through their presence bits.
     * query_list is not checked, because it is the one optional field.
     */
    public void validate() throws TException {
        if (this.session_id == null) {
            throw new TProtocolException("Required field 'session_id' was not present! Struct: " + toString());
        }
        if (this.db_name == null) {
            throw new TProtocolException("Required field 'db_name' was not present! Struct: " + toString());
        }
        if (this.user_name == null) {
            throw new TProtocolException("Required field 'user_name' was not present! Struct: " + toString());
        }
        if (this.client_address == null) {
            throw new TProtocolException("Required field 'client_address' was not present! Struct: " + toString());
        }
        if (this.server_address == null) {
            throw new TProtocolException("Required field 'server_address' was not present! Struct: " + toString());
        }
        // Both addresses are non-null by this point, since the checks above passed; each address
        // then applies its own required-field rules.
        if (this.client_address != null) {
            this.client_address.validate();
        }
        if (this.server_address != null) {
            this.server_address.validate();
        }
    }

    /**
     * Java serialization writes the struct with the compact protocol over the object stream and
     * wraps any TException in IOException. The compact protocol uses the standard scheme, so
     * validate runs first and an incomplete instance cannot be serialized.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Reads the compact-protocol bytes that writeObject produced. The presence byte is zeroed
     * first, so the required-field checks after reading see only bits set by fields actually
     * present in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers the two encodings this struct supports, which read and write choose between by
        // the protocol's getScheme(). The metadata built next records each field's name, a
        // requirement code and its value type. The code is 1 for the eight fields the class treats
        // as required and 2 for query_list. Addresses and query elements are described by their
        // struct classes.
        schemes.put(StandardScheme.class, new TSessionContextStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TSessionContextTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SESSION_ID, new FieldMetaData("session_id", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.DB_NAME, new FieldMetaData("db_name", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.USER_NAME, new FieldMetaData("user_name", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CLIENT_ADDRESS,
                new FieldMetaData("client_address", (byte) 1, new StructMetaData((byte) 12, TNetworkAddress.class)));
        tmpMap.put(_Fields.SERVER_ADDRESS,
                new FieldMetaData("server_address", (byte) 1, new StructMetaData((byte) 12, TNetworkAddress.class)));
        tmpMap.put(_Fields.IS_LOGIN, new FieldMetaData("is_login", (byte) 1, new FieldValueMetaData((byte) 2)));
        tmpMap.put(_Fields.LOGIN_TIME, new FieldMetaData("login_time", (byte) 1, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.LAST_CALL_TIME,
                new FieldMetaData("last_call_time", (byte) 1, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.QUERY_LIST,
                new FieldMetaData("query_list", (byte) 2,
                        new ListMetaData((byte) 15, new StructMetaData((byte) 12, TQueryContext.class))));
        // The map is wrapped as unmodifiable before it is published, then registered with
        // FieldMetaData under this class so generic Thrift code can look up the field descriptions
        // by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TSessionContext.class, metaDataMap);
    }

    /**
     * Names each field with its wire id and name, for use by the generic TBase methods and by
     * fieldForId. These ids must match the field descriptors, the metadata map and the standard
     * read's case labels.
     */
    public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
        SESSION_ID((short) 1, "session_id"), DB_NAME((short) 2, "db_name"), USER_NAME((short) 3, "user_name"), CLIENT_ADDRESS(
                (short) 4, "client_address"), SERVER_ADDRESS((short) 5, "server_address"), IS_LOGIN((short) 6,
                "is_login"), LOGIN_TIME((short) 7, "login_time"), LAST_CALL_TIME((short) 8, "last_call_time"), QUERY_LIST(
                (short) 9, "query_list");

        /**
         * Lookup by field name, filled by the static block at the end of the enum. An enum
         * constructor may not touch a non-constant static field, so the map is filled after all
         * constants exist rather than from the constructor.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, TSessionContext._Fields>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Maps ids 1 to 9 to constants and returns null for anything else, such as 0 or 10. The
         * standard read uses its own switch, while generic lookups through fieldForId come here.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
            case 1:
                return SESSION_ID;
            case 2:
                return DB_NAME;
            case 3:
                return USER_NAME;
            case 4:
                return CLIENT_ADDRESS;
            case 5:
                return SERVER_ADDRESS;
            case 6:
                return IS_LOGIN;
            case 7:
                return LOGIN_TIME;
            case 8:
                return LAST_CALL_TIME;
            case 9:
                return QUERY_LIST;
            }
            return null;
        }

        /**
         * For callers that treat an unknown id as an error; e.g. id 12 raises
         * IllegalArgumentException with the message Field 12 doesn't exist!
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Returns null for unknown names. The lookup is an exact HashMap match, so it is
         * case-sensitive.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs once, after the constants and the map exist, and keys each constant by its
            // field name.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    /**
     * Factory registered under StandardScheme; each call returns a new scheme object, which keeps
     * no state of its own.
     */
    private static class TSessionContextStandardSchemeFactory implements SchemeFactory {
        private TSessionContextStandardSchemeFactory() {
        }

        public TSessionContext.TSessionContextStandardScheme getScheme() {
            return new TSessionContext.TSessionContextStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: each value is preceded by its id and type code, and a stop marker
     * ends the struct. Fields may therefore arrive in any order, and unknown ones can be skipped.
     */
    private static class TSessionContextStandardScheme extends StandardScheme<TSessionContext> {
        private TSessionContextStandardScheme() {
        }

        /**
         * Reads field headers up to the stop marker and dispatches on field id. A known id is
         * skipped rather than rejected when its type code differs from the expected one: 11 for
         * strings, 12 for structs, 2 for the bool, 10 for 64-bit integers, 15 for the list.
         * Unknown ids are skipped too, so a peer with extra fields can still be read. After the
         * loop, all three primitive presence bits must be set, then validate checks the object
         * fields.
         */
        public void read(TProtocol iprot, TSessionContext struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // A type of 0 marks the end of the struct's fields; no field id or value follows
                // it.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        struct.session_id = iprot.readString();
                        struct.setSession_idIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        struct.db_name = iprot.readString();
                        struct.setDb_nameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        struct.user_name = iprot.readString();
                        struct.setUser_nameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 12) {
                        // A fresh address object is created on each read, so any address this
                        // instance held before is replaced, not merged into.
                        struct.client_address = new TNetworkAddress();
                        struct.client_address.read(iprot);
                        struct.setClient_addressIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 12) {
                        struct.server_address = new TNetworkAddress();
                        struct.server_address.read(iprot);
                        struct.setServer_addressIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 2) {
                        struct.is_login = iprot.readBool();
                        struct.setIs_loginIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 10) {
                        struct.login_time = iprot.readI64();
                        struct.setLogin_timeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 10) {
                        struct.last_call_time = iprot.readI64();
                        struct.setLast_call_timeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 15) {
                        // The list header gives the element count, which sizes the ArrayList, and
                        // exactly that many TQueryContext structs are then read, each into a new
                        // object. The element type in the header is not checked here.
                        TList _list26 = iprot.readListBegin();
                        struct.query_list = new ArrayList<TQueryContext>(_list26.size);
                        for (int _i27 = 0; _i27 < _list26.size; _i27++) {
                            TQueryContext _elem28 = new TQueryContext();
                            _elem28.read(iprot);
                            struct.query_list.add(_elem28);
                        }
                        iprot.readListEnd();
                        struct.setQuery_listIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Primitive fields are never null, so the only sign that they arrived is the presence
            // bit set in their case above. A stream missing any of them is rejected here, before
            // validate checks the object fields.
            if (!struct.isSetIs_login()) {
                throw new TProtocolException("Required field 'is_login' was not found in serialized data! Struct: "
                        + toString());
            }
            if (!struct.isSetLogin_time()) {
                throw new TProtocolException("Required field 'login_time' was not found in serialized data! Struct: "
                        + toString());
            }
            if (!struct.isSetLast_call_time()) {
                throw new TProtocolException(
                        "Required field 'last_call_time' was not found in serialized data! Struct: " + toString());
            }
            struct.validate();
        }

        /**
         * Validates first, so nothing is written for an instance missing a required object field.
         * Object fields are written only when non-null, which after validate holds for the five
         * required ones. query_list is written only when present, with its element type code and
         * size in the list header. writeFieldStop ends the field sequence so the reader's loop can
         * stop.
         */
        public void write(TProtocol oprot, TSessionContext struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(TSessionContext.STRUCT_DESC);
            if (struct.session_id != null) {
                oprot.writeFieldBegin(TSessionContext.SESSION_ID_FIELD_DESC);
                oprot.writeString(struct.session_id);
                oprot.writeFieldEnd();
            }
            if (struct.db_name != null) {
                oprot.writeFieldBegin(TSessionContext.DB_NAME_FIELD_DESC);
                oprot.writeString(struct.db_name);
                oprot.writeFieldEnd();
            }
            if (struct.user_name != null) {
                oprot.writeFieldBegin(TSessionContext.USER_NAME_FIELD_DESC);
                oprot.writeString(struct.user_name);
                oprot.writeFieldEnd();
            }
            if (struct.client_address != null) {
                oprot.writeFieldBegin(TSessionContext.CLIENT_ADDRESS_FIELD_DESC);
                struct.client_address.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.server_address != null) {
                oprot.writeFieldBegin(TSessionContext.SERVER_ADDRESS_FIELD_DESC);
                struct.server_address.write(oprot);
                oprot.writeFieldEnd();
            }
            // Primitive fields have no null to test, so they are always written with their current
            // values, even when their presence bits are clear. A reader then marks them present;
            // e.g. an unset login_time of 0 comes back as a set 0.
            oprot.writeFieldBegin(TSessionContext.IS_LOGIN_FIELD_DESC);
            oprot.writeBool(struct.is_login);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TSessionContext.LOGIN_TIME_FIELD_DESC);
            oprot.writeI64(struct.login_time);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TSessionContext.LAST_CALL_TIME_FIELD_DESC);
            oprot.writeI64(struct.last_call_time);
            oprot.writeFieldEnd();
            // An absent list writes nothing, so the reader leaves query_list untouched. An empty
            // list writes a header of size 0 and is read back as an empty, present list.
            if ((struct.query_list != null) && (struct.isSetQuery_list())) {
                oprot.writeFieldBegin(TSessionContext.QUERY_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, struct.query_list.size()));
                for (TQueryContext _iter29 : struct.query_list) {
                    _iter29.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Factory registered under TupleScheme; each call returns a new scheme object.
     */
    private static class TSessionContextTupleSchemeFactory implements SchemeFactory {
        private TSessionContextTupleSchemeFactory() {
        }

        public TSessionContext.TSessionContextTupleScheme getScheme() {
            return new TSessionContext.TSessionContextTupleScheme();
        }
    }

    /**
     * Positional encoding with no field ids or types. Both sides must agree on the exact field
     * order and on query_list being the only optional field, so this form cannot skip fields it
     * does not know.
     */
    private static class TSessionContextTupleScheme extends TupleScheme<TSessionContext> {
        private TSessionContextTupleScheme() {
        }

        /**
         * Writes the eight required fields by position in id order. Then a one-bit mask says
         * whether query_list follows. For example, a list of two queries writes bit 0 set, the
         * size 2, then the two structs; an absent list writes only the clear bit.
         */
        public void write(TProtocol prot, TSessionContext struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.session_id);
            oprot.writeString(struct.db_name);
            oprot.writeString(struct.user_name);
            struct.client_address.write(oprot);
            struct.server_address.write(oprot);
            oprot.writeBool(struct.is_login);
            oprot.writeI64(struct.login_time);
            oprot.writeI64(struct.last_call_time);
            // The mask has one bit per optional field, and bit 0 stands for query_list. The width
            // passed to writeBitSet must equal the width the reader passes to readBitSet.
            BitSet optionals = new BitSet();
            if (struct.isSetQuery_list()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetQuery_list()) {
                oprot.writeI32(struct.query_list.size());
                for (TQueryContext _iter30 : struct.query_list) {
                    _iter30.write(oprot);
                }
            }
        }

        /**
         * Mirrors write field for field: the eight required values are read in the same order and
         * each is marked present. The one-bit mask then decides whether a size and that many
         * TQueryContext structs follow. If the bit is clear, nothing assigns query_list, so it
         * keeps whatever it held before.
         */
        public void read(TProtocol prot, TSessionContext struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.session_id = iprot.readString();
            struct.setSession_idIsSet(true);
            struct.db_name = iprot.readString();
            struct.setDb_nameIsSet(true);
            struct.user_name = iprot.readString();
            struct.setUser_nameIsSet(true);
            struct.client_address = new TNetworkAddress();
            struct.client_address.read(iprot);
            struct.setClient_addressIsSet(true);
            struct.server_address = new TNetworkAddress();
            struct.server_address.read(iprot);
            struct.setServer_addressIsSet(true);
            struct.is_login = iprot.readBool();
            struct.setIs_loginIsSet(true);
            struct.login_time = iprot.readI64();
            struct.setLogin_timeIsSet(true);
            struct.last_call_time = iprot.readI64();
            struct.setLast_call_timeIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // The tuple form carries only the element count, so the element type 12 is
                // supplied here to build the TList used for sizing.
                TList _list31 = new TList((byte) 12, iprot.readI32());
                struct.query_list = new ArrayList<TQueryContext>(_list31.size);
                for (int _i32 = 0; _i32 < _list31.size; _i32++) {
                    TQueryContext _elem33 = new TQueryContext();
                    _elem33.read(iprot);
                    struct.query_list.add(_elem33);
                }
                struct.setQuery_listIsSet(true);
            }
        }
    }
}
