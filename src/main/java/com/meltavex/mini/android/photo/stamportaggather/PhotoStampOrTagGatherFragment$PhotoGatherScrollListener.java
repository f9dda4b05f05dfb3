/*
 * Drives the photo gather fragment's UI from list scrolling. onScrollStateChanged sets the shared
 * ImageLoader.scrollIdle flag and posts a follow-up task when scrolling stops. onScroll runs on
 * every scroll step. On a MultiColumnListView it calls loadMore once the end is reached, then
 * shows or hides the sticky header by comparing screen positions, saves the current tab's first
 * position and top offset, and slides the tab bar according to fragment.hasMoreHot.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView$OnScrollListener;

/**
 * 该Listener记录各列表第一条可见数据的位置和偏移量，
 * 并控制吸顶头部和底部栏的显示
 *
 */
class PhotoStampOrTagGatherFragment$PhotoGatherScrollListener implements PLA_AbsListView$OnScrollListener {
    private PhotoStampOrTagGatherFragment fragment;
    protected BaseAdapter adapter;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread after the current callback
     * returns.
     */
    private Handler handler;
    private int scrollState;
    /**
     * Both start at -1, so the first onScroll that reaches the end counts as new; for example
     * first 0, visible 3, total 3 gives 3 != -1 and calls loadMore.
     */
    private int prevLastVisibleItem;
    private int prevTotalItemCount;

    public PhotoStampOrTagGatherFragment$PhotoGatherScrollListener(
            PhotoStampOrTagGatherFragment fragment, BaseAdapter adapter) {
        this.fragment = fragment;
        this.handler = new Handler(Looper.getMainLooper());
        this.scrollState = 0;
        this.prevLastVisibleItem = -1;
        this.prevTotalItemCount = -1;
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(final PLA_AbsListView view, int scrollState) {
        // Only state 0 sets ImageLoader.scrollIdle back to true and posts the follow-up task.
        // Any other state value leaves the flag as it was.
        switch (scrollState) {
            case 2:
                ImageLoader.scrollIdle = false;
                break;
            case 1:
                ImageLoader.scrollIdle = false;
                break;
            case 0: {
                ImageLoader.scrollIdle = true;
                // Posting defers the task until this state callback has finished instead of
                // running it inline.
                handler.post(new PhotoStampOrTagGatherFragment$PhotoGatherScrollListener$1(this));
                break;
            }
        }
    }

    @Override
    public final void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof MultiColumnListView) {
            ((MultiColumnListView) view).setFirstItemIndex(firstVisibleItem);

            // check if we should load more
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            int headerCount = 0;
            // && binds tighter than ||, so this reads as (at the end and the end position changed)
            // or (at the end now but not last time); headerCount is 0 and adds nothing. Example:
            // first 10, visible 5, total 15 with previous last 12 loads more, and the next event
            // with the same numbers fails both halves (15 == 15, and 15 < 15 is false), so it
            // fires once until totalItemCount grows.
            if (lastVisibleItem == totalItemCount &&
                    lastVisibleItem != this.prevLastVisibleItem ||
                    lastVisibleItem + headerCount >= totalItemCount &&
                            prevLastVisibleItem + headerCount < this.prevTotalItemCount) {
                ((MultiColumnListView) view).loadMore();
            }

            prevLastVisibleItem = lastVisibleItem;
            prevTotalItemCount = totalItemCount;
        }

        int headerCeilingLocation[] = new int[2];
        int ceilingLayoutLocation[] = new int[2];
        // Null when the list has no children; each top-offset read below then uses 0.
        View child = view.getChildAt(0);

        fragment.stickyHeaderView.getLocationOnScreen(ceilingLayoutLocation);
        fragment.headerSpace.getLocationOnScreen(headerCeilingLocation);
        new StringBuilder("firstPosition = ").append(firstVisibleItem)
                .append(" headerCeilingLocation = ").append(headerCeilingLocation[1])
                .append(" ceilingLayoutLocation = ").append(ceilingLayoutLocation[1]);

        // getLocationOnScreen fills [x, y], so index 1 compares tops: when headerSpace lies below
        // stickyHeaderView and firstVisibleItem is 0, 1 or 2, the sticky header is hidden and
        // savedFirstPosition and savedScrollTop are kept; otherwise it is shown.
        if (headerCeilingLocation[1] > ceilingLayoutLocation[1] && firstVisibleItem <= 2) {
            fragment.stickyHeaderView.setVisibility(View.INVISIBLE);

            fragment.savedFirstPosition = firstVisibleItem;
            fragment.savedScrollTop = (child == null) ? 0 : child.getTop();
        } else {
            fragment.stickyHeaderView.setVisibility(View.VISIBLE);
        }

        // Tab 0 writes the hot fields, 1 the all fields, 2 the rank fields; any other currentTab
        // value saves nothing.
        switch (fragment.currentTab) {
            case 0:
                fragment.hotListFirstPosition = firstVisibleItem;
                fragment.hotScrollTop = (child == null) ? 0 : child.getTop();
                break;
            case 1:
                fragment.allListFirstPosition = firstVisibleItem;
                fragment.allScrollTop = (child == null) ? 0 : child.getTop();
                break;
            case 2:
                fragment.rankListFirstPosition = firstVisibleItem;
                fragment.rankScrollTop = (child == null) ? 0 : child.getTop();
                break;
        }

        new StringBuilder("mHotListFirstPostion = ").append(fragment.hotListFirstPosition)
                .append(" mHotScrollTop = ").append(fragment.hotScrollTop)
                .append(" mAllListFirstPostion = ").append(fragment.allListFirstPosition)
                .append(" mAllScrollTop = ").append(fragment.allScrollTop);


        // Built on first use and reused; they move tabBarLayout between translationY 0 and 90 dp
        // over 300 ms, hiding downward and showing back up.
        if (fragment.hideAnimator == null) {
            fragment.hideAnimator = ObjectAnimator.ofFloat(fragment.tabBarLayout,
                    "translationY", 0, Methods.dpToPx(90));
            fragment.hideAnimator.setDuration(300);
        }
        if (fragment.showAnimator == null) {
            fragment.showAnimator = ObjectAnimator.ofFloat(fragment.tabBarLayout,
                    "translationY", Methods.dpToPx(90), 0);
            fragment.showAnimator.setDuration(300);
        }

        // bottomShown records the last direction started, so an animation starts only when
        // hasMoreHot disagrees with it, not on every scroll event; the opposite animator is
        // cancelled first so they do not overlap.
        if (fragment.hasMoreHot && fragment.bottomShown) {
            fragment.bottomShown = false;
            fragment.showAnimator.cancel();
            fragment.hideAnimator.start();

        } else if (!fragment.hasMoreHot && !fragment.bottomShown) {
            fragment.bottomShown = true;
            fragment.hideAnimator.cancel();
            fragment.showAnimator.start();
        }

    }

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
