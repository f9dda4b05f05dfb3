/*
 * Click handler for a service-account result that logs every click. It navigates only when the
 * item's serviceType is 1 or 3, opening PublicServiceSettingFragment for the uid and then applying
 * the default transition.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendAdapter$8 implements View.OnClickListener {
    private SearchFriendAdapter adapter;
    private FriendItem friendItem;
    private int position;

    SearchFriendAdapter$8(SearchFriendAdapter searchFriendAdapter, FriendItem item, int position) {
        this.adapter = searchFriendAdapter;
        this.friendItem = item;
        this.position = position;
    }

    public void onClick(View v) {
        StatisticsManager.logSearchClick("2", "13", new StringBuilder().append(this.friendItem.uid).toString(), new StringBuilder().append(this.position).toString());
        // Any other serviceType, for example 2, leaves the click logged but opens nothing.
        if (this.friendItem.serviceType == 3 || this.friendItem.serviceType == 1) {
            // The uid is passed as a string, so uid 42 becomes "42"; the boolean argument is
            // false.
            PublicServiceSettingFragment.startFragment(this.adapter.mContext, String.valueOf(this.friendItem.uid), false);
            AnimationManager.applyTransition((Activity) this.adapter.mContext, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
        }
    }
}
