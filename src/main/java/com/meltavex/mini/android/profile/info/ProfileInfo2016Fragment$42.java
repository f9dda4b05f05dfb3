/*
 * Handler on the given looper that drives sharing of the profile card. Codes 0 to 2 and 4 to 8
 * mark the publisher as sent, pass message.obj as text and arg2 as page id to handleShareMessage
 * with the fragment's responseListener, then mark the publisher finished. Code 3 only sets the two
 * marks. Any positive code then opens WXEntryActivity with the static share title, image URL and
 * owner id, typed "card", plus a share_type and share_to chosen from the code.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class ProfileInfo2016Fragment$42 extends Handler {
    final ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$42(ProfileInfo2016Fragment profileInfo2016Fragment, Looper looper) {
        super(looper);
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes not listed here, negative or above 8, skip the switch; codes above 8 still reach
        // the launch below, with no share_type.
        switch (message.what) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                InputPublisherFragment.markSentFlagOther();
                // obj must be a String or this cast throws ClassCastException.
                String str = (String) message.obj;
                int i = message.arg2;
                new StringBuilder("shareHandler pageId = ").append(i);
                ProfileInfo2016Fragment.handleShareMessage(this.fragment, message, null, str, i, this.fragment.responseListener);
                InputPublisherFragment.markFinishMySelf();
                break;
            case 3:
                InputPublisherFragment.markSentFlagOther();
                InputPublisherFragment.markFinishMySelf();
                break;
        }
        // Code 0 runs the share path but opens no activity, since the launch needs what > 0; code
        // 3 opens it with no share_type because no branch below matches 3.
        if (message.what > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", ProfileInfo2016Fragment.mDesc);
            bundle.putString("img_url", ProfileInfo2016Fragment.shareImageUrl);
            bundle.putLong("onwerid", ProfileInfo2016Fragment.shareOwnerId);
            bundle.putString("type", "card");
            // Mapping: 1 gives share_type 6, 2 gives 7, and 4 to 8 give 8 with a per-code
            // share_to; for example, 5 adds share_to "qq".
            if (message.what == 1) {
                bundle.putInt("share_type", 6);
            } else if (message.what == 2) {
                bundle.putInt("share_type", 7);
            } else if (message.what == 4) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb");
            } else if (message.what == 5) {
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
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
}
