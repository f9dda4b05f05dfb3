/*
 * Click handler for a single image-and-text card. It captures the card's link, title, cover,
 * digest, message, account name and adapter when it is built. On a click it logs those values and
 * opens the link in an in-app web view, passing the remaining values in a Bundle.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.log.RenrenLog;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ChatItemFacade_SingleImageText$1 implements View.OnClickListener {
    private String url;
    private String title;
    private String cover;
    private String digest;
    private ChatMessageModel model;
    private String publicAccountName;
    private ChatListAdapter adapter;

    /**
     * Every value is fixed when the listener is built, so each bind of a row needs a fresh
     * listener to point at that row's item.
     */
    ChatItemFacade_SingleImageText$1(ChatItemFacade_SingleImageText facade, String url, String title, String cover, String digest, ChatMessageModel chatMessageModel, String publicAccountName, ChatListAdapter chatListAdapter) {
        this.url = url;
        this.title = title;
        this.cover = cover;
        this.digest = digest;
        this.model = chatMessageModel;
        this.publicAccountName = publicAccountName;
        this.adapter = chatListAdapter;
    }

    @Override
    public void onClick(View view) {
        RenrenLog.d("PublicAccountImageTextMsg", "url:" + this.url + "|title:" + this.title + "|cover:" + this.cover + "|digest:" + this.digest + "|fname:" + this.model.fromUserName);
        Bundle bundle = new Bundle();
        // The bundle keys are plain strings read on the web-view side. The url is passed as its
        // own argument rather than inside the bundle.
        bundle.putString("msgTitle", this.title);
        bundle.putString("imgUrl", this.cover);
        bundle.putString("description", this.digest);
        bundle.putString("publicAccountName", this.publicAccountName);
        bundle.putBoolean("isFromPublicShare", true);
        // The adapter's activity hosts the web view, so the adapter must still hold a live
        // activity when the click arrives.
        InnerWebViewFragment.show(this.adapter.activity, this.url, bundle);
    }
}
