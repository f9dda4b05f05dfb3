/*
 * Callback for a request that is not type 5 or 6. A delivered bitmap reports success on the
 * enclosing runnable's response, and failure does nothing.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;

class MultiImageLoader$1$1 extends ImageLoader$TagResponse {

    private MultiImageLoader$1 parent;

    MultiImageLoader$1$1(MultiImageLoader$1 parent, ImageLoader$Request request) {
        super(request);
        this.parent = parent;
    }

    @Override
    protected final void handleBitmap(Bitmap bitmap, Object obj) {
        ImageLoader$Request request = (ImageLoader$Request) obj;
        parent.response.onSuccess();
    }

    @Override
    public final void failed() {
    }
}
