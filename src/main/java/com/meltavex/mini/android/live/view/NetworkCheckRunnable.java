/*
 * Runs on the UI thread to replace the current network prompts with the network error dialog. It
 * returns without changes while the helper's video-over, leave or end-live dialog is showing.
 * Otherwise it closes the second leave, personal info, list and confirm dialogs and any earlier
 * error dialog or guide, then shows the error dialog with mode.
 */
package com.meltavex.mini.android.live.view;

import android.app.Activity;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;

/**
 * check network.
 */
class NetworkCheckRunnable implements Runnable {

    private Activity activity;

    private LiveRoomDialogHelper helper;

    private BaseLiveRoomFragment fragment;
    
    /**
     * Passed unchanged to showErrorDialog, which defines what each value means.
     */
    private int mode;

    NetworkCheckRunnable(LiveRoomDialogHelper helper, Activity activity, BaseLiveRoomFragment fragment, int mode) {
        this.helper = helper;
        this.activity = activity;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (helper.videoOverDialog != null && helper.videoOverDialog.isShowing()) {
            return;
        }
        if (helper.leaveDialog != null && helper.leaveDialog.isShowing()) {
            return;
        }
        if (helper.endLiveDialog != null && helper.endLiveDialog.isShowing()) {
            return;
        }

        helper.dismissSecondLeaveDialog();
        helper.isNetworkAvailable();
        helper.cancelNetworkCheck(null);
        helper.dismissPersonalInfoDialog();
        helper.dismissListDialog();
        helper.dismissConfirmDialog();
        helper.networkErrorHelper.showErrorDialog(activity, mode);
    }
}
