/*
 * Background thread that replaces the stored frequent @ friends with the latest parsed list
 * through the AT_FREQ_FRIENDS DAO.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.dao.AtFreqFriendsDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import java.util.ArrayList;

class AtFriendsFragment$5$1$2 extends Thread {
    private AtFriendsFragment$5$1 response;
    private ArrayList friendsSnapshot;

    AtFriendsFragment$5$1$2(AtFriendsFragment$5$1 atFriendsFragment$5$1) {
        this.response = atFriendsFragment$5$1;
        // The list is copied on the calling thread at construction, so the write uses these
        // contents even if atCacheList is later reassigned.
        this.friendsSnapshot = new ArrayList(atFriendsFragment$5$1.thread.fragment.atCacheList);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Clear runs before insert so the table holds only this list. A missing DAO ends the write
        // with a printed stack trace.
        try {
            ((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).clearFriendsList(this.response.thread.fragment.activity);
            ((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).insertFriends(this.friendsSnapshot, this.response.thread.fragment.activity);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
