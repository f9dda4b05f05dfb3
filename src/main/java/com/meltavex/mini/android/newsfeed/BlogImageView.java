package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

/**
 * The cover image of a blog row. When the cover fails or is too small to show, the row falls back
 * to the blog's default background colour, kept here.
 */
public class BlogImageView extends RecyclingImageView {
    private long defaultBg;

    public BlogImageView(Context context) {
        super(context);
    }

    public BlogImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setDefaultBg(long color) {
        this.defaultBg = color;
        setBackgroundColor((int) color);
    }

    public final long getDefaultBg() {
        return defaultBg;
    }
}
