/*
 * View holder that caches one grid cell's avatar image view; SelectContactGridAdapter stores it as
 * the cell's tag so recycled cells skip findViewById.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder {

    AutoAttachRecyclingImageView avatar;
    private LbsInviteFrientsFragment$SelectContactGridAdapter adapter;

    private LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder(LbsInviteFrientsFragment$SelectContactGridAdapter adapter) {
    }

    /**
     * The adapter calls this constructor, which delegates to the private one.
     */
    LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder(LbsInviteFrientsFragment$SelectContactGridAdapter adapter,
            byte b) {
        this(adapter);
    }
}
