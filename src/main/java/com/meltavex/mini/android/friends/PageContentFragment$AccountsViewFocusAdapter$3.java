/*
 * Click listener for a row's follow button that chooses its action from the fragment's pageType
 * and the item's relationship value. For pageType 1, relationship 3 or 2 opens the unfollow
 * dialog, and 1 sends a watchUser request with $3$1 as callback. For pageType 2 the same split
 * applies, with $3$2 as the callback. Other page types or relationship values do nothing.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class PageContentFragment$AccountsViewFocusAdapter$3 implements View.OnClickListener {
    final PageContentFragment$AccountsViewFocusAdapter adapter;
    final FriendItem item;

    /**
     * The row position, which is passed on to the unfollow dialog along with the uid and item.
     */
    private int position;


    PageContentFragment$AccountsViewFocusAdapter$3(PageContentFragment$AccountsViewFocusAdapter adapter, FriendItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // Both page types send the same watchUser call; only the callback differs, which decides
        // the list to rebind and the thread that changes the item.
        if (this.adapter.fragment.pageType == 1) {
            if (this.item.relationship == 3 || this.item.relationship == 2) {
                PageContentFragment.showUnfollowDialogFor(this.adapter.fragment, this.item.uid, this.item, this.position);
            } else if (this.item.relationship == 1) {
                RelationUtils.watchUser(this.adapter.fragment.activity, this.item.uid, true, new PageContentFragment$AccountsViewFocusAdapter$3$1(this), "3G_ANDROID_PROFILE");
            }
        } else if (this.adapter.fragment.pageType == 2) {
            if (this.item.relationship == 3) {
                PageContentFragment.showUnfollowDialogFor(this.adapter.fragment, this.item.uid, this.item, this.position);
            } else if (this.item.relationship == 2) {
                PageContentFragment.showUnfollowDialogFor(this.adapter.fragment, this.item.uid, this.item, this.position);
            } else if (this.item.relationship == 1) {
                RelationUtils.watchUser(this.adapter.fragment.activity, this.item.uid, true, new PageContentFragment$AccountsViewFocusAdapter$3$2(this), "3G_ANDROID_PROFILE");
            }
        }

    }


}
