package com.lordavex.xcloud.xserver;

public enum TStreamLoadOptCode implements org.apache.thrift.TEnum {
  STREAM_LOAD_OPEN(0),
  STREAM_LOAD_SENDDATA(1),
  STREAM_LOAD_FINISH(2),
  STREAM_LOAD_CLOSE(3),
  STREAM_LOAD_STOP(4),
  STREAM_LOAD_GETSTATE(5),
  /**
   * STREAM_LOAD_UNKNOWN is an ordinary number, 6, at the end of the run, so a new operation
   * numbered 7 would come after it.
   */
  STREAM_LOAD_UNKNOWN(6);

  private final int value;

  private TStreamLoadOptCode(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static TStreamLoadOptCode findByValue(int value) {
    switch (value) {
      case 0:
        return STREAM_LOAD_OPEN;
      case 1:
        return STREAM_LOAD_SENDDATA;
      case 2:
        return STREAM_LOAD_FINISH;
      case 3:
        return STREAM_LOAD_CLOSE;
      case 4:
        return STREAM_LOAD_STOP;
      case 5:
        return STREAM_LOAD_GETSTATE;
      case 6:
        return STREAM_LOAD_UNKNOWN;
      default:
        // Numbers other than 0 to 6 return null rather than STREAM_LOAD_UNKNOWN.
        return null;
    }
  }
}
