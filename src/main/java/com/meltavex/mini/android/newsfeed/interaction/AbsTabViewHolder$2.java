/*
 * Posted by setLabel onto the tab view so that updateLabel runs on the view's thread after the
 * label changes.
 */
package com.meltavex.mini.android.newsfeed.interaction;

final class AbsTabViewHolder$2 implements Runnable {
    private AbsTabViewHolder holder;

    AbsTabViewHolder$2(AbsTabViewHolder absTabViewHolder) {
        this.holder = absTabViewHolder;
    }

    @Override
    public final void run() {
        this.holder.updateLabel();
    }
}
