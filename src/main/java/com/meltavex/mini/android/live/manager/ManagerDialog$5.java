/*
 * Mute-button listener: when the target's ranking is not 1 it opens a confirmation dialog whose
 * confirm button is ManagerDialog$5$1, and otherwise it shows an already-muted toast.
 */
package com.meltavex.mini.android.live.manager;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ManagerDialog$5 implements View.OnClickListener {
    /**
     * Not private, so ManagerDialog$5$1 can reach the dialog.
     */
    final ManagerDialog dialog;

    ManagerDialog$5(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.audienceModel.ranking != 1) {
            // 禁言
            ManagerDialog$5$1 confirmClickListener = new ManagerDialog$5$1(this);
            // Without a dialogHelper the click does nothing.
            if (dialog.dialogHelper != null) {
                String message = dialog.activity.getResources().getString(R.string.live_gag_confirm);
                dialog.dialogHelper.showConfirmDialog(dialog.activity, message, confirmClickListener);
            }
        } else {
            Methods.showToast("该用户已被禁言！", true);
        }
    }
}
