/*
 * Routes clicks from the crop screen's buttons: cancel closes the activity with no result, save
 * asks the activity to write the crop, and any other view id is ignored.
 */
package com.meltavex.mini.android.ui.effect;

import android.view.View;

import com.meltavex.mini.android.R;

class CropImageActivity$1 implements View.OnClickListener {
    private CropImageActivity activity;

    CropImageActivity$1(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.cancel:
                this.activity.finish();
                return;
            case R.id.save:
                this.activity.saveCropResult();
                return;
            default:
                break;
        }
    }
}
