/*
 * Runs on the UI thread after a watch request has been accepted. It deletes the item's news row
 * from the local store and broadcasts a request-list refresh with type 0 and the user id. Last, it
 * asks the server to remove the news entry. The item's count is not changed here.
 */
package com.meltavex.mini.android.friends;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;

class NewFriendsAdapter$11$1$1 implements Runnable {
    private NewFriendsAdapter$11$1 callback;

    NewFriendsAdapter$11$1$1(NewFriendsAdapter$11$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // If the DAO is missing, the error is only printed; the broadcast and the server removal
        // still run.
        try {
            ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.NEWS_FRIEND)).deleteNewsFriendByNewsId(
                    callback.outerListener.adapter.mContext,
                    callback.outerListener.item.getNewsId());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        // Receivers of notifyFriendRequestList get the same type and user_id extras that $12$1 and
        // bindListItem send.
        Intent intent = new Intent();
        intent
                .setAction("com.meltavex.mini.android.action.notifyFriendRequestList");
        intent.putExtra("type", 0);
        intent.putExtra("user_id",
                callback.outerListener.item.getUserId());
        RenrenApplication.getContext().sendBroadcast(intent);
        NewFriendsAdapter.removeNewsById(callback.outerListener.item
                .getNewsId());
    }
}
