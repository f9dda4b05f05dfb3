/*
 * Close-button handler for LiveToGetShareCodeView: it dismisses the dialog if one has been set,
 * and always broadcasts dismissAction with share_code_dialog_show false, so receivers learn the
 * prompt is gone even when no dialog was attached.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

class DismissOnClickListener implements View.OnClickListener {
    private LiveToGetShareCodeView view;

    DismissOnClickListener(LiveToGetShareCodeView liveToGetShareCodeView) {
        this.view = liveToGetShareCodeView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.view.dialog != null) {
            this.view.dialog.dismiss();
        }
        Intent intent = new Intent(LiveToGetShareCodeView.dismissAction);
        intent.putExtra("share_code_dialog_show", false);
        RenrenApplication.getContext().sendBroadcast(intent);
    }
}
