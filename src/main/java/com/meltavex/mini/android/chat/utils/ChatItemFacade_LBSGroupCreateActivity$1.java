/*
 * Click handler for a group-activity chat bubble. On click it shows a progress dialog and stores
 * it in the owning facade. It builds an ActivityDataWapper from the strings captured when the row
 * was bound, plus the room's group id. It then requests the activity's details with a response
 * handler that receives this listener, the wrapper and the room. The response handler closes the
 * dialog and reads adapter and history from this object, so those fields are package-visible.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.lbsgroup.activities.ActivityDataWapper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.view.RotateProgressDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class ChatItemFacade_LBSGroupCreateActivity$1 implements View.OnClickListener {
    /**
     * Used as the holder of the progressDialog and logger fields that are shared with the response
     * handler.
     */
    final ChatItemFacade_LBSGroupCreateActivity activity;
    final ChatListAdapter adapter;
    private ChatMessageModel model;
    private String activityId;
    private String activityTitle;
    private String endTime;
    private String location;
    final MessageHistory history;

    ChatItemFacade_LBSGroupCreateActivity$1(ChatItemFacade_LBSGroupCreateActivity activity, ChatListAdapter adapter, ChatMessageModel model, String activityId, String activityTitle, String endTime, String location, MessageHistory messageHistory) {
        this.activity = activity;
        this.adapter = adapter;
        this.model = model;
        this.activityId = activityId;
        this.activityTitle = activityTitle;
        this.endTime = endTime;
        this.location = location;
        this.history = messageHistory;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A new dialog is made on each click and stored in the facade's single field. A second
        // click before the reply arrives replaces the reference, so the handler closes only the
        // latest dialog.
        this.activity.progressDialog = new RotateProgressDialog(this.adapter.activity);
        this.activity.progressDialog.setProgressStyle(0);
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
        // The room is read from the model at click time. The history field is used only later, for
        // the adapter map key.
        Room room = this.model.getMessageHistory().room;
        this.activity.logger.d(room.toString());
        this.activity.logger.d(room.groupId);
        ActivityDataWapper activityDataWapper = new ActivityDataWapper();
        // Long.valueOf throws NumberFormatException if the bound activity id is null or not
        // numeric. In that case the dialog stays open and no request is sent.
        activityDataWapper.activityId = Long.valueOf(this.activityId);
        activityDataWapper.name = this.activityTitle;
        activityDataWapper.endTime = this.endTime;
        activityDataWapper.location = this.location;
        activityDataWapper.groupId = Long.valueOf(room.groupId);
        ChatItemFacade_LBSGroupCreateActivity$1$1 responseHandler = new ChatItemFacade_LBSGroupCreateActivity$1$1(this, activityDataWapper, room);
        // The activity id is narrowed to int for the request. For example, 2147483648 becomes
        // -2147483648.
        ServiceProvider.requestGroupActivityDetail(activityDataWapper.groupId, (int) activityDataWapper.activityId, 1, responseHandler);
    }
}
