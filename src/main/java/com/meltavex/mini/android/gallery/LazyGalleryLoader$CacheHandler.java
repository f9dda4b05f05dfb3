/*
 * Handler body that caches a delivered bitmap under cacheKey and passes it to the callback, or
 * reports failure when the message carries no bitmap. Its logic matches
 * LazyGalleryLoader$CallbackHandler, including eviction once the cache holds 199 entries.
 */
package com.meltavex.mini.android.gallery;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LazyGalleryLoader$CacheHandler extends Handler {
	private LazyGalleryLoader loader;
	private String cacheKey;
	private LazyGalleryLoader$ImageCallback callback;
	private int position;

	public void handleMessage(Message message) {
		if (message.obj != null) {
			Bitmap bitmap = (Bitmap) message.obj;
			if (this.loader.thumbnailCache.size() >= 199) {
				this.loader.thumbnailCache.remove(this.loader.thumbnailCache
						.firstKey());
			}
			this.loader.thumbnailCache.put(this.cacheKey,
					new WeakReference(bitmap));
			if (this.callback != null) {
				this.callback.onImageLoaded(this.position, bitmap);
			}
		} else if (this.callback != null) {
			this.callback.onLoadFailed();
		}
	}
}
