/*
 * Click listener whose onClick does nothing; showConfirmDialogByResId uses it for the negative
 * button.
 */
package com.meltavex.mini.android.live.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    private LiveRoomDialogHelper helper;

    NoOpClickListener(LiveRoomDialogHelper lirdh) {

    }

    @Override
    public void onClick(View v) {

    }

}
