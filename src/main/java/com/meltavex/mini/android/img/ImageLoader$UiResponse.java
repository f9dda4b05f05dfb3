/*
 * Turns loader callbacks, which may arrive on worker threads, into calls on the UI thread: failed
 * and success each post a runnable that calls onLoadFailed or onBitmapLoaded, and both defaults
 * end in onUiReady. The runnable goes through the bound view while it is still reachable,
 * otherwise through the application's handler.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

import java.lang.ref.WeakReference;

public abstract class ImageLoader$UiResponse extends ImageLoader$Response {
    private static long sLastId = 0;
    /**
     * Held weakly so a pending load doesn't keep a detached view alive; null when no view was
     * given.
     */
    private WeakReference<View> viewRef = null;

    @Deprecated
    public ImageLoader$UiResponse(View view) {
        if (view != null) {
            this.viewRef = new WeakReference<>(view);
        } else {
            this.viewRef = null;
        }
    }

    public ImageLoader$UiResponse() {
        this.viewRef = null;
    }

    /** Called on the UI thread after each result, loaded or failed. */
    public void onUiReady() {
    }

    /** Called on the UI thread with the loaded bitmap. */
    public void onBitmapLoaded(Bitmap bitmap) {
        onUiReady();
    }

    /** Called on the UI thread when the load failed. */
    public void onLoadFailed() {
        onUiReady();
    }

    @Override
    public void failed() {
        post(new Runnable() {
            @Override
            public void run() {
                onLoadFailed();
            }
        });
    }

    /**
     * If the view was collected or never set, the application handler takes the runnable, so the
     * callback still runs.
     */
    private void post(Runnable runner) {
        View view = null;
        if (this.viewRef != null) {
            view = this.viewRef.get();
        }
        if (view != null) {
            view.post(runner);
        } else {
            RenrenApplication.getApplicationHandler().post(runner);
        }
    }

    @Override
    public final void success(final Bitmap bitmap) {
        if (Thread.currentThread().getId() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                onBitmapLoaded(bitmap);
            }
        });
    }
}
