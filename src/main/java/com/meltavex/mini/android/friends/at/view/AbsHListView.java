package com.meltavex.mini.android.friends.at.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Base of the horizontal list: it keeps the adapter, recycles the item views that scroll out,
 * follows the finger, flings, scrolls smoothly to a distance or a position, draws the pressed
 * item's selector and reports clicks, long clicks and scrolling. HListView lays the items out.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    protected static final int TOUCH_MODE_REST = -1;
    protected static final int TOUCH_MODE_DOWN = 0;
    protected static final int TOUCH_MODE_TAP = 1;
    protected static final int TOUCH_MODE_DONE_WAITING = 2;
    protected static final int TOUCH_MODE_SCROLL = 3;
    protected static final int TOUCH_MODE_FLING = 4;

    private static final int DEFAULT_SCROLL_DURATION = 250;
    /** How many times a smooth scroll to a position that was off screen corrects itself. */
    private static final int POSITION_SCROLL_PASSES = 3;

    protected ListAdapter mAdapter;
    private AdapterDataSetObserver mDataSetObserver;
    protected final RecycleBin mRecycler = new RecycleBin();
    protected final Rect mListPadding = new Rect();
    protected int mWidthMeasureSpec = 0;
    protected int mHeightMeasureSpec = 0;

    /** Position and left offset that the next layout starts from (setSelectionFromLeft). */
    protected int mSyncPosition = INVALID_POSITION;
    protected int mSpecificLeft;

    protected Drawable mSelector;
    protected final Rect mSelectorRect = new Rect();
    private int mCacheColorHint;

    private OnScrollListener mOnScrollListener;
    private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    protected int mTouchMode = TOUCH_MODE_REST;
    private int mMotionPosition = INVALID_POSITION;
    private int mMotionX;
    private int mMotionY;
    private int mLastX;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private FlingRunnable mFlingRunnable;
    private Runnable mPendingCheckForTap;
    private Runnable mPendingCheckForLongPress;
    private Runnable mPendingPositionScroll;
    protected ViewHelperFactory.ViewHelperDefault mViewHelper;

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * Layout parameters of the item views; viewType says which scrap list a view goes back to.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int viewType;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int viewType) {
            super(width, height);
            this.viewType = viewType;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public AbsHListView(Context context) {
        super(context);
        initAbsListView();
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAbsListView();
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAbsListView();
    }

    private void initAbsListView() {
        setClickable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mViewHelper = ViewHelperFactory.create(this);
    }

    /** Lays the children out again from the adapter. */
    protected abstract void layoutChildren();

    /** Fills the room left empty after a scroll, at the right end or at the left end. */
    protected abstract void fillGap(boolean toRight);

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        resetList();
        mRecycler.clear();
        mAdapter = adapter;
        mOldItemCount = mItemCount;
        if (adapter != null) {
            mItemCount = adapter.getCount();
            mRecycler.setViewTypeCount(adapter.getViewTypeCount());
            mDataSetObserver = new AdapterDataSetObserver();
            adapter.registerDataSetObserver(mDataSetObserver);
            mDataChanged = true;
        } else {
            mItemCount = 0;
        }
        updateEmptyStatus(adapter == null || adapter.isEmpty());
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Clears the children and the scroll state, as for a new adapter. */
    protected void resetList() {
        removeAllViewsInLayout();
        mFirstPosition = 0;
        mDataChanged = false;
        mSyncPosition = INVALID_POSITION;
        mSelectorRect.setEmpty();
        invalidate();
    }

    public void setSelector(int resID) {
        setSelector(getContext().getResources().getDrawable(resID));
    }

    public void setSelector(Drawable sel) {
        if (mSelector != null) {
            mSelector.setCallback(null);
            unscheduleDrawable(mSelector);
        }
        mSelector = sel;
        if (sel != null) {
            sel.setCallback(this);
            sel.setState(getDrawableState());
        }
        invalidate();
    }

    public Drawable getSelector() {
        return mSelector;
    }

    public void setCacheColorHint(int color) {
        mCacheColorHint = color;
    }

    public int getCacheColorHint() {
        return mCacheColorHint;
    }

    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
        invokeOnItemScrollListener();
    }

    protected void invokeOnItemScrollListener() {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), mItemCount);
        }
    }

    protected void reportScrollState(int newState) {
        if (newState != mLastScrollState) {
            mLastScrollState = newState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    public void requestLayout() {
        if (!mBlockLayoutRequests && !mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        if (changed) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).forceLayout();
            }
        }
        layoutChildren();
        mInLayout = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFlingRunnable != null) {
            removeCallbacks(mFlingRunnable);
        }
        removeCallbacks(mPendingCheckForTap);
        removeCallbacks(mPendingCheckForLongPress);
        removeCallbacks(mPendingPositionScroll);
        mPendingPositionScroll = null;
        mTouchMode = TOUCH_MODE_REST;
    }

    /**
     * The view for the position: a scrap view of its type is handed to the adapter to fill, and
     * goes back to the scrap when the adapter made a new one instead.
     */
    protected View obtainView(int position) {
        View scrapView = mRecycler.getScrapView(position);
        View child = mAdapter.getView(position, scrapView, this);
        if (scrapView != null && child != scrapView) {
            mRecycler.addScrapView(scrapView);
        }
        return child;
    }

    /** The item layout params of the child, made from what it had when they are of another kind. */
    protected LayoutParams itemLayoutParams(View child, int position) {
        ViewGroup.LayoutParams vlp = child.getLayoutParams();
        LayoutParams p;
        if (vlp == null) {
            p = (LayoutParams) generateDefaultLayoutParams();
        } else if (!(vlp instanceof LayoutParams)) {
            p = new LayoutParams(vlp);
        } else {
            p = (LayoutParams) vlp;
        }
        p.viewType = mAdapter.getItemViewType(position);
        return p;
    }

    protected void offsetChildrenLeftAndRight(int offset) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).offsetLeftAndRight(offset);
        }
    }

    /**
     * Moves the children by deltaX (positive to the right), no farther than the first item's
     * left edge or the last item's right edge allow, recycles the children that left the view and
     * fills the room that opened. Returns true when an edge stopped the move.
     */
    protected boolean trackMotionScroll(int deltaX) {
        final int childCount = getChildCount();
        if (childCount == 0 || deltaX == 0) {
            return true;
        }
        final int start = mListPadding.left;
        final int end = getWidth() - mListPadding.right;
        final int firstLeft = getChildAt(0).getLeft();
        final int lastRight = getChildAt(childCount - 1).getRight();
        boolean atEdge = false;
        if (deltaX > 0 && mFirstPosition == 0) {
            int room = start - firstLeft;
            if (room <= 0) {
                return true;
            }
            if (deltaX >= room) {
                deltaX = room;
                atEdge = true;
            }
        } else if (deltaX < 0 && mFirstPosition + childCount >= mItemCount) {
            int room = lastRight - end;
            if (room <= 0) {
                return true;
            }
            if (-deltaX >= room) {
                deltaX = -room;
                atEdge = true;
            }
        }
        offsetChildrenLeftAndRight(deltaX);
        if (deltaX < 0) {
            while (getChildCount() > 1 && getChildAt(0).getRight() < start) {
                View child = getChildAt(0);
                mRecycler.addScrapView(child);
                removeViewInLayout(child);
                mFirstPosition++;
            }
        } else {
            int count;
            while ((count = getChildCount()) > 1 && getChildAt(count - 1).getLeft() > end) {
                View child = getChildAt(count - 1);
                mRecycler.addScrapView(child);
                removeViewInLayout(child);
            }
        }
        mSelectorRect.setEmpty();
        mBlockLayoutRequests = true;
        fillGap(deltaX < 0);
        mBlockLayoutRequests = false;
        invalidate();
        invokeOnItemScrollListener();
        return atEdge;
    }

    /** The position of the child under the point, or INVALID_POSITION. */
    public int pointToPosition(int x, int y) {
        Rect frame = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return mFirstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    // ---- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSelector != null && !mSelectorRect.isEmpty()) {
            mSelector.setBounds(mSelectorRect);
            mSelector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    protected void positionSelector(View child) {
        mSelectorRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        if (mSelector != null) {
            mSelector.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mSelector != null) {
            mSelector.setState(getDrawableState());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        return mSelector == dr || super.verifyDrawable(dr);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mSelector != null) {
            mSelector.jumpToCurrentState();
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- touch

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private View motionChild() {
        return getChildAt(mMotionPosition - mFirstPosition);
    }

    private void clearPressed() {
        View child = motionChild();
        if (child != null) {
            child.setPressed(false);
        }
        setPressed(false);
        mSelectorRect.setEmpty();
        invalidate();
    }

    private void startMotion(MotionEvent ev) {
        mMotionX = mLastX = (int) ev.getX();
        mMotionY = (int) ev.getY();
        mMotionPosition = pointToPosition(mMotionX, mMotionY);
    }

    private boolean startScrollIfNeeded(int x) {
        if (Math.abs(x - mMotionX) > mTouchSlop) {
            mTouchMode = TOUCH_MODE_SCROLL;
            removeCallbacks(mPendingCheckForTap);
            removeCallbacks(mPendingCheckForLongPress);
            clearPressed();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            mLastX = x;
            return true;
        }
        return false;
    }

    private void stopFlingIfRunning() {
        if (mFlingRunnable != null) {
            mFlingRunnable.abort();
        }
        removeCallbacks(mPendingPositionScroll);
        mPendingPositionScroll = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMotion(ev);
                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                if (mTouchMode == TOUCH_MODE_FLING) {
                    stopFlingIfRunning();
                    mTouchMode = TOUCH_MODE_SCROLL;
                    reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    return true;
                }
                mTouchMode = TOUCH_MODE_DOWN;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == TOUCH_MODE_DOWN) {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    return startScrollIfNeeded((int) ev.getX());
                }
                return mTouchMode == TOUCH_MODE_SCROLL;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = TOUCH_MODE_REST;
                recycleVelocityTracker();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        final int x = (int) ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mTouchMode == TOUCH_MODE_FLING || mTouchMode == TOUCH_MODE_SCROLL) {
                    stopFlingIfRunning();
                    startMotion(ev);
                    mTouchMode = TOUCH_MODE_SCROLL;
                    reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    break;
                }
                startMotion(ev);
                mTouchMode = TOUCH_MODE_DOWN;
                if (mMotionPosition >= 0 && mAdapter != null && mMotionPosition < mAdapter.getCount()
                        && mAdapter.isEnabled(mMotionPosition)) {
                    if (mPendingCheckForTap == null) {
                        mPendingCheckForTap = new CheckForTap();
                    }
                    postDelayed(mPendingCheckForTap, ViewConfiguration.getTapTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (mTouchMode) {
                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING:
                        startScrollIfNeeded(x);
                        break;
                    case TOUCH_MODE_SCROLL:
                        if (x != mLastX) {
                            trackMotionScroll(x - mLastX);
                            mLastX = x;
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (mTouchMode) {
                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING:
                        removeCallbacks(mPendingCheckForTap);
                        removeCallbacks(mPendingCheckForLongPress);
                        final View child = motionChild();
                        final int position = mMotionPosition;
                        if (child != null && mAdapter != null
                                && position < mAdapter.getCount() && mAdapter.isEnabled(position)) {
                            child.setPressed(true);
                            setPressed(true);
                            positionSelector(child);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    child.setPressed(false);
                                    setPressed(false);
                                    mSelectorRect.setEmpty();
                                    invalidate();
                                    if (!mDataChanged && mAdapter != null && position < mAdapter.getCount()
                                            && child.getParent() == AbsHListView.this) {
                                        performItemClick(child, position, mAdapter.getItemId(position));
                                    }
                                }
                            }, ViewConfiguration.getPressedStateDuration());
                        } else {
                            clearPressed();
                        }
                        mTouchMode = TOUCH_MODE_REST;
                        break;
                    case TOUCH_MODE_SCROLL:
                        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                        final int velocity = (int) mVelocityTracker.getXVelocity();
                        if (Math.abs(velocity) > mMinimumVelocity && getChildCount() > 0) {
                            if (mFlingRunnable == null) {
                                mFlingRunnable = new FlingRunnable();
                            }
                            mFlingRunnable.start(velocity);
                        } else {
                            mTouchMode = TOUCH_MODE_REST;
                            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                        }
                        break;
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mPendingCheckForTap);
                removeCallbacks(mPendingCheckForLongPress);
                clearPressed();
                if (mTouchMode == TOUCH_MODE_SCROLL) {
                    reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                mTouchMode = TOUCH_MODE_REST;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private final class CheckForTap implements Runnable {
        @Override
        public void run() {
            if (mTouchMode != TOUCH_MODE_DOWN) {
                return;
            }
            mTouchMode = TOUCH_MODE_TAP;
            View child = motionChild();
            if (child != null) {
                child.setPressed(true);
                setPressed(true);
                positionSelector(child);
                if (isLongClickable()) {
                    if (mPendingCheckForLongPress == null) {
                        mPendingCheckForLongPress = new CheckForLongPress();
                    }
                    postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                } else {
                    mTouchMode = TOUCH_MODE_DONE_WAITING;
                }
            }
        }
    }

    private final class CheckForLongPress implements Runnable {
        @Override
        public void run() {
            if (mTouchMode != TOUCH_MODE_TAP) {
                return;
            }
            View child = motionChild();
            if (child != null && mAdapter != null && !mDataChanged) {
                boolean handled = performItemLongClick(child, mMotionPosition, mAdapter.getItemId(mMotionPosition));
                if (handled) {
                    mTouchMode = TOUCH_MODE_REST;
                    clearPressed();
                } else {
                    mTouchMode = TOUCH_MODE_DONE_WAITING;
                }
            } else {
                mTouchMode = TOUCH_MODE_DONE_WAITING;
            }
        }
    }

    // ---- fling and smooth scrolling

    /**
     * Runs a fling or a smooth scroll frame by frame, moving the children by what the scroller
     * advanced since the last frame, until it ends or an edge stops it.
     */
    private class FlingRunnable implements Runnable {
        private OverScroller mScroller;
        private boolean mLinear;
        private int mLastFlingX;

        private OverScroller scroller(boolean linear) {
            if (mScroller == null || mLinear != linear) {
                mScroller = linear ? new OverScroller(getContext(), new LinearInterpolator()) : new OverScroller(getContext());
                mLinear = linear;
            }
            return mScroller;
        }

        void start(int initialVelocity) {
            removeCallbacks(this);
            mLastFlingX = 0;
            scroller(false).fling(0, 0, initialVelocity, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
            mTouchMode = TOUCH_MODE_FLING;
            reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
            mViewHelper.postOnAnimation(this);
        }

        void startScroll(int distance, int duration, boolean linear) {
            removeCallbacks(this);
            mLastFlingX = 0;
            scroller(linear).startScroll(0, 0, -distance, 0, duration);
            mTouchMode = TOUCH_MODE_FLING;
            reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
            mViewHelper.postOnAnimation(this);
        }

        void abort() {
            removeCallbacks(this);
            if (mScroller != null) {
                mScroller.abortAnimation();
            }
        }

        private void end() {
            abort();
            mTouchMode = TOUCH_MODE_REST;
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            if (mPendingPositionScroll != null) {
                post(mPendingPositionScroll);
            }
        }

        @Override
        public void run() {
            if (mTouchMode != TOUCH_MODE_FLING) {
                return;
            }
            if (mItemCount == 0 || getChildCount() == 0) {
                end();
                return;
            }
            final boolean more = mScroller.computeScrollOffset();
            final int x = mScroller.getCurrX();
            final int delta = x - mLastFlingX;
            final boolean atEdge = delta != 0 && trackMotionScroll(delta);
            mLastFlingX = x;
            if (more && !atEdge) {
                mViewHelper.postOnAnimation(this);
            } else {
                end();
            }
        }
    }

    /** Scrolls by distance pixels (positive shows the items to the right) over duration ms. */
    public void smoothScrollBy(int distance, int duration) {
        smoothScrollBy(distance, duration, false);
    }

    public void smoothScrollBy(int distance, int duration, boolean linear) {
        if (mFlingRunnable == null) {
            mFlingRunnable = new FlingRunnable();
        }
        if (distance == 0 || mItemCount == 0 || getChildCount() == 0) {
            if (mTouchMode == TOUCH_MODE_FLING) {
                mFlingRunnable.end();
            }
            return;
        }
        mFlingRunnable.startScroll(distance, duration, linear);
    }

    public void smoothScrollToPositionFromLeft(int position, int offset) {
        smoothScrollToPositionFromLeft(position, offset, DEFAULT_SCROLL_DURATION);
    }

    /**
     * Scrolls until the item's left edge stands offset pixels from the list's left padding. An
     * item off screen is reached by an estimate from the average item width, corrected once the
     * scroll ends.
     */
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        smoothScrollToPositionFromLeft(position, offset, duration, POSITION_SCROLL_PASSES);
    }

    private void smoothScrollToPositionFromLeft(final int position, final int offset, final int duration, final int passes) {
        removeCallbacks(mPendingPositionScroll);
        mPendingPositionScroll = null;
        final int childCount = getChildCount();
        if (mItemCount == 0 || childCount == 0) {
            return;
        }
        final int target = Math.max(0, Math.min(position, mItemCount - 1));
        final int index = target - mFirstPosition;
        if (index >= 0 && index < childCount) {
            smoothScrollBy(getChildAt(index).getLeft() - (mListPadding.left + offset), duration);
            return;
        }
        final View first = getChildAt(0);
        final int average = Math.max(1, (getChildAt(childCount - 1).getRight() - first.getLeft()) / childCount);
        final int distance = index * average + first.getLeft() - (mListPadding.left + offset);
        if (passes > 0) {
            mPendingPositionScroll = new Runnable() {
                @Override
                public void run() {
                    mPendingPositionScroll = null;
                    smoothScrollToPositionFromLeft(target, offset, duration, passes - 1);
                }
            };
        }
        smoothScrollBy(distance, duration);
    }

    /** Scrolls by offset items from the first visible one. */
    public void smoothScrollByOffset(int offset) {
        smoothScrollToPositionFromLeft(mFirstPosition + offset, 0);
    }

    /** Bookkeeping of the item views that scrolled out, by view type, for the adapter to reuse. */
    protected class RecycleBin {
        private ArrayList<View>[] mScrapViews;

        RecycleBin() {
            setViewTypeCount(1);
        }

        @SuppressWarnings("unchecked")
        public void setViewTypeCount(int viewTypeCount) {
            if (viewTypeCount < 1) {
                viewTypeCount = 1;
            }
            ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new ArrayList<View>();
            }
            mScrapViews = scrapViews;
        }

        public void clear() {
            for (ArrayList<View> scrap : mScrapViews) {
                scrap.clear();
            }
        }

        public void addScrapView(View scrap) {
            ViewGroup.LayoutParams lp = scrap.getLayoutParams();
            if (!(lp instanceof LayoutParams)) {
                return;
            }
            int viewType = ((LayoutParams) lp).viewType;
            if (viewType < 0 || viewType >= mScrapViews.length) {
                return;
            }
            scrap.setPressed(false);
            mScrapViews[viewType].add(scrap);
        }

        public View getScrapView(int position) {
            int viewType = mAdapter.getItemViewType(position);
            if (viewType < 0 || viewType >= mScrapViews.length) {
                return null;
            }
            ArrayList<View> scrap = mScrapViews[viewType];
            int size = scrap.size();
            return size > 0 ? scrap.remove(size - 1) : null;
        }
    }
}
