/*
 * Loads the friend list from the local friends table on a worker thread, and falls back to a
 * network fetch when the manager's list is still empty afterwards. Rows are read ordered by name
 * index, then user name. parseFriendItemsWithPinyin gives them pinyin search keys, and they are
 * copied into the manager's shared list while the manager's lock is held. The listener hears of
 * the load once a non-null list has been parsed.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.List;

class SearchFriendManager$1 implements Runnable {
    private SearchFriendManager manager;
    SearchFriendManager$1(SearchFriendManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            FriendsDAO friendsDao = ((FriendsDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.FRIENDS));
            List<FriendItem> friendList = SearchFriendManager.parseFriendItemsWithPinyin(friendsDao
                    .getFriends(RenrenApplication.getContext(),
                            "nameindex, username ASC", false));
            if (friendList != null) {
                synchronized (this.manager) {
                    // Filling only an empty list keeps a concurrent or repeated load from adding
                    // the same friends twice. The listener is told either way.
                    if (this.manager.allFriends.isEmpty()) {
                        this.manager.allFriends.addAll(friendList);
                    }
                }

                if (this.manager.loadListener != null) {
                    this.manager.loadListener.onFriendsLoaded();
                }
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

        // sometimes the local db is empty
        // so we should load net friends in first time
        if (this.manager.isFriendsEmpty()) {
            ServiceProvider.getOnlineFriends(0L, new SearchFriendManager$2(this.manager),
                    1, 7000, false);
        }
        return;
    }
}
