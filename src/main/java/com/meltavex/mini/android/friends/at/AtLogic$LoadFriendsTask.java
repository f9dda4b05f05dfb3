/*
 * Fills AtLogic's recent @ friends and full friend list off the UI thread, and uses the full list
 * when no recent friends were loaded. Back on the UI thread it sets friendsLoaded. If the user has
 * already typed '@' while loading, it then filters with the query typed so far, because the text
 * handlers skip filtering until that flag is set.
 */
package com.meltavex.mini.android.friends.at;

import android.os.AsyncTask;

import net.sourceforge.pinyin4renren.ChineseToPinyinResource;

class AtLogic$LoadFriendsTask extends AsyncTask<Void, Void, Boolean>
{
    private AtLogic logic;
    
    AtLogic$LoadFriendsTask(final AtLogic logic) {
        this.logic = logic;
    }
    
    @Override
    protected void onPreExecute() {
        if (this.logic.resultLayout == null) {}
    }
    
    @Override
    protected Boolean doInBackground(final Void... array) {
        AtFreqFriendsTools.loadAtFriends(this.logic.mContext, this.logic.allFriends);
        AtFreqFriendsTools.loadAllFriends(this.logic.mContext, this.logic.friendsList);
        if (this.logic.allFriends == null || this.logic.allFriends.size() == 0) {
            // Makes allFriends the same list object as friendsList, not a copy.
            this.logic.allFriends = this.logic.friendsList;
        }
        return !this.isCancelled();
    }
    
    @Override
    protected void onPostExecute(final Boolean b) {
        if (b) {
            this.logic.friendsLoaded.set(true);
            if (this.logic.atStart >= 0) {
                this.logic.filterFriends(this.logic.atQuery.toString());
            }
            ChineseToPinyinResource.blR();
        }
    }
}
