/*
 * Binds a cancelled group-activity card into a chat row. It picks a right or left background
 * selector by message direction, sets a long-press handler and leaves the card without a click
 * action. It fills in subject, time and location from the message's data fields, and replaces the
 * detail line with the activity_failed string.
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
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_LBSGroupCancelActivity extends ChatItemFacade {

    public ChatItemFacade_LBSGroupCancelActivity() {
        super();
    }

    @Override
    protected final void bindContent(View contentView, ChatMessageModel message,
            ChatListAdapter adapter) {
        MessageHistory history = message.getMessageHistory();
        View groupActivityContainer = contentView.findViewById(R.id.activity_outer);
        // No click handler is set, so tapping a cancelled activity does nothing; only the long
        // press stays active.
        groupActivityContainer.setOnClickListener(null);
        groupActivityContainer
                .setOnLongClickListener(new ChatItemFacade$OnGroupActivityLongClickImpl(this, adapter, message));

        if (message.isOutgoing()) {
            // The background is applied by setter name and parameter type through ThemeManager;
            // outgoing messages get the right-side selector and incoming ones the left.
            ThemeManager.getInstance().applyNode(groupActivityContainer.findViewById(R.id.activity_outer),
                    "setBackgroundDrawable",
                    R.drawable.remind_bottom_item_right_selector, Drawable.class);

        } else {
            ThemeManager.getInstance().applyNode(groupActivityContainer.findViewById(R.id.activity_outer),
                    "setBackgroundDrawable",
                    R.drawable.remind_bottom_item_left_selector, Drawable.class);
        }
        // Fields used by this card: data1 is the subject, data2 the time text and data5 the
        // location.
        String subject = history.data1;
        String date = history.data2;
        String location = history.data5;

        Methods.log("subject " + subject + " time " + date + " location " + location);
        TextView title = (TextView) groupActivityContainer.findViewById(R.id.group_activity_name);
        TextView time_group_activity = (TextView) groupActivityContainer
                .findViewById(R.id.time_group_activity);
        TextView location_activity = (TextView) groupActivityContainer
                .findViewById(R.id.location_activity);
        TextView showDetail = (TextView) groupActivityContainer.findViewById(R.id.show_detail);
        // The detail line always shows activity_failed, marking the activity as cancelled.
        showDetail.setText(RenrenApplication.getContext().getString(R.string.activity_failed));
        ImageView img_group_activity = (ImageView) groupActivityContainer
                .findViewById(R.id.img_group_activity);
        title.setText(subject);
        time_group_activity.setText(date);
        // This location text is replaced below, where an empty location becomes "无".
        location_activity.setText(location);

        groupActivityContainer.setVisibility(View.VISIBLE);
        img_group_activity.setVisibility(View.VISIBLE);
        // A null or empty location shows "无" (none) instead of a blank field.
        if (TextUtils.isEmpty(location)) {
            location_activity.setText("无");
        } else {
            location_activity.setText(location);
        }
    }
    
}
