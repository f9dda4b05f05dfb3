/*
 * Pairs a bitmap with an int type. LevelBitmapCache.getModel compares that type with the caller's
 * and drops the cached entry on a mismatch.
 */
package com.meltavex.mini.android.live.comment;

import android.graphics.Bitmap;

public class BitmapModel {
    public int type=0;
    public Bitmap bitmap;
    
    @SuppressWarnings("unused")
    private BitmapModel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    
    public BitmapModel(Bitmap bitmap,int type) {
        this.bitmap = bitmap;
        this.type=type;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

}
