/*
 * Background task that loads the frequently mentioned friends into friendList and every friend
 * into allFriends. When the first list comes back empty it uses all friends instead. Back on the
 * UI thread it sets loadedFlag. If a mention is being typed, it also filters the list by the typed
 * query and shows or hides the suggestion layout.
 */
package com.meltavex.mini.android.ui.publisher;

import android.os.AsyncTask;

import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.utils.PinyinSearch;

import net.sourceforge.pinyin4renren.ChineseToPinyinResource;
import android.view.View;
import android.view.View;

class AtLogic$LoadFriendsTask extends AsyncTask<Object, Integer, Object> {
    private AtLogic logic;

    @Override
    protected Object doInBackground(Object[] params) {
        AtFreqFriendsTools.loadAtFriends(logic.context, logic.friendList);
        AtFreqFriendsTools.loadAllFriends(logic.context, logic.allFriends);
        if (logic.friendList == null || logic.friendList.size() == 0) {
            // After this fallback both fields refer to the same list object.
            logic.friendList = logic.allFriends;
        }
        // The result is false when the task was cancelled, so onPostExecute then changes nothing.
        return Boolean.valueOf(!isCancelled());
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((Boolean) result) {
            logic.loadedFlag.set(true);
            if (logic.atPosition >= 0) {
                // The query is trimmed first; an empty result hides the layout below.
                logic.filteredFriends = PinyinSearch.search(logic.inputBuffer.toString().trim(), null, logic.filteredFriends);
                logic.dynamicAtAdapter.setFriends(logic.filteredFriends);
                if (logic.filteredFriends.size() == 0) {
                    logic.atLayout.setVisibility(View.GONE);
                } else {
                    // Visibility is only changed from GONE, so an already visible layout is left
                    // alone.
                    if (logic.atLayout.getVisibility() == View.GONE) {
                        logic.atLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            ChineseToPinyinResource.Gr();
        }
    }

    @Override
    protected void onPreExecute() {
        if (logic.atLayout == null) {
        }
    }
}
