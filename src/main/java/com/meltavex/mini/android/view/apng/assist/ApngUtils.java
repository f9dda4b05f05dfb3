/*
 * Works out where to place a bitmap on a canvas, optionally after scaling, for gravity 1, 2 or 3,
 * which put it against the top edge, centre it, or put it against the bottom edge, and centre it
 * horizontally in each case. computeDrawOffset returns a top-left offset and can also anchor the
 * bitmap at a fraction of the canvas height. The two private helpers return an unscaled offset and
 * a scaled centre point. scaleBitmap produces a resized copy with a matrix, and each offset method
 * logs the canvas and bitmap sizes.
 */
package com.meltavex.mini.android.view.apng.assist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.meltavex.mini.android.utils.Methods;

public class ApngUtils {

    private static String TAG = "ApngUtils";

    /**
     * X is half the absolute width difference: on a 400-wide canvas a 300-wide bitmap and a
     * 500-wide one both give 50. Gravity 0, or any value other than 1 to 3, gives (0, 0).
     */
    private static float[] getCenteredOffset(Canvas canvas, Bitmap bitmap, int gravity) {
        float offsetX = 0;
        float offsetY = 0;
        int cWidth = canvas.getWidth();
        int cHeight = canvas.getHeight();
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        switch (gravity) {
            case 0:
                break;
            case 1:
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2.0f;
                offsetY = 0;
                break;
            case 2:
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2.0f;
                offsetY = ((cHeight - bHeight) > 0 ? (cHeight - bHeight) : (bHeight - cHeight)) / 2.0f;
                break;
            case 3:
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2.0f;
                offsetY = ((cHeight - bHeight) > 0 ? (cHeight - bHeight) : (bHeight - cHeight));
                break;
        }
        Methods.logInfo(TAG, "Canvas-width:" + canvas.getWidth() + ",height:" + canvas.getHeight() +
                " Bitmap-width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
        return new float[]{offsetX, offsetY};
    }

    private static float[] getScaledCenterOffset(Canvas canvas, Bitmap bitmap, int gravity, float scale) {
        float offsetX = 0, offsetY = 0;
        float cWidth = canvas.getWidth();
        float cHeight = canvas.getHeight();
        float bWidth = bitmap.getWidth();
        float bHeight = bitmap.getHeight();
        // Returns the point the bitmap's centre lands on: a 400x600 canvas with a 100-high bitmap
        // at scale 2 gives x 200 and, for gravity 3, y 600 - 200 / 2 = 500; any other gravity
        // leaves y at 0.
        float sHeight = scale * bHeight;
        offsetX = cWidth / 2;
        if (gravity == 1)
            offsetY = sHeight / 2;
        else if (gravity == 2)
            offsetY = cHeight / 2;
        else if (gravity == 3)
            offsetY = cHeight - sHeight / 2;
        Methods.logInfo(TAG, "Canvas-width:" + canvas.getWidth() + ",height:" + canvas.getHeight() +
                " Bitmap-width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
        return new float[]{offsetX, offsetY};
    }

    /**
     * 计算bitmap绘制在canvas时相对于0,0的偏移.
     *
     * @param canvas   画布
     * @param bitmap   需要绘制的bitmap
     * @param gravity  重力
     * @param scale    图片的缩放率，缩放之后的图片大小就是scale * bitmap.width
     * @param yPercent 重力作用点在Y轴方向的位置,值在0-1之间
     * @return 绘制时X轴和Y轴需要偏移的坐标
     */
    public static float[] computeDrawOffset(Canvas canvas, Bitmap bitmap, int gravity, float scale, float yPercent) {

        float offsetX = 0;
        float offsetY = 0;
        float cWidth = canvas.getWidth();
        float cHeight = canvas.getHeight();
        float bWidth = bitmap.getWidth() * scale;
        float bHeight = bitmap.getHeight() * scale;

        // Clamping the scaled size to the canvas keeps the horizontal offsets and the edge-aligned
        // vertical offsets below at zero or more.
        if (bWidth > cWidth) {//bitmap的宽度比canvas的宽度宽
            bWidth = cWidth;
        }

        if (bHeight > cHeight) {
            bHeight = cHeight;
        }
        // A yPercent of 0 or -1 means no anchor and selects edge alignment; otherwise the anchor
        // line is at cHeight * yPercent, and gravity 1, 2 or 3 puts the bitmap's top, centre or
        // bottom on it.
        if (yPercent != -1 && yPercent != 0) {
            if (gravity == 1) {
                offsetX = (cWidth - bWidth) > 0 ? (cWidth - bWidth) / 2 : (bWidth - cWidth) / 2;
                offsetY = cHeight * yPercent;
            } else if (gravity == 2) {
                // A 400x800 canvas and a 100x50 bitmap at scale 2 (200x100) with yPercent 0.5 give
                // x 100 and y 400 - 50 = 350; gravity 3 would give 300.
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2;
                // offsetY的计算
                offsetY = cHeight * yPercent - bHeight / 2;
            } else if (gravity == 3) {
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2;
                // Anchored offsets can be negative, e.g. yPercent 0.05 here gives 40 - 100 = -60.
                offsetY = cHeight * yPercent - bHeight;
            }
        } else {
            if (gravity == 1) {
                offsetX = (cWidth - bWidth) > 0 ? (cWidth - bWidth) / 2 : (bWidth - cWidth) / 2;
                offsetY = 0;
            } else if (gravity == 2) {
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2;
                // Without an anchor, the same 200x100 bitmap on 400x800 is centred at y (800 -
                // 100) / 2 = 350, or placed at y 700 for gravity 3.
                offsetY = ((cHeight - bHeight) > 0 ? (cHeight - bHeight) / 2 : (bHeight - cHeight) / 2);
            } else if (gravity == 3) {
                offsetX = ((cWidth - bWidth) > 0 ? (cWidth - bWidth) : (bWidth - cWidth)) / 2;
                offsetY = ((cHeight - bHeight) > 0 ? (cHeight - bHeight) : (bHeight - cHeight));
            }
        }
        Methods.logInfo(TAG, "Canvas-width:" + canvas.getWidth() + ",height:" + canvas.getHeight() +
                " Bitmap-width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
        return new float[]{offsetX, offsetY};
    }





    /**
     * Returns a bitmap scaled either up or down by the specified amount.
     *
     * @return a scaled bitmap
     */
    private static Bitmap scaleBitmap(Bitmap sourceBitmap, float scale) {


        long currentTime =System.currentTimeMillis();

        if (sourceBitmap == null) {
            return null;
        }

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Matrix m = new Matrix();
        // Both axes use the same factor, so a 100x50 bitmap at scale 1.5 becomes 150x75; the
        // filter flag smooths the resampling.
        m.postScale(scale,scale);
        Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, m, true);
        long time = System.currentTimeMillis() - currentTime;
        Methods.logInfo(TAG, "createScaleBitmap-所用的时间:"+time+"ms");
        return newBitmap;
    }

}
