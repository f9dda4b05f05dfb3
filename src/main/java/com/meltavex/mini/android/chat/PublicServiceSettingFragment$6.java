/*
 * Handler that shareToFeed creates on the main looper. For each message it marks the publisher's
 * sent flag, shares the account with message.obj as the access token, then marks the publisher to
 * finish. obj must be a String, or the cast fails.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class PublicServiceSettingFragment$6 extends Handler {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$6(
            PublicServiceSettingFragment fragment,
            Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        InputPublisherFragment.markSentFlagOther();
        String str = (String) message.obj;
        fragment.shareAccount(str);
        InputPublisherFragment.markFinishMySelf();
    }
}
