/*
 * Opens the profile of the tapped row through the adapter's context. It passes the item's uid and
 * the name captured when the row was bound.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class PageDiscoveryFragment$PageDiscoveryListAdapter$1 implements View.OnClickListener {
    private PageDiscoveryFragment$PageDiscoveryListAdapter adapter;
    private FriendItem item;
    private String userName;

    PageDiscoveryFragment$PageDiscoveryListAdapter$1(PageDiscoveryFragment$PageDiscoveryListAdapter adapter,
            FriendItem item, String userName) {
        this.adapter = adapter;
        this.item = item;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", item.uid);
        bundle.putString("name", userName);
        UserFragment2.startProfileWithName(adapter.mContext, item.uid, userName);
    }
}
