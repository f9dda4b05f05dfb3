/*
 * Wraps a view so its top margin can be read and set as a property; setting it writes the margin
 * into the view's layout params and asks for a new layout.
 */
package com.meltavex.mini.android.blog;

import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.base.annotations.ProguardKeep;

class BlogContentFragment$ViewHolder {
    private int marginTop;
    private View view;

    public BlogContentFragment$ViewHolder(View view) {
        this.view = view;
    }

    @ProguardKeep
    public int getMarginTop() {
        return this.marginTop;
    }

    @ProguardKeep
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        ((ViewGroup.MarginLayoutParams) this.view.getLayoutParams()).topMargin = marginTop;
        // Changing the params field alone does not move the view until layout runs again.
        this.view.requestLayout();
    }
}
