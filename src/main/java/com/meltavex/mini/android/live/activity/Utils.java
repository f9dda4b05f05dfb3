/*
 * Snapshots a view into a bitmap. captureView allocates an ARGB bitmap of the view's size,
 * retrying once after a GC if memory runs out, and draws the view into it. Drawing goes through a
 * single shared canvas guarded by a lock.
 */
package com.meltavex.mini.android.live.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class Utils {
    private static final Canvas canvas = new Canvas();

    private static final float density = Resources.getSystem()
	    .getDisplayMetrics().density;

    private Utils() {
    }

    public static Bitmap captureView(View view) {
	view.clearFocus();
	Bitmap layoutBmp = createBitmapSafe(view.getWidth(), view.getHeight(),
		Bitmap.Config.ARGB_8888, 1);
	if (layoutBmp != null) {
	    synchronized (canvas) {
		Canvas canvas = Utils.canvas;
		canvas.setBitmap(layoutBmp);
		view.draw(canvas);
		// Detaching the bitmap stops the shared canvas from holding on to the last snapshot.
		canvas.setBitmap(null);
	    }
	}
	return layoutBmp;
    }

    private static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config,
	    int retryCount) {
	while (true) {
	    try {
		final Bitmap bp = Bitmap.createBitmap(width, height, config);
		return bp;
	    } catch (OutOfMemoryError e) {
		e.printStackTrace();
		// With retryCount 1, as captureView passes, allocation is tried twice before null is
		// returned.
		if (retryCount > 0) {
		    System.gc();
		    retryCount--;
		} else {
		    return null;
		}
	    }

	}
    }

    public static int getScaledSize(int maxSize) {
	// Returns 300 dp in pixels; for example, 900 at density 3.
	return Math.round(density * 300.0F);
    }

}
