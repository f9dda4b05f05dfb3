/*
 * Handles a broadcast saying a friend request was handled. It reads a type and a user id from the
 * intent, and for a positive id it deletes the stored friend-news record in an AsyncTask. If the
 * delete returns a positive id, it sends two broadcasts: one asks to cancel the matching
 * notification, and one tells the request list about this type and user.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;

/**
 * 好友请求处理后的广播接收者
 *
 */
public class FriendRequestHandledReceiver extends BroadcastReceiver {

    private static int typeFriendRequest = 1;
    private static String typeExtraKey = "type";
    private static String userIdExtraKey = "user_id";
    private static String FRIEND_REQUEST_HANDLED_ACTION = "com.meltavex.mini.android.action.friendRequestHandled";
    private static int defaultType = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The type defaults to 0 and the uid to 0; a uid of 0 or less skips the delete.
            int type = intent.getIntExtra(typeExtraKey, defaultType);
            long uid = intent.getLongExtra(userIdExtraKey, 0);
            new StringBuilder("FriendRequestHandledReceiver intent != null type = ").append(type).append(" uid = ").append(uid);
            if (uid > 0) {
                // 删除该好友请求的记录
                new DeleteRequestTask(this, type, uid).execute((Void) null);
            }
        }
    }
    
    private static class DeleteRequestTask extends AsyncTask<Void, Void, Long> {
        
        private FriendRequestHandledReceiver receiver;
        private  int   type;
        private  long  uid;
        
        public DeleteRequestTask(FriendRequestHandledReceiver receiver, int type, long uid) {
            this.type = type;
            this.uid = uid;
        }

        /**
         * Returns the DAO's result, which broadcastCancel treats as the notification id; any
         * exception yields -1, so nothing is broadcast.
         */
        private Long deleteInBackground() {
            new StringBuilder("DeleteRequestTask doInBackground uid = ").append(uid);
            try {
                NewsFriendDAO dao = (NewsFriendDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND);
                return dao.deleteNewsFriendByUserId(RenrenApplication.getContext(), uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1l;
        }
        
        private void broadcastCancel(Long msgId) {
            new StringBuilder("DeleteRequestTask onPostExecute uid = ").append(uid).append(" msgId = ").append(msgId);
            // A result of 0 or -1 sends no broadcasts.
            if (msgId > 0) {
                // msgId存在，发广播删除通知栏中的条目
                Intent cloudIntent = new Intent();
                cloudIntent.setAction("com.meltavex.mini.android.desktop.newspush");
                cloudIntent.putExtra("from", "news_notification_cancel");
                // The id is sent as a long extra under cancel_notification_id.
                cloudIntent.putExtra("cancel_notification_id", msgId);
                cloudIntent.putExtra("type", 17);
                RenrenApplication.getContext().sendBroadcast(cloudIntent);
                
                Intent deskIntent = new Intent();
                deskIntent.setAction("com.meltavex.mini.android.action.notifyFriendRequestList");
                // Carries the same type and uid keys the receiver reads, so listeners can tell
                // which request was removed.
                deskIntent.putExtra(typeExtraKey, type);
                deskIntent.putExtra(userIdExtraKey, uid);
                RenrenApplication.getContext().sendBroadcast(deskIntent);
            }
        }

        /**
         * Runs on a worker thread; onPostExecute then sends the broadcasts on the main thread.
         */
        @Override
        protected Long doInBackground(Void... params) {
            return this.deleteInBackground();
        }

        @Override
        protected void onPostExecute(Long result) {
            this.broadcastCancel(result);
        }
    }
    
}
