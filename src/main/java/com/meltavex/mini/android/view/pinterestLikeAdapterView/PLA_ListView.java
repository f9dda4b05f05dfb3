package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * The list with header and footer rows on top of PLA_AbsListView, with the ListView calls the
 * screens make (setAdapter, addHeaderView, addFooterView, setSelectionFromTop, ...). Header and
 * footer rows have view type -2 and span the full width; dividers and selectors are not drawn.
 */
public class PLA_ListView extends PLA_AbsListView {
    private final ArrayList<FixedView> headerViewInfos = new ArrayList<FixedView>();
    private final ArrayList<FixedView> footerViewInfos = new ArrayList<FixedView>();
    private ListAdapter userAdapter;
    private View emptyView;
    private Drawable divider;
    private int dividerHeight;
    private Drawable selector;
    private boolean itemsCanFocus;
    private boolean headerDividersEnabled = true;
    private boolean footerDividersEnabled = true;
    private int cacheColorHint;
    private boolean scrollingCacheEnabled;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public PLA_ListView(Context context) {
        super(context);
    }

    public PLA_ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLA_ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static class FixedView {
        View view;
        Object data;
        boolean selectable;

        FixedView(View view, Object data, boolean selectable) {
            this.view = view;
            this.data = data;
            this.selectable = selectable;
        }
    }

    /** The caller's adapter with the header rows before and the footer rows after its items. */
    private class HeaderFooterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return headerViewInfos.size() + (userAdapter == null ? 0 : userAdapter.getCount()) + footerViewInfos.size();
        }

        private FixedView fixedAt(int position) {
            int headers = headerViewInfos.size();
            if (position < headers) {
                return headerViewInfos.get(position);
            }
            int items = userAdapter == null ? 0 : userAdapter.getCount();
            int footer = position - headers - items;
            return footer >= 0 ? footerViewInfos.get(footer) : null;
        }

        @Override
        public Object getItem(int position) {
            FixedView fixed = fixedAt(position);
            return fixed != null ? fixed.data : userAdapter.getItem(position - headerViewInfos.size());
        }

        @Override
        public long getItemId(int position) {
            FixedView fixed = fixedAt(position);
            return fixed != null ? -1 : userAdapter.getItemId(position - headerViewInfos.size());
        }

        @Override
        public int getItemViewType(int position) {
            FixedView fixed = fixedAt(position);
            return fixed != null ? -2 : userAdapter.getItemViewType(position - headerViewInfos.size());
        }

        @Override
        public int getViewTypeCount() {
            return userAdapter == null ? 1 : userAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            FixedView fixed = fixedAt(position);
            return fixed != null ? fixed.selectable : userAdapter.isEnabled(position - headerViewInfos.size());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FixedView fixed = fixedAt(position);
            return fixed != null ? fixed.view : userAdapter.getView(position - headerViewInfos.size(), convertView, parent);
        }
    }

    void onDataChanged() {
        dataChanged = true;
        updateEmptyView();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return userAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterDataSetObserver(observer);
        }
        userAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        mAdapter = new HeaderFooterAdapter();
        mFirstPosition = 0;
        clearScrap();
        onDataChanged();
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headerViewInfos.add(new FixedView(v, data, isSelectable));
        onDataChanged();
    }

    public int getHeaderViewsCount() {
        return headerViewInfos.size();
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        footerViewInfos.add(new FixedView(v, data, isSelectable));
        onDataChanged();
    }

    public int getFooterViewsCount() {
        return footerViewInfos.size();
    }

    public boolean removeFooterView(View v) {
        for (int i = 0; i < footerViewInfos.size(); i++) {
            if (footerViewInfos.get(i).view == v) {
                footerViewInfos.remove(i);
                onDataChanged();
                return true;
            }
        }
        return false;
    }

    public boolean removeHeaderView(View v) {
        for (int i = 0; i < headerViewInfos.size(); i++) {
            if (headerViewInfos.get(i).view == v) {
                headerViewInfos.remove(i);
                onDataChanged();
                return true;
            }
        }
        return false;
    }

    public void setSelection(int position) {
        setSelectionFromTop(position, 0);
    }

    /** Shows the row at position (headers counted) with its top y pixels below the list's top. */
    public void setSelectionFromTop(int position, int y) {
        if (mAdapter == null) {
            return;
        }
        pendingSelection = Math.max(0, position);
        pendingOffset = y;
        requestLayout();
    }

    /** Shown instead of the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = userAdapter == null || userAdapter.isEmpty();
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    public void setSelector(int resId) {
        setSelector(getResources().getDrawable(resId));
    }

    public void setItemsCanFocus(boolean itemsCanFocus) {
        this.itemsCanFocus = itemsCanFocus;
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        this.headerDividersEnabled = enabled;
    }

    public void setFooterDividersEnabled(boolean enabled) {
        this.footerDividersEnabled = enabled;
    }

    public void setCacheColorHint(int color) {
        this.cacheColorHint = color;
    }

    public void setScrollingCacheEnabled(boolean enabled) {
        this.scrollingCacheEnabled = enabled;
    }
}
