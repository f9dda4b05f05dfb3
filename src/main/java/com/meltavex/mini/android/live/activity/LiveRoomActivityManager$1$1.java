/*
 * Runs after an image has loaded. If a drawable is present, it resizes the outer listener's image
 * view to the portrait screen width while keeping the bitmap's aspect ratio, then shows the
 * drawable.
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.meltavex.mini.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class LiveRoomActivityManager$1$1 implements Runnable {
    private LiveRoomActivityManager$1 outer;
    private Drawable drawable;

    LiveRoomActivityManager$1$1(
	    LiveRoomActivityManager$1 outer,
	    Drawable drawable) {
	this.outer = outer;
	this.drawable = drawable;
    }

    @Override
    public void run() {
	if (this.drawable == null) {
	    return;
	}

	// Only recycling drawables expose their real pixel size; other drawables are shown without
	// resizing.
	if ((this.drawable instanceof RecyclingBitmapDrawable)) {
	    int i = ((RecyclingBitmapDrawable) this.drawable).realWidth;
	    int j = ((RecyclingBitmapDrawable) this.drawable).realHeight;
	    Methods.logInfo("LiveRoomActivityManager", "width:" + i
		    + " height:" + j);
	    // Height scales with the width. For example, a 600x200 image on a 1080 px wide screen
	    // gives 1080 / 600 * 200 = 360. The float cast avoids integer division.
	    j = (int) ((float) Variables.screenWidthForPortrait / i * j);
	    ViewGroup.LayoutParams layoutParams = outer.imageView
		    .getLayoutParams();
	    layoutParams.width = Variables.screenWidthForPortrait;
	    layoutParams.height = j;
	    outer.imageView.setLayoutParams(layoutParams);
	}

	outer.imageView.setImageDrawable(this.drawable);
    }
}
