package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.List;

/**
 * 在数据库线程按最后一条消息的时间倒序读出全部会话，回到界面线程后替换 sessionList：
 * 去掉重复和自己的会话，直播模式下把主播放到最前，再为这些会话拉取最新资料并刷新列表。
 */
class ChatSessionContentFragment$5 extends DBInUiRequest<Object, Object> {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$5(ChatSessionContentFragment fragment, Object arg) {
        super(arg);
        this.fragment = fragment;
    }

    @Override
    public Object dbOperation(Object arg) {
        return new Select().from(Session.class).orderBy("last_msg_time DESC").execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDbOperationFinishInUI(Object arg, Object result) {
        ChatSessionContentFragment.sessionList.clear();
        if (result != null) {
            ChatSessionContentFragment.sessionList.addAll((List<Session>) result);
        }
        ChatSessionContentFragment.removeDuplicateSessions();
        this.fragment.addLiveSession();
        if (this.fragment.isFirstLoad) {
            this.fragment.isFirstLoad = false;
            ChatSessionContentFragment.processSessions(ChatSessionContentFragment.sessionList);
            this.fragment.loadSessionsFromServer(ChatSessionContentFragment.joinSessionIds(ChatSessionContentFragment.sessionList));
        }
        if (this.fragment.sessionAdapter != null) {
            this.fragment.sessionAdapter.notifyDataSetChanged();
        }
        this.fragment.updateEmptyView();
    }
}
