/*
 * Click listener for a shared video card's summary line. It opens the feed data's footer in an
 * in-app web view on the current top activity and does nothing when footer is null or empty.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ChatItemFacade_ThirdAppShareVideo$3 implements View.OnClickListener {
    private FeedDataModel data;

    ChatItemFacade_ThirdAppShareVideo$3(ChatItemFacade_ThirdAppShareVideo facade, FeedDataModel feedDataModel) {
        this.data = feedDataModel;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.data.footer)) {
            InnerWebViewFragment.show(VarComponent.getTopActivity(), this.data.footer);
        }
    }
}
