package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Base of the project's staggered ("pinterest like") lists. It keeps the rows of the visible
 * window as children in adapter order, lays them out through the column hooks (getItemTop,
 * getItemBottom, getItemLeft, onItemAdded, ...) that a multi-column subclass overrides, scrolls
 * them by touch and fling, recycles rows that leave the window, and reports to an OnScrollListener.
 * The single-column defaults of the hooks stack the rows one under the other.
 */
public abstract class PLA_AbsListView extends ViewGroup {
    /** The adapter as laid out: header rows, the caller's items, then footer rows. */
    protected ListAdapter mAdapter;
    protected int mItemCount;
    protected int mFirstPosition;
    protected final Rect listPadding = new Rect();
    boolean dataChanged = true;
    int pendingSelection = -1;
    int pendingOffset;

    private PLA_AbsListView$OnScrollListener onScrollListener;
    private int scrollState = PLA_AbsListView$OnScrollListener.SCROLL_STATE_IDLE;
    private final SparseArray<ArrayList<View>> scrapViews = new SparseArray<ArrayList<View>>();
    private SparseArray<View> activeViews = new SparseArray<View>();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastMotionY;
    private float downY;
    private boolean dragging;
    private int lastFlingY;
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_IDLE);
                return;
            }
            int y = scroller.getCurrY();
            int delta = y - lastFlingY;
            lastFlingY = y;
            if (trackMotionScroll(delta)) {
                scroller.abortAnimation();
                reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };

    public PLA_AbsListView(Context context) {
        this(context, null);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
        setVerticalScrollBarEnabled(true);
    }

    public abstract ListAdapter getAdapter();

    public void setOnScrollListener(PLA_AbsListView$OnScrollListener listener) {
        this.onScrollListener = listener;
        invokeOnScroll();
    }

    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    public int getLastVisiblePosition() {
        return mFirstPosition + getChildCount() - 1;
    }

    public int getCount() {
        return mItemCount;
    }

    void invokeOnScroll() {
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, mFirstPosition, getChildCount(), mItemCount);
        }
    }

    void reportScrollStateChange(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    // ----- column hooks; the defaults lay out one column -----

    /** Called before the row at position is added below (forward) or above the others. */
    protected void onItemAdded(int position, boolean forward) {
    }

    protected int getItemLeft(int position) {
        return listPadding.left;
    }

    /** Top of the rows the row at position joins: a row added above ends there. */
    protected int getItemTop(int position) {
        return getChildCount() > 0 ? getChildAt(0).getTop() : listPadding.top;
    }

    /** Bottom of the rows the row at position joins: a row added below starts there. */
    protected int getItemBottom(int position) {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1).getBottom() : listPadding.top;
    }

    protected int getMinColumnBottom() {
        return getItemBottom(0);
    }

    protected int getMaxColumnTop() {
        return getItemTop(0);
    }

    protected int getHeaderBottomPosition() {
        return getItemBottom(0);
    }

    protected int getHeaderTopPosition() {
        return getItemTop(0);
    }

    /** Before a relayout that keeps the scroll position: columns remember where they start. */
    protected void saveColumns() {
    }

    /** Before a layout from the first row: columns start empty. */
    protected void clearColumns() {
    }

    /** After the rows moved or were laid out; down is true when the list scrolled toward its end. */
    protected void adjustChildViews(boolean down) {
    }

    protected int adjustScrollValue(int value) {
        return value;
    }

    protected void measureItem(View child, int position, int widthMeasureSpec, int heightMeasureSpec) {
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Header and footer rows (view type -2) take the full width. */
    public boolean isFullWidthView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof PLA_AbsListView$LayoutParams && ((PLA_AbsListView$LayoutParams) params).viewType == -2;
    }

    // ----- layout -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        listPadding.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    void layoutChildren() {
        int childCount = getChildCount();
        if (mAdapter == null || mAdapter.getCount() == 0) {
            for (int i = 0; i < childCount; i++) {
                addScrapView(getChildAt(i));
            }
            removeAllViewsInLayout();
            mItemCount = mAdapter == null ? 0 : mAdapter.getCount();
            mFirstPosition = 0;
            clearColumns();
            dataChanged = false;
            invokeOnScroll();
            return;
        }
        mItemCount = mAdapter.getCount();
        activeViews = new SparseArray<View>();
        ArrayList<View> dropped = new ArrayList<View>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (dataChanged) {
                dropped.add(child);
            } else {
                activeViews.put(mFirstPosition + i, child);
            }
        }
        int offset = 0;
        boolean alignTop = childCount == 0;
        if (pendingSelection >= 0) {
            mFirstPosition = Math.min(pendingSelection, mItemCount - 1);
            offset = pendingOffset;
            pendingSelection = -1;
            alignTop = true;
            clearColumns();
        } else if (childCount > 0) {
            saveColumns();
        } else {
            clearColumns();
        }
        if (mFirstPosition >= mItemCount) {
            mFirstPosition = mItemCount - 1;
        }
        if (mFirstPosition < 0) {
            mFirstPosition = 0;
        }
        detachAllViewsFromParent();
        for (View child : dropped) {
            removeDetachedView(child, false);
            addScrapView(child);
        }
        fillDown(mFirstPosition);
        if (alignTop) {
            offsetChildren(listPadding.top + offset - getHeaderTopPosition());
            fillDown(mFirstPosition + getChildCount());
        }
        fillUp(mFirstPosition - 1);
        correctTooLow();
        for (int i = 0; i < activeViews.size(); i++) {
            View unused = activeViews.valueAt(i);
            removeDetachedView(unused, false);
            addScrapView(unused);
        }
        activeViews.clear();
        dataChanged = false;
        adjustChildViews(false);
        invokeOnScroll();
        awakenScrollBars();
    }

    void fillDown(int position) {
        int end = getHeight() - listPadding.bottom;
        while (position < mItemCount && getMinColumnBottom() < end) {
            makeAndAddView(position, true);
            position++;
        }
    }

    void fillUp(int position) {
        int start = listPadding.top;
        while (position >= 0 && getMaxColumnTop() > start) {
            makeAndAddView(position, false);
            mFirstPosition = position;
            position--;
        }
    }

    /** With the last row shown above the bottom edge, the rows move down as far as the top allows. */
    private void correctTooLow() {
        if (getChildCount() == 0 || getLastVisiblePosition() < mItemCount - 1) {
            return;
        }
        int gap = getHeight() - listPadding.bottom - getHeaderBottomPosition();
        if (gap <= 0) {
            return;
        }
        if (mFirstPosition == 0) {
            gap = Math.min(gap, listPadding.top - getHeaderTopPosition());
        }
        if (gap > 0) {
            offsetChildren(gap);
            fillUp(mFirstPosition - 1);
        }
    }

    private void makeAndAddView(int position, boolean forward) {
        onItemAdded(position, forward);
        View child = activeViews.get(position);
        boolean reused = child != null;
        if (reused) {
            activeViews.remove(position);
        } else {
            child = obtainView(position);
        }
        ViewGroup.LayoutParams raw = child.getLayoutParams();
        PLA_AbsListView$LayoutParams params;
        if (raw instanceof PLA_AbsListView$LayoutParams) {
            params = (PLA_AbsListView$LayoutParams) raw;
        } else if (raw != null) {
            params = new PLA_AbsListView$LayoutParams(raw);
        } else {
            params = new PLA_AbsListView$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.viewType = mAdapter.getItemViewType(position);
        child.setLayoutParams(params);
        int width = Math.max(0, getWidth() - listPadding.left - listPadding.right);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureItem(child, position, widthSpec, heightSpec);
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getVisibility() == View.GONE ? 0 : child.getMeasuredHeight();
        int left = getItemLeft(position);
        int top = forward ? getItemBottom(position) : getItemTop(position) - childHeight;
        int index = forward ? -1 : 0;
        if (reused) {
            attachViewToParent(child, index, params);
        } else {
            addViewInLayout(child, index, params, true);
        }
        child.layout(left, top, left + childWidth, top + childHeight);
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        View scrap = null;
        if (type >= 0) {
            ArrayList<View> list = scrapViews.get(type);
            if (list != null && !list.isEmpty()) {
                scrap = list.remove(list.size() - 1);
            }
        }
        View child = mAdapter.getView(position, scrap, this);
        if (scrap != null && child != scrap) {
            scrapViews.get(type).add(scrap);
        }
        return child;
    }

    private void addScrapView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof PLA_AbsListView$LayoutParams && ((PLA_AbsListView$LayoutParams) params).viewType >= 0) {
            int type = ((PLA_AbsListView$LayoutParams) params).viewType;
            ArrayList<View> list = scrapViews.get(type);
            if (list == null) {
                list = new ArrayList<View>();
                scrapViews.put(type, list);
            }
            list.add(child);
        }
    }

    void clearScrap() {
        scrapViews.clear();
    }

    private void offsetChildren(int delta) {
        if (delta == 0) {
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
    }

    /**
     * Moves the rows by delta (positive: toward the start of the list), drops the rows that leave
     * the window and fills the gap. Returns true when an end of the list stopped the move.
     */
    boolean trackMotionScroll(int delta) {
        int childCount = getChildCount();
        if (childCount == 0 || delta == 0) {
            return true;
        }
        int top = listPadding.top;
        int bottom = getHeight() - listPadding.bottom;
        boolean stopped = false;
        if (delta > 0 && mFirstPosition == 0) {
            int room = top - getHeaderTopPosition();
            if (delta >= room) {
                delta = Math.max(0, room);
                stopped = true;
            }
        } else if (delta < 0 && mFirstPosition + childCount >= mItemCount) {
            int room = Math.min(0, bottom - getHeaderBottomPosition());
            if (delta <= room) {
                delta = room;
                stopped = true;
            }
        }
        if (delta == 0) {
            return true;
        }
        offsetChildren(delta);
        if (delta < 0) {
            while (getChildCount() > 1 && getChildAt(0).getBottom() < top) {
                View child = getChildAt(0);
                removeViewInLayout(child);
                addScrapView(child);
                mFirstPosition++;
            }
            fillDown(mFirstPosition + getChildCount());
            if (mFirstPosition + getChildCount() >= mItemCount && getHeaderBottomPosition() < bottom) {
                correctTooLow();
                stopped = true;
            }
        } else {
            while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getTop() > bottom) {
                View child = getChildAt(getChildCount() - 1);
                removeViewInLayout(child);
                addScrapView(child);
            }
            fillUp(mFirstPosition - 1);
            if (mFirstPosition == 0 && getHeaderTopPosition() > top) {
                offsetChildren(top - getHeaderTopPosition());
                fillDown(mFirstPosition + getChildCount());
                stopped = true;
            }
        }
        adjustChildViews(delta < 0);
        invalidate();
        awakenScrollBars();
        invokeOnScroll();
        return stopped;
    }

    // ----- touch -----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastMotionY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                removeCallbacks(flingRunnable);
                if (dragging) {
                    reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastMotionY = ev.getY();
                    reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastMotionY = ev.getY();
                scroller.forceFinished(true);
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float y = ev.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastMotionY = y;
                    reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    int delta = adjustScrollValue((int) (y - lastMotionY));
                    if (delta != 0) {
                        trackMotionScroll(delta);
                        lastMotionY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                int velocity = 0;
                if (dragging && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    velocity = (int) velocityTracker.getYVelocity();
                }
                dragging = false;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastFlingY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_FLING);
                    postOnAnimation(flingRunnable);
                } else {
                    reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_IDLE);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                reportScrollStateChange(PLA_AbsListView$OnScrollListener.SCROLL_STATE_IDLE);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flingRunnable);
        scroller.forceFinished(true);
    }

    // ----- scroll bar -----

    @Override
    protected int computeVerticalScrollExtent() {
        return mItemCount == 0 ? 0 : Math.max(1, getChildCount() * 100 / mItemCount) * 100;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mItemCount == 0 ? 0 : mFirstPosition * 10000 / mItemCount;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return 10000;
    }

    // ----- layout params -----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new PLA_AbsListView$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PLA_AbsListView$LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new PLA_AbsListView$LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof PLA_AbsListView$LayoutParams;
    }
}
