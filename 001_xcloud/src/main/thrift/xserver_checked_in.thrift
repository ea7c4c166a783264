// The classes checked in under src/main/java/com/lordavex/xcloud/xserver, declared as their Java is.
// Included by xserver.thrift and never given to the compiler itself: those classes are not generated again.
namespace java com.lordavex.xcloud.xserver

include "xserver_types.thrift"

enum TStatusCode {
  OK = 0, CANCELLED = 1, ANALYSIS_ERROR = 2, NOT_XCLOUD_ERROR = 3, RUNTIME_ERROR = 4, MEM_LIMIT_EXCEEDED = 5,
  INTERNAL_ERROR = 6, EXEC_PENDING = 7, EXEC_READY = 8, EXEC_COMPLETE = 9, EXEC_INSERTWARN = 10,
  WAIT_SCB_TIMEOUT = 11, RECVER_PRE_FAILED = 12, YARN_REQUEST_ERROR = 13, YARN_REQUEST_TIMEOUT = 14,
  YARN_CONNECTION_ERROR = 15, RPC_GENERAL_ERROR = 16, RPC_RECV_TIMEOUT = 17, LEADER_CHANGED = 18,
  BOOK_QUEUE_FULL = 19, EXPAND_FAILED = 20, EXPAND_OUT_MEMORY = 21, RESERVED = 22, RESERVE_UNAVAILABLE = 23,
  RESERVE_OVER_LIMIT = 24, RESERVE_TIMEOUT = 25, BOOK_TIMEOUT = 26, BOOKED = 27, NODE_NOT_EXIST = 28,
  RESOURCE_QUEUE_NOT_SUPPOT_SQL_TYPE = 29, RESOURCE_QUEUE_INIT_ERROR = 30, RESOURCE_QUEUE_INIT_TIMEOUT = 31,
  RESOURCE_INVALID_QUERY_ID = 32, EXEC_RESOURCE_BOOK_PENDING = 33, RESOURCE_TIME_DIFF_WITH_GRM = 34,
  RUNNINGTIME_OVER_RESOURCE_QUEUE_LIMIT = 35, MEMORY_OVER_RESOURCE_QUEUE_LIMIT = 36,
  RESOURCE_GRM_QUEUE_VERSION_DIFF = 37, RESOURCE_VERSION_DIFF_WITH_GRM = 38,
  RESOURCE_QUEUE_INIT_TIMEOUT_NEW_RETRY = 39, SESSION_SERVER_THREAD_POOL_EXHAUSTED = 40
}

enum TStmtType {
  SELECT = 0, SETOP = 1, INSERT = 2, TRUNCATE = 3, DROP = 4, ALTER = 5, GATHERSTATS = 6, IMPORTOREXPORT = 7,
  ALTERSYSTEM = 8, LOADDATA = 9, CREATEDBLINK = 10, DROPDBLINK = 11, CREATEUSER = 12, GRANT_ROLE = 13,
  DROPUSER = 14, ALTERUSERPASS = 15, UPDATETABLE = 16, DELETETABLE = 17, LOGIN = 18, BUILDVI = 19,
  CREATE = 20, CREATEDATABASE = 21, CREATE_TABLE_AS = 22, CREATE_INDEX = 23, DROP_INDEX = 24,
  CREATE_EXTERNAL_TABLE = 25, CREATE_VIEW = 26, DROP_VIEW = 27, EXPORT = 28, CLIENT_LOAD = 29,
  STORE_PROCEDURE = 30, STORE_PROCEDURE_DDL = 31, GENERAL_MANAGEMENT_COMMAND = 32, PARQUET_COMPACT = 33,
  DROP_DATABASE = 34, GRANT_SYSTEM_PRIVILEGES = 35, REVOKE_SYSTEM_PRIVILEGES = 36, COMP_OBJ_PRIVS = 37,
  MERGE_INTO = 38, STREAM_LOAD = 39, ANALYZE_STATS = 40, REVOKE_PRIVILEGES_OBJECT = 41, SYNC_INDEX = 42,
  CREATE_CONTEXT_INDEX = 43, CREATE_LIBRARY = 44, DROP_LIBRARY = 45, UNKNOWN = 65535
}

enum TStreamLoadOptCode {
  STREAM_LOAD_OPEN = 0, STREAM_LOAD_SENDDATA = 1, STREAM_LOAD_FINISH = 2, STREAM_LOAD_CLOSE = 3,
  STREAM_LOAD_STOP = 4, STREAM_LOAD_GETSTATE = 5, STREAM_LOAD_UNKNOWN = 6
}

struct TStatus {
  1: required TStatusCode status_code
  2: list<string> error_msgs
  3: optional string sql_state
  4: optional i32 error_code
  5: optional string error_message
}

struct TLoginResult {
  1: required TStatus status
  2: optional xserver_types.TNetworkAddress server_address
  3: optional string session_id
  4: optional xserver_types.TXcloudVersion xcloud_version
  5: optional bool rbt_server
}

struct TColumnDesc {
  1: required string colname
  2: required xserver_types.TPrimitiveType coltype
  3: required i32 colwidth
  4: optional list<i32> colprecisions
  5: optional string aliasname
  6: optional string schemaname
  7: optional string tablename
  8: optional string catalogname
}

struct TSessionContext {
  1: required string session_id
  2: required string db_name
  3: required string user_name
  4: required xserver_types.TNetworkAddress client_address
  5: required xserver_types.TNetworkAddress server_address
  6: required bool is_login
  7: required i64 login_time
  8: required i64 last_call_time
  9: optional list<xserver_types.TQueryContext> query_list
}

struct TStreamLoadRequest {
  1: required TStreamLoadOptCode opt_code
  2: optional xserver_types.TStreamLoadOpenRequest open_request
  3: optional xserver_types.TStreamLoadSendDataRequest send_data_request
  4: optional xserver_types.TStreamLoadFinishRequest finish_request
  5: optional xserver_types.TStreamLoadCloseRequest close_request
  6: optional xserver_types.TStreamLoadStopRequest stop_request
  7: optional xserver_types.TStreamLoadGetStateRequest get_state_request
}
