/*
 * Runnable queued on the UI thread after a share result of 1; it shows a fixed toast text.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoActivity$45$1 implements Runnable {
    private RenrenPhotoActivity$45 response;

    RenrenPhotoActivity$45$1(RenrenPhotoActivity$45 response) {
    }

    @Override
    public final void run() {
        Methods.showToast("人人网分享成功", true);
    }
}
