/*
 * Checked exception that HttpConnection's poll loop throws with code 1 for a missing reply and 2
 * for a terminate reply, both handled through onConnectionLost.
 */
package com.meltavex.mobile.android.network.talk.messagecenter;

public class ConnectionException extends Exception {
    private static final long serialVersionUID = -3373091015193093620L;
    private static int ERROR_NO_BODY = 1;
    private static int ERROR_TERMINATED = 2;
    private static int ERROR_UNKNOWN = 3;
    
    private int errorCode;
    
    public ConnectionException() {
        
    }
    
    public ConnectionException(int errorCode) {
        
    }
}
