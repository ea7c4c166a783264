/*
 * Unchecked exception signalling an unsupported operation; its constructors pass message and cause
 * straight to RuntimeException.
 */
package com.lordavex.xcloud.nucheck.exception.uncheck;

/**
 * 方法不支持异常
 *
 */
public class FunctionNotSupportException extends RuntimeException {

	/**
	 * Leaves both message and cause null.
	 */
	public FunctionNotSupportException() {

	}

	public FunctionNotSupportException(String message) {
		super(message);
	}

	public FunctionNotSupportException(String message, Throwable cause) {
		super(message, cause);
	}

	public FunctionNotSupportException(Throwable cause) {
		super(cause);
	}

}
