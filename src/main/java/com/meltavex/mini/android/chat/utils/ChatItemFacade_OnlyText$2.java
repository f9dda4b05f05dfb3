/*
 * Handles a tap on the summary line of a text-only feed card by opening the model's footer value
 * in the in-app web view with no suffix; a null or empty footer makes the tap do nothing.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ChatItemFacade_OnlyText$2 implements View.OnClickListener {
    private ChatItemFacade_OnlyText outer;
    private FeedDataModel model;

    ChatItemFacade_OnlyText$2(ChatItemFacade_OnlyText facade, FeedDataModel feedDataModel) {
        this.model = feedDataModel;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.model.footer)) {
            String titleFromDb = this.model.footer;
            InnerWebViewFragment.show(VarComponent.getTopActivity(), titleFromDb);
        }
    }

}
