package com.meltavex.mini.android.friends.at.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * A list that shows its adapter's items in a row from left to right and scrolls sideways. Items
 * take their own width (or their layout width) and the list's height less its padding; a divider,
 * if set, stands between them.
 */
public class HListView extends AbsHListView {

    private Drawable mDivider;
    private int mDividerWidth;
    private boolean mHeaderDividersEnabled = true;
    private boolean mFooterDividersEnabled = true;
    private final ArrayList<View> mFooterViews = new ArrayList<View>();
    private boolean mItemsCanFocus = false;
    private OnTouchCallListener mOnTouchCallListener;

    /** Told where a touch went down, before the list handles it. */
    public interface OnTouchCallListener {
        void onTouchDown(float x);
    }

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchCallListener(OnTouchCallListener listener) {
        mOnTouchCallListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mOnTouchCallListener != null) {
            mOnTouchCallListener.onTouchDown(ev.getX());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
        mDividerWidth = divider != null ? Math.max(divider.getIntrinsicWidth(), 0) : 0;
        requestLayout();
        invalidate();
    }

    public Drawable getDivider() {
        return mDivider;
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
        requestLayout();
        invalidate();
    }

    public int getDividerWidth() {
        return mDividerWidth;
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        mHeaderDividersEnabled = headerDividersEnabled;
        invalidate();
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        mFooterDividersEnabled = footerDividersEnabled;
        invalidate();
    }

