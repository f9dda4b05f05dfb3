/*
 * Handles a click on one friend cell by opening that friend's profile from the fragment's
 * activity, using the id, name and head image URL captured when the cell was bound.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class SharedFriendsGridFragment$FriendGridAdapter$1 implements View.OnClickListener {
    private SharedFriendsGridFragment$FriendGridAdapter adapter;
    private long uid;
    private String name;
    private String url;

    SharedFriendsGridFragment$FriendGridAdapter$1(SharedFriendsGridFragment$FriendGridAdapter adapter, long uid, String name, String url) {
        this.adapter = adapter;
        this.uid = uid;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        UserFragment2.startProfileWithHeadUrl(adapter.fragment.getBaseActivity(), uid, name, url);
    }
}
