package com.meltavex.mini.android.desktop;

import android.view.View;

/**
 * Click on the full-screen guide dismisses it, then runs the same dismissUploadGuide step as the dismiss
 * listener.
 */
class NewDesktopActivity$46 implements View.OnClickListener {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$46(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public void onClick(View view) {
        desktopActivity.fullScreenGuide.dismiss();
        NewDesktopActivity.dismissUploadGuide(desktopActivity, null);
    }
}
