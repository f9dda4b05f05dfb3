/*
 * Runnable behind resetStateDelayed: collapses the header to done, except while an error message
 * is showing, since its own two-second timer does that.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$7 implements Runnable {
    private ScrollOverExpandableListView view;

    ScrollOverExpandableListView$7(ScrollOverExpandableListView view) {
        this.view = view;
    }

    public void run() {
        if (this.view.mCurrentState != 5) {
            this.view.setState(3);
        }
    }
}
