/*
 * Contract for reporting an error, identified by an integer key, with a message.
 */
package com.meltavex.mini.android.live;

public interface LiveErrorLogger {
    void log(int errorKey, String msgToLog);
}
