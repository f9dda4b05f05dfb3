/*
 * Same as showInfo's runnable, but takes a string resource id resolved through the view's context.
 * It holds the header open in the error state and collapses it after two seconds.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$9 implements Runnable {
    private ScrollOverExpandableListView view;
    private int messageResId;

    ScrollOverExpandableListView$9(ScrollOverExpandableListView view, int messageResId) {
        this.view = view;
        this.messageResId = messageResId;
    }

    public void run() {
        this.view.headerText.setText(this.view.getContext().getString(this.messageResId));
        this.view.setState(5);
        this.view.postDelayed(new ScrollOverExpandableListView$1(this.view), 2000);
    }
}
