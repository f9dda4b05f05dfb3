/*
 * Handles the positive button of the decode-error dialog by casting the player's activity to
 * BaseActivity and calling goBack on it.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

class DecodeErrorDialogClickListener implements View.OnClickListener {
    private DecodeErrorDialogRunnable owner;

    DecodeErrorDialogClickListener(DecodeErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((BaseActivity) this.owner.player.mActivity).goBack();
    }
}
