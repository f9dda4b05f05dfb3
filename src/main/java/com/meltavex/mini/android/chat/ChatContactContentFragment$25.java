/*
 * Background database task that loads friends stored on the device and shows them in the fragment.
 * It gets the friends DAO from DAOFactory on first use and keeps it on the fragment. It queries
 * friends ordered by nameindex then username and parses them into sortedFriends. It then hands two
 * runnables to the fragment: one rebuilds the section characters, the other passes the list to
 * dataHolder, clears the pinyin cache and ends the load and refresh state.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ChatContactContentFragment$25 extends NoArgDBRequest {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$25(ChatContactContentFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void dbOperation() {
        // The DAO is stored on the fragment, so later runs skip the factory lookup.
        if (chatFragment.friendsDao == null) {
            try {
                chatFragment.friendsDao = (FriendsDAO) DAOFactory.getInstance().getDAO(
                        DAOFactory$DAOTYPE.FRIENDS);
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
                // If no DAO is found, onLoadComplete is still called so the fragment learns the
                // load ended, and no query runs.
                chatFragment.onLoadComplete();
                return;
            }
        }
        JsonArray onlineFriends = chatFragment.friendsDao.getFriends(
                RenrenApplication.getContext(), "nameindex, username ASC",
                false);

        // For a null or empty result no runnable is posted, so this task never calls
        // onLoadComplete or refreshComplete in that case.
        if (onlineFriends != null && onlineFriends.size() > 0) {
            chatFragment.sortedFriends = chatFragment.dataHolder.parseFriends(onlineFriends, 0);
            chatFragment.runOnUiThread(new Runnable() { public void run() { chatFragment.updateSectionChars(); } });

            chatFragment.runOnUiThread(new Runnable() { public void run() {
            // sortedFriends is read again inside the runnable, so the check uses whatever value
            // the field holds when the runnable runs.
            if (chatFragment.sortedFriends != null && chatFragment.sortedFriends.size() > 0) {
                chatFragment.dataHolder.setFriendsSorted(chatFragment.sortedFriends);//刷新好友列表的数据
                PinyinUtils.clearCache();
            }
            chatFragment.onLoadComplete();
            chatFragment.layoutHolder.friendListView.refreshComplete();
            chatFragment.isRefreshing = false;
            } });
        }

    }
}
