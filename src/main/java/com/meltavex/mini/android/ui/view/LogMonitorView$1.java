/*
 * Moves the floating log window by each drag delta: it adds the delta to the window's x and y and
 * pushes the params to the window manager. Does nothing once hide has cleared the references.
 */
package com.meltavex.mini.android.ui.view;

class LogMonitorView$1 implements LogMonitorLayout$OnLogMoniMoveListener {
    private LogMonitorView owner;

    LogMonitorView$1(LogMonitorView owner) {
        this.owner = owner;
    }

    @Override
    public final void onMove(int offsetX, int offsetY) {
        if (this.owner.windowManager != null && this.owner.layoutParams != null && this.owner.logLayout != null) {
            this.owner.layoutParams.x += offsetX;
            this.owner.layoutParams.y += offsetY;
            this.owner.windowManager.updateViewLayout(this.owner.logLayout, this.owner.layoutParams);
        }
    }
}
