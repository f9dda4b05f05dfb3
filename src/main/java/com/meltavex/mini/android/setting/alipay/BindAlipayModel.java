/*
 * Issues the two network calls of the bind flow through ServiceProvider, each wrapping the
 * caller's callback in a response handler.
 */
package com.meltavex.mini.android.setting.alipay;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;

public class BindAlipayModel
{
    /**
     * Sends the auth data and yields the boolean bind result.
     */
    public final INetRequest bindAlipayAccount(final String s, final String s2, final long n, final boolean b, final OnGetDataCallBack<Boolean> onGetDataCallBack) {
        return ServiceProvider.fetchAliUserState(new BindAlipayModel$2(this, onGetDataCallBack), s, s2, n, b);
    }
    
    /**
     * Yields the sign string used for the Alipay auth.
     */
    public final INetRequest fetchSignInfo(final boolean b, final OnGetDataCallBack<String> onGetDataCallBack) {
        return ServiceProvider.getAliSignRequest(new BindAlipayModel$1(this, onGetDataCallBack), b);
    }
}
