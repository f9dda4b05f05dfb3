/*
 * Click listener for a row that opens the clicked FriendItem's profile through
 * UserFragment2.startProfileWithName. It passes the adapter's fragment context together with the
 * item's uid and name.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class PageContentFragment$AccountsViewFocusAdapter$1 implements View.OnClickListener {

    private PageContentFragment$AccountsViewFocusAdapter adapter;
    private FriendItem item;

    PageContentFragment$AccountsViewFocusAdapter$1(PageContentFragment$AccountsViewFocusAdapter adapter, FriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();

        bundle.putLong("uid", this.item.uid);
        bundle.putString("name", this.item.name);
        // The item captured when the listener was built is the one opened, so the click always
        // goes to the row it was bound to.
        UserFragment2.startProfileWithName(this.adapter.fragment.mContext, this.item.uid, this.item.name);

    }
}
