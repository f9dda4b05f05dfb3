/*
 * Base for server replies: Gson reads the error code and message from "error_code" and
 * "error_msg", and an Android Bundle can travel alongside as extras.
 */
package com.meltavex.mini.android.data;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

public class BaseResponseModel {
    @SerializedName("error_code")
    private int errCode;

    @SerializedName("error_msg")
    private String errorMsg;

    private Bundle extras;

    private int getErrCode() {
        return this.errCode;
    }

    private String getErrorMsg() {
        return this.errorMsg;
    }

    private Bundle getExtras() {
        return this.extras;
    }

    /**
     * Sets the error code to the fixed value -99, which getErrCode then returns.
     */
    public final void markError(int errorParam) {
        this.errCode = -99;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    private void setExtras(Bundle extras) {
        this.extras = extras;
    }

}
