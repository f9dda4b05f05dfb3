/*
 * Delivers one background thumbnail load back on the thread that created the handler, caching the
 * bitmap before handing it to the row's callback.
 */
package com.meltavex.mini.android.gallery;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LazyGalleryLoader$CallbackHandler extends Handler {
	private LazyGalleryLoader loader;
	private String cacheKey;
	private LazyGalleryLoader$ImageCallback callback;
	private int position;

	LazyGalleryLoader$CallbackHandler(LazyGalleryLoader loader,
			String cacheKey, LazyGalleryLoader$ImageCallback callback, int position) {
		super();
		this.loader = loader;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.position = position;
	}

	/**
	 * An empty message from ThumbnailTask's error paths means failure.
	 */
	public void handleMessage(Message message) {
		if (message.obj != null) {
			Bitmap bitmap = (Bitmap) message.obj;
			// Keeps the cache under 200 entries; TreeMap's firstKey is the lexicographically
			// smallest path, not the oldest entry.
			if (this.loader.thumbnailCache.size() >= 199) {
				this.loader.thumbnailCache.remove(this.loader.thumbnailCache
						.firstKey());
			}
			// Weak references let unused bitmaps be collected, and loadImage detects that through
			// a null get().
			this.loader.thumbnailCache.put(this.cacheKey,
					new WeakReference(bitmap));
			if (this.callback != null) {
				this.callback.onImageLoaded(this.position, bitmap);
			}
		} else if(this.callback != null) {
			callback.onLoadFailed();
		}
	}
}
