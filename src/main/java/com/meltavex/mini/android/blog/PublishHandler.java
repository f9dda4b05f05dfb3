/*
 * Handles publisher messages for a blog. msg.obj carries the text, arg2 the group, and what the
 * external target. When the share target is the "分享" label, the share count is raised and copied
 * into publisherMode before the privacy check, and the share stops with a toast unless
 * privacyDefault is 99. An official account whose target equals one fixed resource string is
 * reported through reportBlog instead. Every other share goes to ServiceProvider.shareResource,
 * and a positive what also opens WXEntryActivity.
 */
package com.meltavex.mini.android.blog;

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

class PublishHandler extends Handler
{


    final BlogCommentFragment fragment;

    PublishHandler(BlogCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        
        if("分享".equals(fragment.shareTarget)){
            fragment.setShareCount(fragment.publisherMode.getShareCount() + 1);
            fragment.publisherMode.setShareCount(fragment.getShareCount());
            if(fragment.privacyDefault != 99){
               Methods.showToast(R.string.blog_powerful_can_not_share, false);
               return;
            }

        }
    	
        InputPublisherFragment.markFinishMySelf();
        String content = (String) msg.obj;
        int toGroup = msg.arg2;
        InputPublisherFragment.markFinishMySelf();
        PublishResponseListener publishResponseListener = new PublishResponseListener(this);
        // homePage is false only when shareTarget equals that fixed resource string.
        boolean homePage=!fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131757210));

        if (Utils.isOfficialAccount(fragment.getUid()) && !homePage) {
            fragment.reportBlog(content);
            InputPublisherFragment.markFinishMySelf();

            return;
        }

        // The outcome is shown by PublishResponseListener, which reads the fragment's shareTarget
        // through this handler.
        ServiceProvider.shareResource(fragment.getXiangText(),
                fragment.getSourceId(),
                fragment.getUid(),
                1,
                homePage, content,
                null,
                0L,
                0L,
                toGroup,
                null,
                false,
                publishResponseListener,
                fragment.createDefaultCommentLog());


        // what picks the external share type. 1 gives share_type 6, while 2 and 4 to 8 give
        // share_type 8 with a share_to code. For example, what 5 gives 8 and "qq". Any other
        // positive value sends neither key.
        if (msg.what > 0) {
            final Bundle bundle = new Bundle();
            bundle.putString("title", fragment.mTitle);
            bundle.putString("description", fragment.mContent);
            bundle.putLong("source_id", fragment.getSourceId());
            bundle.putLong("onwerid", fragment.getUid());
            bundle.putString("type", "blog");
            bundle.putString("img_url", fragment.backgroundUrl);
            if (msg.what == 1) {
                bundle.putInt("share_type", 6);
            } else if (msg.what == 2) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wb_web");
            } else if (msg.what == 4) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb");
            } else if (msg.what == 5) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq");
            } else if (msg.what == 6) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_qq");
            } else if (msg.what == 7) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq_wb");
            } else if (msg.what == 8) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb_qq");
            }
            bundle.putString("from", "fxfb");
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
}
