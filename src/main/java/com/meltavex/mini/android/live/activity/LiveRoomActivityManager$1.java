/*
 * An image-loading listener. When loading completes, it posts the resize-and-show runnable to the
 * application handler with the loaded drawable, so the view is changed on that handler's thread.
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class LiveRoomActivityManager$1 extends BaseImageLoadingListener {
    private LiveRoomActivityManager manager;
    /**
     * Read by the posted runnable, which resizes this view and sets its drawable.
     */
    final AutoAttachRecyclingImageView imageView;

    LiveRoomActivityManager$1(
	    LiveRoomActivityManager owner,
	    AutoAttachRecyclingImageView imageView) {
	super();
	this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String url,
	    RecyclingImageView image, LoadOptions loadOptions,
	    Drawable drawable, boolean flag) {
	RenrenApplication.getApplicationHandler().post(
		new LiveRoomActivityManager$1$1(this, drawable));
    }
}
