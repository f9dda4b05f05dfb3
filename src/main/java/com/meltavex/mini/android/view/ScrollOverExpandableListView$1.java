/*
 * Runnable that moves the list's pull header to the done state, which collapses it after an error
 * message.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$1 implements Runnable {
    private ScrollOverExpandableListView view;

    ScrollOverExpandableListView$1(ScrollOverExpandableListView view) {
        this.view = view;
    }

    public void run() {
        this.view.setState(3);
    }
}
