/*
 * Group chat info page that shows the members of the room held in the static currentRoom.
 * openGroupChatInfo must run first, because it loads that room and then starts this fragment.
 * createContentView inflates and binds the layout and starts the member load. It also registers a
 * receiver that finishes the host activity on the chatcontentfragment_finish_self_action
 * broadcast, and onDestroy unregisters it. The open-chat button starts the chat for the room and
 * closes this page.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

@ViewMapping(R.layout.group_chat_info2)
public class GroupChatInfoFragment extends MiniPublishFragment {
    @OnClick(R.id.open_chat)
    private void openChat() {
        ChatAction action = ChatAction.NORMAL_MESSAGE;
        // Fresh-man groups open in GROUP_CHAT mode; every other room type uses NORMAL_MESSAGE.
        if (currentRoom.roomType == RoomType.FRESH_MAN_GROUP) {
            action = ChatAction.GROUP_CHAT;
        }

        // roomId must be numeric, or Long.parseLong throws before the chat starts.
        ChatContentFragment.startChatActivity(this.mActivity,
                Long.parseLong(currentRoom.roomId), currentRoom.roomName, MessageSource.GROUP,
                action);
        this.mActivity.finish();
    }

    private void initView() {
        membersGrid.setVisibility(View.VISIBLE);
        GroupChatInfoFragment$GroupMembersAdapter adapter = new GroupChatInfoFragment$GroupMembersAdapter(this);
        final ArrayList<GroupMemberItem> members = new ArrayList<GroupMemberItem>();
        // The empty list and the adapter go to the request, which fills the list and later binds
        // the adapter to the grid.
        DBEvent.post(new GroupChatInfoFragment$2(this, null, members, adapter));
    }

    private BroadcastReceiver receiver = new GroupChatInfoFragment$1(this);
    @ViewMapping(R.id.members_grid)
    GroupMembersGridView membersGrid;

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // mActivity is captured first because registerReceiver below and unregisterReceiver in
        // onDestroy both use it.
        mActivity = getHostActivity();
        View getViewResource = ViewMapUtil.inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(getViewResource, this);
        initView();
        IntentFilter filter = new IntentFilter("chatcontentfragment_finish_self_action");
        mActivity.registerReceiver(receiver, filter);
        return getViewResource;
    }

    @Override
    public final void clear() {

    }

    Activity mActivity;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(receiver);
    }

    /**
     * Shared by the request that opens this page, the member loader and openChat; it holds the
     * room opened last.
     */
    static Room currentRoom;

    public static void openGroupChatInfo(final Context context, final String roomId, final String sessionName) {
        DBEvent.post(new GroupChatInfoFragment$3(context, roomId, sessionName));
    }

    @Override
    public final String getTitle() {
        return this.getHostActivity().getString(R.string.chat_groupchat_info_title);
    }
}
