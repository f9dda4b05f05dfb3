/*
 * DB job posted by saveFriendItems. It syncs the rooms LbsGroupDao.getFreshManRooms returns for
 * mUserId with the latest list. Stored rooms whose roomId matches no item's room are saved with
 * the flag false, and every listed room is saved with the flag true, all inside one transaction.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MyGroupListFragment$6 extends SampleDBUIRequest {
    private MyGroupListFragment fragment;
    private List friendItems;

    MyGroupListFragment$6(MyGroupListFragment fragment, List list) {
        this.fragment = fragment;
        this.friendItems = list;
    }

    @Override
    public void dbOperation() {
        // 从数据库中取出所有LBS群
        List<Room> dbRoomList = LbsGroupDao.getFreshManRooms(String.valueOf(this.fragment.mUserId));
        // 数据库中有、但不在网络列表中的群
        List<Room> needDeleteRooms = new ArrayList<>();
        // This is a linear scan for each stored room. Example: stored {A, B} and list {B, C} give
        // needDeleteRooms {A}, so A is saved false and B and C are saved true.
        for (Room room : dbRoomList) {
            boolean isNotInList = true;
            // A null list matches nothing, so every stored room is saved with the flag false.
            if (this.friendItems != null) {
                Iterator it = this.friendItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((FriendItem) it.next()).room.roomId.equals(room.roomId)) {
                        isNotInList = false;
                        break;
                    }
                }
            }
            if (isNotInList) {
                needDeleteRooms.add(room);
            }
        }
        Cache.getDatabase().beginTransaction();
        for (Room room2 : needDeleteRooms) {
            MyGroupListFragment.saveRoom(room2, false);
        }
        if (this.friendItems != null) {
            for (FriendItem item : (List<FriendItem>) this.friendItems) {
                MyGroupListFragment.saveRoom(item.room, true);
            }
        }
        // The transaction is marked successful only after every saveRoom call has returned.
        Cache.getDatabase().setTransactionSuccessful();
        Cache.getDatabase().endTransaction();
    }

    /**
     * Nothing to update on the UI thread.
     */
    @Override
    public void onDbOperationFinishInUI() {
    }
}
