/*
 * End action of the collapse animation. It records the done state only after the header is hidden,
 * and in animation style shows the first pull frame again for the next pull.
 */
package com.meltavex.mini.android.view;

class ScrollOverExpandableListView$4 implements Runnable {
    private ScrollOverExpandableListView view;
    private int state;

    ScrollOverExpandableListView$4(ScrollOverExpandableListView view, int state) {
        this.view = view;
        this.state = state;
    }

    public void run() {
        this.view.mCurrentState = this.state;
        if (this.view.fadeOutAnim != null && this.view.useProgressStyle == ScrollOverExpandableListView.STYLE_ANIMATION) {
            this.view.headerArrow.setImageDrawable(this.view.pullDownAnim.getFrame(0));
        }
    }
}
