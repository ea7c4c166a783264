/*
 * Lists the error codes the module reports, each pairing an integer code with a short English
 * text. Codes are grouped by range: 0x1300xx for connection, parse and PL/SQL runtime errors, and
 * 0x1310xx for configuration, I/O and task handling. After those come 0x13111x for Redis, 0x13113x
 * for ZooKeeper and 0x13115x for HDFS. Each ProcedureException subclass picks one constant through
 * getErrorCode and builds its message from it.
 */
package com.lordavex.xcloud.sp_procedure.base;

/**
 * 错误码管理
**/
public enum ErrorCode {
	UNKNOWN(0x130000,"unknown error"),
	CONNECTION_USED_UP(0x130001,"connection used up"),
	SYNTAXTREE_PARSE_ERROR(0x130002, "parse syntaxtree error"),
	CONNECTION_CLOSED(0x130003, "connection for call procedure has been closed"),
	CALL_EXECUTE_TIMES(0x130004, "call funcation execute times"),
	NODE_INFO_ERROR(0x130005, "get the node infomation error"),
	PARSE_CALL_PROCEDURE_ERROR(0x130006, "invalid plsql statement"),
	PLSQL_ERROR(0x130007, "plsql exception"),
	QUERY_ERROR(0x130008, "query state error"),
	TASK_EXECUTE_ERROR(0x130009, "execute task exception"),
	CONNECTION_INTERRUPT(0x13000A, "connection interrupt"),
	
	Storage_error(0x13000B, "Storage_error"),
	Program_error(0x13000C, "Program_error"),
	Rowtype_mismatch(0x13000D, "Rowtype_mismatch"),
	CURSOR_already_OPEN(0x13000E, "CURSOR_already_OPEN"),
	Access_INTO_null(0x13000F, "Access_INTO_null"),
	Collection_is_null(0x130010, "Collection_is_null"),
	Subscript_outside_limit(0x130011, "Subscript_outside_limit"),
	Subscript_beyond_count(0x130012, "Subscript_beyond_count"),
	LENGTH_TOO_LONG(0x130013, "Length_too_long"),
	Function_not_return(0x130014, "No_return_value"),
	/**
	 * The extra leading zero does not change the value: 0x0130015 equals 0x130015, so the sequence
	 * continues without a gap after 0x130014.
	 */
	TYPE_MISMATCH(0x0130015,"Type_mismatch"),
	EXECUTE_IMMEDIATE_SQL_ERROR(0x0130016,"Dynamic_SQL_ERROR"),
	EXECUTE_IMMEDIATE_ARGUMENT_MISMATH(0x0130017,"Argument_mismatch"),
	PARAMETER_CHECKOUT_ERROR(0x0130018,"Parameter_checkout_error"),
	Invalid_NUMBER(0x0130019, "Invalid_NUMBER"),
	Zero_divide(0x013001A, "Zero_divide"),
	Too_many_rows(0x013001B, "Too_many_rows"),
	No_data_found(0x013001C, "No_data_found"),
	Invalid_CURSOR(0x013001D, "Invalid_CURSOR"),
	PARSE_ERROR(0x013001E, "Parse_error"),
	
	OTHERS(0x013001F,"OTHERS"),
	
	TooManyLocalCursor_ERROR(0x0130020,"Too_Many_Local_Cursor"),
	TooManyGlobalCursor_ERROR(0x0130021,"Too_Many_Global_Cursor"),
	ZeroNumCursor_ERROR(0x0130022, "Zero_num_cursor"),
	XCloudIpNotExists_ERROR(0x0130023, "Xcloud_ip_not_exists"),
	dbConfigurationParameter_ERROR(0x0130024,"DbConfiguration_parameter_error"),
	
