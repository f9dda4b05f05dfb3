/*
 * Worker task that decodes an image from a local path or http URL on whichever thread runs it,
 * sized by the requested width and height. It then hands the bitmap to a rounded image view
 * through post; loadRoundedBitmap starts it on a new thread and waits up to three seconds.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

final class BitMapUtil$1 implements Runnable{
	BitMapUtil$1(Context context, String urlPath, int maxWidth,
			int height, RoundedImageView imageView) {
		this.context = context;
		this.url = urlPath;
		this.reqWidth = maxWidth;
		this.reqHeight = height;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		BitmapFactory.Options options = BitMapUtil
				.readImageBounds(url);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitMapUtil.decodeSampled(url,
				options, reqWidth, reqHeight);
		// A failed decode leaves the view without a drawable, so the caller falls back to the
		// default portrait.
		if (bitmap != null) {
			final Bitmap decoded = bitmap;
			imageView.post(new Runnable() {
				@Override
				public void run() {
					imageView.setImageBitmap(decoded);
				}
			});
		}
	}
	
	private String url;
	private Context context;
	private RoundedImageView imageView;
	private int reqWidth;
	private int reqHeight;
}
