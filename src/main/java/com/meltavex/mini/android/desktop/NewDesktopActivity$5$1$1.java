/*
 * Image listener for the live ad picture. Once the image has loaded, it posts the prompt-showing
 * task to the UI thread, so the ad prompt appears only after this completion callback.
 */
package com.meltavex.mini.android.desktop;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class NewDesktopActivity$5$1$1 extends BaseImageLoadingListener {
    final NewDesktopActivity$5$1 outerTask;

    NewDesktopActivity$5$1$1(NewDesktopActivity$5$1 outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        outerTask.parentAdTask.desktopActivity.runOnUiThread(new NewDesktopActivity$5$1$1$1(this));
    }
}
