/*
 * Stand-in for the QQ SDK (com.tencent.tauth and com.tencent.connect; a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when QQ is not
 * installed. An error: its code, message and detail.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
