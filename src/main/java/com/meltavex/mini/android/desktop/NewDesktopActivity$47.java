package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;

/**
 * Dismiss listener of the full-screen guide; it runs the same dismissUploadGuide step, with null, as the
 * guide's click listener.
 */
class NewDesktopActivity$47 implements FullScreenGuideView$ViewDismissListener {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$47(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public final void onDismiss() {
        NewDesktopActivity.dismissUploadGuide(this.desktopActivity, null);
    }
}
