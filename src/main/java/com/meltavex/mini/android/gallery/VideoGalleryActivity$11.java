/*
 * Listens to scrolling on the gallery grid. It asks mediaLoader for the next page as the user
 * nears the end of the list, and pauses image fetching while a fling is running.
 */
package com.meltavex.mini.android.gallery;

import android.widget.AbsListView;

class VideoGalleryActivity$11 implements AbsListView.OnScrollListener {
    private VideoGalleryActivity activity;
    /**
     * Holds the first visible position seen when loadMore was last triggered, so repeated
     * callbacks at the same position do not request the same page again.
     */
    private int lastFirstVisibleItem;

    VideoGalleryActivity$11(VideoGalleryActivity activity) {
        this.activity = activity;
        this.lastFirstVisibleItem = 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load more once the visible range comes within 10 items of the end
        if (firstVisibleItem != this.lastFirstVisibleItem && firstVisibleItem + visibleItemCount + 10 >= totalItemCount && this.activity.mediaLoader != null) {
            // Example: firstVisibleItem 30, visibleItemCount 12, totalItemCount 52 gives 30 + 12 +
            // 10 = 52 >= 52, so the next page is requested and 30 is remembered.
            this.activity.mediaLoader.loadMore();
            this.lastFirstVisibleItem = firstVisibleItem;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.activity.adapter != null) {
            // With 20 items or fewer, fetching is never paused, whatever the scroll state.
            if (this.activity.count > 20) {
                switch (scrollState) {
                    case 0:
                        this.activity.imageFetcher.setPauseWork(false);
                        return;
                    case 1:
                        this.activity.imageFetcher.setPauseWork(false);
                        return;
                    // State 2 is a fling, which pauses decoding; idle (0) and touch scrolling (1)
                    // let it run.
                    case 2:
                        this.activity.imageFetcher.setPauseWork(true);
                        return;
                    default:
                        return;
                }
            }
            this.activity.imageFetcher.setPauseWork(false);
        }
    }
}
