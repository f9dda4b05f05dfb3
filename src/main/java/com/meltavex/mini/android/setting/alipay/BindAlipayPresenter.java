/*
 * Drives the bind in two network steps with an Alipay auth between them: fetchSign requests a sign
 * string, and handleAuthResult passes it to AuthTask and, when the result is accepted, sends the
 * auth data to bindAlipayAccount. Results and errors reach the view through runnables posted to
 * the application handler. The view and activity are held weakly, and the view is checked before
 * each use; requesting is set when a request starts and cleared on an error or a result.
 */
package com.meltavex.mini.android.setting.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.AuthTask;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class BindAlipayPresenter
{
    Handler handler;
    BindAlipayModel model;
    AtomicBoolean requesting;
    final WeakReference<IBindAlipayView> viewRef;
    private String TAG;
    WeakReference<Activity> activityRef;
    
    BindAlipayPresenter(final IBindAlipayView view, final Activity ref) {
        this.viewRef = new WeakReference<IBindAlipayView>(view);
        this.model = new BindAlipayModel();
        this.requesting = new AtomicBoolean(false);
        this.handler = RenrenApplication.getApplicationHandler();
        this.activityRef = new WeakReference<Activity>(ref);
    }

    private void setRequesting(final AtomicBoolean requesting) {
        this.requesting = requesting;
    }

    private AtomicBoolean getRequesting() {
        return this.requesting;
    }
    
    /**
     * Returns null and sends nothing when the view is gone; the flag is passed unchanged to
     * fetchSignInfo.
     */
    INetRequest fetchSign(final boolean b) {
        if (this.viewRef.get() == null) {
            return null;
        }
        this.requesting.set(true);
        final BindAlipayModel model = this.model;
        return model.fetchSignInfo(b, new BindAlipayPresenter$1(this));
    }
    
    void handleAuthResult(final String s) {
        // The sign string is given to AuthTask.aE, and its return value is wrapped in AuthResult
        // with the flag true.
        final AuthResult authResult = new AuthResult(new AuthTask(this.activityRef.get()).aE(s), true);
        // Binding goes ahead only when the status equals "9000" and the result code equals "200";
        // any other pair reports the memo through notifyError.
        if ("9000".equals(authResult.getResultStatus()) && "200".equals(authResult.getResultCode())) {
            final BindAlipayModel model = this.model;
            final String authCode = authResult.getAuthCode();
            final String resultCode = authResult.getResultCode();
            final long n = Long.parseLong(authResult.getUserId());
            model.bindAlipayAccount(authCode, resultCode, n, false, new BindAlipayPresenter$2(this));
            return;
        }
        this.notifyError(authResult.getMemo());
    }
    
    /**
     * The view is updated through the handler rather than called directly from the caller.
     */
    final void notifyError(final String s) {
        this.requesting.set(false);
        this.handler.post(new BindAlipayPresenter$3(this, s));
    }
}
