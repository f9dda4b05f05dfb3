/*
 * Holds a tip popup with its timer, activity and bounds, and tears all of them down in dismiss.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.PopupWindow;

import java.util.Timer;

public abstract class TipsPopWindow {
    public final void onHidden() {
    }

    PopupWindow popupWindow;
    private Rect anchorRect;
    private Activity mActivity;
    private Rect contentRect;
    private Timer dismissTimer;

    /**
     * Closes the popup if it is showing, cancels the timer and nulls every field, so a second call
     * finds nothing to close and the activity is no longer referenced.
     */
    public final void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        if (this.dismissTimer != null) {
            this.dismissTimer.cancel();
        }
        this.mActivity = null;
        this.popupWindow = null;
        this.anchorRect = null;
        this.contentRect = null;
        this.dismissTimer = null;
    }
}
