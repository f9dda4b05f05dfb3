/*
 * Contract for cache-tracked drawables: it exposes the drawable, its byte size, source uri,
 * validity and a cached flag.
 */
package com.meltavex.mini.android.img.recycling.drawable;

import android.graphics.drawable.Drawable;

public interface IRecyclingDrawable {
    Drawable getDrawable();

    int getSize();

    String getUri();

    boolean isValid();

    void setIsCached(boolean cached);

    void setUri(String uri);
}
