package com.meltavex.mini.android.comment;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;

/**
 * Receives publish events through publishHandler. Only what == 0 sends a share.
 */
final class ShareCampusPostCommentFragment$1 extends Handler {
    final ShareCampusPostCommentFragment fragment;

    ShareCampusPostCommentFragment$1(ShareCampusPostCommentFragment shareCampusPostCommentFragment) {
        this.fragment = shareCampusPostCommentFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The count rises for every message, whatever its what, while the action name equals this
        // literal. It is read from the publisher and written to the publisher and the share bar,
        // so 4 becomes 5.
        if ("分享".equals(this.fragment.publishActionName)) {
            this.fragment.setShareCount(this.fragment.miniPublisher.getShareCount() + 1);
            this.fragment.miniPublisher.setShareCount(this.fragment.getShareCount());
            this.fragment.shareBar.setShareCount(this.fragment.getShareCount());
        }
        switch (message.what) {
            case 0:
                // Message 0 carries the text entered in the publisher
                InputPublisherFragment.hideSoftInput();
                String str = (String) message.obj;
                // The input is cleared only after its text was taken from the message.
                InputPublisherFragment.clearInput();
                ShareCampusPostCommentFragment$1$1 responseListener = new ShareCampusPostCommentFragment$1$1(this);
                // Type 0 when the action name matches the literal, otherwise 1. The same value
                // goes into the request extra.
                int type = fragment.publishActionName.equals("分享") ? 0 : 1;
                ServiceProvider.shareContent(fragment.getShareUserId(), fragment.getSourceId(), fragment.getShareUserName(), fragment.sourceType, type, str, null, 0L, 0L, null, false, responseListener, fragment.buildRequestExtra(type));
                return;
            default:
                return;
        }
    }
}
