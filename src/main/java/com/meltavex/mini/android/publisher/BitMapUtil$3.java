/*
 * Image-loading listener that loadScaledImage passes to RoundedImageView.loadImage; its completion
 * callback forwards every argument unchanged to BaseImageLoadingListener and adds no behaviour of
 * its own.
 */
package com.meltavex.mini.android.publisher;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

final class BitMapUtil$3 extends BaseImageLoadingListener{
	@Override
	public final void onLoadingComplete(
			String url, RecyclingImageView view,
			LoadOptions customOptions, Drawable drawable,
			boolean isShowImage) {
		super.onLoadingComplete(url, view,
				customOptions, drawable, isShowImage);
	}	
}
