/*
 * Toggle-button handler that switches the floating monitor between its configured size and a 58dp
 * square at the window origin. It applies the change through the window manager and then flips the
 * enlarged flag.
 */
package com.meltavex.mini.android.ui.view;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LogMonitorView$3 implements View.OnClickListener {
    private LogMonitorView owner;

    LogMonitorView$3(LogMonitorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.windowManager != null && this.owner.layoutParams != null && this.owner.logLayout != null) {
            // The flag starts false, so the first click takes the collapse branch and sets it
            // true; the second click restores mWidth x mHeight.
            if (this.owner.enlarged) {
                this.owner.layoutParams.width = this.owner.mWidth;
                this.owner.layoutParams.height = this.owner.mHeight;
            } else {
                // Collapse to a small square in the corner.
                this.owner.layoutParams.width = Methods.dpToPx(58);
                this.owner.layoutParams.height = Methods.dpToPx(58);
                // Position is reset only when collapsing; restoring keeps x and y at 0 unless the
                // user drags in between.
                this.owner.layoutParams.x = 0;
                this.owner.layoutParams.y = 0;
            }
            this.owner.windowManager.updateViewLayout(this.owner.logLayout, this.owner.layoutParams);
            this.owner.enlarged = !this.owner.enlarged;
        }
    }
}
