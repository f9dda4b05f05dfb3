/*
 * Click listener returned by the check-in theme that rebuilds the fragment's location view, then
 * refreshes the publish button's state.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class CheckInPublisherTheme$1 implements View.OnClickListener {
    private CheckInPublisherTheme theme;

    CheckInPublisherTheme$1(CheckInPublisherTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        this.theme.fragment.initLocationView();
        this.theme.fragment.updatePublishButton();
    }
}
