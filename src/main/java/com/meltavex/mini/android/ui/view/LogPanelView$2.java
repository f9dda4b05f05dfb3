/*
 * Clear-button handler that empties the panel's text; a later copy click then finds nothing and
 * does nothing.
 */
package com.meltavex.mini.android.ui.view;

import android.view.View;

class LogPanelView$2 implements View.OnClickListener {
    private LogPanelView owner;

    LogPanelView$2(LogPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.logText.setText("");
    }
}
