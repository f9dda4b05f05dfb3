/*
 * Click listener set only on received gift items. It keeps the gift state, model and views
 * captured at bind time. For states 1 and 3 it sends an open request, and
 * ChatItemFacade_SecretGift$1$1 handles the reply. For the other known states it only shows a
 * toast.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class ChatItemFacade_SecretGift$1 implements View.OnClickListener {
    final AutoAttachRecyclingImageView giftImage;
    final ChatListAdapter adapter;
    /**
     * Set only in the constructor, so a reply that changes the stored state does not change it.
     * bindContent creates a new listener with the new state on the next bind.
     */
    private String giftState;
    final ChatItemFacade_SecretGift gift;
    final ChatMessageModel model;
    final TextView messageView;

    ChatItemFacade_SecretGift$1(ChatItemFacade_SecretGift chatItemFacade_SecretGift, String giftState, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter, TextView textView, AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        this.gift = chatItemFacade_SecretGift;
        this.giftState = giftState;
        this.model = chatMessageModel;
        this.adapter = chatListAdapter;
        this.messageView = textView;
        this.giftImage = autoAttachRecyclingImageView;
    }

    @Override
    public void onClick(View view) {
        // Only these states send the request, passing the record id, toId and the current user id
        // as a string.
        if (this.giftState.equals("1") || this.giftState.equals("3")) {
            ServiceProvider.openSecretGift(this.model.getMessageHistory().recordId, this.model.getMessageHistory().toId, "" + Variables.user_id, new ChatItemFacade_SecretGift$1$1(this), false);
        } else if (this.giftState.equals("2")) {
            // States 2 and 6 share one toast, as do 4 and 5; any other state does nothing.
            Methods.showToast(RenrenApplication.getContext().getString(R.string.gift_decode_other), false);
        } else if (this.giftState.equals("4")) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.gift_decode_error), false);
        } else if (this.giftState.equals("5")) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.gift_decode_error), false);
        } else if (this.giftState.equals("6")) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.gift_decode_other), false);
        }
    }
}
