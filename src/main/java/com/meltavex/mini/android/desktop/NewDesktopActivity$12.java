package com.meltavex.mini.android.desktop;

import android.view.View;

/**
 * Forwards a click to the activity's publisher click handler.
 */
class NewDesktopActivity$12 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$12(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPublisherClick();
    }
}
