/*
 * Decodes thumbnail bitmaps sized for one item slot of CropControlBottomView. Each decode runs
 * twice: first with inJustDecodeBounds to read the source size, then again with an inSampleSize
 * picked from the source-to-slot ratio. loadImages fills bitmapModels, tags each bitmap with its
 * position index, and takes offsetY from the first bitmap.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

class CropControlBottomView$ImageLoader {

    public int width = 0;
    public int height = 0;

    /**
     * -1 means not set yet. Only the first decoded bitmap sets it.
     */
    public int offsetY = -1;
    public ArrayList<BitmapModel> bitmapModels = new ArrayList<BitmapModel>();
    public Context context;

    public CropControlBottomView$ImageLoader(Context context, int width, int height) {
        super();
        this.width = width;
        this.height = height;
        this.context = context;
    }

    /**
     * BitmapFactory returns null when the file cannot be decoded, and that null is returned as it
     * is.
     */
    private Bitmap loadScaledFile(String filePath) {
        int scale = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 如果设置true的话，decodeFile只是返回一些位图选项的变量的值BitmapFactory.Options。返回null为包含图像元数据的位图。
        BitmapFactory.decodeFile(filePath, options);
        // Both operands are int, so the division truncates before ceil: a 250 px source over a 56
        // px slot gives 4. width and height must not be 0.
        int scaleX = (int) Math.ceil(options.outWidth / this.width);
        int scaleY = (int) Math.ceil(options.outHeight / this.height);
        // Sampling is used only when both ratios are above 1. The larger ratio is chosen, so with
        // scaleX 4 and scaleY 2 the sample size is 4. The decoder rounds this down to a power of
        // two.
        if ((scaleX > 1) && (scaleY > 1)) {
            scale = scaleX > scaleY ? scaleX : scaleY;
            options.inSampleSize = scale;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private Bitmap loadScaledResource(int imageRes) {
        int scale = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 如果设置true的话，decodeFile只是返回一些位图选项的变量的值BitmapFactory.Options。返回null为包含图像元数据的位图。
        BitmapFactory.decodeResource(this.context.getResources(), 2130837579, options);
        int scaleX = (int) Math.ceil(options.outWidth / this.width);
        int scaleY = (int) Math.ceil(options.outHeight / this.height);
        if ((scaleX > 1) && (scaleY > 1)) {
            scale = scaleX > scaleY ? scaleX : scaleY;
            options.inSampleSize = scale;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(this.context.getResources(), 2130837579, options);
    }

    /**
     * Old models are cleared first. The loop makes at most 100 models and stops at the first null
     * bitmap.
     */
    public final void loadImages() {
        this.bitmapModels.clear();
        for (int i = 0; i < 100; i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;// 如果设置true的话，decodeFile只是返回一些位图选项的变量的值BitmapFactory.Options。返回null为包含图像元数据的位图。
            BitmapFactory.decodeResource(this.context.getResources(), 2130837579, options);
            int scale = 1;
            int scaleX = (int) Math.ceil(options.outWidth / this.width);
            int scaleY = (int) Math.ceil(options.outHeight / this.height);
            if ((scaleX > 1) && (scaleY > 1)) {
                scale = scaleX > scaleY ? scaleX : scaleY;
                options.inSampleSize = scale;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2130837579, options);
            if (bitmap == null) {
                break;
            }
            if ((this.offsetY == -1) && (bitmap != null)) {
                // 垂直方向上居中
                this.offsetY = this.height - bitmap.getHeight() >> 1;
            }
            // Drawing code uses the index i to set each bitmap's horizontal position.
            this.bitmapModels.add(BitmapModel.createModel(bitmap, i));
        }
    }
}
