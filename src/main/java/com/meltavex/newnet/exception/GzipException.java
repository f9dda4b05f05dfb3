package com.meltavex.newnet.exception;

/**
 * Thrown when a response body that should be gzip-compressed cannot be opened as such.
 */
public class GzipException extends RuntimeException {

    public GzipException(Throwable cause) {
        super(cause);
    }
}
