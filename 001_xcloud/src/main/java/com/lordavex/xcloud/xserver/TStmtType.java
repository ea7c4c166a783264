/*
 * Maps every statement type exchanged over Thrift to a fixed integer and back again. Each constant
 * keeps its wire number in a private final field, getValue returns it for writing, and findByValue
 * looks a received integer up through an explicit switch. The numbers run from 0 to 45 without
 * gaps, while UNKNOWN sits apart at 65535. A constant added without a matching case in the switch
 * is serialized correctly but decodes to null.
 */
package com.lordavex.xcloud.xserver;

/**
 * The type of the statement. 
 */
public enum TStmtType implements org.apache.thrift.TEnum {
  SELECT(0),
  SETOP(1),
  INSERT(2),
  TRUNCATE(3),
  DROP(4),
  ALTER(5),
  GATHERSTATS(6),
  IMPORTOREXPORT(7),
  ALTERSYSTEM(8),
  LOADDATA(9),
  CREATEDBLINK(10),
  DROPDBLINK(11),
  CREATEUSER(12),
  GRANT_ROLE(13),
  DROPUSER(14),
  ALTERUSERPASS(15),
  UPDATETABLE(16),
  DELETETABLE(17),
  LOGIN(18),
  BUILDVI(19),
  CREATE(20),
  CREATEDATABASE(21),
  CREATE_TABLE_AS(22),
  CREATE_INDEX(23),
  DROP_INDEX(24),
  CREATE_EXTERNAL_TABLE(25),
  CREATE_VIEW(26),
  DROP_VIEW(27),
  EXPORT(28),
  CLIENT_LOAD(29),
  STORE_PROCEDURE(30),
  STORE_PROCEDURE_DDL(31),
  GENERAL_MANAGEMENT_COMMAND(32),
  PARQUET_COMPACT(33),
  DROP_DATABASE(34),
  GRANT_SYSTEM_PRIVILEGES(35),
  REVOKE_SYSTEM_PRIVILEGES(36),
  COMP_OBJ_PRIVS(37),
  MERGE_INTO(38),
  STREAM_LOAD(39),
  ANALYZE_STATS(40),
  REVOKE_PRIVILEGES_OBJECT(41),
  SYNC_INDEX(42),
  CREATE_CONTEXT_INDEX(43),
  CREATE_LIBRARY(44),
  DROP_LIBRARY(45),
  /**
   * UNKNOWN is 65535, so 46 through 65534 have no constant. Integers in that range do not decode
   * to UNKNOWN; findByValue returns null for them.
   */
  UNKNOWN(65535);

  /**
   * Wire number of the constant; it does not depend on declaration order, so moving constants
   * around leaves the encoded values unchanged.
   */
  private final int value;

  private TStmtType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    // Returns the stored wire number that Thrift writes for this field; for example, STREAM_LOAD
    // is sent as 39 and UNKNOWN as 65535.
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static TStmtType findByValue(int value) {
    // The range is not contiguous, so 65535 needs its own case. Tracing two inputs:
    // findByValue(45) returns DROP_LIBRARY, while findByValue(46) finds no case, reaches the
    // default and yields null rather than UNKNOWN.
    switch (value) {
      case 0:
        return SELECT;
      case 1:
        return SETOP;
      case 2:
        return INSERT;
      case 3:
        return TRUNCATE;
      case 4:
        return DROP;
      case 5:
        return ALTER;
      case 6:
        return GATHERSTATS;
      case 7:
        return IMPORTOREXPORT;
      case 8:
        return ALTERSYSTEM;
      case 9:
        return LOADDATA;
      case 10:
        return CREATEDBLINK;
      case 11:
        return DROPDBLINK;
      case 12:
        return CREATEUSER;
      case 13:
        return GRANT_ROLE;
      case 14:
        return DROPUSER;
      case 15:
        return ALTERUSERPASS;
      case 16:
        return UPDATETABLE;
      case 17:
        return DELETETABLE;
      case 18:
        return LOGIN;
      case 19:
        return BUILDVI;
      case 20:
        return CREATE;
      case 21:
        return CREATEDATABASE;
      case 22:
        return CREATE_TABLE_AS;
      case 23:
        return CREATE_INDEX;
      case 24:
        return DROP_INDEX;
      case 25:
        return CREATE_EXTERNAL_TABLE;
      case 26:
        return CREATE_VIEW;
      case 27:
        return DROP_VIEW;
      case 28:
        return EXPORT;
      case 29:
        return CLIENT_LOAD;
      case 30:
        return STORE_PROCEDURE;
      case 31:
        return STORE_PROCEDURE_DDL;
      case 32:
        return GENERAL_MANAGEMENT_COMMAND;
      case 33:
        return PARQUET_COMPACT;
      case 34:
        return DROP_DATABASE;
      case 35:
        return GRANT_SYSTEM_PRIVILEGES;
      case 36:
        return REVOKE_SYSTEM_PRIVILEGES;
      case 37:
        return COMP_OBJ_PRIVS;
      case 38:
        return MERGE_INTO;
      case 39:
        return STREAM_LOAD;
      case 40:
        return ANALYZE_STATS;
      case 41:
        return REVOKE_PRIVILEGES_OBJECT;
      case 42:
        return SYNC_INDEX;
      case 43:
        return CREATE_CONTEXT_INDEX;
      case 44:
        return CREATE_LIBRARY;
      case 45:
        return DROP_LIBRARY;
      case 65535:
        return UNKNOWN;
      default:
        return null;
    }
  }
}
