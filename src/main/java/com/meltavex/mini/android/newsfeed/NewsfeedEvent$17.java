/*
 * Click listener that only dismisses the dialog passed in at construction.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

final class NewsfeedEvent$17 implements View.OnClickListener {
    private RenrenConceptDialog dialog;

    NewsfeedEvent$17(RenrenConceptDialog renrenConceptDialog) {
        this.dialog = renrenConceptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
