/*
 * Deferred setup for CropControlBottomListView: it gives the view a 2 dp top margin and a scroll
 * listener tied to its parent. It needs the view's layout params to be FrameLayout.LayoutParams
 * and its parent to implement ITranslateData, or the casts fail.
 */
package com.meltavex.mini.android.video.edit.view;

import android.widget.FrameLayout;

/**
 * 放在runnable中执行，布局后设置上边距和滚动监听
 */
class CropControlBottomListView$1 implements Runnable {
    private CropControlBottomListView view;

    CropControlBottomListView$1(CropControlBottomListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((FrameLayout.LayoutParams) this.view.getLayoutParams()).topMargin = this.view.dpToPx(2.0f);
        // The margin is changed in place on the params object, so a new layout pass is needed for
        // it to take effect.
        this.view.requestLayout();

        HListViewScrollListener onScrollListener = new HListViewScrollListener();
        onScrollListener.setTranslateData((ITranslateData) this.view.getParent());
        this.view.setOnScrollListener(onScrollListener);
    }
}
