/*
 * Scroll listener for the tag's multi-column video list, and it has two jobs. On scroll-state
 * changes it turns the image loader cache off while the list moves and back on when it is idle. It
 * also animates the record bar: the bar hides when the list is moving and scrollingUp is set, and
 * it shows when the list is idle or moving down. On each scroll callback it records the first
 * visible index and asks the list to load more when the visible end reaches the item count.
 */
package com.meltavex.mini.android.video.tag;

import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView$OnScrollListener;

class ShortVideoTagFragment$ShortVideoScrollListener implements PLA_AbsListView$OnScrollListener {
        private ShortVideoTagFragment fragment;
        private BaseAdapter adapter;
        /**
         * Stored through the constructor only; onScroll passes the index straight to the list view
         * instead.
         */
        private int firstVisibleIndex;
        /**
         * Position just past the last visible item at the previous onScroll call. It starts at -1,
         * so the first time the list's end is visible counts as a new arrival.
         */
        private int lastBottomIndex;
        /**
         * Item count seen at the previous onScroll call, -1 before the first call.
         */
        private int lastTotalCount;

        public ShortVideoTagFragment$ShortVideoScrollListener(ShortVideoTagFragment fragment, BaseAdapter adapter) {
            this.fragment = fragment;
            firstVisibleIndex = 0;
            lastBottomIndex = -1;
            lastTotalCount = -1;
        }

        private void setAdapter(BaseAdapter adapter) {
        }

        // Hides the record bar while the user scrolls up and brings it back otherwise
        @Override
        public final void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
            // State 0 is handled as idle, and states 1 and 2 as moving. barVisible makes each
            // animation start only on a real change of visibility.
            switch (scrollState) {
                case 0:
                    ImageLoader.cacheEnabled = true;
                    if (!fragment.barVisible) {
                        fragment.barVisible = true;
                        // The opposite animator is cancelled first so the two animators don't both
                        // drive translationY at once.
                        fragment.hideAnimator.cancel();
                        fragment.showAnimator.start();
                    }
                    break;
                case 1:
                case 2:
                    ImageLoader.cacheEnabled = false;
                    if (fragment.scrollingUp && fragment.barVisible) {
                        fragment.barVisible = false;
                        fragment.showAnimator.cancel();
                        fragment.hideAnimator.start();
                    } else if (!fragment.scrollingUp && !fragment.barVisible) {
                        fragment.barVisible = true;
                        fragment.hideAnimator.cancel();
                        fragment.showAnimator.start();
                    }
                    break;
            }
        }

        @Override
        public final void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view instanceof MultiColumnListView) {
                MultiColumnListView lisView = (MultiColumnListView) view;
                lisView.setFirstItemIndex(firstVisibleItem);
                int i =firstVisibleItem+visibleItemCount;
                // Example: first 6, visible 4 and total 10 give i = 10. If the previous call had i
                // = 9 of 10, both clauses hold and loadMore runs once. On the next call at i = 10
                // of 10, both fail (10 equals the last bottom, and 10 is not below 10), so it does
                // not repeat.
                if ((i == totalItemCount && i!= lastBottomIndex) 
                        || (i+0>=totalItemCount && (lastBottomIndex+0)<lastTotalCount)) {
                    lisView.loadMore();
                }
                // Saved after the check so the next call compares against this call's position.
                lastBottomIndex = i;
                lastTotalCount = totalItemCount;
            }
        }
    }
