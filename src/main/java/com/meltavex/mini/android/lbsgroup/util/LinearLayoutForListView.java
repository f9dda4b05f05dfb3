/*
 * Shows every adapter item as a plain child of this LinearLayout instead of a scrolling list: call
 * setAdapter first, then populateViews whenever the data changes.
 */
package com.meltavex.mini.android.lbsgroup.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;

    public LinearLayoutForListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Rebuilds all children, asking the adapter for a fresh view per item with no recycled view.
     * It throws NullPointerException if no adapter was set.
     */
    public final void populateViews() {
        int count = this.adapter.getCount();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(this.adapter.getView(i, null, null), i);
        }
    }

    /**
     * Only stores the adapter; the current children stay until populateViews runs.
     */
    public void setAdapter(BaseAdapter baseAdapter) {
        this.adapter = baseAdapter;
    }
}
