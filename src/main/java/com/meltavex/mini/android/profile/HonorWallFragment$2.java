/*
 * Image-loading callback for one badge slot. It shows the default_head drawable as soon as loading
 * starts and again if loading fails, and leaves a completed load to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

// 加载徽章图片时先显示默认图，失败时保持默认图
class HonorWallFragment$2 extends BaseImageLoadingListener {
    private HonorWallFragment fragment;

    HonorWallFragment$2(HonorWallFragment fragment) {
    }

    @Override
    public void onLoadingComplete(String s, RecyclingImageView recyclingimageview, LoadOptions loadoptions, Drawable drawable, boolean flag) {
        super.onLoadingComplete(s, recyclingimageview, loadoptions, drawable, flag);
    }

    @Override
    public void onLoadingFailed(String s, RecyclingImageView recyclingimageview, LoadOptions loadoptions, FailReason failreason) {
        recyclingimageview.setImageResource(R.drawable.default_head);
    }

    @Override
    public void onLoadingStarted(String s, RecyclingImageView recyclingimageview, LoadOptions loadoptions) {
        // Set right away so that a recycled slot does not keep showing the previous row's badge
        // while the new image loads.
        recyclingimageview.setImageResource(R.drawable.default_head);
    }
}
