/*
 * Makes an image span whose picture is a rounded tag drawn around a text label. One
 * TextBitmapGenerate, created when the class loads, draws the tags for all spans. A model object
 * can be attached to each span and read back from it.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class TagImageSpan extends ImageSpan {
    private static TextBitmapGenerate bitmapGenerator;
    private InterestSingleModel model;

    private TagImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public static TagImageSpan create(Context context, String label) {
        return new TagImageSpan(context, bitmapGenerator.getBitmap(label));
    }

    public final InterestSingleModel getModel() {
        return this.model;
    }

    public final void setModel(InterestSingleModel interestSingleModel) {
        this.model = interestSingleModel;
    }

    static {
        TextBitmapGenerate textBitmapGenerate = new TextBitmapGenerate();
        bitmapGenerator = textBitmapGenerate;
    }
}
