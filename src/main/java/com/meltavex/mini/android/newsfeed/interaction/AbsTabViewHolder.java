/*
 * Base for one tab in a tab bar: subclasses build the view and redraw the label and selection, and
 * this class holds the state and sends changes to them. The setters store state at once and, if a
 * view exists, post a redraw to that view. Before the view exists, the first getView call draws
 * the stored state. Clicks on the view report tabIndex to the listener given by
 * setOnTabClickListener.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.content.Context;
import android.view.View;

public abstract class AbsTabViewHolder {

    protected Context mContext;
    protected TabBarView tabBarView;
    protected View mView;
    protected String label = "";

    protected boolean selected;

    protected int tabIndex;

    protected AbsTabViewHolder$OnTabClickListener tabClickListener;

    public AbsTabViewHolder(Context context, TabBarView barView) {
        this.mContext = context;
        this.tabBarView = barView;

    }

    protected abstract void updateSelectedState();

    protected abstract void updateLabel();

    protected abstract View createView();

    protected void refreshViews() {
        if (mView != null) {
            mView.post(new AbsTabViewHolder$3(this));
        }

    }

    /**
     * Creates the view on the first call only, under a lock with a second null check so concurrent
     * callers share one view, then attaches the click listener and posts a full redraw of the
     * stored state.
     */
    public final View getView() {
        if (mView == null) {
            synchronized (this) {
                if (mView == null) {
                    mView = createView();
                    mView.setOnClickListener(clickListener);
                    refreshViews();
                }
            }
        }
        return mView;
    }

    public final void setOnTabClickListener(AbsTabViewHolder$OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public final void setLabel(String label) {
        this.label = label == null ? "" : label;
        if (mView != null) {
            mView.post(new AbsTabViewHolder$2(this));
        }
    }

    public final void setTabIndex(int index) {
        this.tabIndex = index;
    }

    public final void setSelected(boolean select) {
        this.selected = select;

        if (mView != null) {
            mView.post(new AbsTabViewHolder$1(this));
        }
    }

    /**
     * @return the selected
     */
    private boolean isSelected() {
        return selected;
    }

    /**
     * @return the label
     */
    private String getLabel() {
        return label != null ? label : "";
    }

    private View.OnClickListener clickListener = new AbsTabViewHolder$4(this);

}
