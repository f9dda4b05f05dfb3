package com.meltavex.mini.android.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.HashMap;

/**
 * 最近会话列表（共享的 ChatSessionContentFragment.sessionList）：头像、名字、最后一条消息或草稿、时间和未读数。
 * 点一行打开对应的聊天：群系统消息打开群通知页，公众号打开公众号聊天，其余打开普通聊天。
 */
class ChatSessionContentFragment$SessionAdapter extends BaseAdapter {
    private ChatSessionContentFragment fragment;
    private BaseActivity activity;
    /** 会话对方的在线状态，按 sid 记录（由 $4 填入）。 */
    final HashMap<String, Integer> onlineStates = new HashMap<>();

    ChatSessionContentFragment$SessionAdapter(ChatSessionContentFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ChatSessionContentFragment.sessionList.size();
    }

    @Override
    public Session getItem(int position) {
        return ChatSessionContentFragment.sessionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.chat_session_list_item, null);
        }
        final Session session = getItem(position);
        ChatGroupHeadView head = (ChatGroupHeadView) convertView.findViewById(R.id.session_head);
        TextView name = (TextView) convertView.findViewById(R.id.session_name);
        TextView message = (TextView) convertView.findViewById(R.id.session_last_message);
        TextView time = (TextView) convertView.findViewById(R.id.session_time);
        TextView unread = (TextView) convertView.findViewById(R.id.session_unread_count);
        TextView online = (TextView) convertView.findViewById(R.id.session_online);

        if (session.headUrls != null && session.headUrls.size() > 1) {
            head.setUrls(session.headUrls);
        } else if (session.headUrls != null && session.headUrls.size() == 1) {
            head.setUrl(session.headUrls.get(0));
        } else {
            head.setDefaultBitmap();
        }
        name.setText(session.name);
        if (!TextUtils.isEmpty(session.draft)) {
            message.setText("[草稿] " + session.draft);
        } else {
            message.setText(session.lastMsgText == null ? "" : session.lastMsgText);
        }
        time.setText(session.lastMsgTime > 0 ? DateFormat.formatChatTime(session.lastMsgTime) : "");
        int count = session.unreadCount == null ? 0 : session.unreadCount.intValue();
        if (count > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            unread.setVisibility(View.GONE);
        }
        Integer state = this.onlineStates.get(session.sid);
        online.setVisibility(state != null && state.intValue() == 1 ? View.VISIBLE : View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSession(session);
            }
        });
        return convertView;
    }

    final void openSession(Session session) {
        if (session.lastMsgType == MessageType.GROUPSYSMSG || Session.GROUP_SYS_MSG_SID.equals(session.sid)) {
            this.activity.startFragment(LBSGroupSysMsgContentFragment.class, null, null);
            return;
        }
        long sid = Long.parseLong(session.sid);
        if (session.contactType == ContactType.PUBLIC_ACCOUNT) {
            PublicAccountChatFragment.startChatActivity(this.activity, sid, session.name, session.source, ChatAction.NORMAL_MESSAGE);
        } else {
            ChatContentFragment.startChatActivity(this.activity, sid, session.name, session.source, ChatAction.NORMAL_MESSAGE);
        }
    }
}
