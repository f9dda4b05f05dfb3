/*
 * Negative-button handler of the close confirmation from onCloseClick; on click it builds a dialog
 * from the held builder and dismisses that dialog.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class DismissClickListener implements View.OnClickListener {
    private LiveConnectHelper helper;
    private RenrenConceptDialog$Builder builder;

    DismissClickListener(LiveConnectHelper helper, RenrenConceptDialog$Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        this.builder.create().dismiss();
    }
}
