/*
 * Receives one request's outcome: the response text, a parsed SSO error, or a thrown exception.
 */
package com.meltavex.platform.sso.listener;

import com.meltavex.platform.sso.exception.RenrenSSOError;

/**
 *请求回调
 */
public interface RequestListener {

    public void onComplete(String response);

    public void onError(RenrenSSOError error);

    public void onException(Throwable e);
    
}
