/*
 * Background task that produces one bitmap for one ImageView. doInBackground waits while the
 * loader's pause flag is set. Unless the loader is exiting early or the task was cancelled, it
 * asks the loader's processBitmap for the bitmap and stores the result in the shared cache.
 * onPostExecute hands it to displayBitmap only if the view still shows this task's AsyncDrawable.
 * The view is held weakly, so a pending task does not keep it alive.
 */
package com.meltavex.mini.android.publisher.photo;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.WeakReference;

class UploadImageLoader$BitmapWorkerTask
        extends AsyncTask<Object, Void, Bitmap> {
    /**
     * The load arguments, read by cancelPotentialWork to compare a new request with this one.
     */
    public Object[] params;
    private final WeakReference<ImageView> imageViewReference;
    private UploadImageLoader loader;

    public UploadImageLoader$BitmapWorkerTask(UploadImageLoader uploadImageLoader, ImageView imageView) {
        this.loader = uploadImageLoader;
        this.imageViewReference = new WeakReference(imageView);
    }

    /**
     * Returns the view only while its drawable still points back to this task. A view reused for a
     * different request yields null, so a stale result is not shown there.
     */
    private ImageView getAttachedImageView() {
        ImageView imageView = this.imageViewReference.get();
        if (this == UploadImageLoader.getBitmapWorkerTask(imageView)) {
            return imageView;
        }
        return null;
    }

    private Bitmap loadBitmap(Object... objArr) {
        this.params = objArr;
        synchronized (this.loader.mPauseWorkLock) {
            // Waits on the loader's lock until setPauseWork(false), setExitTasksEarly or
            // onCancelled calls notifyAll. The loop re-checks both conditions after every wake-up.
            while (this.loader.mPauseWork && !isCancelled()) {
                try {
                    this.loader.mPauseWorkLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        getAttachedImageView();
        Bitmap processBitmap = (this.loader.mExitTasksEarly || isCancelled()) ? null : this.loader.processBitmap(objArr);
        // A null result is not stored, because putBitmapToCache skips null bitmaps.
        UploadImageLoader.putBitmapToCache(this.loader.getCacheKey(objArr), processBitmap);
        return processBitmap;
    }

    @Override
    protected Bitmap doInBackground(Object... objArr) {
        return loadBitmap(objArr);
    }

    @Override
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
        // Wakes every thread waiting on the pause lock; each re-checks its loop condition.
        synchronized (this.loader.mPauseWorkLock) {
            this.loader.mPauseWorkLock.notifyAll();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView attachedImageView = getAttachedImageView();
        // Results of cancelled tasks, or of tasks finishing while the loader exits early, are
        // dropped even when a bitmap was produced.
        if (isCancelled() || this.loader.mExitTasksEarly) {
            Methods.log("cancel");
            bitmap = null;
        }
        if (bitmap != null && attachedImageView != null) {
            this.loader.displayBitmap(attachedImageView, bitmap);
        }
    }
}
