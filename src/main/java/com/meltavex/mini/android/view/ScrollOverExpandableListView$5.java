/*
 * End action of the expand animation started on touch release; entering the loading state starts
 * the indicator and the refresh.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$5 implements Runnable {
    private ScrollOverExpandableListView view;

    ScrollOverExpandableListView$5(ScrollOverExpandableListView view) {
        this.view = view;
    }

    public void run() {
        this.view.setState(2);
    }
}
