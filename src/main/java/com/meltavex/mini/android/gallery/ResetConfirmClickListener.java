/*
 * Clears the shared confirmed flag on click, so ConfirmClickListener accepts another confirm
 * press.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

// 重置确定按钮
class ResetConfirmClickListener implements View.OnClickListener {
    private GalleryActivity activity;

    ResetConfirmClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmed.set(false);
    }
}
