/*
 * Fills the business-card chat bubble from the message's businessCard record and then wires its
 * click and long-press handlers. It sets the background by message direction, then the name,
 * description, avatar, and a type icon and label. The card type string decides the icon and label
 * here, and the same string is passed to the click listener, which uses it to decide where to
 * navigate. Types "0", "10", "100" and "1000" are handled; any other type leaves the icon and
 * label as the view already had them.
 */
package com.meltavex.mini.android.chat.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_BusinessCard extends ChatItemFacade {
    @Override
    protected final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        Context context;
        int i;
        MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chat_business_card_image);
        // Set visible on each bind, whatever visibility the row view had before.
        final View findViewById = view.findViewById(R.id.chat_business_card_layout);
        findViewById.setVisibility(View.VISIBLE);
        // Outgoing messages get the green bubble and incoming ones the white bubble. The setter
        // name and the drawable type are handed to ThemeManager along with the drawable.
        if (chatMessageModel.isOutgoing()) {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_green, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_white, Drawable.class);
        }
        TextView textView = (TextView) view.findViewById(R.id.chat_business_card_name);
        TextView descriptionView = (TextView) view.findViewById(R.id.chat_business_card_content);
        ImageView imageView = (ImageView) view.findViewById(R.id.chat_business_card_type);
        TextView typeTextView = (TextView) view.findViewById(R.id.chat_business_card_type_content);
        final String str = messageHistory.businessCard.type;
        textView.setText(messageHistory.businessCard.username);
        descriptionView.setText(messageHistory.businessCard.description);
        String headUrl = messageHistory.businessCard.headUrl;
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_head;
        loadOptions.imageOnFail = R.drawable.common_default_head;
        // A null head URL is replaced by an empty string before loading. The default head drawable
        // serves as both the stub image and the failure image.
        if (headUrl == null) {
            headUrl = "";
        }
        autoAttachRecyclingImageView.loadImage(headUrl, loadOptions, null);
        // Type "0" uses the people icon and chooses its label by subType: "111" selects the type2
        // description and any other value selects type1.
        if ("0".equals(str)) {
            imageView.setImageResource(R.drawable.chat_type_people);
            if ("111".equals(messageHistory.businessCard.subType)) {
                context = RenrenApplication.getContext();
                i = R.string.chat_item_facade_bank_businesscard_desc_type2;
            } else {
                context = RenrenApplication.getContext();
                i = R.string.chat_item_facade_bank_businesscard_desc_type1;
            }
            typeTextView.setText(context.getString(i));
        } else if ("10".equals(str)) {
            imageView.setImageResource(R.drawable.chat_type_common_group);
            typeTextView.setText(RenrenApplication.getContext().getString(R.string.chat_item_facade_bank_businesscard_desc_type3));
        } else if ("100".equals(str)) {
            imageView.setImageResource(R.drawable.chat_type_service);
            typeTextView.setText(RenrenApplication.getContext().getString(R.string.chat_item_facade_bank_businesscard_desc_type5));
        } else if ("1000".equals(str)) {
            imageView.setImageResource(R.drawable.chat_type_common_group);
            typeTextView.setText(RenrenApplication.getContext().getString(R.string.chat_item_facade_bank_businesscard_desc_type4));
        }
        // Both listeners are rebuilt on every bind, so they capture this message and its type
        // rather than those from an earlier bind of the same view.
        findViewById.setOnClickListener(new ChatItemFacade_BusinessCard$1(this, str, messageHistory, chatListAdapter, findViewById));
        findViewById.setOnLongClickListener(new ChatItemFacade_BusinessCard$2(this, chatListAdapter, chatMessageModel));
    }
}
