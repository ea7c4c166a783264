/*
 * Maps every status code exchanged over Thrift to a fixed integer and back again. Each constant
 * stores its wire number in a private final field set by the constructor. getValue reads that
 * number when the value is written, and findByValue turns a received integer back into a constant
 * through an explicit switch. The constructor arguments and the switch must stay in step: a
 * constant added to the enum but not to the switch is still written correctly, but it is read back
 * as null. The numbers run from 0 to 40 without gaps.
 */
package com.lordavex.xcloud.xserver;

public enum TStatusCode implements org.apache.thrift.TEnum {
  OK(0),
  CANCELLED(1),
  ANALYSIS_ERROR(2),
  NOT_XCLOUD_ERROR(3),
  RUNTIME_ERROR(4),
  MEM_LIMIT_EXCEEDED(5),
  INTERNAL_ERROR(6),
  EXEC_PENDING(7),
  EXEC_READY(8),
  EXEC_COMPLETE(9),
  EXEC_INSERTWARN(10),
  WAIT_SCB_TIMEOUT(11),
  RECVER_PRE_FAILED(12),
  YARN_REQUEST_ERROR(13),
  YARN_REQUEST_TIMEOUT(14),
  YARN_CONNECTION_ERROR(15),
  RPC_GENERAL_ERROR(16),
  RPC_RECV_TIMEOUT(17),
  LEADER_CHANGED(18),
  BOOK_QUEUE_FULL(19),
  EXPAND_FAILED(20),
  EXPAND_OUT_MEMORY(21),
  RESERVED(22),
  RESERVE_UNAVAILABLE(23),
  RESERVE_OVER_LIMIT(24),
  RESERVE_TIMEOUT(25),
  BOOK_TIMEOUT(26),
  BOOKED(27),
  NODE_NOT_EXIST(28),
  RESOURCE_QUEUE_NOT_SUPPOT_SQL_TYPE(29),
  RESOURCE_QUEUE_INIT_ERROR(30),
  RESOURCE_QUEUE_INIT_TIMEOUT(31),
  RESOURCE_INVALID_QUERY_ID(32),
  EXEC_RESOURCE_BOOK_PENDING(33),
  RESOURCE_TIME_DIFF_WITH_GRM(34),
  RUNNINGTIME_OVER_RESOURCE_QUEUE_LIMIT(35),
  MEMORY_OVER_RESOURCE_QUEUE_LIMIT(36),
  RESOURCE_GRM_QUEUE_VERSION_DIFF(37),
  RESOURCE_VERSION_DIFF_WITH_GRM(38),
  RESOURCE_QUEUE_INIT_TIMEOUT_NEW_RETRY(39),
  SESSION_SERVER_THREAD_POOL_EXHAUSTED(40);

  /**
   * Wire number of the constant, kept apart from declaration order. Reordering the constants
   * therefore leaves what is sent unchanged; only editing the numbers passed to the constructor
   * changes the wire format.
   */
  private final int value;

  private TStatusCode(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    // Thrift's TEnum contract uses this number when the field is serialized, so it is what the
    // peer receives; for example, MEM_LIMIT_EXCEEDED goes out as 5 and OK as 0.
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static TStatusCode findByValue(int value) {
    // Each case mirrors one constructor argument above. Any integer outside 0 to 40, such as 41 or
    // -1, falls to the default, so callers must check the result for null before using it.
    switch (value) {
      case 0:
        return OK;
      case 1:
        return CANCELLED;
      case 2:
        return ANALYSIS_ERROR;
      case 3:
        return NOT_XCLOUD_ERROR;
      case 4:
        return RUNTIME_ERROR;
      case 5:
        return MEM_LIMIT_EXCEEDED;
      case 6:
        return INTERNAL_ERROR;
      case 7:
        return EXEC_PENDING;
      case 8:
        return EXEC_READY;
      case 9:
        return EXEC_COMPLETE;
      case 10:
        return EXEC_INSERTWARN;
      case 11:
        return WAIT_SCB_TIMEOUT;
      case 12:
        return RECVER_PRE_FAILED;
      case 13:
        return YARN_REQUEST_ERROR;
      case 14:
        return YARN_REQUEST_TIMEOUT;
      case 15:
        return YARN_CONNECTION_ERROR;
      case 16:
        return RPC_GENERAL_ERROR;
      case 17:
        return RPC_RECV_TIMEOUT;
      case 18:
        return LEADER_CHANGED;
      case 19:
        return BOOK_QUEUE_FULL;
      case 20:
        return EXPAND_FAILED;
      case 21:
        return EXPAND_OUT_MEMORY;
      case 22:
        return RESERVED;
      case 23:
        return RESERVE_UNAVAILABLE;
      case 24:
        return RESERVE_OVER_LIMIT;
      case 25:
        return RESERVE_TIMEOUT;
      case 26:
        return BOOK_TIMEOUT;
      case 27:
        return BOOKED;
      case 28:
        return NODE_NOT_EXIST;
      case 29:
        return RESOURCE_QUEUE_NOT_SUPPOT_SQL_TYPE;
      case 30:
        return RESOURCE_QUEUE_INIT_ERROR;
      case 31:
        return RESOURCE_QUEUE_INIT_TIMEOUT;
      case 32:
        return RESOURCE_INVALID_QUERY_ID;
      case 33:
        return EXEC_RESOURCE_BOOK_PENDING;
      case 34:
        return RESOURCE_TIME_DIFF_WITH_GRM;
      case 35:
        return RUNNINGTIME_OVER_RESOURCE_QUEUE_LIMIT;
      case 36:
        return MEMORY_OVER_RESOURCE_QUEUE_LIMIT;
      case 37:
        return RESOURCE_GRM_QUEUE_VERSION_DIFF;
      case 38:
        return RESOURCE_VERSION_DIFF_WITH_GRM;
      case 39:
        return RESOURCE_QUEUE_INIT_TIMEOUT_NEW_RETRY;
      case 40:
        return SESSION_SERVER_THREAD_POOL_EXHAUSTED;
      default:
        return null;
    }
  }
}
