/*
 * Item click listener for a shared voice card. When the feed's subtitle is non-empty, it opens
 * that URL in an in-app web view on the top activity, adding a suffix that carries the current
 * user id and the message's app id.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ChatItemFacade_ThirdAppShareVoice$1 implements View.OnClickListener {
    private FeedDataModel data;

    ChatItemFacade_ThirdAppShareVoice$1(ChatItemFacade_ThirdAppShareVoice facade, FeedDataModel feedDataModel) {
        this.data = feedDataModel;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.data.subtitle)) {
            String url = this.data.subtitle;
            // Example: user_id 42 and appId abc give the suffix
            // "/?rrtransfer=openplatform&rruid=42&rrappid=abc". The app id is appended as it is,
            // without encoding.
            InnerWebViewFragment.showWithSuffix(VarComponent.getTopActivity(), url, "/?rrtransfer=openplatform&rruid=" + Long.toString(Variables.user_id) + "&rrappid=" + this.data.chatMessage.getMessageHistory().appMsg.appId);
        }
    }
}
