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
        // The count rises only for message 0, while the action name equals this
        // literal. It is read from the publisher and written to the publisher and the share bar,
        // so 4 becomes 5.
        if (message.what == 0 && "分享".equals(this.fragment.shareTarget)) {
            this.fragment.setShareCount(this.fragment.miniPublisher.getShareCount() + 1);
            this.fragment.miniPublisher.setShareCount(this.fragment.getShareCount());
            this.fragment.feedItem.setShareCount(this.fragment.getShareCount());
        }
        switch (message.what) {
            case 0:
                // Message 0 carries the text entered in the publisher
                InputPublisherFragment.markSentFlagOther();
                String str = (String) message.obj;
                // The input is cleared only after its text was taken from the message.
                InputPublisherFragment.markFinishMySelf();
                ShareCampusPostCommentFragment$1$1 responseListener = new ShareCampusPostCommentFragment$1$1(this);
                // Type 0 when the action name matches the literal, otherwise 1. The same value
                // goes into the request extra.
                int type = fragment.shareTarget.equals("分享") ? 0 : 1;
                ServiceProvider.share(fragment.getShareContent(), fragment.getFeedSourceId(), fragment.getFeedOwnerId(), fragment.sourceType, type, str, null, 0, 0, null, false, responseListener, fragment.buildShareExtra(type));
                return;
            default:
                return;
        }
    }
}
