/*
 * Holds an error's numeric id and message text, both private.
 */
package com.meltavex.mini.android.errorMessage;

public class ErrorMessage {
    private long errorId;

    private String message;
}
