package com.meltavex.mini.android.profile;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

/**
 * Handles publisher results: obj is the text and arg1 is passed along. Nothing happens when mModel
 * is null, and empty text shows a toast instead of calling fetchFeedListFor.
 */
class UserFragment2$21 extends Handler {
    private UserFragment2 fragment;

    UserFragment2$21(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.fragment.profileModel == null) {
            return;
        }

        String text = (String)message.obj;
        int arg = message.arg1;
        if (TextUtils.isEmpty(((CharSequence)text))) {
            Methods.showToast(UserFragment2.getString(2131755276), false);
            return;
        }

        UserFragment2.fetchFeedListFor(this.fragment, text, arg);
    }
}
