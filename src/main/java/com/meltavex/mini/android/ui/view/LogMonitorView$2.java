/*
 * Clear-button handler that empties the monitor's text, discarding every line appended so far.
 */
package com.meltavex.mini.android.ui.view;

import android.view.View;

class LogMonitorView$2 implements View.OnClickListener {
    private LogMonitorView owner;

    LogMonitorView$2(LogMonitorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.logText.setText("");
    }
}
