/*
 * Toggles the location tag on each tap. If poiSelected is set, it is cleared and state 5 restores
 * the select prompt with hasPoi false. Otherwise it is set, locating starts and state 1 shows the
 * interim label.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class CommonShareDialog$OnPoiClickListener implements View.OnClickListener {
    private CommonShareDialog dialog;


    CommonShareDialog$OnPoiClickListener(CommonShareDialog shareDialog) {
        this.dialog = shareDialog;
    }


    public void onClick(View v) {
        if (dialog.poiSelected == true) {
            dialog.poiSelected = false;
            dialog.postState(5);
        } else {
            dialog.poiSelected = true;
            dialog.startLocating();
            dialog.postState(1);
        }
    }

}
