/*
 * Reacts to the main image load of one pager page. loadPhoto and startLoading create it with the
 * adapter, the page's view holder, its position and the sized URL it is stored under in the
 * adapter's loadingListeners. Start shows the page's loading view, progress drives the holder's
 * progress bar, and completion or failure hide the loading view and drop that URL from
 * loadingListeners. Completion also records the position in loadedPositions, which isCurrentLoaded
 * reads, and reports the index to a RenrenPhotoActivity context.
 */
package com.meltavex.mini.android.photo;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;
import android.view.View;

class RenrenPhotoAdapter$1 extends BaseImageLoadingListener {
    private RenrenPhotoAdapter adapter;
    private RenrenPhotoAdapter$ViewHolder holder;
    private int position;
    private String url;

    RenrenPhotoAdapter$1(RenrenPhotoAdapter adapter, RenrenPhotoAdapter$ViewHolder holder, int position, String url) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions loadOptions, Drawable loadedImage, boolean fromLocalCache) {
        super.onLoadingComplete(imageUri, view, loadOptions, loadedImage, fromLocalCache);
        new StringBuilder("set img  success").append(imageUri);
        // A GifDrawable is set visible with restart true, so its animation starts from the
        // beginning once the image is in place.
        if (loadedImage instanceof GifDrawable) {
            loadedImage.setVisible(true, true);
        }
        // Marks the page as loaded; instantiateItem and destroyItem remove the position again when
        // the page is rebuilt or dropped.
        this.adapter.loadedPositions.add(Integer.valueOf(this.position));
        if (this.adapter.mContext instanceof RenrenPhotoActivity) {
            RenrenPhotoActivity activity = (RenrenPhotoActivity) this.adapter.mContext;
            Thread.currentThread().getId();
            activity.updateCurrentIndex(this.position);
        }
        this.holder.loadingView.setVisibility(View.GONE);
        // Removing the URL stops preload listeners for the same URL from forwarding into this
        // finished page listener.
        this.adapter.removeListener(this.url);
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onLoadEnd(this.url, this.position);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions loadOptions, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, loadOptions, failReason);
        // Shows a toast, resets the activity's index to -1 and reveals the holder's error view.
        this.adapter.showLoadError(this.holder, failReason);
        this.holder.loadingView.setVisibility(View.GONE);
        this.adapter.removeListener(this.url);
    }

    @Override
    public void onLoadingProgress(int loaded, int sum) {
        super.onLoadingProgress(loaded, sum);
        // The raw loaded value is set on the bar; sum is only passed to the debug manager.
        this.holder.progressBar.setProgress(loaded);
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onProgress(this.url, this.position, loaded, sum);
        }
        // A loaded value of exactly 100 is reported as download end, and unlike the debug calls
        // around it this one does not check DebugManager.isDebugEnabled.
        if (loaded == 100) {
            RenrenPhotoDebugManager.getInstance().onDownloadEnd(this.url);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
        this.holder.loadingView.setVisibility(View.VISIBLE);
        // Runs at most once while pendingFirstLoad is true, and only for the entry page.
        // isVLandscape is true when orientation is 1, which is Configuration.ORIENTATION_PORTRAIT.
        // With a non-null firstPhotoUrl in portrait, that URL is shown in the photo view; in
        // landscape or without it nothing is swapped, but the flag is still cleared.
        if (this.adapter.pendingFirstLoad && this.adapter.firstComePosition == this.position) {
            boolean isVLandscape =
                    this.adapter.mContext.getResources().getConfiguration().orientation == 1;
            if (!(this.adapter.firstPhotoUrl == null || !isVLandscape)) {
                this.holder.photoView.loadImage(this.adapter.firstPhotoUrl);
                if (this.adapter.mContext instanceof RenrenPhotoActivity) {
                    RenrenPhotoActivity activity = (RenrenPhotoActivity) this.adapter.mContext;
                    Thread.currentThread().getId();
                    activity.updateCurrentIndex(this.position);
                }
            }
            this.adapter.pendingFirstLoad = false;
        }
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onLoadStart(this.url, this.position, this.adapter.getPhotoWidth(this.position), this.adapter.getPhotoHeight(this.position));
        }
    }

    @Override
    public boolean onNeedProgress() {
        RenrenPhotoDebugManager.getInstance().onDownloadStart(this.url);
        return true;
    }
}
