/*
 * Pairs a bitmap with an index and two counters; instances come only from createModel, which sets
 * the bitmap and index and leaves both counters at zero.
 */
package com.meltavex.mini.android.video.edit.view;

import android.graphics.Bitmap;

public class BitmapModel {

    public Bitmap bitmap;
    public int index = 0;
    public int amount = 0;
    public int extraAmount = 0;

    private BitmapModel() {
    }

    public static BitmapModel createModel(Bitmap bitmap, int index) {
        BitmapModel bitmapModel = new BitmapModel();
        bitmapModel.bitmap = bitmap;
        bitmapModel.index = index;
        return bitmapModel;
    }
}
