/*
 * Background task that decodes the full image at path through ImageUtil.decodeFile and posts the
 * result to handler, but only if GalleryActivity.shouldLoad still accepts the position. An
 * exception or out-of-memory error still posts an empty message, so the handler can report
 * failure. A rejected position posts nothing.
 */
package com.meltavex.mini.android.gallery;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.Methods;

class LazyGalleryLoader$FullImageTask implements Runnable {
	private Handler handler;
	private String path;
	private int position;
	private GalleryActivity galleryActivity;

	public void run() {
		if (galleryActivity.shouldLoad(position)) {
			try {
				Message message = Message.obtain();
				message.obj = ImageUtil.decodeFile(path, 100, false);
				handler.sendMessage(message);
			} catch (Exception exception) {
				exception.printStackTrace();
				Methods.logException(exception);
				Message fullImage = Message.obtain();
				handler.sendMessage(fullImage);
			} catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				Methods.logException(outOfMemoryError);
				Message fullImage = Message.obtain();
				handler.sendMessage(fullImage);
			}
		}
	}
}
