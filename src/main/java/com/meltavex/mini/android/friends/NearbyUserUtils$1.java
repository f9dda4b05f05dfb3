/*
 * Image-load response that hands a loaded bitmap to one slot of a FeedImageView, posting the
 * update to the application's handler; failures are ignored.
 */
package com.meltavex.mini.android.friends;

import android.graphics.Bitmap;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;
import com.meltavex.mini.android.view.FeedImageView;

final class NearbyUserUtils$1 extends ImageLoader$TagResponse {
    FeedImageView imageView;
    int position = 0;

    protected NearbyUserUtils$1() {
        super(null);
    }

    @Override
    public final void failed() {
    }

    @Override
    protected final void handleBitmap(Bitmap bitmap, Object obj) {
        // only apply the bitmap if the slot still shows the requested url
        if (((String) obj).equals(this.imageView.getImageTag(this.position))) {
            // A null bitmap leaves the slot unchanged.
            if (bitmap == null) {
                return;
            }
            // The image is set later through the application handler rather than inside this
            // callback.
            RenrenApplication.getHandler().post(new NearbyUserUtils$1$1(this, bitmap));
        }
    }
}
