/*
 * Scrolls the panel log to its bottom so the newest line shows; 130 is View.FOCUS_DOWN.
 */
package com.meltavex.mini.android.ui.view;

class LogPanelView$6 implements Runnable {
    private LogPanelView owner;

    LogPanelView$6(LogPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.scrollView.fullScroll(130);
    }
}
