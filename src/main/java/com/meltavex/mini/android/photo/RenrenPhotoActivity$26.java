/*
 * Dialog listener that applies the value in results[0] to the photo at position through
 * changePrivacy, then dismisses the dialog.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class RenrenPhotoActivity$26 implements android.content.DialogInterface.OnClickListener
{
    private RenrenPhotoActivity activity;
    /**
     * One-element holder read at click time, so it sees the latest value written into it.
     */
    private int[] results;
    private int position;
    
    RenrenPhotoActivity$26(final RenrenPhotoActivity activity, final int[] results, final int position) {
        this.activity = activity;
        this.results = results;
        this.position = position;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.changePrivacy(this.results[0], this.position);
        dialogInterface.dismiss();
    }
}
