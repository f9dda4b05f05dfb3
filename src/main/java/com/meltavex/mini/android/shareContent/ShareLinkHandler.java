/*
 * Turns a handler message into a queued reshare of the link: it updates the share count for the
 * built-in target, marks the publisher state, and queues the request with
 * ShareLinkResponseListener reporting the outcome.
 */
package com.meltavex.mini.android.shareContent;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;

class ShareLinkHandler extends Handler {
    final ShareLinkCommentFragment fragment;

    ShareLinkHandler(ShareLinkCommentFragment shareLinkCommentFragment) {
        fragment = shareLinkCommentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("分享".equals(fragment.shareTarget)) {
            // Both counts end equal to the publisher count plus one, for example 3 becomes 4 on
            // both fragment and publisher.
            fragment.setShareCount(fragment.publisherMode.getShareCount() + 1);
            fragment.publisherMode.setShareCount(fragment.getShareCount());
        }
        InputPublisherFragment.markSentFlagOther();
        String url = (String) msg.obj;
        int forward = msg.arg2;
        InputPublisherFragment.markFinishMySelf();
        ShareLinkResponseListener response = new ShareLinkResponseListener(this);
        // The built-in target gives 0 and any other gives 1; unlike the check above, this equals
        // call needs shareTarget to be non-null.
        int shareType = !fragment.shareTarget.equals("分享") ? 1 : 0;
        ServiceProvider.queueCommunication(fragment.getXiangText(),
                fragment.getSourceId(), fragment.getUid(), 6, shareType, url,
                null, 0L, 0L, forward, null, false, response,
                fragment.getDefaultJson());
    }
}
