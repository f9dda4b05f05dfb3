package com.meltavex.mobile.android.network.talk.messagecenter;

/**
 * The chat server refused or ended the session; Connection.onLoginError reconnects.
 */
public class LoginErrorException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final int status;

    public LoginErrorException(int errorCode, int status) {
        super("login error " + errorCode + ", status " + status);
        this.errorCode = errorCode;
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }
}
