/*
 * Click handler for a business-card chat bubble that chooses where to go from the card type
 * string. Types "0" and "10" open a user profile from the card's uid, name and head URL. Type
 * "100" opens the group feed for that uid, marked as coming from chat. Type "1000" disables the
 * bubble and loads the account with a progress callback that re-enables it when done. Any other
 * type does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatItemFacade_BusinessCard$1 implements View.OnClickListener {
    private ChatItemFacade_BusinessCard facade;
    private String cardType;
    private MessageHistory messageHistory;
    private ChatListAdapter adapter;
    /**
     * Package-visible so the progress callback can turn the bubble back on once loading finishes.
     */
    final View anchorView;

    ChatItemFacade_BusinessCard$1(ChatItemFacade_BusinessCard chatItemFacade_BusinessCard, String cardType, MessageHistory messageHistory, ChatListAdapter chatListAdapter, View anchorView) {
        this.cardType = cardType;
        this.messageHistory = messageHistory;
        this.adapter = chatListAdapter;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        // Types "0" and "10" skip this whole block and fall through to the profile launch below.
        if (!"0".equals(this.cardType) && !"10".equals(this.cardType)) {
            if ("100".equals(this.cardType)) {
                // The card uid is stored as a string, and Long.parseLong throws
                // NumberFormatException unless it is a plain decimal number; for example "12345"
                // becomes 12345.
                LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(Long.parseLong(this.messageHistory.businessCard.uid)));
                builder.fromChat = true;
                LbsGroupFeedFragment.start(this.adapter.activity, builder);
                return;
            } else {
                if ("1000".equals(this.cardType)) {
                    // Disabled before the load starts, so the bubble ignores further taps until
                    // the callback's onComplete re-enables it.
                    this.anchorView.setEnabled(false);
                    PublicServiceSettingFragment.loadAccountWithProgress(this.messageHistory.businessCard.uid, this.adapter.activity, new ChatItemFacade_BusinessCard$1$1(this));
                    return;
                }
                // Card types that are not recognised are ignored.
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", Long.parseLong(this.messageHistory.businessCard.uid));
        bundle.putString("name", this.messageHistory.businessCard.username);
        bundle.putString("head_url", this.messageHistory.businessCard.headUrl);
        // The profile opens with the card's uid, name and head URL passed as direct arguments.
        UserFragment2.startProfileWithHeadUrl(this.adapter.activity, Long.parseLong(this.messageHistory.businessCard.uid), this.messageHistory.businessCard.username, this.messageHistory.businessCard.headUrl);
    }
}
