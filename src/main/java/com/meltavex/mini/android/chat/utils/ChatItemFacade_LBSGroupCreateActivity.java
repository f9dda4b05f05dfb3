/*
 * Binds a group-activity chat message into a recycled list row. It reads the activity id, title,
 * time and address from the message history's data fields and fills the title, time and address
 * views. It also attaches three listeners: a bubble click that fetches details and opens the
 * activity, a long-click handler, and a location-icon click that opens the room's activity list.
 * The bubble click listener and its response handler share this object's logger and progressDialog
 * fields.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Logger;
import com.meltavex.mini.android.view.RotateProgressDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_LBSGroupCreateActivity extends ChatItemFacade {
    /**
     * Replaced on every bind, so it always belongs to the most recent binding.
     */
    Logger logger;
    /**
     * Written by the bubble click listener and dismissed by its response handler. There is one
     * field per facade, not one per row.
     */
    RotateProgressDialog progressDialog;

    @Override // com.meltavex.mini.android.chat.utils.ChatItemFacade
    protected final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        this.logger = new Logger(this);
        // If this id is missing from the row, layout is null and the calls below throw
        // NullPointerException.
        View layout = view.findViewById(R.id.fl_layout_group_activity);
        if (chatMessageModel.isOutgoing()) {
            // View.findViewById returns the view itself when the ids match, so the theme is
            // applied to layout. Outgoing and incoming messages get different bubble backgrounds.
            ThemeManager.getInstance().applyNode(layout.findViewById(R.id.fl_layout_group_activity), "setBackgroundDrawable", R.drawable.new_chat_bb_out, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(layout.findViewById(R.id.fl_layout_group_activity), "setBackgroundDrawable", R.drawable.new_chat_bb_in, Drawable.class);
        }
        // Fields used: data0 is the activity id, data1 the title, data2 the end time, and data5
        // the address.
        String activityId = messageHistory.data0;
        String title = messageHistory.data1;
        String time = messageHistory.data2;
        String address = messageHistory.data5;
        // The listeners are set again on every bind. A recycled row therefore captures the current
        // message and not the one it showed before.
        layout.setOnClickListener(new ChatItemFacade_LBSGroupCreateActivity$1(this, chatListAdapter, chatMessageModel, activityId, title, time, address, messageHistory));
        layout.setOnLongClickListener(new ChatItemFacade$OnGroupActivityLongClickImpl(this, chatListAdapter, chatMessageModel));
        TextView textView = (TextView) layout.findViewById(R.id.chat_group_activity_title);
        TextView timeView = (TextView) layout.findViewById(R.id.chat_group_activity_time);
        TextView addressView = (TextView) layout.findViewById(R.id.chat_group_activity_address);
        ((ImageView) layout.findViewById(R.id.chat_group_activity_location)).setOnClickListener(new ChatItemFacade_LBSGroupCreateActivity$2(this, chatMessageModel, chatListAdapter));
        ImageView imageView = (ImageView) layout.findViewById(R.id.chat_group_activity_img);
        ((TextView) layout.findViewById(R.id.chat_message_tag)).setText(RenrenApplication.getContext().getString(R.string.chat_feed_tag_activity));
        textView.setText(title);
        timeView.setText(time);
        // The activity image is always hidden for this message type.
        imageView.setVisibility(View.GONE);
        // A null or empty address shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(address)) {
            addressView.setText("无");
        } else {
            addressView.setText(address);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
