/*
 * Holds the image view found in an inflated cover photo row, so a reused row gets it from its tag
 * without another lookup.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class GroupInfoCoverPhotoAdapter$ViewHolder {
    AutoAttachRecyclingImageView imageView;

    private GroupInfoCoverPhotoAdapter$ViewHolder() {
    }

    /**
     * The byte argument is ignored; it only gives package code a way to reach the private
     * constructor.
     */
    GroupInfoCoverPhotoAdapter$ViewHolder(byte b) {
        this();
    }
}
