/*
 * Wraps a subclass's item list with an optional header row at position 0 and an optional footer
 * row after the items. Each of these rows is backed by a vertical LinearLayout that collects the
 * added views. getItemCount adds one row for each present section, getItemViewType gives those
 * rows negative types, and onBindViewHolder shifts item positions down by one when there is a
 * header before calling onBindItemViewHolder. Subclasses supply getCount, onCreateItemViewHolder
 * and onBindItemViewHolder.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class RecyclerViewHeaderAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    /**
     * Kept for the adapter's whole life. The header layout itself becomes the holder's view, while
     * the footer layout is moved into each footer holder's container when bound.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    /**
     * Receives no parent and no view type, so every item row shares view type 0.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder();

    protected abstract int getCount();

    protected abstract void onBindItemViewHolder(T holder, int position);

    public RecyclerViewHeaderAdapter(Context context){
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * These flags alone decide whether the extra rows exist. Adding a view sets a flag, and
     * removing the last view clears it.
     */
    private boolean hasHeader = false;
    private boolean hasFooter = false;

    /**
     * Item rows use 0, which getDefaultViewType returns, so they never clash with the negative
     * header and footer types.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER = -1;

    private static int getDefaultViewType() {
        return 0;
    }

    @SuppressWarnings("unused")
	private void addHeaderView(View view) {
        hasHeader = true;
        headerLayout.addView(view);
    }

    /**
     * Builds the same two layouts as the constructor and replaces any existing ones along with
     * their children.
     */
    private void initLayouts(Context context){
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unused")
	private LinearLayout getFooterLayout() {
        return footerLayout;
    }

    @SuppressWarnings("unused")
	private int getFooterViewsCount() {
        return footerLayout.getChildCount();
    }

    @SuppressWarnings("unused")
	private LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @SuppressWarnings("unused")
	private int getHeaderViewsCount() {
        return headerLayout.getChildCount();
    }

    @Override
    public final int getItemCount() {
        int count = getCount();
        // Example: 10 items with both a header and a footer give 12 rows.
        if (hasHeader)
            count += 1;
        if (hasFooter)
            count += 1;
        return count;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }

    /**
     * Example with 10 items: with a header, rows 1 to 10 are items and row 11 is the footer
     * (position > 10); without a header, the footer is row 10.
     */
    private boolean isFooterPosition(int position) {
        if (hasFooter) {
            if (hasHeader) {
                return position > getCount();
            } else {
                return position == getCount();
            }
        }
        return false;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return getDefaultViewType();
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row needs no binding, because its holder's view is the layout itself. The
        // footer row moves the footer layout into its holder's container.
        if (isHeaderPosition(position)){
            return;
        }
        if (isFooterPosition(position)) {
            attachFooterLayout((ViewGroup) holder.itemView);
            return;
        }
        // Example: with a header, adapter position 3 becomes item index 2.
        position = hasHeader ? position - 1 : position;
        onBindItemViewHolder((T) holder, position);
    }

    public final void addFooterView(View view) {
        hasFooter = true;
        // Several footer views stack vertically in the same single footer row.
        footerLayout.addView(view);
    }

    @SuppressWarnings("unused")
	private void removeFooterView(View view) {
        footerLayout.removeView(view);
        if (footerLayout.getChildCount() <= 0)
            hasFooter = false;
    }

    @SuppressWarnings("unused")
	private void removeHeaderView(View view) {
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() <= 0)
            hasHeader = false;
    }

    private void attachFooterLayout(ViewGroup container) {
        // A View can have only one parent, so the layout is first detached from whichever holder
        // container showed it last; addView would throw otherwise.
        if (footerLayout.getParent() == container)
            return;
        if (footerLayout.getParent() != null)
            ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
        container.addView(footerLayout);
    }

    /**
     * Plain holder for header and footer rows; all row logic stays in the adapter.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings("unused")
		private RecyclerViewHeaderAdapter ownerAdapter;

        public SimpleViewHolder(RecyclerViewHeaderAdapter adapter, View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holders wrap the same layout instance every time rather than inflating a new view.
     * Footer holders get their own container, into which the footer layout is moved on bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new SimpleViewHolder(this, headerLayout);
            case TYPE_FOOTER:
                // A new empty frame for each footer holder lets the single footer layout move
                // between holders as rows are recycled.
                FrameLayout footerContainer = new FrameLayout(parent.getContext());
                footerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new SimpleViewHolder(this, footerContainer);
            default:
                // Any type other than the header and footer types is left to the subclass.
                return onCreateItemViewHolder();
        }
    }
}
