/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed, and changes
 * nothing else.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class RenrenPhotoActivity$25 implements android.content.DialogInterface.OnClickListener
{
    private RenrenPhotoActivity activity;
    
    RenrenPhotoActivity$25(final RenrenPhotoActivity activity) {
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
