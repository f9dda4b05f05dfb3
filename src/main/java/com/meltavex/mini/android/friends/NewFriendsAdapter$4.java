/*
 * Click listener for the accept button of an unhandled request. When the network is down it shows
 * a toast and stops. Otherwise it logs the click for statistics and sends an accept-friend request
 * for the item's user. $12 handles the response and restyles this row's button.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

/**
 * 正常未处理的状态，点击接受好友德回调
 */
class NewFriendsAdapter$4 implements View.OnClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;
    private NewFriendsAdapter$ViewHolder holder;

    NewFriendsAdapter$4(
            NewFriendsAdapter adapter, NewsFriendItem item, NewFriendsAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The network is checked first, so nothing is logged or sent while offline.
        if (!Methods.isNetworkAvailable()) {
            Methods.showToast(
                    2131756355, false);
            return;
        }
        StatisticsLog.NOTIFY.log().setType(1).setSource("1").setAction("2").commit();

        NewFriendsAdapter adapter = this.adapter;
        // getUserId() is unboxed into a long, so a null user id throws here.
        long userId = this.item.getUserId();
        TextView textView = holder.actionButton;
        NewsFriendItem item = this.item;
        NewFriendsAdapter$12 response = new NewFriendsAdapter$12(adapter, item, textView);
        String[] strArr = new String[1];
        strArr[0] = "3G_ANDROID_MSG";
        ServiceProvider.acceptFriend(userId, response, false);
    }
}
