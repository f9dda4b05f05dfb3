package com.meltavex.mini.android.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;

import java.util.ArrayList;

/**
 * 群聊输入框里打出 "@" 时选择要 @ 的群成员：列出群成员（不含自己和已经 @ 过的人），选中后以
 * UPDATE_GROUP_MEMBER_ACTION 广播 "friends"（"@名字(id) "，替换已输入的 @）并关闭。
 */
public class GroupMembersForAtFriendsFragment extends BaseFragment {
    public static final String UPDATE_GROUP_MEMBER_ACTION = "com.meltavex.mini.chat.update_group_member_for_at";

    private long groupId;
    private long[] atIds;
    private final ArrayList<Long> memberIds = new ArrayList<>();
    private final ArrayList<String> memberNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void show(Context context, long groupId, long[] atIds, ArrayList<String> atNames) {
        Bundle args = new Bundle();
        args.putLong("group_id", groupId);
        args.putLongArray("at_ids", atIds);
        args.putStringArrayList("at_names", atNames);
        TerminalIAcitvity.showFragment(context, GroupMembersForAtFriendsFragment.class, args, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            groupId = args.getLong("group_id");
            atIds = args.getLongArray("at_ids");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_group_members_for_at, null);
        ListView listView = (ListView) root.findViewById(R.id.group_members_list);
        adapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, memberNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMember(position);
            }
        });
        loadMembers();
        return root;
    }

    @Override
    public String getTitle() {
        return "选择要@的人";
    }

    private boolean alreadyAt(long uid) {
        if (atIds == null) {
            return false;
        }
        for (long id : atIds) {
            if (id == uid) {
                return true;
            }
        }
        return false;
    }

    private void loadMembers() {
        ServiceProvider.getGroupMembers(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                    return;
                }
                JsonArray members = ((JsonObject) value).getJsonArray("member_list");
                if (members == null) {
                    return;
                }
                final ArrayList<Long> ids = new ArrayList<>();
                final ArrayList<String> names = new ArrayList<>();
                JsonObject[] objects = new JsonObject[members.size()];
                members.copyTo(objects);
                for (JsonObject member : objects) {
                    long uid = member.getNum("user_id");
                    if (uid == 0 || uid == Variables.user_id || alreadyAt(uid)) {
                        continue;
                    }
                    ids.add(uid);
                    names.add(member.getString("user_name"));
                }
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        memberIds.clear();
                        memberIds.addAll(ids);
                        memberNames.clear();
                        memberNames.addAll(names);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, groupId, false);
    }

    final void selectMember(int position) {
        Intent intent = new Intent(UPDATE_GROUP_MEMBER_ACTION);
        intent.putExtra("friends", "@" + memberNames.get(position) + "(" + memberIds.get(position) + ") ");
        intent.putExtra("at_type", ChatAtType.AT_PART);
        getBaseActivity().sendBroadcast(intent);
        getBaseActivity().finish();
    }
}
