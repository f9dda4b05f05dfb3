package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.dao.AtFreqFriendsDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;

/**
 * Replaces the stored frequent-@ list by clearing it and then inserting atCacheList, on a separate
 * thread. A missing DAO is only printed.
 */
class AtFriendsFragment$5$1$2 extends Thread {
    private AtFriendsFragment$5$1 response;

    AtFriendsFragment$5$1$2(AtFriendsFragment$5$1 atFriendsFragment$5$1) {
        this.response = atFriendsFragment$5$1;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            ((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).clearFriendsList(this.response.thread.fragment.activity);
            ((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).insertFriends(this.response.thread.fragment.atCacheList, this.response.thread.fragment.activity);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
