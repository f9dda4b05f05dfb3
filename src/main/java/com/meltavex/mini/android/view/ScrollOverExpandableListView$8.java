/*
 * Shows a text message in the pull header on the UI thread. The error state holds the header open,
 * and a done runnable collapses it two seconds later.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$8 implements Runnable {
    private ScrollOverExpandableListView view;
    private String info;

    ScrollOverExpandableListView$8(ScrollOverExpandableListView view, String info) {
        this.view = view;
        this.info = info;
    }

    public void run() {
        this.view.headerText.setText(this.info);
        this.view.setState(5);
        this.view.postDelayed(new ScrollOverExpandableListView$1(this.view), 2000);
    }
}
