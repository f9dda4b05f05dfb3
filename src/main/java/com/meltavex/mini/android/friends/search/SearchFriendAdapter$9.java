/*
 * Click handler for a subscribe-account row's action button. It logs the action, disables the
 * button and asks ServiceProvider to remove the friend by uid. The result goes to a
 * SearchFriendAdapter$18 built from the adapter, item, uid and button.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.Button;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.worldproxy.CommonSubscribeAccountLayoutHolder;

class SearchFriendAdapter$9 implements View.OnClickListener {
    private SearchFriendAdapter adapter;
    private CommonSubscribeAccountLayoutHolder holder;
    private FriendItem friendItem;

    SearchFriendAdapter$9(SearchFriendAdapter searchFriendAdapter, FriendItem item, CommonSubscribeAccountLayoutHolder holder) {
        this.adapter = searchFriendAdapter;
        this.friendItem = item;
        this.holder = holder;
    }

    public void onClick(View v) {
        SearchFriendAdapter searchFriendAdapter = this.adapter;
        long uid = this.friendItem.uid;
        FriendItem friendItem = this.friendItem;
        Button button = this.holder.actionButton;
        StatisticsManager.logSquare("8");
        // The button is disabled before the request starts, so further taps do nothing while this
        // click is handled; nothing here enables it again.
        button.setEnabled(false);
        ServiceProvider.removeFriend(uid, new SearchFriendAdapter$18(searchFriendAdapter, friendItem, uid, button), false, 10103);
    }
}
