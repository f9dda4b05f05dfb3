/*
 * Publish-dialog listener: a started publish or a back press leaves the recorder through the Quit
 * state, while a failure only shows a toast and leaves the dialog and state as they are.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.edit.view.LiveSVPublishDialog$OnPublishListener;

class LiveVideoShortVideoRecorderManager$3 implements LiveSVPublishDialog$OnPublishListener {

    private LiveVideoShortVideoRecorderManager manager;

    LiveVideoShortVideoRecorderManager$3(LiveVideoShortVideoRecorderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPublishStart() {
        // The dialog is hidden first; updateUI for Quit then notifies the contract listener and
        // hides the recorder container.
        manager.publishDialog.hide();
        manager.uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
        manager.updateUI();
        Methods.showToast("发布中", true);
    }

    @Override
    public final void back() {
        manager.uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
        manager.updateUI();
    }

    @Override
    public final void fail() {
        Methods.showToast("发布失败", true);
    }
}
