/*
 * A BitmapDrawable that remembers, by weak reference, the download task bound to the ImageView
 * showing it.
 */
package com.meltavex.mini.android.contact;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class HeadPhotoUtil$DownloadedDrawable extends BitmapDrawable {
	private WeakReference taskRef;

	public final HeadPhotoUtil$BitmapDownloaderTask getBitmapDownloaderTask() {
		// Returns null when no task reference is set or the task has been garbage-collected.
		return taskRef == null ? null : (HeadPhotoUtil$BitmapDownloaderTask) taskRef.get();
	}
}
