/*
 * Click handler that asks the stored dialog builder for a dialog and dismisses the dialog it
 * returns.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class LiveConnectHelper$5 implements View.OnClickListener {

    private RenrenConceptDialog$Builder builder;
    private LiveConnectHelper helper;

    LiveConnectHelper$5(LiveConnectHelper helper, RenrenConceptDialog$Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // create() is called anew on every click.
        RenrenConceptDialog dialog = builder.create();
        dialog.dismiss();
    }
}
