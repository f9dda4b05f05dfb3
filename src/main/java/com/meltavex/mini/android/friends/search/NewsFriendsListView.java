/*
 * A list view that keeps a header view pinned over its top rows, using the adapter's pinned type
 * for each position. onMeasure sizes the header. onLayout places it at the top and then reruns
 * updatePinnedHeader, and every scroll calls updatePinnedHeader again with the first visible
 * position. The adapter must be a NewFriendsAdapter, because updatePinnedHeader asks it for the
 * type and to fill the header.
 */
package com.meltavex.mini.android.friends.search;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.meltavex.mini.android.friends.NewFriendsAdapter;
import com.meltavex.mini.android.view.ScrollOverListView;

public class NewsFriendsListView extends ScrollOverListView {
    /** 0 while no refresh is under way; the pinned header hides only then. */
    public int mRefreshState;

    /**
     * The list adapter kept under its concrete type. It is null until setAdapter runs.
     */
    private NewFriendsAdapter friendsAdapter;

    private Context context;
         private View mHeaderView;
         /**
          * The header size measured in onMeasure, used as the header's layout bounds.
          */
         private int headerWidth;
        private int headerHeight;

        private boolean headerPinned;
        public NewsFriendsListView(Context context) {
            super(context);
            init(context);
        }

        public NewsFriendsListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public NewsFriendsListView(Context context, AttributeSet attrs,int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        private void init(Context context) {
                    setVerticalFadingEdgeEnabled(false);
                    setScrollingCacheEnabled(false);
                    setDividerHeight(0);
                    setCacheColorHint(0);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
        }

    /**
     * The first visible position is passed to the adapter as the section. Types other than
     * pinned-top and pinned-scrolling leave the header where it was. friendsAdapter is called
     * without a check, so setAdapter must run before a header is set.
     */
    public final void updatePinnedHeader(int firstVisibleItem) {
        if (mHeaderView == null)
            return;
        int section = firstVisibleItem;


        int viewType = -1;

        viewType = friendsAdapter
                .getPinnedHeaderType(section);

        switch (viewType) {
            case NewsFriendsListView$PinnedHeaderAdapter.TYPE_PINNED_TOP: {
                friendsAdapter.configurePinnedHeader(mHeaderView,
                        section);

                mHeaderView
                        .layout(0, 0, headerWidth, headerHeight);
                break;
            }
            case NewsFriendsListView$PinnedHeaderAdapter.TYPE_PINNED_SCROLLING: {


                friendsAdapter.configurePinnedHeader(mHeaderView,
                        section);

                View firstView = getChildAt(0);

                new StringBuilder("view =").append(firstView);
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    // This local shadows the field. The header's current height decides the shift,
                    // while the layout below uses the measured field.
                    int headerHeight = mHeaderView.getHeight();
                    int y;
                    // Example: if the first row's bottom is 30 and the header is 50 high, y is
                    // -20, so the header's bottom lines up with the row's and it slides up as the
                    // row leaves. A bottom of 80 gives y = 0.
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                    } else {
                        y = 0;
                    }
                    // Layout is redone only when the offset changes, not on every scroll event.
                    if (mHeaderView.getTop() != y) {
                        mHeaderView.layout(0, y, headerWidth,
                                y + this.headerHeight);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, headerWidth, headerHeight);
            // The header is reset to the top, then the offset for the current first row is
            // reapplied.
            updatePinnedHeader(getFirstVisiblePosition());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs, so its size is ready before
            // onLayout.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = mHeaderView.getMeasuredWidth();
            headerHeight = mHeaderView.getMeasuredHeight();
        }
    }

        @Override
        public void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
            // Any other adapter type throws ClassCastException here.
            friendsAdapter=(NewFriendsAdapter)adapter;
        }



    public void setPinnedHeader(View headView) {
        mHeaderView = headView;
        // Triggers measure and layout so the new header gets its size and position.
        requestLayout();
    }
    @Override
    public void onScroll(AbsListView view, int mFirstVisibleItem,
                              int mVisibleItemCount, int mTotalItemCount) {
             super.onScroll(view, mFirstVisibleItem, mVisibleItemCount, mTotalItemCount);
        if (view instanceof NewsFriendsListView) {
            ((NewsFriendsListView) view).updatePinnedHeader(mFirstVisibleItem);
        }
         if(mHeaderView == null)
         return;
        // Same rule as the separate listener, using this list's own mRefreshState and
        // mCurrentState.
        if (mRefreshState == 0 && (mCurrentState == 0
                   || mCurrentState == 1
                   || mCurrentState == 2 || mCurrentState == 4
                   || mCurrentState == 5 || mCurrentState == 6)) {
                mHeaderView.setVisibility(View.GONE);
         }else{
                  mHeaderView.setVisibility(View.VISIBLE);
            }

    }
}
