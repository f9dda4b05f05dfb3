/*
 * Item click listener for a shared video card. It opens the feed data's subtitle as a video page
 * on the current top activity and ignores taps when subtitle is null or empty.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.VideoWebViewActivity;

class ChatItemFacade_ThirdAppShareVideo$2 implements View.OnClickListener {
    private FeedDataModel data;

    ChatItemFacade_ThirdAppShareVideo$2(ChatItemFacade_ThirdAppShareVideo facade, FeedDataModel feedDataModel) {
        this.data = feedDataModel;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.data.subtitle)) {
            // The two leading arguments are passed as empty strings; only the subtitle carries the
            // address.
            VideoWebViewActivity.launchSimple(VarComponent.getTopActivity(), "", "", this.data.subtitle);
        }
    }
}
