/*
 * Per-row view cache that the adapter stores as the row's tag: the row's badge image and its three
 * slot views in column order.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class HonorWallFragment$HonorListHolder {
    public AutoAttachRecyclingImageView badgeView;
    private HonorWallFragment fragment;
    public AutoAttachRecyclingImageView[] itemViews = new AutoAttachRecyclingImageView[3];

    public HonorWallFragment$HonorListHolder(HonorWallFragment honorwallfragment) {
    }
}
