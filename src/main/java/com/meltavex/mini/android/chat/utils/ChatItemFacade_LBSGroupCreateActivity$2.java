/*
 * Click handler for the location icon on a group-activity bubble. It opens the list of group
 * activities for the message's room.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivitiesFragment;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class ChatItemFacade_LBSGroupCreateActivity$2 implements View.OnClickListener {
    private ChatItemFacade_LBSGroupCreateActivity activity;
    private ChatMessageModel model;
    private ChatListAdapter adapter;

    ChatItemFacade_LBSGroupCreateActivity$2(ChatItemFacade_LBSGroupCreateActivity activity, ChatMessageModel model, ChatListAdapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The room is looked up when the click happens, from the model captured at bind time.
        Room room = this.model.getMessageHistory().room;
        // The boolean argument is always true from this path.
        LbsGroupActivitiesFragment.open(this.adapter.activity, room, true);
    }
}
