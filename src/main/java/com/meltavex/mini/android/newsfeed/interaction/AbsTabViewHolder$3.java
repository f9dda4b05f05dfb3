/*
 * Posted by refreshViews so that the label and then the selected state are redrawn together, in
 * that order, on the view's thread.
 */
package com.meltavex.mini.android.newsfeed.interaction;

final class AbsTabViewHolder$3 implements Runnable {
    private AbsTabViewHolder holder;

    AbsTabViewHolder$3(AbsTabViewHolder absTabViewHolder) {
        this.holder = absTabViewHolder;
    }

    @Override
    public final void run() {
        this.holder.updateLabel();
        this.holder.updateSelectedState();
    }
}
