/*
 * Database request that counts the stored discussion groups and then writes that count into a text
 * view in the chat fragment's left header. dbOperation returns 0 when the DAO gives null and
 * otherwise returns the list size. The UI callback formats the count into a string resource and
 * sets it on the header text view.
 */
package com.meltavex.mini.android.chat;

import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

class ChatContactContentFragment$18$1$1 extends DBInUiRequest
{
    private ChatContactContentFragment$18$1 holder;

    ChatContactContentFragment$18$1$1(ChatContactContentFragment$18$1 inHolder, Object data)
    {
        super(null);
        this.holder = inHolder;
    }

    private static Integer countGroups()
    {
        List<Room> roomArrayList = GroupDao.getDiscussionGroups();
        if (roomArrayList ==  null) {
            return 0;
        }
        return Integer.valueOf(roomArrayList.size());
    }

    private void showGroupCount(Integer totalCount)
    {
        ((TextView)this.holder.holder.chatFragment.topHeaderLeft.findViewById(2131301581)).setText(RenrenApplication.getContext().getResources().getString(2131755835, new Object[] { totalCount }));
    }

    @Override
    public Object dbOperation(Object param) {
        List<Room> roomArrayList = GroupDao.getDiscussionGroups();

        if (roomArrayList ==  null) {
            return 0;
        }
        return Integer.valueOf(roomArrayList.size());
    }

    @Override
    public void onDbOperationFinishInUI(Object param, Object arg) {
        Integer totalCount = (Integer)arg;
        ((TextView)this.holder.holder.chatFragment.topHeaderLeft.findViewById(2131301581)).setText(RenrenApplication.getContext().getResources().getString(2131755835, new Object[] { totalCount }));
    }
}
