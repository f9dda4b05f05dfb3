/*
 * Posted when a cover fails to load. It puts the placeholder cover back on the image view that
 * reported the failure.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

/** 
 * description: 封面加载失败时显示默认图
 */
class ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$1 implements Runnable {
    private ViewedShortVideoFragment$ProfileViewedVideoAdapter$2 outer;
    private RecyclingImageView imageView;
    ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$1(
            ViewedShortVideoFragment$ProfileViewedVideoAdapter$2 outer,
            RecyclingImageView view) {
        this.imageView = view;
    }

    @Override
    public void run() {
        imageView.setImageResource(R.drawable.publisher_risk_cover);
    }
}
