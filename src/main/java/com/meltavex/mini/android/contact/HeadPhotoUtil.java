/*
 * Keeps a two-level cache of downloaded head photos. memoryCache is a per-instance LRU map of up
 * to 50 bitmaps whose overflow is demoted into softCache, a static map of soft references shared
 * by all instances. getDownloaderTask finds the task bound to an ImageView through its
 * DownloadedDrawable.
 */
package com.meltavex.mini.android.contact;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HeadPhotoUtil {
	/**
	 * 第一级别缓存，需要设置LRU该Cache的大小，以及溢出后放到软引用里面的方法
	 */
	final HashMap<String, Bitmap> memoryCache = new HeadPhotoUtil$1(this,
			25, 0.75f, true);

	/**
	 * 第二级别的缓存，内存不够的时候自动清理
	 */
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(
			25);

	public HeadPhotoUtil() {
		new Handler();
		new HeadPhotoUtil$2(this);
	}

	// 取出ImageView当前绑定的下载任务
	static HeadPhotoUtil$BitmapDownloaderTask getDownloaderTask(ImageView imageView) {
		// Null for a null view or for any drawable that is not a DownloadedDrawable.
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof HeadPhotoUtil$DownloadedDrawable) {
				return ((HeadPhotoUtil$DownloadedDrawable) drawable).getBitmapDownloaderTask();
			}
		}
		return null;
	}

	/**
	 * Because softCache is static, clearing it also empties the second level for every other
	 * HeadPhotoUtil instance.
	 */
	public final void clearCache() {
		memoryCache.clear();
		softCache.clear();
	}
}
