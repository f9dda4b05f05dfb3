/*
 * Worker task that decodes a sized image from a local path or http URL and publishes it through a
 * shared array; loadCenteredBitmap starts it and reads slot 0 after waiting 300 ms.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitMapUtil$2 implements Runnable{
	BitMapUtil$2(Context context, String urlPath, int maxWidth,
			int height, Bitmap[] widthDiffBitmap) {
		this.context = context;
		this.url = urlPath;
		this.reqWidth = maxWidth;
		this.reqHeight = height;
		this.resultHolder = widthDiffBitmap;
	}

	@Override
	public final void run() {
		BitmapFactory.Options options = BitMapUtil
				.readImageBounds(url);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitMapUtil.decodeSampled(url,
				options, reqWidth, reqHeight);
		if (bitmap != null) {
			// Slot 0 stays null when decoding fails, which the caller treats as the signal to fall
			// back.
			resultHolder[0] = bitmap;
		}
	}
	
	private String url;
	private Bitmap[] resultHolder;
	private Context context;
	private int reqWidth;
	private int reqHeight;
}
