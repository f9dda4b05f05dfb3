/*
 * Shows the friends a profile shares with the viewer as head-image thumbnails, in the row under
 * the shared-friends header. Tapping a friend starts the mini user page with that friend's id,
 * name and head URL. The extra tile opens the full shared-friends grid for the profile's user id.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.SharedFriendsGridFragment;
import com.meltavex.mini.android.profile.model.StrangerSharedFriend;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class SharedFriendsAdaper extends CustomAdapter {
    long userId;

    public SharedFriendsAdaper(EqualSpaceLayout equalSpaceLayout, BaseActivity baseActivity, long j) {
        super(equalSpaceLayout, baseActivity);
        this.userId = j;
        int[] layoutSize = getLayoutSize();
        // Full row width by one tile's height, placed BELOW (rule 3) the shared-friends layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutSize[0], layoutSize[1]);
        layoutParams.addRule(3, R.id.shared_friends_1_layout);
        equalSpaceLayout.setLayoutParams(layoutParams);
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createItemClickListener(Object obj) {
        // The friend is captured when the listener is built, so later list changes do not alter
        // which friend a thumbnail opens.
        final StrangerSharedFriend strangerSharedFriend = (StrangerSharedFriend) obj;
        return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.SharedFriendsAdaper.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                UserGroupsFragmentMini.start(SharedFriendsAdaper.this.activity, strangerSharedFriend.userId, strangerSharedFriend.name, strangerSharedFriend.headUrl);
            }
        };
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final String getItemUrl(Object obj) {
        StrangerSharedFriend strangerSharedFriend = (StrangerSharedFriend) obj;
        // A null item yields "", and the base loadImage is called with that value.
        return strangerSharedFriend == null ? "" : strangerSharedFriend.headUrl;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createMoreClickListener() {
        // The field is typed BaseActivity, so this test fails only when activity is null. In that
        // case the extra tile is given a null listener and has no click handler.
        if (this.activity instanceof BaseActivity) {
            return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.SharedFriendsAdaper.2
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SharedFriendsGridFragment.start(SharedFriendsAdaper.this.activity, SharedFriendsAdaper.this.userId);
                }
            };
        }
        return null;
    }
}
