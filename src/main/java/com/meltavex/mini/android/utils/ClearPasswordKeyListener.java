package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog;

final class ClearPasswordKeyListener implements DialogInterface.OnKeyListener {
    private RewardRemainDialog remainDialog;

    ClearPasswordKeyListener(RewardRemainDialog remainDialog) {
        this.remainDialog = remainDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface,
                               int keyCode, KeyEvent event) {
        // Back clears the entered password and is consumed for both down and up events, so it
        // never dismisses the dialog. Other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.remainDialog.setPassword("");
            return true;
        }
        return false;
    }
}
