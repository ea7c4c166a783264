// The session service of the database server and the structs it exchanges. Generated at build time into
// target/generated-sources/thrift; the types of xserver_checked_in.thrift are checked in as Java.
namespace java com.lordavex.xcloud.xserver

include "xserver_types.thrift"
include "xserver_checked_in.thrift"

struct TUniqueId {
  1: i32 ip
  2: i32 timestamp
  3: i32 seqno
  4: i32 reserve
}

struct TJDBCVersion {
  1: i32 first
  2: i32 second
  3: i32 third
}

struct TUserInfo {
  1: string user_name
  2: string passwd
  3: string db_name
  4: optional xserver_types.TNetworkAddress metastore_address
}

struct TLoginInfo {
  1: TJDBCVersion jdbc_version
  2: TUserInfo user_info
  3: bool short_conn
  4: optional string mac_addr
}

struct TDBMetaResult {
  1: xserver_checked_in.TStatus status
  2: string language_encode
  3: string byte_order
}

struct TQuery {
  1: string stmt
  2: optional map<string, string> configuration
}

struct TRequestResult {
  1: xserver_checked_in.TStatus status
  2: TUniqueId query_handle
  3: xserver_checked_in.TStmtType type
}

struct TRowCountResult {
  1: xserver_checked_in.TStatus status
  2: i64 rowcount
  3: optional string log_path
}

struct TResultSetMetaData {
  1: xserver_checked_in.TStatus status
  2: list<xserver_checked_in.TColumnDesc> columndescs
}

struct TMemDataPack {
  1: i32 num_rows
  2: list<binary> data
}

struct TResultSet {
  1: xserver_checked_in.TStatus status
  2: optional TMemDataPack pack
}

struct TOpenLobResult {
  1: xserver_checked_in.TStatus status
  2: TUniqueId lob_handle
}

struct TLobDataPack {
  1: i32 length
  2: binary datas
}

struct TLobResultSet {
  1: xserver_checked_in.TStatus status
  2: TLobDataPack pack
}

service SessionService {
  xserver_checked_in.TStatus login(1: TUserInfo user)
  xserver_checked_in.TLoginResult login_new(1: TLoginInfo info)
  xserver_checked_in.TStatus logout()
  TDBMetaResult getDBMeta()
  TRequestResult executeAndWait(1: TQuery query)
  TRequestResult execute(1: TQuery query)
  xserver_checked_in.TStatus queryState(1: TUniqueId handle)
  TResultSetMetaData getResultSetMetaData(1: TUniqueId handle)
  TRowCountResult getRowCount(1: TUniqueId handle)
  TMemDataPack fetch(1: TUniqueId handle)
  xserver_checked_in.TStatus sendData_binarys(1: TUniqueId handle, 2: list<binary> str_data, 3: bool is_eof)
  TResultSet fetchResultSet(1: TUniqueId handle)
  TResultSet fetchResultSet_N(1: TUniqueId handle, 2: i32 fetch_size)
  xserver_checked_in.TStatus close(1: TUniqueId handle)
  xserver_checked_in.TStatus cancel(1: TUniqueId handle)
  list<xserver_checked_in.TSessionContext> getSessionContextList(1: string filter)
  string getMonitorInfo(1: string filter)
  xserver_checked_in.TStatus killQuery(1: xserver_types.TNetworkAddress server_address, 2: TUniqueId handle)
  xserver_checked_in.TStatus killSession(1: xserver_types.TNetworkAddress server_address, 2: string session_id)
  string getBEVersion()
  void setClusterConfigure(1: string conf_key, 2: string conf_val)
  void manualPurgeCluster()
  TOpenLobResult openLobFile(1: binary tlob)
  TLobResultSet fetchLobData(1: TUniqueId lob_handle, 2: i32 fetch_size)
  xserver_checked_in.TStatus closeLobFile(1: TUniqueId lob_handle)
  xserver_checked_in.TStatus streamLoadControl(1: xserver_checked_in.TStreamLoadRequest request)
}
