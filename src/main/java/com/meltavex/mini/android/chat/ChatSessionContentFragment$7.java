package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播里的"忽略未读"：把所有会话的未读数清零并保存，然后刷新列表。
 */
class ChatSessionContentFragment$7 implements View.OnClickListener {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$7(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final List<Session> sessions = new ArrayList<>(ChatSessionContentFragment.sessionList);
        DBEvent.post(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                for (Session session : sessions) {
                    if (session.unreadCount != null && session.unreadCount.intValue() > 0) {
                        session.unreadCount = 0;
                        session.save();
                    }
                }
            }

            @Override
            public void onDbOperationFinishInUI() {
                fragment.updateAdapter();
            }
        });
    }
}
