/*
 * Click listener with an empty onClick, which showConfirmDialog gives to its negative button.
 */
package com.meltavex.mini.android.live.view;

import android.view.View;

class NoOpClickListenerTwo implements View.OnClickListener {

    private LiveRoomDialogHelper helper;

    NoOpClickListenerTwo(LiveRoomDialogHelper liRoomDialogHelper) {
    }

    @Override
    public void onClick(View v) {
    }

}
