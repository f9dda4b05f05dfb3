/*
 * Carries the reason a file was rejected as not a supported PNG.
 */
package com.meltavex.library.apng;

public class FormatNotSupportException extends Exception {
    public FormatNotSupportException(String message) {
        super(message);
    }
}