    /**
     * Adds a view after the adapter's items, as ListView does: the adapter is wrapped so that the
     * footers follow its items.
     */
    public void addFooterView(View v) {
        mFooterViews.add(v);
        if (mAdapter != null) {
            if (mAdapter instanceof FooterViewListAdapter) {
                ((FooterViewListAdapter) mAdapter).notifyDataSetChanged();
            } else {
                super.setAdapter(new FooterViewListAdapter(mAdapter));
            }
        }
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter != null && !mFooterViews.isEmpty() && !(adapter instanceof FooterViewListAdapter)) {
            adapter = new FooterViewListAdapter(adapter);
        }
        super.setAdapter(adapter);
    }

    /** The wrapped adapter's items followed by the footer views. */
    private final class FooterViewListAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mWrapped;

        FooterViewListAdapter(ListAdapter wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mWrapped;
        }

        @Override
        public int getCount() {
            return mWrapped.getCount() + mFooterViews.size();
        }

        @Override
        public Object getItem(int position) {
            return position < mWrapped.getCount() ? mWrapped.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mWrapped.getCount() ? mWrapped.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mWrapped.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mWrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= mWrapped.getCount() || mWrapped.isEnabled(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position < mWrapped.getCount() ? mWrapped.getItemViewType(position) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            return mWrapped.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = mWrapped.getCount();
            return position < count ? mWrapped.getView(position, convertView, parent) : mFooterViews.get(position - count);
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            mWrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            mWrapped.unregisterDataSetObserver(observer);
        }
    }

    /** Whether the item views' own focusable children may take focus. */
    public void setItemsCanFocus(boolean itemsCanFocus) {
        mItemsCanFocus = itemsCanFocus;
        if (!itemsCanFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    public boolean getItemsCanFocus() {
        return mItemsCanFocus;
    }

    @Override
    public void setSelection(int position) {
        setSelectionFromLeft(position, 0);
    }

    /**
     * Shows the item at position with its left edge x pixels from the list's left padding, from
     * the next layout on.
     */
    public void setSelectionFromLeft(int position, int x) {
        if (mAdapter == null) {
            return;
        }
        mSyncPosition = position;
        mSpecificLeft = x;
        if (mTouchMode == TOUCH_MODE_FLING) {
            smoothScrollBy(0, 0);
        }
        requestLayout();
    }

    /** Scrolls by distance pixels, as smoothScrollBy, to bring a tapped item to the middle. */
    public void scrollToCenter(int distance, int duration, boolean linear) {
        smoothScrollBy(distance, duration, linear);
    }

    // ---- measuring

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mListPadding.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mItemCount = mAdapter == null ? 0 : mAdapter.getCount();

        int childWidth = 0;
        int childHeight = 0;
        if (mItemCount > 0 && (widthMode == MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.EXACTLY)) {
            final View child = obtainView(0);
            measureScrapChild(child, 0, heightMeasureSpec);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            mRecycler.addScrapView(child);
        }
        final int verticalPadding = mListPadding.top + mListPadding.bottom;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = verticalPadding + childHeight + getHorizontalScrollbarHeight();
        } else if (heightMode == MeasureSpec.AT_MOST && mItemCount > 0) {
            heightSize = Math.min(heightSize, verticalPadding + childHeight);
        }
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = mListPadding.left + mListPadding.right + childWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = measureWidthOfChildren(heightMeasureSpec, widthSize);
        }
        setMeasuredDimension(widthSize, heightSize);
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
    }

    private void measureScrapChild(View child, int position, int heightMeasureSpec) {
        LayoutParams p = itemLayoutParams(child, position);
        child.setLayoutParams(p);
        measureItem(child, p, heightMeasureSpec);
    }

    private void measureItem(View child, ViewGroup.LayoutParams p, int heightMeasureSpec) {
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                mListPadding.top + mListPadding.bottom, p.height);
        int childWidthSpec = p.width > 0 ? MeasureSpec.makeMeasureSpec(p.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /** The width the items take side by side, up to maxWidth. */
    private int measureWidthOfChildren(int heightMeasureSpec, int maxWidth) {
        int width = mListPadding.left + mListPadding.right;
        if (mAdapter == null) {
            return width;
        }
        for (int i = 0; i < mItemCount; i++) {
            View child = obtainView(i);
            measureScrapChild(child, i, heightMeasureSpec);
            if (i > 0) {
                width += mDividerWidth;
            }
            width += child.getMeasuredWidth();
            mRecycler.addScrapView(child);
            if (width >= maxWidth) {
                return maxWidth;
            }
        }
        return width;
    }

    // ---- layout

    private int layoutHeightSpec() {
        return MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
    }

    /** Gets the view for position and places it with its left edge (or right edge) at x. */
    private View makeAndAddView(int position, int x, boolean flowRight) {
        View child = obtainView(position);
        LayoutParams p = itemLayoutParams(child, position);
        addViewInLayout(child, flowRight ? -1 : 0, p, true);
        measureItem(child, p, layoutHeightSpec());
        final int w = child.getMeasuredWidth();
        final int h = child.getMeasuredHeight();
        final int childLeft = flowRight ? x : x - w;
        child.layout(childLeft, mListPadding.top, childLeft + w, mListPadding.top + h);
        return child;
    }

    private void fillRight(int position, int nextLeft) {
        final int end = getWidth() - mListPadding.right;
        while (nextLeft < end && position < mItemCount) {
            View child = makeAndAddView(position, nextLeft, true);
            nextLeft = child.getRight() + mDividerWidth;
            position++;
        }
    }

    private void fillLeft(int position, int nextRight) {
        final int start = mListPadding.left;
        while (nextRight > start && position >= 0) {
            View child = makeAndAddView(position, nextRight, false);
            nextRight = child.getLeft() - mDividerWidth;
            mFirstPosition = position;
            position--;
        }
    }

    @Override
    protected void fillGap(boolean toRight) {
        final int count = getChildCount();
        if (toRight) {
            int nextLeft = count > 0 ? getChildAt(count - 1).getRight() + mDividerWidth : mListPadding.left;
            fillRight(mFirstPosition + count, nextLeft);
        } else {
            int nextRight = count > 0 ? getChildAt(0).getLeft() - mDividerWidth : getWidth() - mListPadding.right;
            fillLeft(mFirstPosition - 1, nextRight);
        }
    }

    /**
     * After a layout the last item does not stop short of the right edge while earlier items are
     * hidden, and the first item does not stand right of the left padding.
     */
    private void adjustViewsToEdges() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        final int start = mListPadding.left;
        final int end = getWidth() - mListPadding.right;
        View last = getChildAt(count - 1);
        if (mFirstPosition + count == mItemCount && last.getRight() < end) {
            int shift = end - last.getRight();
            if (mFirstPosition == 0) {
                shift = Math.min(shift, start - getChildAt(0).getLeft());
            }
            if (shift > 0) {
                offsetChildrenLeftAndRight(shift);
                if (mFirstPosition > 0) {
                    fillLeft(mFirstPosition - 1, getChildAt(0).getLeft() - mDividerWidth);
                }
            }
        }
        View first = getChildAt(0);
        if (mFirstPosition == 0 && first.getLeft() > start) {
            offsetChildrenLeftAndRight(start - first.getLeft());
            count = getChildCount();
            fillRight(mFirstPosition + count, getChildAt(count - 1).getRight() + mDividerWidth);
        }
    }

    @Override
    protected void layoutChildren() {
        final boolean blockLayoutRequests = mBlockLayoutRequests;
        if (blockLayoutRequests) {
            return;
        }
        mBlockLayoutRequests = true;
        try {
            invalidate();
            if (mAdapter == null) {
                resetList();
                invokeOnItemScrollListener();
                return;
            }
            mItemCount = mAdapter.getCount();
            final int childCount = getChildCount();
            if (mItemCount == 0) {
                for (int i = 0; i < childCount; i++) {
                    mRecycler.addScrapView(getChildAt(i));
                }
                resetList();
                invokeOnItemScrollListener();
                return;
            }
            if (!mDataChanged && mSyncPosition == INVALID_POSITION && childCount > 0
                    && mFirstPosition + childCount <= mItemCount) {
                // Same data: the children keep their views and are placed again where they were.
                int left = getChildAt(0).getLeft();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    measureItem(child, child.getLayoutParams(), layoutHeightSpec());
                    final int w = child.getMeasuredWidth();
                    child.layout(left, mListPadding.top, left + w, mListPadding.top + child.getMeasuredHeight());
                    left += w + mDividerWidth;
                }
                fillRight(mFirstPosition + childCount, left);
            } else {
                int position;
                int left;
                if (mSyncPosition != INVALID_POSITION) {
                    position = mSyncPosition;
                    left = mListPadding.left + mSpecificLeft;
                    mSyncPosition = INVALID_POSITION;
                } else {
                    position = mFirstPosition;
                    left = childCount > 0 ? getChildAt(0).getLeft() : mListPadding.left;
                }
                position = Math.max(0, Math.min(position, mItemCount - 1));
                for (int i = 0; i < childCount; i++) {
                    mRecycler.addScrapView(getChildAt(i));
                }
                removeAllViewsInLayout();
                mFirstPosition = position;
                fillRight(position, left);
            }
            adjustViewsToEdges();
            mDataChanged = false;
            mSelectorRect.setEmpty();
            updateEmptyStatus(false);
            invokeOnItemScrollListener();
        } finally {
            mBlockLayoutRequests = false;
        }
    }

    // ---- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final int count = getChildCount();
        if (mDivider == null || mDividerWidth <= 0 || count < 2) {
            return;
        }
        final int top = mListPadding.top;
        final int bottom = getHeight() - mListPadding.bottom;
        final int footerStart = mItemCount - mFooterViews.size();
        for (int i = 0; i < count - 1; i++) {
            if (!mFooterDividersEnabled && mFirstPosition + i + 1 >= footerStart && !mFooterViews.isEmpty()) {
                continue;
            }
            final int right = getChildAt(i).getRight();
            mDivider.setBounds(right, top, right + mDividerWidth, bottom);
            mDivider.draw(canvas);
        }
    }
}
