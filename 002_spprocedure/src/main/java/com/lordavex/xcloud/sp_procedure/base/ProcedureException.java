/*
 * Base for the module's internal exceptions: each subclass supplies an ErrorCode, and getMessage
 * builds its text from that code plus an optional detail object.
 */
package com.lordavex.xcloud.sp_procedure.base;

/**
 *	子模块内部异常
 */
public abstract class ProcedureException extends BaseException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Any object may be stored here; only its toString result reaches the message.
	 */
	private Object detailMessage;
	
	public ProcedureException() {
		super();
	}

	public ProcedureException(String message) {
		super(message);
	}
	
	public ProcedureException(Throwable cause) {
		super(cause);
	}
	
	public void setDetailMessage(Object detailMessage){
		this.detailMessage = detailMessage;
	}
	

	public Object getDetailMessage(){
		return detailMessage;
	}
	
	@Override
	public String getMessage() {
		// The message given to a constructor is not used here. The text is the decimal code, a
		// colon, the code's detail text and a trailing space, followed by the detail object's text
		// if one is set, for example "ERROR-1245214:Parse_error " plus the detail.
		String message = "ERROR-"+getErrorCode().getErrorCode()+":"+getErrorCode().getDetailMessage()+" ";
		return message+(detailMessage == null ? "" : detailMessage.toString()); 
	}
	

	/**
	 * 错误码
	 */
	@Override
	public abstract ErrorCode getErrorCode();

}
