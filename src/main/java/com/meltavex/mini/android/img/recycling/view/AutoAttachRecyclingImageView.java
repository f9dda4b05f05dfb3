/*
 * An image view that remembers its last load request (a single uri, a uri array or a resource id,
 * plus options and listener) so the image can be fetched again. When the view is detached from the
 * window the pending load is cancelled, and on reattach the remembered request is replayed; both
 * happen only while auto recycle is on. At most one single-uri task future is kept, and every new
 * load, reload or reset cancels it with cancel(false).
 */
package com.meltavex.mini.android.img.recycling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingMultiImageLoader;

import java.util.concurrent.Future;

import pl.droidsonroids.gif.GifDrawable;

public class AutoAttachRecyclingImageView extends RecyclingImageView {
    ImageLoadingListener listener;
    LoadOptions options;
    Future<?> taskFuture;
    String uri;
    String[] uris;
    boolean detachedFromWindow = false;
    int resId = 0;
    private boolean isOpenAutoRecycle = true;

    public AutoAttachRecyclingImageView(Context context) {
        super(context);
    }

    public AutoAttachRecyclingImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoAttachRecyclingImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Reads a resource id from the first styleable attribute. It goes through the overridden
        // setImageResource, so it is remembered for reloads.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AutoRecyclingImageView, i, 0);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        if (resourceId > 0) {
            setImageResource(resourceId);
        }
        obtainStyledAttributes.recycle();
    }

    private void prepare(String uri) {
        prepare(uri, null, null);
    }

    /**
     * A single uri clears any uri array and vice versa, so reLoadImage replays whichever kind was
     * requested last. The detached flag is cleared because a fresh request is now in place.
     */
    private void prepare(String uri, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        this.detachedFromWindow = false;
        this.uri = uri;
        this.uris = null;
        this.options = loadOptions;
        this.listener = imageLoadingListener;
    }

    private void prepare(String[] strArr) {
        prepare(strArr, null, null);
    }

    private void prepare(String[] strArr, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        this.detachedFromWindow = false;
        this.uri = null;
        this.uris = strArr;
        this.options = loadOptions;
        this.listener = imageLoadingListener;
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * Returns true only for the uri currently held and a GIF that is running, so a null or
     * different uri gives false.
     */
    public boolean isGifRunning(String uri) {
        if (getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) getDrawable();
            if (uri != null && uri.equals(this.uri) && gifDrawable.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public Future<?> loadImage(String uri, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        prepare(uri, loadOptions, imageLoadingListener);
        // The previous task is cancelled without interrupting it before the new one starts.
        if (this.taskFuture != null) {
            this.taskFuture.cancel(false);
            this.taskFuture = null;
        }
        this.taskFuture = RecyclingImageLoader.displayImage(this, uri, loadOptions, imageLoadingListener);
        return this.taskFuture;
    }

    public Future<?> loadImage(String[] strArr, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        prepare(strArr, loadOptions, imageLoadingListener);
        if (this.taskFuture != null) {
            this.taskFuture.cancel(false);
            this.taskFuture = null;
        }
        // The multi-image loader returns no future, so nothing is kept to cancel later and this
        // method returns null.
        RecyclingMultiImageLoader.load(this, strArr, loadOptions, imageLoadingListener);
        return null;
    }

    public void loadImage(String uri) {
        loadImage(uri, null, null);
    }

    public void loadImage(String[] strArr) {
        loadImage(strArr, null, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloading happens only after a real detach. loadImage already clears the flag; clearing
        // it here also covers the resource-id path and the nothing-to-load path.
        if (this.detachedFromWindow && this.isOpenAutoRecycle) {
            reLoadImage();
            this.detachedFromWindow = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set even when auto recycle is off, but then the task keeps running and no
        // reload follows on reattach.
        this.detachedFromWindow = true;
        if (this.taskFuture != null && this.isOpenAutoRecycle) {
            this.taskFuture.cancel(false);
            this.taskFuture = null;
        }
    }

    public void reLoadImage() {
        if (this.taskFuture != null) {
            this.taskFuture.cancel(false);
            this.taskFuture = null;
        }
        // Priority is a non-empty uri, then a uri array, then a resource id above zero; with none
        // of these nothing happens.
        if (!TextUtils.isEmpty(this.uri)) {
            this.taskFuture = loadImage(this.uri, this.options, this.listener);
        } else if (this.uris != null) {
            this.taskFuture = loadImage(this.uris, this.options, this.listener);
        } else if (this.resId > 0) {
            setImageResource(this.resId);
        }
    }

    public void reset() {
        this.detachedFromWindow = false;
        this.uri = null;
        this.uris = null;
        this.options = null;
        this.listener = null;
        this.resId = 0;
        if (this.taskFuture != null) {
            this.taskFuture.cancel(false);
            this.taskFuture = null;
        }
        // Besides cancelling the kept future, the loader is asked to drop any display task still
        // bound to this view.
        RecyclingImageLoader.cancelDisplayTask(this);
    }

    @Override
    public void setImageResource(int resId) {
        this.resId = resId;
        super.setImageResource(resId);
    }

    @Override
    public void setImageResource(LoadOptions loadOptions, int resId) {
        this.resId = resId;
        super.setImageResource(loadOptions, resId);
    }

    public void setIsOpenAutoRecycle(boolean isOpenAutoRecycle) {
        this.isOpenAutoRecycle = isOpenAutoRecycle;
    }

    public void startGif() {
        // When no uri is held, isGifRunning returns false, so start is called whatever state the
        // GIF is in.
        if ((getDrawable() instanceof GifDrawable) && !isGifRunning(this.uri)) {
            ((GifDrawable) getDrawable()).start();
        }
    }

    public void stopGif() {
        if (getDrawable() instanceof GifDrawable) {
            ((GifDrawable) getDrawable()).stop();
        }
    }
}
