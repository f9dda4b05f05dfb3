package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享或转发到聊天时选择目标：列出最近会话，顶部一行改为从联系人里选（交给 ChatContactContentFragment）。
 * action_type：4 转发消息（forward_message），5 新鲜事分享（source_filter、feed_id、feed_message、model、hash_code），
 * 7 第三方应用分享（整个参数包），8 推荐公众号（account_name、account_head_url、account_uid、account_intro）。
 * 选中一个会话后，转发直接打开该聊天；5 和 8 以广播把 target_type/receiver_type 为 "session" 的结果交回发起方；
 * 7 弹出分享确认框。
 */
public class RecentSessionContentFragment extends BaseFragment {
    private static final String FINISH_ACTION = "chatcontact_finish_self_action";

    private BaseActivity activity;
    private int actionType;
    private final List<Session> sessions = new ArrayList<>();
    private BaseAdapter adapter;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity != null) {
                activity.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        if (args == null) {
            args = new Bundle();
        }
        actionType = args.getInt("action_type");
        activity.registerReceiver(finishReceiver, new IntentFilter(FINISH_ACTION));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_recent_session, null);
        root.findViewById(R.id.recent_session_select_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromContacts();
            }
        });
        ListView listView = (ListView) root.findViewById(R.id.recent_session_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return sessions.size();
            }

            @Override
            public Session getItem(int position) {
                return sessions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.chat_session_list_item, null);
                }
                Session session = getItem(position);
                ChatGroupHeadView head = (ChatGroupHeadView) convertView.findViewById(R.id.session_head);
                if (session.headUrls != null && session.headUrls.size() > 1) {
                    head.setUrls(session.headUrls);
                } else if (session.headUrls != null && session.headUrls.size() == 1) {
                    head.setUrl(session.headUrls.get(0));
                } else {
                    head.setDefaultBitmap();
                }
                ((TextView) convertView.findViewById(R.id.session_name)).setText(session.name);
                ((TextView) convertView.findViewById(R.id.session_last_message)).setText(session.lastMsgText == null ? "" : session.lastMsgText);
                ((TextView) convertView.findViewById(R.id.session_time)).setText(session.lastMsgTime > 0 ? DateFormat.formatChatTime(session.lastMsgTime) : "");
                convertView.findViewById(R.id.session_unread_count).setVisibility(View.GONE);
                convertView.findViewById(R.id.session_online).setVisibility(View.GONE);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendToSession(sessions.get(position));
            }
        });
        loadSessions();
        return root;
    }

    @Override
    public String getTitle() {
        return "选择聊天";
    }

    private void loadSessions() {
        DBEvent.post(new DBInUiRequest<Object, Object>(null) {
            @Override
            public Object dbOperation(Object arg) {
                return new Select().from(Session.class).orderBy("last_msg_time DESC").execute();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onDbOperationFinishInUI(Object arg, Object result) {
                sessions.clear();
                if (result != null) {
                    for (Session session : (List<Session>) result) {
                        // 群系统消息和公众号不能作为分享目标
                        if (session.lastMsgType == MessageType.GROUPSYSMSG || Session.GROUP_SYS_MSG_SID.equals(session.sid)
                                || session.contactType == ContactType.PUBLIC_ACCOUNT || TextUtils.isEmpty(session.sid)) {
                            continue;
                        }
                        sessions.add(session);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 联系人选择页的 action_type 与这里不同：公众号推荐是 7，应用分享是 8。
     */
    final void selectFromContacts() {
        Bundle bundle = new Bundle(args);
        if (actionType == 7) {
            bundle.putInt("action_type", 8);
        } else if (actionType == 8) {
            bundle.putInt("action_type", 7);
        }
        activity.startFragment(ChatContactContentFragment.class, bundle, null);
    }

    final void sendToSession(Session session) {
        switch (actionType) {
            case 4: {
                MessageHistory message = (MessageHistory) args.getSerializable("forward_message");
                ChatContentFragment.startChatActivityWithMessage(activity, Long.parseLong(session.sid), session.name, session.source, ChatAction.FORWARD_MESSAGE, message);
                finishWithOthers();
                break;
            }
            case 5: {
                Intent intent = new Intent(args.getString("source_filter"));
                intent.putExtra("feed_id", args.getLong("feed_id"));
                intent.putExtra("target_type", "session");
                intent.putExtra("session", session);
                intent.putExtra("feed_message", args.getSerializable("feed_message"));
                intent.putExtra("model", args.getInt("model"));
                intent.putExtra("hash_code", args.getInt("hash_code"));
                activity.sendBroadcast(intent);
                finishWithOthers();
                break;
            }
            case 7: {
                MessageHistory share = CommonShareDialogDataModel.parseFromBundle(ThirdAppShare.toShareBundle(args));
                if (share == null) {
                    return;
                }
                CommonShareDialog dialog = new CommonShareDialog(activity, args);
                dialog.setShareData(share, session);
                dialog.show();
                break;
            }
            case 8: {
                Intent intent = new Intent("com.meltavex.mini.android.chat.PublicAccountFocusFragment.recommend_to_friend_action");
                intent.putExtra("account_name", args.getString("account_name"));
                intent.putExtra("account_head_url", args.getString("account_head_url"));
                intent.putExtra("account_uid", args.getLong("account_uid"));
                intent.putExtra("account_intro", args.getString("account_intro"));
                intent.putExtra("receiver_type", "session");
                intent.putExtra("session", session);
                activity.sendBroadcast(intent);
                finishWithOthers();
                break;
            }
            default:
                ChatContentFragment.startChatActivity(activity, Long.parseLong(session.sid), session.name, session.source, ChatAction.NORMAL_MESSAGE);
                activity.finish();
                break;
        }
    }

    private void finishWithOthers() {
        activity.sendBroadcast(new Intent(FINISH_ACTION));
    }

    @Override
    public void onDestroy() {
        try {
            activity.unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册过
        }
        super.onDestroy();
    }
}
