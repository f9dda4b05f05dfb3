/*
 * Listens to the background preload of a neighbouring page, which preloadPhoto starts without a
 * target view. It changes no view itself: completion is forwarded to the listener the adapter
 * holds in loadingListeners for the same sized URL, and progress goes through notifyProgress,
 * which does the same lookup. So when that page's own load is in flight under the identical URL,
 * its loading view and progress bar follow the preload. Debug reporting mirrors the page listener.
 */
package com.meltavex.mini.android.photo;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class RenrenPhotoAdapter$3 extends BaseImageLoadingListener {
    private RenrenPhotoAdapter adapter;
    private String url;
    private int position;

    RenrenPhotoAdapter$3(RenrenPhotoAdapter adapter, String url, int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions loadOptions, Drawable loadedImage, boolean fromLocalCache) {
        super.onLoadingComplete(imageUri, view, loadOptions, loadedImage, fromLocalCache);
        // No entry means the page was never loaded, has already finished or was destroyed, and
        // only the debug hook runs.
        if (this.adapter.loadingListeners.containsKey(this.url)) {
            this.adapter.loadingListeners.get(this.url).onLoadingComplete(imageUri, view, loadOptions, loadedImage, fromLocalCache);
        }
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onLoadEnd(this.url, this.position);
        }
    }

    @Override
    public void onLoadingProgress(int loaded, int sum) {
        super.onLoadingProgress(loaded, sum);
        this.adapter.notifyProgress(this.url, loaded, sum);
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onProgress(this.url, this.position, loaded, sum);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().onLoadStart(this.url, this.position, this.adapter.getPhotoWidth(this.position), this.adapter.getPhotoHeight(this.position));
        }
    }

    @Override
    public boolean onNeedProgress() {
        // Reports download start without the debug check and returns true, as the page listener
        // does.
        RenrenPhotoDebugManager.getInstance().onDownloadStart(this.url);
        return true;
    }
}