	/**
	 * A new block starts at 0x131000, leaving the codes from 0x130025 up to 0x130FFF unassigned.
	 */
	NOTFOUNDCFGFILE_ERROR(0x0131000,"not found the configuration file"),
	INVALIDCFGFILE_ERROR(0x0131001,"invalid configuration file"),
	OBJECTISNULL_ERROR(0x0131002, "not instantiate the object"),
	INVALIDPORT_ERROR(0x0131003, "invalid port"),
	ILLEGALARGUMENT_ERROR(0x0131004, "illegal parameter exception"),
	EMPTYPARAMETER_ERROR(0x0131005, "empty parameter exception"),
	GETMETADATA_ERROR(0x0131006, "get metadata exception"),
	SAVEORUPDATEMETADATA_ERROR(0x0131007, "save or update metadata exception"),
	DELMETADATA_ERROR(0x0131008, "delete metadata exception"),
	TIMEOUT_ERROR(0x0131009,"timeout exception"),
	GETRESULTSETMETADATA_ERROR(0x013100A, "get resultset_metadata exception"),
	PARAMETERTYPE_ERROR(0x013100B,"parameter type exception"),
	RESULTMISS_ERROR(0x013100C,"missing result exception"),
	DATACODE_ERROR(0x013100D, "data compression exception"),
	CLOSE_ERROR(0x013100E, "close exception"),
	CANCELLD_ERROR(0x013100F, "cancel task exception"),
	REDOTASK_ERROR(0x0131010, "redo task exception"),
	NOTFOUNDHOST_ERROR(0x0131011,"can not found executable  node"),
	CLASSNOFOUND_ERROR(0x0131012,"the driver class not found exception"),
	/**
	 * The upper-case 0X prefix is an ordinary Java hex prefix, so these entries continue the
	 * 0x1310xx sequence.
	 */
	APPRUNTIME_ERROR(0X0131013,"app runtime exception"),
	GETCONNECTION_ERROR(0X0131014,"the url,username or password error exception"),
	UNSUPPORTEDENCODING_ERROR(0X0131015,"the file not support encoding "),
	DOCUMENT_ERROR(0X0131016,"read inputstream error exception"),
	WRITEIO_ERROR(0X0131017,"written to the file exception"),
	TASK_MISSING(0X0131018,"task missing"),
	SSH_ERROR(0X0131019,"SSH exception"),
	SPSemantics_ERROR(0X013101A,"storeProcedure semantics exception"),
	MapRemove_ERROR(0X013101B,"map remove task exception"),
	
	WorkPoolOrTaskMapIsNull_ERROR(0X013101C,"workPool or taskMap is null"),
	
	/**
	 * Redis, ZooKeeper and HDFS codes each start at their own base (0x131110, 0x131130 and
	 * 0x131150), so the range of a code shows which service failed.
	 */
	REDISINTERRUPTED_ERROR(0x0131110,"redis interrupted exception"),
	REDISCONNECTIONREFUSE_ERROR(0x0131111,"redis connection refuse exception"),
	REDISTIMEOUT_ERROR(0x0131112,"redis timeout exception"),
	REDISILLEGALARGUMENT_ERROR(0x0131113,"redis illegal parameter exception"),
	REDISKEYNOTEXISTS_ERROR(0x0131114,"redis key not exists exception"),
	REDISJSONTRANS_ERROR(0x0131115,"redis json transform exception"),
	
	ZKINTERRUPTED_ERROR(0x0131130,"zookeeper interrupted exception"),
	ZKIO_ERROR(0x0131131,"zookeeper io exception"),
	ZKTIMEOUT_ERROR(0x0131132,"zookeeper timeout exception"),
	ZKEMPTYPARAMETER_ERROR(0x0131133,"zookeeper empty parameter exception"),
	ZKRUNTIME_ERROR(0x0131134,"the application is running exception"),
	ZKUNSUPPORTEDENCODING_ERROR(0x0131135,"zookeeper encoding exception"),
	ZKILLEGALARGUMENT_ERROR(0x0131136,"zookeeper illegal parameter exception"),
	ZKEEPER_ERROR(0x0131137,"zookeeper error"),
	
	HDFSILLEGALARGUMENT_ERROR(0x0131150,"hdfs illegal parameter exception"),
	HDFSIO_ERROR(0x0131151,"hdfs io exception"),
	HDFSUNSUPPORTEDENCODING_ERROR(0x0131152,"hdfs encoding exception"),
	HDFSFILENOTFOUND_ERROR(0x0131153,"hdfs file not found exception");

	/**
	 * Both values are set only in the constructor and have no setters, so each constant keeps the
	 * code and text written in its declaration.
	 */
	private int errorcode;
	private String detailMessage;
	ErrorCode(int error_code,String message) {
		this.errorcode = error_code;
		this.detailMessage = message;
	}
	/**
	 * Returns the raw int, which ProcedureException prints in decimal: PARSE_ERROR, 0x13001E,
	 * comes out as 1245214.
	 */
	public int getErrorCode() {
		return errorcode;
	}
	/**
	 * Integer.toHexString gives lower-case digits without leading zeros, so CONNECTION_INTERRUPT
	 * yields "0x13000a".
	 */
	public String getHexErrorCode() {
		return "0x"+Integer.toHexString(errorcode);
	}
	/**
	 * Adds a fixed "[base]" prefix and a colon, giving "[base]0x130000:unknown error" for UNKNOWN.
	 */
	public String getMessage() {
		return "[base]"+getHexErrorCode()+":"+detailMessage;
	}
	public String getDetailMessage(){
		return detailMessage;
	}
}
