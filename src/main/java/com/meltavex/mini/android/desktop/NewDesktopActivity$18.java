package com.meltavex.mini.android.desktop;

import android.view.View;

/**
 * A click listener whose click produces no effect.
 */
class NewDesktopActivity$18 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$18(NewDesktopActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
