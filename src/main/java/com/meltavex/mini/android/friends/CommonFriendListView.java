/*
 * A list view that pins a title layout above the friend list and pushes it up as the next section
 * header reaches it. The caller sets headerPosition to that header's adapter position and calls
 * updateStickyHeader. The result is stored in headerOffset and applied as the title's top margin.
 * setFriendsListLayoutHolder must be called first, which bindViews does.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.view.ScrollOverListView;

public class CommonFriendListView extends ScrollOverListView {
    public int headerPosition;
    /** Reset to 0 whenever a search filter hides the pull header. */
    public int headerState;
    public int headerOffset;
    CommonFriendListLayoutHolder layoutHolder;
    private Context context;
    private static View stickyHeaderView;

    public CommonFriendListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.init(context);
    }

    public CommonFriendListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init(context);
    }

    public CommonFriendListView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * No dividers, fading edges or scrolling cache; a cache color hint of 0 lets the background
     * show through while scrolling.
     */
    private void init(Context context) {
        this.headerPosition = 0;
        this.setVerticalFadingEdgeEnabled(false);
        this.setScrollingCacheEnabled(false);
        this.setDividerHeight(0);
        this.setCacheColorHint(0);
    }

    /** Pushes the pinned title up while the next section header scrolls into its place. */
    protected final void updateStickyHeader(CommonFriendListView listView) {
        if (listView.getChildAt(0) != null) {
            int positionInChildren = listView.getPositionForView(this.getChildAt(0));
            // The header is found among the visible children by subtracting the first visible
            // position; a header outside that range gives offset 0.
            if (this.headerPosition > positionInChildren && this.headerPosition - positionInChildren < this.getChildCount()) {
                View nextHeader = this.getChildAt(this.headerPosition - positionInChildren);
                int headHeight = this.layoutHolder.mTitleLayout.getHeight();
                if (nextHeader.getTop() < headHeight) {
                    // Example: a title height of 40 with the header top at 25 gives -15; a top of
                    // -60 is clamped to -40, and a top of 40 or more gives 0.
                    this.headerOffset = nextHeader.getTop() - headHeight;
                    this.headerOffset = Math.max(this.headerOffset, -headHeight);
                } else {
                    this.headerOffset = 0;
                }
            } else {
                this.headerOffset = 0;
            }

            this.layoutHolder.titleLayoutParams.setMargins(0, this.headerOffset, 0, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public final void reset() {
        this.headerPosition = 0;
    }

    public void setFriendsListLayoutHolder(CommonFriendListLayoutHolder friendsListLayoutHolder) {
        this.layoutHolder = friendsListLayoutHolder;
    }
}
