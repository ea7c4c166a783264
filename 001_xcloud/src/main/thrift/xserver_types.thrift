// Types that the checked-in generated classes refer to; generated at build time.
namespace java com.lordavex.xcloud.xserver

struct TNetworkAddress {
  1: string hostname
  2: i32 port
}

struct TXcloudVersion {
  1: i32 first
  2: i32 second
  3: i32 third
}

enum TPrimitiveType {
  NULLTYPE,
  INTEGER,
  LONG,
  DOUBLE,
  CHAR,
  VARCHAR,
  DATETIME,
  YMINTERVAL,
  DSINTERVAL,
  TIMESTAMP,
  NUMBER,
  BLOB,
  CLOB
}

struct TQueryContext {
}

struct TStreamLoadOpenRequest {
}

struct TStreamLoadSendDataRequest {
}

struct TStreamLoadFinishRequest {
}

struct TStreamLoadCloseRequest {
}

struct TStreamLoadStopRequest {
}

struct TStreamLoadGetStateRequest {
}
