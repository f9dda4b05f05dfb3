/*
 * Records the visible window in onScroll. On each scroll-state change it then asks the adapter to
 * load each item in that window once scrolling settles, and notifies the ScrollEndListener while
 * the end is showing. Nothing loads until setAdapter is called.
 */
package com.meltavex.mini.android.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.meltavex.mini.android.view.ScrollOverListView;

/**
 * 封装了滚动的联动，加载图片部分代码，方便调用。
 */
class SuiteHelper$MyScrollListener implements OnScrollListener {
        /**
         * -1 means no scroll state has been seen yet.
         */
        private int lastScrollState = -1;
        private SuiteHelper$RenrenBaseAdapter adapter = null;
        private int firstVisibleItem;
        private int visibleItemCount;
        private SuiteHelper$ScrollEndListener scrollEndListener;
        private boolean isScrolling;
        private boolean reachedEnd;

        SuiteHelper$MyScrollListener(AbsListView absListView) {

        }

        final void setAdapter(SuiteHelper$RenrenBaseAdapter adapter2) {
            this.adapter = adapter2;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            // For example first 10, visible 5, total 15 gives 15 >= 15, so the end counts as
            // reached; an empty list with nothing visible counts as well.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                reachedEnd = true;
            } else {
                reachedEnd = false;
            }

            if (view instanceof ScrollOverListView) {//处理刷新的listview的第一个item的序号
                ((ScrollOverListView) view).setFirstItemIndex(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            isScrolling = (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            if (adapter != null && (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    || (!isScrolling
                            && lastScrollState == OnScrollListener.SCROLL_STATE_FLING))) {
                // 现在可见的图片加载
                int visibleEnd = firstVisibleItem + visibleItemCount > adapter
                        .getCount() ? adapter.getCount() : firstVisibleItem
                        + visibleItemCount;
                // The end is clamped to the adapter count: first 8, visible 5, count 10 gives
                // visibleEnd 10, so loadItem runs twice.
                for (int i = firstVisibleItem; i < visibleEnd; i++) {
                    adapter.loadItem();
                }
            }
            // Fires on every state change while the end is visible, not only the first time.
            if (reachedEnd && scrollEndListener != null) {
                scrollEndListener.onScrollEnd();
            }
            lastScrollState = scrollState;
        }

        final void setScrollEndListener(SuiteHelper$ScrollEndListener listener) {
            scrollEndListener = listener;
        }
    }
