/*
 * Private static integer codes for connect states: 1 through 5 for idle to rejected, and negative
 * values for error and cancelled.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

public class LiveConnectSate {
    private static int stateIdle = 1;
    private static int stateRequesting = 2;
    private static int stateConnected = 3;
    private static int stateClosed = 4;
    private static int stateRejected = 5;
    /**
     * error
     */
    private static int stateError = -1;
    private static int stateCancelled = -2;

}
