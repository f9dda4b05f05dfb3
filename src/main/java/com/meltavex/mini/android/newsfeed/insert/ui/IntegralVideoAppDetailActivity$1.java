/*
 * Highlights the indicator dot that matches the screenshot strip's horizontal scroll offset. It
 * reads the activity's itemWidth, tag list and dotViews, and dotViews must hold at least one dot
 * per tag.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import com.meltavex.mini.android.R;

class IntegralVideoAppDetailActivity$1 implements ScrollListenerHorizontalScrollView.HorizontalScrollViewListener {
    private IntegralVideoAppDetailActivity activity;

    IntegralVideoAppDetailActivity$1(IntegralVideoAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY) {
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        int specialOffset = 2 * this.activity.itemWidth - width; // 一个屏幕正好显示两张截图

        int selected = 0;
        specialOffset /= 2;
        int itemsCount = this.activity.videoData.tags.size();
        // Each i owns the scroll range [itemWidth*(i-1)+offset, itemWidth*i+offset). With
        // itemWidth 1260 on a 1080 px screen the offset is 720, so scrollX 1000 picks 1. A scroll
        // past every range falls back to the last item.
        for (int i = 0; i < itemsCount; i++) {
            if (scrollX < (this.activity.itemWidth) * (i) + specialOffset && scrollX >= (this.activity.itemWidth) * (i - 1) + specialOffset) {
                selected = i;
                break;
            } else selected = itemsCount - 1;
        }

        for (int i = 0; i < itemsCount; i++) {
            if (i == selected) {
                this.activity.dotViews[i].setBackgroundResource(R.drawable.integral_video_app_detail_dot_select);
            } else {
                this.activity.dotViews[i].setBackgroundResource(R.drawable.integral_video_app_detail_dot_normal);
            }
        }
    }
}
