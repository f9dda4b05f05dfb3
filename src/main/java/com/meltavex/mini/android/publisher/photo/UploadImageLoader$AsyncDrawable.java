/*
 * Placeholder drawable shown while a bitmap loads. It links an ImageView to the task loading into
 * it, so the loader can reach, compare or cancel that task starting from the view. The task is
 * held weakly, so the drawable alone does not keep it reachable.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class UploadImageLoader$AsyncDrawable
        extends BitmapDrawable {
    private final WeakReference<UploadImageLoader$BitmapWorkerTask> bitmapWorkerTaskReference;

    public UploadImageLoader$AsyncDrawable(Resources resources, Bitmap bitmap,
                                           UploadImageLoader$BitmapWorkerTask bitmapWorkerTask) {
        super(resources, bitmap);
        this.bitmapWorkerTaskReference = new WeakReference(bitmapWorkerTask);
    }

    public final UploadImageLoader$BitmapWorkerTask getBitmapWorkerTask() {
        // Null once the task has been garbage collected.
        return this.bitmapWorkerTaskReference.get();
    }
}
