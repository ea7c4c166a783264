/*
 * A parse failure in the procedure module, always reported under ErrorCode.PARSE_ERROR.
 */
package com.lordavex.xcloud.sp_procedure.base;

public class ProcParseException extends ProcedureException {

	private static final long serialVersionUID = 1L;

	public ProcParseException() {
		super();
	}
	
	public ProcParseException(String message){
		super(message);
	}
	
	public ProcParseException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Returning this constant makes getMessage start with "ERROR-1245214:Parse_error ".
	 */
	@Override
	public ErrorCode getErrorCode() {
		return ErrorCode.PARSE_ERROR;
	}

}
