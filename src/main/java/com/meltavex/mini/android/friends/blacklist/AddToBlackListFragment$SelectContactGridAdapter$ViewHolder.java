/*
 * Holder for one cell of the selected-friends grid. It keeps the avatar view, so getView can reuse
 * a recycled cell without calling findViewById again. The adapter creates it through the
 * byte-taking constructor.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class AddToBlackListFragment$SelectContactGridAdapter$ViewHolder {
    AutoAttachRecyclingImageView avatarView;
    private AddToBlackListFragment$SelectContactGridAdapter adapter;

    private AddToBlackListFragment$SelectContactGridAdapter$ViewHolder(AddToBlackListFragment$SelectContactGridAdapter selectContactGridAdapter) {
    }

    AddToBlackListFragment$SelectContactGridAdapter$ViewHolder(AddToBlackListFragment$SelectContactGridAdapter selectContactGridAdapter, byte b) {
        this(selectContactGridAdapter);
    }
}
