/*
 * Unchecked exception signalling a failed verification; each constructor hands its message and
 * cause to RuntimeException unchanged.
 */
package com.lordavex.xcloud.nucheck.exception.uncheck;

public class VerifyInvalidException extends RuntimeException {

    /**
     * Records no message or cause.
     */
    public VerifyInvalidException() {
    }

    public VerifyInvalidException(String message) {
        super(message);
    }

    public VerifyInvalidException(String message, Throwable cause) {
        super(message, cause);
    }

    public VerifyInvalidException(Throwable cause) {
        super(cause);
    }
}
