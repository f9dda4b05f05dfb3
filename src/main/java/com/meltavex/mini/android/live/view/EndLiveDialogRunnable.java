/*
 * Builds and shows the end-live dialog on the UI thread and stores it in the helper's
 * endLiveDialog field.
 */
package com.meltavex.mini.android.live.view;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

/**
 * show end live dialog.
 */
class EndLiveDialogRunnable implements Runnable {

    private String message;

    private LiveRoomDialogHelper helper;

    final Activity activity;

    EndLiveDialogRunnable(LiveRoomDialogHelper helper,Activity activity, String message) {
        this.helper = helper;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Does nothing while a dialog is already showing, so repeated posts do not stack dialogs;
        // a hidden one is replaced by a new one.
        if (helper.endLiveDialog == null || (helper.endLiveDialog != null && !helper.endLiveDialog.isShowing())) {
            helper.endLiveDialog = new RenrenConceptDialog$Builder(activity).setMessage(message).setCanceledOnTouchOutside(false)
                    .setNeutralButton("结束直播", new EndLiveClickListener(this)).create();
            helper.endLiveDialog.setMessageGravity(16);
            // The shared listener consumes Back and outside touches are turned off, so neither
            // closes this dialog.
            helper.endLiveDialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
            helper.endLiveDialog.show();
            // Closes any network error dialog once the end-live dialog is up; the returned flag is
            // ignored.
            helper.isNetworkAvailable();
        }
    }
}
