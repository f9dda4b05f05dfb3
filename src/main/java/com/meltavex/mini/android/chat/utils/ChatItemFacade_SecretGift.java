/*
 * Binds a secret gift chat item and drives its state changes. bindContent reads the history's gift
 * state string and service state. If the state is empty or the service state is not 2, it hides
 * the gift views and may query the server through requestGiftStatus. Otherwise it shows the gift,
 * with text, image and background chosen by state, gift level and direction. Replies arrive in
 * ChatItemFacade_SecretGift$3, or for clicks in $1 and $1$1. These save new states through the $2
 * and $4 database events, which reload the item and refresh the adapter.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.ApngAnimManager;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class ChatItemFacade_SecretGift extends ChatItemFacade {
    private static int GIFT_STATUS_1 = 1;
    private static int GIFT_STATUS_2 = 2;
    private static int GIFT_STATUS_3 = 3;
    private static int GIFT_STATUS_4 = 4;
    private static int GIFT_STATUS_5 = 5;
    private static int GIFT_STATUS_6 = 6;
    /**
     * Set on each bind; the $2 and $4 events refresh it after saving.
     */
    ChatListAdapter adapter;
    /**
     * Recreated on each bind; $1$1 only checks it for null before posting its playApng Runnable.
     */
    ApngAnimManager apngAnimManager;
    /**
     * Shared image options with the decode drawable as placeholder and failure image at 60 dp
     * square; $1$1$1 and $1$1$2 reuse them.
     */
    LoadOptions options = new LoadOptions();

    public ChatItemFacade_SecretGift() {
        this.options.imageOnFail = R.drawable.secret_gift_decode;
        this.options.stubImage = R.drawable.secret_gift_decode;
        this.options.setSize(Methods.dpToPx(60), Methods.dpToPx(60));
    }

    @Override
    protected final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        // Both fields are set before any branch, so pending $2 and $4 events use the most recently
        // bound adapter.
        this.apngAnimManager = new ApngAnimManager(chatListAdapter.activity);
        this.adapter = chatListAdapter;
        View findViewById = view.findViewById(R.id.gift_container);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.gift_image);
        TextView textView = (TextView) view.findViewById(R.id.gift_postscript);
        TextView giftText = (TextView) view.findViewById(R.id.gift_text);
        MessageDirection messageDirection = chatMessageModel.getMessageHistory().direction;
        String str = chatMessageModel.getMessageHistory().secretGiftState;
        // $3 sets this to 2 when a status reply arrives, and only that value lets the gift be
        // drawn below.
        int i = chatMessageModel.getMessageHistory().secretServiceState;
        Methods.log("giftServiceState = " + i + ",message.getMessageHistory().recordId = " + chatMessageModel.getMessageHistory().recordId + ", giftState = " + str);
        // An empty state hides every part of the item and clears the click listener, so a reused
        // view keeps no earlier listener, then asks the server.
        if (TextUtils.isEmpty(str)) {
            view.findViewById(R.id.bubble_text).setVisibility(View.GONE);
            view.findViewById(R.id.bubble_text_layout).setVisibility(View.GONE);
            findViewById.setVisibility(View.GONE);
            view.findViewById(R.id.toast_block_view).setVisibility(View.GONE);
            findViewById.setOnClickListener(null);
            requestGiftStatus(chatMessageModel, chatMessageModel.getMessageHistory());
        } else if (i != 2) {
            view.findViewById(R.id.bubble_text).setVisibility(View.GONE);
            view.findViewById(R.id.bubble_text_layout).setVisibility(View.GONE);
            findViewById.setVisibility(View.GONE);
            view.findViewById(R.id.toast_block_view).setVisibility(View.GONE);
            findViewById.setOnClickListener(null);
            if (i == 0) {
                requestGiftStatus(chatMessageModel, chatMessageModel.getMessageHistory());
            }
        } else {
            // z decides whether a level drawable replaces the image; states 2 and 6 load
            // secretGiftImg instead.
            boolean z;
            if (str.equals("1")) {
                giftText.setText(RenrenApplication.getContext().getString(R.string.gift_can_decode));
                z = true;
            } else if (str.equals("2") || str.equals("6")) {
                giftText.setText(RenrenApplication.getContext().getString(R.string.gift_decoded));
                autoAttachRecyclingImageView.loadImage(chatMessageModel.getMessageHistory().secretGiftImg, this.options, null);
                z = false;
            } else if (str.equals("3")) {
                giftText.setText(RenrenApplication.getContext().getString(R.string.gift_receive_zero));
                z = true;
            } else if (str.equals("4") || str.equals("5")) {
                findViewById.setVisibility(View.GONE);
                view.findViewById(R.id.bubble_text).setVisibility(View.GONE);
                view.findViewById(R.id.bubble_text_layout).setVisibility(View.GONE);
                view.findViewById(R.id.toast_block_view).setVisibility(View.GONE);
                findViewById.setOnClickListener(null);
                return;
            } else {
                z = false;
            }
            findViewById.setVisibility(View.VISIBLE);
            textView.setText(chatMessageModel.getMessageHistory().secretGiftPostscript);
            String giftLevel = chatMessageModel.getMessageHistory().secretGiftLevel;
            // Levels 3 and 4 share the gold drawable, and an unknown level leaves the image
            // unchanged. For example, state 3 with level 2 shows the silver image with the state 3
            // text.
            if ("1".equals(giftLevel)) {
                if (z) {
                    autoAttachRecyclingImageView.setImageResource(R.drawable.secret_gift_wenjuan_bronze);
                }
            } else if ("2".equals(giftLevel)) {
                if (z) {
                    autoAttachRecyclingImageView.setImageResource(R.drawable.secret_gift_wenjuan_silver);
                }
            } else if ("3".equals(giftLevel)) {
                if (z) {
                    autoAttachRecyclingImageView.setImageResource(R.drawable.secret_gift_wenjuan_gold);
                }
            } else if ("4".equals(giftLevel) && z) {
                autoAttachRecyclingImageView.setImageResource(R.drawable.secret_gift_wenjuan_gold);
            }
            // Only received gifts get a click listener, which captures the current state. Sent
            // gifts show a waiting text for states 1 and 3 and use the alternate backgrounds.
            if (messageDirection == MessageDirection.RECV_FROM_SERVER) {
                findViewById.setOnClickListener(new ChatItemFacade_SecretGift$1(this, str, chatMessageModel, chatListAdapter, giftText, autoAttachRecyclingImageView));
                if ("1".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_bronze_bg);
                } else if ("2".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_silver_bg);
                } else if ("3".equals(giftLevel) || "4".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_gold_bg);
                }
            } else if (messageDirection == MessageDirection.SEND_TO_SERVER) {
                if (str.equals("1") || str.equals("3")) {
                    giftText.setText(RenrenApplication.getContext().getString(R.string.gift_send_wait));
                }
                if ("1".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_bronze_bg2);
                } else if ("2".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_silver_bg2);
                } else if ("3".equals(giftLevel) || "4".equals(giftLevel)) {
                    findViewById.setBackgroundResource(R.drawable.gift_layout_gold_bg2);
                }
                // Cleared so a reused view keeps no listener from a received gift.
                findViewById.setOnClickListener(null);
            }
            // Set for every direction that reaches here, including ones that are neither received
            // nor sent.
            findViewById.setOnLongClickListener(new ChatItemFacade$OnGroupActivityLongClickImpl(this, chatListAdapter, chatMessageModel));
        }
    }

    /**
     * Works out sender and receiver from the direction. A received message uses toId as sender and
     * the current user as receiver, and a sent message the reverse. Any other direction leaves
     * both empty and sends nothing, as does a null history.
     */
    private void requestGiftStatus(ChatMessageModel chatMessageModel, MessageHistory messageHistory) {
        if (messageHistory != null) {
            String senderId = "";
            String receiverId = "";
            MessageDirection messageDirection = chatMessageModel.getMessageHistory().direction;
            if (messageDirection == MessageDirection.RECV_FROM_SERVER) {
                senderId = messageHistory.toId;
                receiverId = "" + Variables.user_id;
            } else if (messageDirection == MessageDirection.SEND_TO_SERVER) {
                senderId = "" + Variables.user_id;
                receiverId = messageHistory.toId;
            }
            if (!TextUtils.isEmpty(senderId) && !TextUtils.isEmpty(receiverId)) {
                ServiceProvider.querySecretGiftStatus(messageHistory.recordId, senderId, receiverId, new ChatItemFacade_SecretGift$3(this, messageHistory, chatMessageModel), false);
            }
        }
    }

    private void markGiftOpened(ChatMessageModel messageModel) {
        DBEvent.post(new ChatItemFacade_SecretGift$2(this, messageModel));
    }

    private void updateGiftStatus(ChatMessageModel chatMessageModel, String str, boolean z) {
        DBEvent.post(new ChatItemFacade_SecretGift$4(this, chatMessageModel, str, z));
    }
}
