/*
 * Caches the child views of one inflated row, which shows two group entries. Each array is indexed
 * by slot 0 or 1, in step with the adapter's id tables. The adapter stores the holder as the row
 * view's tag, so a recycled row reuses these references instead of looking its views up again.
 */
package com.meltavex.mini.android.profile.oct;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.RoundedImageView;

class UserGroupsAdapter$ViewHolder {
    AutoAttachRecyclingImageView[] badges;
    RoundedImageView[] avatars;
    AutoAttachRecyclingImageView[] covers;
    RelativeLayout[] layouts;
    TextView[] titles;

    private UserGroupsAdapter$ViewHolder(UserGroupsAdapter userGroupsAdapter) {
        this.layouts = new RelativeLayout[2];
        this.avatars = new RoundedImageView[2];
        this.titles = new TextView[2];
        this.covers = new AutoAttachRecyclingImageView[2];
        this.badges = new AutoAttachRecyclingImageView[2];
    }

    /**
     * Package-visible constructor used by the adapter. The byte argument is ignored and only
     * selects this overload.
     */
    UserGroupsAdapter$ViewHolder(UserGroupsAdapter userGroupsAdapter, byte dummy) {
        this(userGroupsAdapter);
    }
}
