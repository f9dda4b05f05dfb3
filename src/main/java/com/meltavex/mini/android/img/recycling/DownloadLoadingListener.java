/*
 * Takes the outcome of the final network attempt of a multi-URI loader. On success or failure it
 * records the loaded URI and drawable, or the reason, on that loader and asks it to report.
 * Cancellation and progress pass straight through to the loader's own listener.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class DownloadLoadingListener implements ImageLoadingListener {
	
	private RecyclingMultiImageLoader loader;
	
	DownloadLoadingListener(RecyclingMultiImageLoader mImageLoader) {
		loader = mImageLoader;
	}

	public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
		
	}

	public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
		loader.failReason = failReason;
		loader.notifyResult();
		
	}

	public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable loadedDrawable, boolean isLoadedFromMemory) {
		// Both fields are set before notifyResult, because notifyResult chooses success or failure
		// only by whether loadedDrawable is non-null.
		loader.loadedUri = imageUri;
		loader.loadedDrawable = loadedDrawable;
		loader.notifyResult();
		
	}

	public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {
		loader.listener.onLoadingCancelled(imageUri, view, options);
		
	}

	public void onLoadingProgress(int percent, int totalLens) {
		if (loader.listener != null) {
			loader.listener.onLoadingProgress(percent, totalLens);
		}
		
	}

	public boolean onNeedProgress() {
		if (loader.listener != null) {
			return loader.listener.onNeedProgress();
		}
		return false;
	}

}
