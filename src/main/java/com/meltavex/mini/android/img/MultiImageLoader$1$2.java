/*
 * Callback for the one type 5 or 6 request that the enclosing runnable starts downloading. A
 * delivered bitmap reports success, and failure reports completion on the same response.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;

class MultiImageLoader$1$2 extends ImageLoader$TagResponse {

    private MultiImageLoader$1 parent;

    MultiImageLoader$1$2(MultiImageLoader$1 parent, ImageLoader$Request imagerequest) {
        super(imagerequest);
        this.parent = parent;
    }

    @Override
    protected final void handleBitmap(Bitmap bitmap, Object obj) {
        ImageLoader$Request request = (ImageLoader$Request) obj;
        parent.response.onSuccess();
    }

    @Override
    public final void failed() {
        parent.response.onComplete();
    }
}
