/*
 * Receives the publisher's message once the user confirms a share. It updates the share count,
 * marks the publisher as sent and finishing, and queues the share request with a
 * ShareBlogCommentFragment$1$1 reply listener. When message.what is positive, it also opens
 * WXEntryActivity with a share Bundle. The text, an extra int and the external-share choice all
 * travel inside the Message.
 */
package com.meltavex.mini.android.shareContent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class ShareBlogCommentFragment$1 extends Handler {
    final ShareBlogCommentFragment fragment;

    ShareBlogCommentFragment$1(ShareBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The count is taken from publisherMode plus one and written back to it, so the fragment
        // and the publisher mode hold the same value. Other targets leave both counts unchanged.
        if ("分享".equals(this.fragment.shareTarget)) {
            this.fragment.setShareCount(this.fragment.publisherMode.getShareCount() + 1);
            this.fragment.publisherMode.setShareCount(this.fragment.getShareCount());
        }
        InputPublisherFragment.markSentFlagOther();
        // message.obj must be a String here; any other object makes this cast throw.
        String text = (String) message.obj;
        // arg2 is not interpreted here and is passed straight through as a queueCommunication
        // argument.
        int arg2 = message.arg2;
        InputPublisherFragment.markFinishMySelf();
        ShareBlogCommentFragment$1$1 listener = new ShareBlogCommentFragment$1$1(this);
        // 1 unless the share target is the local one
        int shareToOthers = !this.fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131757210)) ? 1 : 0;
        ServiceProvider.queueCommunication(this.fragment.getXiangText(), this.fragment.getSourceId(), this.fragment.getUid(), 1, shareToOthers, text, null, 0L, 0L, arg2, null, false, listener,
                ShareBlogCommentFragment.defaultCommentLogOf(this.fragment, shareToOthers));
        // A what of zero or below skips external sharing; only the queued request is sent.
        if (message.what > 0) {
            // getArgsBundle builds a new Bundle on every call, so the keys added below never
            // change the fragment's own state.
            Bundle argsBundle = this.fragment.getArgsBundle();
            // A what of 1 sets share_type 6 with no share_to. Values 2 and 4 to 8 set share_type 8
            // plus a share_to key. A what of 3, or above 8, still opens the activity, but without
            // share_type.
            if (message.what == 1) {
                argsBundle.putInt("share_type", 6);
            } else if (message.what == 2) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "wb_web");
            } else if (message.what == 4) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "wx_wb");
            } else if (message.what == 5) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "qq");
            } else if (message.what == 6) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "wx_qq");
            } else if (message.what == 7) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "qq_wb");
            } else if (message.what == 8) {
                argsBundle.putInt("share_type", 8);
                argsBundle.putString("share_to", "wx_wb_qq");
            }
            WXEntryActivity.show(VarComponent.getFallbackActivity(), argsBundle);
        }
    }
}
