/*
 * Shows an image view that remembers its last requested source and replays it each time it is
 * attached to a window. The source is one URL, a URL array or a default resource. loadImage and
 * loadImages record the source and start a load through the recycling loaders, and startLoad
 * chooses which recorded source to replay. Detaching cancels the pending load, and reset clears
 * the record so a later attach loads nothing. At most one Future is held in loadTask, and each new
 * load cancels the previous one without interrupting it.
 */
package com.meltavex.mini.android.img.recycling;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;

import java.util.concurrent.Future;

public class AutoAttachRecyclingImageView extends RecyclingImageView {
    private int defaultResId;
    private String imageUrl;
    private String[] imageUrls;
    private LoadOptions loadOptions;
    private ImageLoadingListener loadListener;
    private Future loadTask;

    public AutoAttachRecyclingImageView(Context context) {
        super(context);
        this.defaultResId = 0;
    }

    public AutoAttachRecyclingImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoAttachRecyclingImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.defaultResId = 0;
        // Attribute index 0 of the styleable holds an optional source resource, where zero means
        // none; setting it through setImageResource also records it as defaultResId for later
        // replays.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AutoRecyclingImageView, defStyle, 0);
        int resId = a.getResourceId(0, 0);
        if (resId > 0) {
            setImageResource(resId);
        }
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoad();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // cancel(false) stops a queued task but lets a running one finish, and dropping the
        // reference makes the next startLoad begin fresh.
        if (this.loadTask != null) {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }
    }

    public final Future loadImage(String str, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        // Recording the source first lets a later attach reload the same URL with the same options
        // and listener.
        setImageSource(str, loadOptions, imageLoadingListener);

        if (this.loadTask != null) {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }

        this.loadTask = RecyclingImageLoader.displayImage(this, str, loadOptions, imageLoadingListener);
        return this.loadTask;
    }

    public final Future loadImages(String[] strArr, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        // Clearing imageUrl makes startLoad pick this URL array next time, because a non-empty
        // imageUrl is checked first.
        this.imageUrl = null;
        this.imageUrls = strArr;
        this.loadOptions = loadOptions;
        this.loadListener = imageLoadingListener;

        if (this.loadTask != null) {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }

        RecyclingMultiImageLoader.load(this, strArr, loadOptions, imageLoadingListener);
        return null;
    }

    public final void loadImageUrl(String url) {
        loadImage(url, null, null);
    }

    public final void reset() {
        this.imageUrl = null;
        this.imageUrls = null;
        this.loadOptions = null;
        this.loadListener = null;
        // With every source cleared, startLoad does nothing; loadTask is left as it is.
        this.defaultResId = 0;
    }

    public final void setImageSource(String imageUrl, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        this.imageUrl = imageUrl;
        this.imageUrls = null;
        this.loadOptions = loadOptions;
        this.loadListener = imageLoadingListener;
    }

    @Override
    public void setImageResource(int resId) {
        // Recording the id lets startLoad fall back to this resource when no URL source is set.
        this.defaultResId = resId;
        super.setImageResource(resId);
    }

    public final void startLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }

        // Sources are chosen in priority order: a non-empty URL, then the array, then the
        // resource. For example, with imageUrl "" and imageUrls null, a defaultResId above 0 is
        // simply reapplied.
        if (!TextUtils.isEmpty(this.imageUrl)) {
            this.loadTask = loadImage(this.imageUrl, this.loadOptions, this.loadListener);
        } else if (this.imageUrls != null) {
            this.loadTask = loadImages(this.imageUrls, this.loadOptions, this.loadListener);
        } else if (this.defaultResId > 0) {
            setImageResource(this.defaultResId);
        }
    }
}
