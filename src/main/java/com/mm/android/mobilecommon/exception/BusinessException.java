package com.mm.android.mobilecommon.exception;

/**
 * Failure of a business call (cloud, device or local). errorCode is the unified code handlers
 * read from msg.arg1, expandCode a sub code (msg.arg2) and errorDescription the server's text,
 * if any. A code of 1 means an unknown failure.
 */
public class BusinessException extends Exception {

    public int errorCode = 1;

    public int expandCode = 1;

    public String errorDescription;

    /** The server's own error code, e.g. "OP1009", when the failure came with one. */
    public String errorCodeString;

    public BusinessException() {
    }

    public BusinessException(int errorCode) {
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public BusinessException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BusinessException{errorCode=" + errorCode + ", expandCode=" + expandCode
                + ", errorDescription=" + errorDescription + "}";
    }
}
