package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
 * The users whose feeds this user has blocked, in a grid (ShiledFriendAdapter), each with an
 * unblock action. "Add" opens ShiledFriendListFragement to block more; the grid is loaded again
 * each time the page shows.
 */
public class ShiledFriendFragement extends BaseFragment implements ShiledFriendAdapter.CheckEmptyListener {
    private GridView gridView;
    private TextView emptyView;
    private ShiledFriendAdapter adapter;
    private final ArrayList<ShiledFriendMode> modes = new ArrayList<ShiledFriendMode>();

    public static void show(Context context) {
        TerminalIAcitvity.show(context, ShiledFriendFragement.class, null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shiled_friend_fragment, null);
        gridView = (GridView) view.findViewById(R.id.shiled_friend_grid);
        emptyView = (TextView) view.findViewById(R.id.shiled_friend_empty);
        view.findViewById(R.id.shiled_friend_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminalIAcitvity.show(getHostActivity(), ShiledFriendListFragement.class, null);
            }
        });
        adapter = new ShiledFriendAdapter(getHostActivity(), this, this);
        adapter.setModes(modes);
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public String getTitle() {
        return "屏蔽的人";
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBlockedUsers();
    }

    private void loadBlockedUsers() {
        ServiceProvider.getBlockedUsers(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                if (!(value instanceof JsonObject)) {
                    return;
                }
                JsonObject json = (JsonObject) value;
                if (!Methods.noError(request, json)) {
                    return;
                }
                final ArrayList<ShiledFriendMode> loaded = parseModes(json.getJsonArray("user_list"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modes.clear();
                        modes.addAll(loaded);
                        adapter.notifyDataSetChanged();
                        checkEmpty();
                    }
                });
            }
        }, false);
    }

    static ArrayList<ShiledFriendMode> parseModes(JsonArray array) {
        ArrayList<ShiledFriendMode> list = new ArrayList<ShiledFriendMode>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject item = (JsonObject) array.get(i);
            ShiledFriendMode mode = new ShiledFriendMode();
            mode.setUid(item.getNum("user_id"));
            mode.setName(item.getString("user_name"));
            mode.setHeadUrl(item.getString("head_url"));
            list.add(mode);
        }
        return list;
    }

    @Override
    public void checkEmpty() {
        boolean empty = adapter.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
