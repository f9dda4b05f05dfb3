/*
 * Runs on LazyGalleryLoader's thread pool to fetch one MediaStore thumbnail by image id. It
 * adjusts the thumbnail with ImageUtil.adjustBitmap using the file path, then posts it to the
 * handler that caches and delivers it.
 */
package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.Methods;

class LazyGalleryLoader$ThumbnailTask implements Runnable {
	private Handler handler;
	private Context context;
	private int position;
	private int id;
	private String path;
	private LazyGalleryLoader loader;

	LazyGalleryLoader$ThumbnailTask(LazyGalleryLoader loader,
			Context context, int position, String path, int id, Handler handler) {
		this.loader = loader;
		this.context = context;
		this.position = position;
		this.path = path;
		this.id = id;
		this.handler = handler;
	}

	public final void run() {
		// Contexts other than GalleryActivity always load; a GalleryActivity is asked again here,
		// at run time, after the task's wait in the queue.
		boolean shouldLoad = true;
		try {
			if (this.context instanceof GalleryActivity) {
				shouldLoad = ((GalleryActivity) this.context)
						.shouldLoad(position);
			}
			// When the load is skipped no message is sent, so the callback is never called.
			if (shouldLoad) {
				new StringBuilder().append(this.path).append(" position:")
						.append(this.position)
						.append("-------get from Thumbnails");
				Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
						this.context.getContentResolver(), this.id,
						loader.thumbnailSize, null);
				bitmap = ImageUtil.adjustBitmap(this.path, bitmap);
				Message message = Message.obtain();
				message.obj = bitmap;
				this.handler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Methods.logException(exception);
			// Failures post a message with a null obj, which CallbackHandler turns into
			// onLoadFailed.
			Message message = Message.obtain();
			this.handler.sendMessage(message);
		} catch (OutOfMemoryError outOfMemoryError) {
			outOfMemoryError.printStackTrace();
			Methods.logException(outOfMemoryError);
			Message message = Message.obtain();
			this.handler.sendMessage(message);
		}
	}
}
