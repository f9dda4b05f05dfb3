package com.meltavex.mini.android.chat;

import android.util.Pair;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

class ChatContactContentFragment$6 extends DBInUiRequest {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$6(
            ChatContactContentFragment chatFragment, Object token) {
        super(null);
        this.chatFragment = chatFragment;
    }

    private static Pair<Integer, Integer> queryCounts() {

        final int joinedLbsGroupNum = LbsGroupDao.getJoinedGroups(
                Variables.user_id + "").size();// 已加入lbs群组数量

        List<Room> roomlist = GroupDao.getGroupRooms();
        int roomSize = roomlist == null ? 0 : roomlist.size();
        return new Pair<Integer, Integer>(joinedLbsGroupNum, roomSize);

    }

    private void updateCounts(Pair<Integer,Integer> pair){
        ((TextView)this.chatFragment.topHeaderRight.findViewById(R.id.chatcontact_header_right_tv)).setText(this.chatFragment.getResources().getString(R.string.chatContactFragment_up_header_right_text, pair.first));
        ((TextView)this.chatFragment.topHeaderLeft.findViewById(R.id.up_header_left_tv)).setText(this.chatFragment.getResources().getString(R.string.chatContactFragment_up_header_view_people_group_text, pair.second));
    }

    @Override
    public Object dbOperation(Object param) {
        return queryCounts();
    }

    @Override
    public void onDbOperationFinishInUI(Object token, Object result) {

        updateCounts((Pair<Integer,Integer>) result);
    }

}
