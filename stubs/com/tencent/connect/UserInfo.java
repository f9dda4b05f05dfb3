/*
 * Stand-in for the QQ SDK (com.tencent.tauth and com.tencent.connect; a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when QQ is not
 * installed. The signed-in user's profile: with no sign-in, every
 * query answers onError.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public UserInfo(QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answerNotInstalled(listener);
    }
}
