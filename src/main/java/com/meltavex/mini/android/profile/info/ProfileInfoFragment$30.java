/*
 * Runs on the given Looper and reacts to share choices sent as message codes. Codes 0–2 and 4–8
 * first run the fragment's own share request, using message.obj as the text and arg2 as the page
 * type, with the fragment's queue response listener. Code 3 only sets the publisher flags. Every
 * positive code then also opens the third-party share screen with a card bundle built from the
 * static share fields. That is why code 0 stays internal, while codes 1 to 8 also reach the
 * third-party screen.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class ProfileInfoFragment$30 extends Handler {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$30(ProfileInfoFragment profileInfoFragment, Looper looper) {
        super(looper);
        this.fragment = profileInfoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //发送到人人网
                InputPublisherFragment.markSentFlagOther();
                // message.obj must be a String or null; any other type throws ClassCastException
                // here.
                String str = (String) message.obj;
                int pageType = message.arg2;
                new StringBuilder("shareHandler pageId = ").append(pageType);
                this.fragment.shareHandlerResponse(null, str, pageType, fragment.queueResponseListener);
                InputPublisherFragment.markFinishMySelf();
                break;
            // Code 3 sets the same publisher flags as the other cases but skips the internal share
            // request.
            case 3:
                InputPublisherFragment.markSentFlagOther();
                InputPublisherFragment.markFinishMySelf();
                break;
        }

        //发送到第三方
        if (message.what > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", ProfileInfoFragment.shareDesc);
            bundle.putString("img_url", ProfileInfoFragment.shareImageUrl);
            bundle.putLong("onwerid", ProfileInfoFragment.shareOwnerId);
            bundle.putString("type", "card");
            // Codes 1 and 2 map to share_type 6 and 7. Codes 4–8 all use share_type 8 and differ
            // only in the "share_to" target. Code 3, or any positive code above 8 such as 9, opens
            // the screen with no share_type set.
            if (message.what == 1) {
                bundle.putInt("share_type", 6);
            } else if (message.what == 2) {
                bundle.putInt("share_type", 7);
            } else if (message.what == 4) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb");
            } else if (message.what == 5) {
                // QQ
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq");
            } else if (message.what == 6) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_qq");
            } else if (message.what == 7) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq_wb");
            } else if (message.what == 8) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb_qq");
            }
            // The share screen is launched from VarComponent's fallback activity, not from the
            // fragment's host.
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
}
