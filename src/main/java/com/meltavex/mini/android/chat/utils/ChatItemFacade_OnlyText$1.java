/*
 * Handles a tap on a text-only feed card. When the model's subtitle is non-empty, it opens that
 * value in the in-app web view and appends a query suffix built from the current user id and the
 * message's app id; a null or empty subtitle does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ChatItemFacade_OnlyText$1 implements View.OnClickListener {
    private ChatItemFacade_OnlyText outer;
    private FeedDataModel model;

    ChatItemFacade_OnlyText$1(ChatItemFacade_OnlyText facade, FeedDataModel feedDataModel) {
        this.model = feedDataModel;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.model.subtitle)) {
            String titleFromDb = this.model.subtitle;
            // Example: user id 42 and app id 7 give
            // "/?rrtransfer=openplatform&rruid=42&rrappid=7"; getMessageHistory() and appMsg must
            // be non-null here.
            String str2 = "/?rrtransfer=openplatform" + "&rruid="
                    + Long.toString(Variables.user_id) + "&rrappid="
                    + this.model.chatMessage.getMessageHistory().appMsg.appId;
            InnerWebViewFragment.showWithSuffix(VarComponent.getTopActivity(), titleFromDb, str2);
        }
    }

}
