/*
 * Receives messages posted to the handler that readArguments installs, and turns each into a
 * queued request whose reply goes to LiveVideoCommentFragment$1$1.
 */
package com.meltavex.mini.android.comment;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class LiveVideoCommentFragment$1 extends Handler {
    final LiveVideoCommentFragment fragment;

    LiveVideoCommentFragment$1(LiveVideoCommentFragment liveVideoCommentFragment) {
        this.fragment = liveVideoCommentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Methods.log("handleMessage privacy = " + this.fragment.privacy);
        if ("分享".equals(this.fragment.shareTarget)) {
            // For a plain share, the share count is raised by one from the publisher mode's count
            // and written back to both. This happens before the privacy check, so when privacy is
            // not 99 the toast is shown and nothing is sent, yet the count still rises.
            this.fragment.setShareCount(this.fragment.publisherMode.getShareCount() + 1);
            this.fragment.publisherMode.setShareCount(this.fragment.getShareCount());
            if (this.fragment.privacy != 99) {
                Methods.showToast(2131756580, false);
                return;
            }
        }
        InputPublisherFragment.markFinishMySelf();
        // msg.obj must be a String holding the payload, and arg2 carries the flag forwarded with
        // the request.
        String xml = (String) msg.obj;
        int flag = msg.arg2;
        InputPublisherFragment.markSentFlagOther();
        LiveVideoCommentFragment$1$1 listener = new LiveVideoCommentFragment$1$1(this);
        // The flag is 0 only when shareTarget equals the string resource, otherwise 1.
        int needRenRen = !this.fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131757210)) ? 1 : 0;
        ServiceProvider.queueCommunicationWithTag(this.fragment.getXiangText(), this.fragment.getSourceId(), this.fragment.getUid(), 158, needRenRen, xml, null, 0L, 0L, null, false, "", flag, listener, this.fragment.createDefaultCommentLog());
    }
}
