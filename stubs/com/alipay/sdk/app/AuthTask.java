/*
 * Stand-in for the Alipay auth SDK (a sign-in service; no registry serves it): a plain stand-in.
 * The Alipay app is never present here, so every auth answers "not authorised" (status 6001, the
 * code the SDK gives when the user's Alipay does not complete the auth) in the reply format that
 * AuthResult reads.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Runs the auth for the signed request info; answers not authorised. */
    public String aE(String authInfo) {
        return "resultStatus={6001};memo={Alipay is not installed};result={}";
    }
}
