/*
 * Listens to one download-disabled attempt in a multi-URI loader's walk over its URI list. A
 * failure moves the loader on to the next URI, and a success records the URI and drawable and
 * reports them. Cancellation and progress go to the loader's listener only when it has one.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class NextUriLoadingListener implements ImageLoadingListener {
	
	private RecyclingMultiImageLoader loader;
	
	NextUriLoadingListener(RecyclingMultiImageLoader mImageLoader) {
		loader = mImageLoader;
	}

	public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
	}

	public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
		// No reason is stored here; the loader sets its own failure reason only after its URI list
		// runs out without a download succeeding.
		this.loader.tryNextUri();
	}

	public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable loadedDrawable, boolean isLoadedFromMemory) {
		this.loader.loadedUri = imageUri;
		this.loader.loadedDrawable = loadedDrawable;
		this.loader.notifyResult();
	}

	public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {
		if (this.loader.listener != null) {
			this.loader.listener.onLoadingCancelled(imageUri, view, options);
		}
	}

	public void onLoadingProgress(int percent, int totalLens) {
		if (this.loader.listener != null) {
			this.loader.listener.onLoadingProgress(percent, totalLens);
		}

	}

	public boolean onNeedProgress() {
		return this.loader.listener != null ? this.loader.listener.onNeedProgress() : false;
	}
}
