/*
 * Opens the full-screen image viewer when a normal image bubble is tapped. It walks every message
 * in the adapter's list in order and builds one bundle of small, large and local URLs for each
 * photo-only app message and each image message. The same messages go into a parallel list. The
 * tapped message's index in that gallery is passed along with them to
 * ChatImageViewActivity.startFromMessage.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.CommonShareDialogType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.ArrayList;

class ChatItemFacade_Image$2 implements View.OnClickListener
{
    private ChatItemFacade_Image facade = null;
    private ChatListAdapter chatAdapter;
    private ChatMessageModel chatModel;
    
    ChatItemFacade_Image$2(ChatItemFacade_Image facade, ChatListAdapter adapter, ChatMessageModel model){
        chatAdapter = adapter;
        chatModel = model;
    }
    
    @Override public void onClick(final View view) {
        // Stays -1 unless the tapped message is an IMAGE message, because only that branch
        // compares histories; tapping a photo-only app message leaves it at -1.
        int pos = -1;
        ArrayList<Bundle> paths = new ArrayList<Bundle>();
        ArrayList<ChatMessageModel> opPhotoList = new ArrayList<ChatMessageModel>();
        for (final ChatMessageModel model : chatAdapter.messageList) {
            final MessageHistory history = model.getMessageHistory();
            if (history.type == MessageType.APPMSG) {
                // The share type is stored as text and parsed here, so a non-numeric value throws
                // NumberFormatException and stops the whole walk.
                final int type = Integer.parseInt(history.appMsg.shareType.getValue());
                final CommonShareDialogType dialogType = CommonShareDialogType
                        .getShareDialogType(type);
                if (dialogType == CommonShareDialogType.ONLY_PHOTO) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("small_url", history.appMsg.resLowUrl.getValue());
                    bundle.putString("large_url", history.appMsg.resHighUrl.getValue());
                    bundle.putString("local_url", history.data2);
                    paths.add(bundle);
                    // Only app messages that produced a bundle are added here, so indices in
                    // opPhotoList match those in paths.
                    opPhotoList.add(model);
                }
            }
            if (history.type == MessageType.IMAGE) {
                // Read before the add, so pos is the index this bundle is about to take; for the
                // list [image A, app photo B, image C], tapping C gives pos 2.
                if (chatModel.getMessageHistory().equals(history)) {
                    pos = paths.size();
                }
                final Bundle bundle = new Bundle();
                bundle.putString("small_url", history.data0);
                bundle.putString("large_url", history.data1);
                bundle.putString("local_url", history.data2);
                paths.add(bundle);
                opPhotoList.add(model);
            }
        }
        // The viewer gets the adapter's activity, the tapped model, the URL bundles, the start
        // index and the matching models, all in one call.
        ChatImageViewActivity.startFromMessage(chatAdapter.activity, chatModel, paths, pos, opPhotoList);
    }
}
