/*
 * Result hooks for LazyGalleryLoader thumbnail loads, called on the handler's thread.
 */
package com.meltavex.mini.android.gallery;

import android.graphics.Bitmap;

/**
 * 图片加载回调
 * 
 */
public interface LazyGalleryLoader$ImageCallback {
	void onImageLoaded(int position, Bitmap bitmap);

	void onLoadFailed();

}
