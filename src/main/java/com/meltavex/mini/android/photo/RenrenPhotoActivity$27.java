/*
 * Records a list-dialog choice into results[0] by toggling against currentValue. Item 0 toggles
 * between 99 and 0, and any other item toggles between -1 and 0.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class RenrenPhotoActivity$27 implements DialogInterface.OnClickListener
{
    private RenrenPhotoActivity activity;
    private int currentValue;
    private int[] results;
    
    RenrenPhotoActivity$27(final RenrenPhotoActivity activity, final int currentValue, final int[] results) {
        this.currentValue = currentValue;
        this.results = results;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Example: currentValue 99 with item 0 gives 0, and currentValue 0 with item 2 gives -1.
        if (n != 0) {
            if (this.currentValue == -1) {
                this.results[0] = 0;
            }
            else {
                this.results[0] = -1;
            }
        }
        else if (this.currentValue == 99) {
            this.results[0] = 0;
        }
        else {
            this.results[0] = 99;
        }
    }
}
