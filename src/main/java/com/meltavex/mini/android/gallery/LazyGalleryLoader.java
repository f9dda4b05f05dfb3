/*
 * Loads MediaStore thumbnails off the main thread for list rows, with a cache of weak bitmap
 * references keyed by path. loadImage returns a cached bitmap at once, or queues a ThumbnailTask
 * on a three-thread pool and returns null. The task's CallbackHandler is created on the caller's
 * thread, and there it fills the cache and calls the row's callback. clearAll stops pending tasks
 * and empties the cache.
 */
package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LazyGalleryLoader {
	private ExecutorService executor;
	TreeMap thumbnailCache;
	int thumbnailSize;

	public LazyGalleryLoader() {
		executor = Executors.newFixedThreadPool(3);
		thumbnailCache = new TreeMap();
		// Example: a 480x800 screen fails both tests and gets MICRO_KIND; a 720x1280 screen gets
		// the larger MINI_KIND.
		if (Variables.screenHeightForPortrait > 800 || Variables.screenWidthForPortrait > 480) {
			thumbnailSize = MediaStore.Images.Thumbnails.MINI_KIND;
		} else {
			thumbnailSize = MediaStore.Images.Thumbnails.MICRO_KIND;
		}
	}

	/**
	 * 加载缩略图，缓存中有时直接返回，否则异步加载并返回null
	 */
	public final Bitmap loadImage(Context context, int id, String path,
			int position, LazyGalleryLoader$ImageCallback callback) {
		boolean shouldLoad = true;
		if (context instanceof GalleryActivity) {
			shouldLoad = ((GalleryActivity) context).shouldLoad(position);
		}
		if (!shouldLoad) {
			return null;
		}
		// A cached reference whose bitmap was collected or recycled falls through to a fresh load.
		if (this.thumbnailCache.containsKey(path)) {
			Bitmap bitmap = (Bitmap) ((WeakReference) this.thumbnailCache
					.get(path)).get();
			if (bitmap != null && !bitmap.isRecycled()) {
				new StringBuilder().append(path).append(" position:")
						.append(position)
						.append("-------get from softReference");
				return bitmap;
			}
		}

		LazyGalleryLoader$CallbackHandler callbackHandler = new LazyGalleryLoader$CallbackHandler(
				this, path, callback, position);
		this.executor.submit(new LazyGalleryLoader$ThumbnailTask(this, context,
				position, path, id, callbackHandler));
		return null;
	}
	
	/**
	 * 释放资源
	 */
	public final void clearAll() {
		if (this.executor != null) {
			this.executor.shutdownNow();
		}
		if (this.thumbnailCache != null) {
			this.thumbnailCache.clear();
		}
	}
}
