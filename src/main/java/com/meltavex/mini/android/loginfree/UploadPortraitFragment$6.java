/*
 * Image-loader callback for one friend slot. A bitmap is delivered to its ImageView only when the
 * tag reported by the loader equals both the expected path and the view's current tag. The second
 * check drops a result for a view that a later loadItemImage call has retagged. Failures do
 * nothing, so the view keeps whatever image it had.
 */
package com.meltavex.mini.android.loginfree;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoader;

class UploadPortraitFragment$6 extends ImageLoader$TagResponse<Object> {

	private String expectedTag;

	final ImageView targetView;


	UploadPortraitFragment$6(UploadPortraitFragment fragment, String key, String tag, ImageView imageView) {
		super(key);
		expectedTag = tag;
		targetView = imageView;
	}

	@Override
	public final void failed() {
	}

	@Override
	protected final void handleBitmap(Bitmap bitmap, Object tag) {
		String string = (String) tag;
		if (string.equals(expectedTag)
				&& string.equals(targetView.getTag())) {
			// A null bitmap is dropped even when the tags match, leaving the current image in
			// place.
			if (null != bitmap) {
				RenrenApplication.getUiHandler().post(new UploadPortraitFragment$6$1(this, bitmap));
			}
		}
	}
}
