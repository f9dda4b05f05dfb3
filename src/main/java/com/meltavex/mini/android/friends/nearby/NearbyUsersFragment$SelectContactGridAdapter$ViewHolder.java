/*
 * Holds the image view of one grid cell; the adapter stores it as the cell's tag so that a reused
 * cell skips a second findViewById.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class NearbyUsersFragment$SelectContactGridAdapter$ViewHolder {
    AutoAttachRecyclingImageView image;
    private NearbyUsersFragment$SelectContactGridAdapter adapter;

    private NearbyUsersFragment$SelectContactGridAdapter$ViewHolder(NearbyUsersFragment$SelectContactGridAdapter nearbyUsersFragment$SelectContactGridAdapter) {
    }

    /**
     * The byte argument is ignored, and the adapter always passes 0.
     */
    NearbyUsersFragment$SelectContactGridAdapter$ViewHolder(NearbyUsersFragment$SelectContactGridAdapter nearbyUsersFragment$SelectContactGridAdapter, byte b) {
        this(nearbyUsersFragment$SelectContactGridAdapter);
    }
}
