/*
 * Runnable posted once the one-shot loading animation has run, so the header switches to the
 * looping loading animation for the given state.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$2 implements Runnable {
    private ScrollOverExpandableListView view;
    private int state;

    ScrollOverExpandableListView$2(ScrollOverExpandableListView view, int state) {
        this.view = view;
        this.state = state;
    }

    public void run() {
        this.view.startLoadingAnimation(this.state);
    }
}
