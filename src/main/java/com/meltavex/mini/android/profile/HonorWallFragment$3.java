/*
 * Task that bindHonorItem posts with a one second delay for a badge that has a gifUrl. It asks the
 * fragment to load that animation into the slot, and loadApngAnim drops the request if the slot
 * has been bound to another model since.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

// 启动徽章动画
class HonorWallFragment$3 implements Runnable {
    private HonorWallFragment fragment;
    private AutoAttachRecyclingImageView itemView;
    private ProfileHonorModel honorModel;

    HonorWallFragment$3(HonorWallFragment honorWallFragment, AutoAttachRecyclingImageView autoattachrecyclingimageview, ProfileHonorModel profileHonorModel) {
        fragment = honorWallFragment;
        itemView = autoattachrecyclingimageview;
        honorModel = profileHonorModel;
    }

    @Override
    public void run() {
        fragment.loadApngAnim(itemView, honorModel.gifUrl, honorModel);
    }

}
