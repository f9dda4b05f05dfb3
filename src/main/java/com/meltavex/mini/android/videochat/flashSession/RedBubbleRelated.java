package com.meltavex.mini.android.videochat.flashSession;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.List;

/**
 * The red note over the first session with unread messages in the flash chat grid, unless the
 * setting hides it. Once that session is opened or deleted, the grid is redrawn so the note moves
 * on to the next unread session.
 */
public class RedBubbleRelated {
    private final Activity activity;
    private final FlashSessionGridAdapter adapter;
    private final List<Session> sessionList;

    public RedBubbleRelated(Activity activity, FlashSessionGridAdapter adapter, List<Session> sessionList) {
        this.activity = activity;
        this.adapter = adapter;
        this.sessionList = sessionList;
    }

    public final void bindBubble(FlashSessionHolder holder, int position) {
        boolean show = !SettingManager.getInstance().isFlashChatRedBubbleHidden()
                && FlashChatUtil.indexOfUnreadSession(sessionList) == position;
        holder.noteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void refreshAfterClear() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
