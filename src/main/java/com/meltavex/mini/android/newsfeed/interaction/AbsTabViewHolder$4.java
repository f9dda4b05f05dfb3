/*
 * Click listener that getView attaches to the created view; it passes the holder's current
 * tabIndex to the registered listener and does nothing when none is set.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

final class AbsTabViewHolder$4 implements View.OnClickListener {
    private AbsTabViewHolder holder;

    AbsTabViewHolder$4(AbsTabViewHolder absTabViewHolder) {
        this.holder = absTabViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.tabClickListener != null)
            this.holder.tabClickListener.onTabClick(this.holder.tabIndex);
    }
}
