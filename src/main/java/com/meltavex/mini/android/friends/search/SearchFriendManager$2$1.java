/*
 * Rewrites the local friends table with a list fetched from the network, on its own thread, so the
 * reply handler returns without waiting for the database.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;

import java.util.List;

class SearchFriendManager$2$1 extends Thread {
    private List friends;
    private SearchFriendManager$2 parent;
    SearchFriendManager$2$1(SearchFriendManager$2 parent, List friends){
        super();
        this.friends=friends;
        
    }

    @Override
    public void run() {
        try {
            // The clear runs before the insert; in the other order the clear would remove the rows
            // just written.
            FriendsDAO friendsDao = ((FriendsDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS));
            // clear local db
            friendsDao.clearFriendsList(RenrenApplication
                    .getContext());
            // insert data
            friendsDao.insertFriends(
                    friends,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            // A missing DAO is only logged, and the table is left untouched.
            e.printStackTrace();
        }
    }
}
