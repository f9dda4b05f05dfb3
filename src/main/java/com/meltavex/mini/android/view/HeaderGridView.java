package com.meltavex.mini.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its cells, each as wide as the grid, and a page listener
 * that hears when the grid reaches its top or bottom.
 */
public class HeaderGridView extends GridView {

    private static class Header {
        View view;
        Object data;
        boolean selectable;
        FrameLayout container;
    }

    private final ArrayList<Header> headers = new ArrayList<Header>();
    private HeaderGridView$PageListener pageListener;
    private AbsListView.OnScrollListener userScrollListener;
    private ListAdapter userAdapter;

    public HeaderGridView(Context context) {
        this(context, null);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && pageListener != null && getChildCount() > 0) {
                    if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop()) {
                        pageListener.onScrollToTop();
                    }
                    if (getLastVisiblePosition() == getCount() - 1
                            && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom()) {
                        pageListener.onScrollToBottom();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setPageListener(HeaderGridView$PageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    /** Adds a header above the cells; call it before setAdapter. */
    public void addHeaderView(View view, Object data, boolean selectable) {
        Header header = new Header();
        header.view = view;
        header.data = data;
        header.selectable = selectable;
        header.container = new FullWidthLayout(getContext());
        header.container.addView(view);
        headers.add(header);
        if (userAdapter != null) {
            setAdapter(userAdapter);
        }
    }

    public void addHeaderView(View view) {
        addHeaderView(view, null, true);
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        userAdapter = adapter;
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    /** The header rows' spacers, kept from the last layout, are measured again to the header's height as it is now. */
    @Override
    protected void layoutChildren() {
        for (int i = 0; i < getChildCount() && getFirstVisiblePosition() + i < headers.size() * columns(); i++) {
            getChildAt(i).forceLayout();
        }
        super.layoutChildren();
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** A header cell measured as wide as the grid's content, so it spans every column. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts one row per header before the cells: the header in the first column, empty cells of
     * its height in the others.
     */
    private class HeaderAdapter extends android.widget.BaseAdapter {
        private final ListAdapter adapter;

        private final DataSetObserver relay = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        private int observers;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observers++ == 0) {
                adapter.registerDataSetObserver(relay);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observers == 0) {
                adapter.unregisterDataSetObserver(relay);
            }
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                return position % columns() == 0 ? headers.get(position / columns()).data : null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % columns() == 0 && headers.get(position / columns()).selectable;
            }
            return adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                final Header header = headers.get(position / columns());
                if (position % columns() == 0) {
                    return header.container;
                }
                View spacer = new View(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec,
                                MeasureSpec.makeMeasureSpec(header.container.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                };
                spacer.setVisibility(View.INVISIBLE);
                return spacer;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }
}
