/*
 * Handles the message sent when the user submits text from the publisher: msg.obj carries the
 * text, arg2 the reply id, and what picks an optional third-party share. It first applies the
 * share-target checks. It then either publishes the photo as a link through sharePhoto, or queues
 * a comment request through ServiceProvider with PhotoCommentFragment$1$1 as the response
 * listener. After a normal queued comment, a positive what value opens WXEntryActivity with the
 * fragment's argument bundle tagged by share type. All state is read from and written to the
 * owning fragment.
 */
package com.meltavex.mini.android.photo;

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
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

/**
 * 发表评论或分享后的处理：提交请求，并按分享目标打开第三方分享。
 */
class PhotoCommentFragment$1 extends Handler {
    final PhotoCommentFragment fragment;

    PhotoCommentFragment$1(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 记录隐私默认项
        Methods.log("handleMessage privacy = " + fragment.privacy);
        // For the "分享" target the share count is raised and copied to the publisher mode before
        // the privacy check, so a refused share still counts. Only privacy 99, the default from
        // readArguments, lets it go on.
        if ("分享".equals(fragment.shareTarget)) {
            fragment.setShareCount(fragment.publisherMode.getShareCount() + 1);
            fragment.publisherMode.setShareCount(fragment.getShareCount());
            if (fragment.privacy != 99) {
                Methods.showToast(
                        R.string.photo_share_failed, false);
                return;
            }
        }
        InputPublisherFragment.markSentFlagOther();
        String content = (String) msg.obj;
        int replyId = msg.arg2;
        final String s = fragment.mAlbumName;
        InputPublisherFragment.markFinishMySelf();
        PhotoCommentFragment$1$1 queueCallback = new PhotoCommentFragment$1$1(this);
        // isVoice is 0 only when the target equals the share_target_rr_talk resource text, and 1
        // for every other target. It picks the public-account path below and is passed along with
        // the queued request.
        int isVoice = !fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(R.string.share_target_rr_talk)) ? 1 : 0;

        int fType = fragment.getFeedType();
        // Public accounts with isVoice 0 skip the queue and publish the photo as a link, and
        // PhotoCommentFragment$7 reports that result.
        if (Utils.isPublicAccount(fragment.getUid()) && isVoice == 0) {
            fragment.sharePhoto(content, fragment.getUid(), fragment.getSourceId(), fragment.mAlbumName);
            InputPublisherFragment.markFinishMySelf();
        } else {
            // Feed type 8024 uses request type 151 and a cancel tag built as
            // type&feedId&creativeId, e.g. 8024&55&abc. It returns without any third-party share,
            // and the reply id is not sent on this path.
            if (fType == 8024) {
                String cancelTag = fType + "&" + fragment.feedId + "&" + fragment.creativeId;
                ServiceProvider.queueCommunicationWithTag(fragment.getXiangText(), fragment.getSourceId(), fragment.getUid(),
                        151, isVoice, content, cancelTag, 0L, 0L, null, false,
                        Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0,
                                fragment.mVoiceId == 0, 0), 0, queueCallback, fragment.createDefaultCommentLog());
                return;
            } else {
                // Other feeds use request type 2 and pass the reply id from arg2; the
                // network-status flag is true when mVoiceId is 0. Only this path can lead to the
                // third-party share below.
                ServiceProvider.queueCommunicationWithTag(fragment.getXiangText(), fragment.getSourceId(),
                        fragment.getUid(), 2, isVoice, content, null,
                        0L, 0L, null, false, Methods.buildNetworkStatus(
                                VarComponent.getTopActivity(), 0, fragment.mVoiceId == 0, 0),
                        replyId, queueCallback, fragment.createDefaultCommentLog());
            }
            // what 1 sets share_type 6 with no share_to. what 2 and 4 through 8 set share_type 8
            // with the matching share_to code. what 3, or any value above 8, adds neither, yet the
            // activity still opens with from set to fxfb.
            if (msg.what > 0) {
                Bundle publishWeiboBundle = fragment.getArgsBundle();
                if (msg.what == 1) {
                    publishWeiboBundle.putInt("share_type",
                            6);
                } else if (msg.what == 2) {
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "wb_web");

                } else if (msg.what == 4) {
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "wx_wb");
                } else if (msg.what == 5) {
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "qq");

                } else if (msg.what == 6) {
                    //微信qq
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "wx_qq");

                } else if (msg.what == 7) {
                    //QQ微博
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "qq_wb");
                } else if (msg.what == 8) {
                    //微信微博QQ
                    publishWeiboBundle.putInt("share_type",
                            8);
                    publishWeiboBundle.putString("share_to",
                            "wx_wb_qq");
                }
                publishWeiboBundle.putString("from", "fxfb");
                WXEntryActivity.show(
                        VarComponent.getFallbackActivity(), publishWeiboBundle);
            }
        }
    }
}
