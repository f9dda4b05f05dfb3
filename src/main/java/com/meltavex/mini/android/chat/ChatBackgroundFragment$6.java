/*
 * Database task behind the options dialog. In the background it saves the selected item's path,
 * either for the current session or for all sessions. On the UI thread it broadcasts an update,
 * marks the item checked and unchecks the previously selected cell, then closes the screen with
 * RESULT_OK.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatBackgroundFragment$6 extends DBInUiRequest {
    private ChatBackgroundFragment fragment;
    private ChatBackgroundFragment$RecommendBgItem item;
    private boolean applyToAllSessions;

    ChatBackgroundFragment$6(ChatBackgroundFragment chatBackgroundFragment, Object obj, ChatBackgroundFragment$RecommendBgItem recommendBgItem, boolean applyToAllSessions) {
        super(null);
        this.fragment = chatBackgroundFragment;
        this.item = recommendBgItem;
        this.applyToAllSessions = applyToAllSessions;
    }

    // Stores the chosen path for this session, or as the default for all sessions; the default item clears it.
    private String saveBackgroundPath() {
        ChatBackground chatBackground;
        // An empty string is what loadData reads as no custom path, which makes the default entry
        // the checked one.
        String savePath = !this.item.isDefault ? this.item.getSavePath() : "";
        if (this.applyToAllSessions) {
            // Applying to all sessions overwrites every row's path first, then keeps the same path
            // on the "-1" row.
            new Update(ChatBackground.class).set("background_path = ?", savePath).execute();
            chatBackground = Model.load(ChatBackground.class, "session_id = ?", "-1");
            if (chatBackground == null) {
                chatBackground = new ChatBackground();
                chatBackground.sessionId = "-1";
            }
        } else {
            // Per-session rows are keyed by the fragment's sessionId, which stays -1 when no
            // sessionId argument was passed.
            chatBackground = Model.load(ChatBackground.class, "session_id = ?", Long.valueOf(this.fragment.sessionId));
            if (chatBackground == null) {
                chatBackground = new ChatBackground();
                chatBackground.sessionId = String.valueOf(this.fragment.sessionId);
            }
        }
        chatBackground.backgroundPath = savePath;
        chatBackground.save();
        // The path is returned so onDbOperationFinishInUI receives it as its second argument.
        return savePath;
    }

    private void onBackgroundSaved(String path) {
        this.fragment.getBaseActivity().sendBroadcast(new Intent("com.meltavex.mini.chat.ChatContentFragment.update_chat_background"));
        this.fragment.currentBgPath = path;
        this.item.setChecked(true);
        // selectedPosition is the last checked position bound in getView; -1 means no checked cell
        // has been bound yet.
        if (this.fragment.adapter.getSelectedPosition() != -1) {
            ((ChatBackgroundFragment$RecommendBgItem) this.fragment.adapter.getItem(this.fragment.adapter.getSelectedPosition())).setChecked(false);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.getBaseActivity().setResult(Activity.RESULT_OK);
        this.fragment.getBaseActivity().finish();
    }

    @Override
    public Object dbOperation(Object obj) {
        return saveBackgroundPath();
    }

    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        onBackgroundSaved((String) obj2);
    }
}
