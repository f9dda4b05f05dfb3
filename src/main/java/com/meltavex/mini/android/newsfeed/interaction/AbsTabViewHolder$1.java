/*
 * Posted by setSelected onto the tab view so that updateSelectedState runs on the view's thread
 * after the flag changes.
 */
package com.meltavex.mini.android.newsfeed.interaction;

final class AbsTabViewHolder$1 implements Runnable {
    private AbsTabViewHolder holder;

    AbsTabViewHolder$1(AbsTabViewHolder absTabViewHolder) {
        this.holder = absTabViewHolder;
    }

    @Override
    public final void run() {
        this.holder.updateSelectedState();
    }
}
