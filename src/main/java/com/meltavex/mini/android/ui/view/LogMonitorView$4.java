/*
 * Scrolls the log to its bottom so the newest line shows; 130 is View.FOCUS_DOWN.
 */
package com.meltavex.mini.android.ui.view;

class LogMonitorView$4 implements Runnable {
    private LogMonitorView owner;

    LogMonitorView$4(LogMonitorView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.scrollView.fullScroll(130);
    }
}
