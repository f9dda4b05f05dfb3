/*
 * Receives a message holding the text the user wrote and queues the photo share request, attaching
 * SharePhotoCommentFragment$1$1 as the reply listener. readArguments installs this Handler through
 * setHandler, and each message carries the content in obj, a length in arg2 and a target code in
 * what. For the fixed literal target the share count is raised first. Feeds of type 8025 take a
 * tagged request path. All other feeds take a plain path and, when what is above zero, also open
 * WXEntryActivity with the fragment's share arguments.
 */
package com.meltavex.mini.android.shareContent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class SharePhotoCommentFragment$1 extends Handler {
    final SharePhotoCommentFragment fragment;

    SharePhotoCommentFragment$1(SharePhotoCommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("分享".equals(this.fragment.shareTarget)) {
            // The fragment count is set from publisherMode plus one, then copied back, so both end
            // equal: publisherMode at 4 leaves both at 5.
            this.fragment.setShareCount(this.fragment.publisherMode.getShareCount() + 1);
            this.fragment.publisherMode.setShareCount(this.fragment.getShareCount());
        }
        InputPublisherFragment.markSentFlagOther();
        // obj must be a String or null, since it is cast directly.
        String story_content = (String) msg.obj;
        int originEditTextLenght = msg.arg2;
        InputPublisherFragment.markFinishMySelf();
        SharePhotoCommentFragment$1$1 onResponseListener = new SharePhotoCommentFragment$1$1(this);
        // 1 asks for the publish result; only a target equal to the forward_weixin string resource
        // gives 0.
        int needPublishResult = !fragment.shareTarget.equals(RenrenApplication.getContext()
                .getResources().getString(R.string.forward_weixin)) ? 1 : 0;

        int feedType = fragment.getFeedType();
        if (feedType == 8025) {
            // Joins feed type, feed id and creative id with '&': feedId2 42 and creativeId "c7"
            // give "8025&42&c7".
            String story_ftlflag = feedType + "&" + fragment.feedId2 + "&"
                    + fragment.creativeId;
            // This path sends type 151 with the tag and passes 0 where the plain path passes the
            // arg2 length.
            ServiceProvider.queueCommunicationWithTag(fragment.getXiangText(),
                    fragment.getSourceId(),
                    fragment.getUid(), 151,
                    needPublishResult, story_content, story_ftlflag, 0, 0, null, false,
                    Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0,
                            fragment.mVoiceId == 0, 0),
                    0, onResponseListener,
                    SharePhotoCommentFragment.buildDefaultJsonFor(fragment, needPublishResult));
        } else {
            ServiceProvider
                    .queueCommunicationWithTag(fragment.getXiangText(), fragment.getSourceId(),
                            fragment.getUid(),
                            2, needPublishResult, story_content, null, 0, 0, null, false,
                            Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0,
                                    fragment.mVoiceId == 0, 0),
                            originEditTextLenght, onResponseListener,
                            SharePhotoCommentFragment.buildDefaultJsonFor(fragment, needPublishResult));

            // what selects the share_type and share_to extras; a value with no branch here, such
            // as 3 or 9, still opens the activity, with only from added to the bundle.
            if (msg.what > 0) {
                // getArgsBundle builds a fresh Bundle on each call, so these extras are never
                // stored on the fragment.
                Bundle param = fragment.getArgsBundle();
                if (msg.what == 1) {
                    param.putInt("share_type", 6);
                } else if (msg.what == 2) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "wb_web");
                } else if (msg.what == 4) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "wx_wb");
                } else if (msg.what == 5) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "qq");
                } else if (msg.what == 6) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "wx_qq");
                } else if (msg.what == 7) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "qq_wb");
                } else if (msg.what == 8) {
                    param.putInt("share_type", 8);
                    param.putString("share_to", "wx_wb_qq");
                }
                param.putString("from", "fxfb");
                WXEntryActivity.show(
                        VarComponent.getFallbackActivity(), param);
            }
        }
    }
}
