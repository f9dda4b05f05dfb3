package com.meltavex.mini.android.friends.at.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter, for the horizontal lists (AbsHListView and
 * HListView). It keeps the first visible position and the item count, and hands item clicks and
 * long clicks to the listeners.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;
    /** View type of header and footer views, which are never recycled. */
    public static final int ITEM_VIEW_TYPE_HEADER_OR_FOOTER = -2;

    /** Adapter position of the first child. */
    protected int mFirstPosition = 0;
    /** Number of items in the adapter, as of the last layout or data change. */
    protected int mItemCount;
    protected int mOldItemCount;
    protected boolean mDataChanged;
    protected boolean mInLayout = false;
    protected boolean mBlockLayoutRequests = false;

    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (!isLongClickable()) {
            setLongClickable(true);
        }
        mOnItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    /**
     * Calls the item click listener, if any, after the click sound. Returns whether one was
     * called.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (mOnItemClickListener != null) {
            playSoundEffect(SoundEffectConstants.CLICK);
            if (view != null) {
                view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED);
            }
            mOnItemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    protected boolean performItemLongClick(View view, int position, long id) {
        boolean handled = false;
        if (mOnItemLongClickListener != null) {
            handled = mOnItemLongClickListener.onItemLongClick(this, view, position, id);
        }
        if (handled) {
            performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        }
        return handled;
    }

    public int getCount() {
        return mItemCount;
    }

    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    public int getLastVisiblePosition() {
        return mFirstPosition + getChildCount() - 1;
    }

    /**
     * The adapter position of the given view or of the child that holds it, or INVALID_POSITION
     * when it is not in this list.
     */
    public int getPositionForView(View view) {
        View listItem = view;
        try {
            View v;
            while ((v = (View) listItem.getParent()) != null && !v.equals(this)) {
                listItem = v;
            }
        } catch (ClassCastException e) {
            return INVALID_POSITION;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).equals(listItem)) {
                return mFirstPosition + i;
            }
        }
        return INVALID_POSITION;
    }

    public Object getItemAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0 || position >= adapter.getCount()) ? null : adapter.getItem(position);
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0 || position >= adapter.getCount()) ? INVALID_ROW_ID : adapter.getItemId(position);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        T adapter = getAdapter();
        updateEmptyStatus(adapter == null || adapter.isEmpty());
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Shows the empty view in place of the list while the adapter is empty; with no empty view the
     * list stays shown.
     */
    protected void updateEmptyStatus(boolean empty) {
        if (mEmptyView == null) {
            return;
        }
        if (empty) {
            mEmptyView.setVisibility(View.VISIBLE);
            setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the adapter: a change or an invalidation refreshes the count and lays the list out
     * again.
     */
    protected class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            mDataChanged = true;
            mOldItemCount = mItemCount;
            T adapter = getAdapter();
            mItemCount = adapter == null ? 0 : adapter.getCount();
            updateEmptyStatus(adapter == null || adapter.isEmpty());
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mOldItemCount = mItemCount;
            mItemCount = 0;
            updateEmptyStatus(true);
            requestLayout();
        }
    }
}
