/*
 * Click handler for a search result row that acts in one of two ways, depending on the adapter's
 * hideActions flag. With the flag set, it broadcasts the friend as a business card with a 200x200
 * resized avatar URL, hides the keyboard, broadcasts a finish action for the friends list and
 * finishes the hosting activity. Otherwise it logs the click with the friend's uid and row
 * position and opens that user's profile by name.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class SearchFriendAdapter$5 implements View.OnClickListener {
    private SearchFriendAdapter adapter;
    private FriendItem friendItem;
    private int position;

    SearchFriendAdapter$5(SearchFriendAdapter searchFriendAdapter, FriendItem item, int position) {
        adapter = searchFriendAdapter;
        friendItem = item;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.hideActions) {
            int userType = 0;
            // userType stays 0 unless Methods.isSpecialUserId accepts the uid; in that case 10 is
            // sent along with the card.
            if (Methods.isSpecialUserId(this.friendItem.uid)) {
                userType = 10;
            }
            ChatContentFragment.sendBusinessCardBroadcast(this.friendItem.uid, this.friendItem.name, ChatUtil.getResizeUrl(this.friendItem.uid, 200, 200), this.friendItem.network, userType, 0);
            ((SearchFriendActivity) this.adapter.mContext).hideKeyboard();
            // The adapter's mContext is cast to SearchFriendActivity and to BaseActivity on this
            // path, so it must be such an activity or the cast throws. The finish broadcast is
            // sent before finish() is called on the host.
            this.adapter.mContext.sendBroadcast(new Intent("FriendsListFragment_finish_self_action"));
            ((BaseActivity) this.adapter.mContext).finish();
            return;
        }
        // The uid and position are turned into decimal strings for the log, e.g. uid 123 at row 2
        // logs "123" and "2".
        StatisticsManager.logSearchClick("1", "13", new StringBuilder().append(this.friendItem.uid).toString(), new StringBuilder().append(this.position).toString());
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.friendItem.uid);
        bundle.putString("name", this.friendItem.name);
        UserFragment2.startProfileWithName(RenrenApplication.getContext(), this.friendItem.uid, this.friendItem.name);
        // The transition is applied only when the clicked uid equals Variables.user_id; other
        // profiles open without it.
        if (this.friendItem.uid == Variables.user_id) {
            AnimationManager.applyTransition((Activity) this.adapter.mContext, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
        }
    }
}
