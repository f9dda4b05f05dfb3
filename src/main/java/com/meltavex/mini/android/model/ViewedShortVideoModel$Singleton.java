/*
 * Holder that builds the shared ViewedShortVideoModel for viewed_short_video_item when first
 * initialized.
 */
package com.meltavex.mini.android.model;

class ViewedShortVideoModel$Singleton {
    public static ViewedShortVideoModel instance = new ViewedShortVideoModel("viewed_short_video_item");

    private ViewedShortVideoModel$Singleton() {
    }
}
