/*
 * Sets the listener's placeholder resource on its target view, and does nothing when the
 * placeholder id is -1.
 */
package com.meltavex.mini.android.newsfeed.binder;

class PlaceholderRunnable implements Runnable {
    private GifLoadingListener outer;

    PlaceholderRunnable(GifLoadingListener gifLoadingListener) {
        this.outer= gifLoadingListener;
    }

    @Override
    public void run() {
        if (outer.placeholderResId != -1) {
            outer.targetView.setImageResource(outer.placeholderResId);
        }
    }
}
