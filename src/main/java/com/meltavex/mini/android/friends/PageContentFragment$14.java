/*
 * Click listener for the follow button of one list row. It keeps the fragment, the row's item, its
 * list position and the friend id so that both result callbacks can edit the right list entry. It
 * picks one of two server calls based on the follow setting and the item's relationship.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;

class FollowClickListener implements View.OnClickListener {
    final PageContentFragment fragment;
    final FriendItem item;
    /**
     * Index used by the callbacks to put a changed item back at the same place.
     */
    final int position;
    private long friendId;

    FollowClickListener(PageContentFragment pageContentFragment, FriendItem friendItem, int i, long j) {
        this.fragment = pageContentFragment;
        this.item = friendItem;
        this.position = i;
        this.friendId = j;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only when the follow setting is off and the relationship is 3 does the click remove the
        // friend by item.uid. Every other case unfollows friendId.
        if (!SettingManager.getInstance().isFollowSettingOn() && this.item.relationship == 3) {
            RelationUtils.removeFriend(this.item.uid, SettingManager.getInstance().isFollowSettingOn(), true, true, new FollowRelationCallback(this));
        } else {
            RelationUtils.unfollow(this.friendId, true, new FollowDirectCallback(this));
        }
    }
}
