/*
 * Scroll listener for a horizontal list that turns the current scroll position into a pixel
 * distance and forwards it to an ITranslateData target, so other views can follow the list.
 */
package com.meltavex.mini.android.video.edit.view;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AbsHListView;

public class HListViewScrollListener
        implements AbsHListView.OnScrollListener {
    private static final String TAG = HListViewScrollListener.class.getSimpleName();
    private ITranslateData translateData;

    @Override
    public final void onScrollStateChanged(AbsHListView view, int state) {
    }

    @Override
    public final void onScroll(AbsHListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstVisibleItemView = list.getChildAt(0);
        int distance = 0;
        if (firstVisibleItemView != null) {
            // Assumes every item is as wide as the first visible child. Example: 100 px items,
            // firstVisibleItem 3 and the child's left at -40 give 300 + 40 = 340.
            distance = firstVisibleItem * firstVisibleItemView.getWidth()
                    + Math.abs(firstVisibleItemView.getLeft());
        }

        // With no target set, the distance is computed and dropped.
        if (translateData != null) {
            this.translateData.translate(distance);
        }

        new StringBuilder().append(distance).toString();
    }

    public final void setTranslateData(ITranslateData translateData) {
        this.translateData = translateData;
    }
}
