/*
 * Click handler for the title bar's done button. It hands back the selection either as an activity
 * result or as a broadcast, depending on the mode.
 */
package com.meltavex.mini.android.friends.at;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class AtFriendsFragment$10 implements View.OnClickListener {
    private AtFriendsFragment fragment;

    AtFriendsFragment$10(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Diy emotion mode is single choice. The first id in idList and the head URL stored by
        // onFriendItemSelected go back as an activity result with code -1.
        if (this.fragment.fromDiyEmotion) {
            // Without a selected id and a head URL, the user gets a toast and the screen stays
            // open.
            if (this.fragment.idList == null || this.fragment.idList.size() <= 0 || this.fragment.selectedHeadUrl == null) {
                Methods.showToast("请至少选择一位好友", true);
                return;
            }
            long selectedUserId = this.fragment.idList.get(0).longValue();
            Intent intent = new Intent();
            intent.putExtra("selected_head_url", this.fragment.selectedHeadUrl);
            intent.putExtra("selected_user_id", selectedUserId);
            this.fragment.activity.finishWithResult(-1, intent);
            return;
        }
        // An empty tag string is used when none was built yet, so the broadcast never carries
        // null.
        if (this.fragment.nameTagStr == null) {
            this.fragment.nameTagStr = new StringBuffer();
        }
        Intent intent2 = new Intent("com.meltavex.mini.android.at_freq_friends_back");
        // Any nonzero origin is reported as 1.
        if (this.fragment.fromWhichActivity == 0) {
            intent2.putExtra("from_which", 0);
        } else {
            intent2.putExtra("from_which", 1);
        }
        intent2.putExtra("friends", this.fragment.nameTagStr.toString());
        // The @name(id) tags are broadcast before the activity finishes.
        this.fragment.activity.sendBroadcast(intent2);
        this.fragment.activity.finish();
    }
}
