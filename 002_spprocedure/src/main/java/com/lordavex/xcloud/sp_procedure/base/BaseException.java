/*
 * Checked exception base. Each subclass supplies its ErrorCode through getErrorCode, and the
 * constructors pass the message or cause to Exception.
 */
package com.lordavex.xcloud.sp_procedure.base;

/**
 * 异常基类：每个异常带一个错误码
 */
public abstract class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaseException() {
		super();
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public abstract ErrorCode getErrorCode();
}
