package com.meltavex.mini.android.friends.blacklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * The blacklist: the users this user has blacklisted, each with a remove button
 * (BlackListFriendAdapter). "Add" opens AddToBlackListFragment; the list is loaded again each time
 * the page shows.
 */
public class BlackListFriendFragment extends BaseFragment implements BlackListAdapterChangeListener {
    private ListView listView;
    private TextView emptyView;
    private BlackListFriendAdapter adapter;
    private final ArrayList<BlackListFriendMode> friendModes = new ArrayList<BlackListFriendMode>();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.black_list_friend_fragment, null);
        listView = (ListView) view.findViewById(R.id.black_list_friend_list);
        emptyView = (TextView) view.findViewById(R.id.black_list_friend_empty);
        view.findViewById(R.id.black_list_friend_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminalIAcitvity.show(getHostActivity(), AddToBlackListFragment.class, null);
            }
        });
        adapter = new BlackListFriendAdapter(getHostActivity(), this, this);
        adapter.setFriendModes(friendModes);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public String getTitle() {
        return "黑名单";
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBlackList();
    }

    private void loadBlackList() {
        ServiceProvider.getBlacklist(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                if (!(value instanceof JsonObject)) {
                    return;
                }
                final JsonObject json = (JsonObject) value;
                if (!Methods.noError(request, json)) {
                    return;
                }
                final ArrayList<BlackListFriendMode> modes = parseModes(json.getJsonArray("user_list"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        friendModes.clear();
                        friendModes.addAll(modes);
                        adapter.notifyDataSetChanged();
                        onEmptyStateChanged(friendModes.isEmpty());
                    }
                });
            }
        }, false);
    }

    static ArrayList<BlackListFriendMode> parseModes(JsonArray array) {
        ArrayList<BlackListFriendMode> modes = new ArrayList<BlackListFriendMode>();
        if (array == null) {
            return modes;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject item = (JsonObject) array.get(i);
            BlackListFriendMode mode = new BlackListFriendMode();
            mode.setUid(item.getNum("user_id"));
            mode.setName(item.getString("user_name"));
            mode.setHeadUrl(item.getString("head_url"));
            modes.add(mode);
        }
        return modes;
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
