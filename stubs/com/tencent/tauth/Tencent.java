/*
 * Stand-in for the QQ SDK (com.tencent.tauth and com.tencent.connect; a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when QQ is not
 * installed. The entry to QQ: a sign-in can't be done here, so
 * every login answers onError on the main thread.
 */
package com.tencent.tauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Signs in for the scope; answers that QQ is not installed. */
    public int login(Fragment fragment, String scope, IUiListener listener) {
        answerNotInstalled(listener);
        return -1;
    }

    /** Posts the error QQ's absence gives to the listener. */
    public static void answerNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not installed", null));
            }
        });
    }
}
