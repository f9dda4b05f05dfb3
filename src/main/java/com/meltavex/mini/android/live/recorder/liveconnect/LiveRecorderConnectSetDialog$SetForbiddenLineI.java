/*
 * A single callback with no arguments, so implementers learn only that the event happened, not the
 * new value.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

public interface LiveRecorderConnectSetDialog$SetForbiddenLineI {
    void onForbiddenLineSet();
}
