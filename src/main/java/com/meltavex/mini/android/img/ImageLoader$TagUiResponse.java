/*
 * A UI-thread response that also keeps a tag value, with or without a view to post through.
 */
package com.meltavex.mini.android.img;

import android.view.View;

public abstract class ImageLoader$TagUiResponse<T> extends ImageLoader$UiResponse {
    private T tag;

    private ImageLoader$TagUiResponse(T t) {
        this.tag = t;
    }

    private ImageLoader$TagUiResponse(T t, View view) {
        super(view);
        this.tag = t;
    }
}
