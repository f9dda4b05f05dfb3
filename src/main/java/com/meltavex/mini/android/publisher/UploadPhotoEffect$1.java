/*
 * Click listener whose onClick ignores the clicked view and does nothing.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class UploadPhotoEffect$1 implements View.OnClickListener {
    UploadPhotoEffect$1() {
    }

    @Override
    public void onClick(View view) {
    }
}
