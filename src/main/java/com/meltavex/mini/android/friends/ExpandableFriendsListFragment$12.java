/*
 * Database request that writes the user's LBS group rooms through MyGroupListFragment.saveRoom. It
 * first saves every room already stored for mUserId with the flag false, then the room of each
 * given item with the flag true.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.List;

class ExpandableFriendsListFragment$12 extends SampleDBUIRequest
{
    private ExpandableFriendsListFragment fragment;
    private List friends;

    ExpandableFriendsListFragment$12(ExpandableFriendsListFragment owner, List groups)
    {
        fragment = owner;
        friends = groups;
    }

    @Override
    public void dbOperation()
    {
        for (Room room : LbsGroupDao.queryGroupsByUserId(String.valueOf(fragment.mUserId)))
        {
            ExpandableFriendsListFragment.saveRoomToDbFor(fragment, room, false);
        }
        // A null list, as sent after a zero-count reply, runs only the first pass.
        if (this.friends != null)
        {
            for (FriendItem item : (List<FriendItem>) this.friends)
            {
                Room room = item.room;
                ExpandableFriendsListFragment.saveRoomToDbFor(fragment, room, true);
            }
        }
    }

    @Override
    public void onDbOperationFinishInUI()
    {
    }
}
