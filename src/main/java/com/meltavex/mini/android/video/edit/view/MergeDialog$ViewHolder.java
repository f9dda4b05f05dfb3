/*
 * Holds the confirm and cancel text views that MergeDialog looks up and attaches its click
 * listener to.
 */
package com.meltavex.mini.android.video.edit.view;

import android.widget.TextView;

class MergeDialog$ViewHolder {
    public TextView cancelButton;
    public TextView confirmButton;
    private MergeDialog dialog;

    MergeDialog$ViewHolder(MergeDialog dialog) {
    }
}
