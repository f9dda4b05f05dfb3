/*
 * Watches list scrolling and preloads feed images ahead of a slow downward drag.
 * onScrollStateChanged records whether the list is dragged or flung. On each return to idle it
 * picks the preload count and speed threshold from the network type. onScroll measures items per
 * second and asks a NewsfeedAdapter to preload from the last visible item when the drag is slow
 * enough.
 */
package com.meltavex.mini.android.newsfeed;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.ui.ListViewScrollListener;

public class NewsfeedListViewScrollListener
extends ListViewScrollListener
implements AbsListView.OnScrollListener
{
    private int lastFirstVisible = 0;
    private long lastTime = 0;
    private float speed = 0.0f;
    /**
     * Starts at 0, which no positive speed meets, until the first idle state sets it.
     */
    private float speedThreshold = 0.0f;

    private float touchDeltaX;
    private float touchDeltaY;
    private float touchStartX;
    private float touchStartY;

    private BaseAdapter adapter3;
    private boolean touchScrolling = false;
    private boolean flinging = false;

    private  int mState;
    private static final int scrollMaxCount = 5;
    private int[] positions;
    private float lastY;
    private LinearLayout headerLayout;

    public NewsfeedListViewScrollListener(BaseAdapter adapter3) {
        super(adapter3);
        this.adapter3 = adapter3;
        this.threshold = 5;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        if (view.getChildAt(0) == null) {
            return;
        }

        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        // Speed is sampled only when the first visible item changes. 1000 divided by the elapsed
        // ms gives items per second, so a change 250 ms after the last one yields 4.0. A zero
        // interval gives Infinity, which never passes the threshold.
        if (lastFirstVisible != firstVisibleItem) {
            long t = System.currentTimeMillis();
            long dis = t - lastTime;
            speed = 1000.0f /dis;
            // Preloading needs a finger drag with no fling, a speed at or under the threshold, and
            // movement towards later items.
            if (touchScrolling && !flinging
                    && speed <= speedThreshold
                    && lastFirstVisible < firstVisibleItem) {
                if (adapter3 instanceof NewsfeedAdapter) {
                    NewsfeedAdapter na = (NewsfeedAdapter)adapter3;
                    na.preloadImages(lastVisibleItem);
                }
            }

            lastFirstVisible = firstVisibleItem;
            lastTime = t;
            StringBuilder builder = new StringBuilder("Speed: ");
            builder.append(speed).append(" elements/second");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            flinging = true;
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            touchScrolling = true;
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            touchScrolling = false;
            flinging = false;

            int type = ImageController.getInstance().getNetworkType();
            float thres = 3.0f;
            // Network type 1 preloads 5 items but only at up to 2 items per second; other types
            // preload 3 at up to 3 per second. preloadCount is static, so it applies to every
            // NewsfeedAdapter.
            if (type == 1) {
                NewsfeedAdapter.preloadCount = scrollMaxCount;
                thres = 2.0f;
            } else {
                NewsfeedAdapter.preloadCount = 3;
            }
            speedThreshold = thres;
            break;

        }
    }
}
