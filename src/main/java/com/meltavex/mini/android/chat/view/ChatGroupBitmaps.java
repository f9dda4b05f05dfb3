/*
 * Draws a group avatar by placing up to five member bitmaps on a canvas. Each bitmap is scaled,
 * cut to a circle and positioned by ChatGroupHeadLayout. Every entry point passes a head count and
 * its scale pair to drawLayoutHeads, which does all the drawing. The count indexes the layout's
 * scale, angle and position tables, so it must be between 1 and 5. Each head whose angle is not
 * 360 also has a circular bite cleared from one side and rotated by that angle, so neighbouring
 * heads look as if they overlap.
 */
package com.meltavex.mini.android.chat.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

public class ChatGroupBitmaps {
    private static Bitmap createDefaultGroupBitmap(int width, int height,
            List<Bitmap> bitmaps) {
        // The count is capped at the layout maximum of five. An empty list gives zero, and
        // getHeadScales returns null for zero.
        int actualCount = Math.min(bitmaps.size(),
                ChatGroupHeadLayout.getMaxHeadCount());

        return createGroupBitmap(width, height, bitmaps, actualCount,
                ChatGroupHeadLayout.getHeadScales(actualCount));
    }

    private static Bitmap createGroupBitmap(int width, int height,
            List<Bitmap> bitmaps, int actualCount, float[] headScales) {
        return createLayoutBitmap(width, height, bitmaps, actualCount,
                headScales, 0.15f);
    }

    private static Bitmap createLayoutBitmap(int width, int height,
            List<Bitmap> bitmaps, int actualCount, float[] headScales,
            float scaler) {
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // 画头像
        int falyout = Math.min(width, height);
        // Heads are laid out in a square of the shorter side, anchored at the bitmap's top-left. A
        // 200x100 target therefore uses a 100-pixel layout.
        drawLayoutHeads(canvas, falyout, bitmaps, actualCount, headScales,
                0.15f);
        return canvasBitmap;
    }

    /**
     * Clips bitmap to a circle of diameter min at its top-left, then clears a circular bite
     * rotated by angle about (min/2, size/2). An angle of 360 skips the bite.
     */
    private static Bitmap cropCircleRotated(Bitmap bitmap, int min, int size,
            int angle, float contractRatio) {
        // 先切成圆形
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        float roundPx = Math.round(((float) min) / 2);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap only where the circle was just painted and leaves every other
        // pixel transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // 旋转后剪出一个圆，在椭圆内容
        if (angle != 360) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle, min / 2, size / 2);
            canvas.setMatrix(matrix);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(min * (1.5f - contractRatio),// 半圆心的X坐标
                    roundPx,// 半圆心的Y坐标
                    roundPx,// 圆半径
                    paint);
        }

        return output;
    }

    private static void drawDefaultHeads(Canvas canvas, int originLayoutSize,
            List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }

        int actualCount = Math.min(bitmaps.size(),
                ChatGroupHeadLayout.getMaxHeadCount());
        // 画头像
        drawLayoutHeads(canvas, originLayoutSize, bitmaps, actualCount,
                ChatGroupHeadLayout.getHeadScales(actualCount), 0.15f);
    }

    private static void drawScaledHeads(Canvas canvas, int originLayoutSize,
            List<Bitmap> bitmaps, float scaler) {
        if (bitmaps == null) {
            return;
        }

        int actualCount = Math.min(bitmaps.size(),
                ChatGroupHeadLayout.getMaxHeadCount());
        // 画头像
        drawLayoutHeads(canvas, originLayoutSize, bitmaps, actualCount,
                ChatGroupHeadLayout.getHeadScales(actualCount), scaler);
    }

    /**
     * Draws nothing for a null list or a count outside 1 to 5. scaler sets the bite depth: the
     * clearing circle's centre is at min*(1.5-scaler), so a larger scaler moves it inward and
     * deepens the bite.
     */
    public static final void drawGroupHeads(Canvas canvas,
            int originLayoutSize, List<Bitmap> bitmaps, float scaler,
            int actualCount) {
        if (bitmaps == null || actualCount <= 0 || actualCount > 5) {
            return;
        }
        // 画头像
        drawLayoutHeads(canvas, originLayoutSize, bitmaps, actualCount,
                ChatGroupHeadLayout.getHeadScales(actualCount), scaler);
    }

    private static void drawHeadsWithLayout(Canvas canvas, int size,
            List<Bitmap> bitmaps, int actualCount, float[] scales) {
        drawLayoutHeads(canvas, size, bitmaps, actualCount, scales, 0.15f);
    }

    /**
     * actualCount must be 1 to 5, since scales and angles are looked up from it; bitmaps beyond
     * actualCount are not drawn because headAngles holds only actualCount entries.
     */
    private static void drawLayoutHeads(Canvas canvas, int layoutFullSize,
            List<Bitmap> bitmaps, int actualCount, float[] scales, float scale) {
        if (bitmaps == null) {
            return;
        }

        float[] headAngles = ChatGroupHeadLayout.getHeadAngles(actualCount);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Built once from scales[0] and concatenated after each bitmap's own fit, so every head
        // comes out scales[0] times layoutFullSize on a side.
        Matrix matrix = new Matrix();
        matrix.postScale(scales[0], scales[0]);
        // Paired with the restore after the loop. Each head's translate is undone by its own
        // save/restore, so head positions are absolute rather than cumulative.
        canvas.save();

        for (int i = 0; i < bitmaps.size() && i < actualCount; i++) {
            Bitmap bitmap = bitmaps.get(i);
            Matrix m = new Matrix();

            // 缩放和平移
            float w_scaler = (float) (layoutFullSize) / (float) bitmap.getWidth();
            float h_scaler = (float) (layoutFullSize) / (float) bitmap.getHeight();
            m.postScale(w_scaler, h_scaler);

            canvas.save();
            m.postConcat(matrix);

            float[] headPosition = ChatGroupHeadLayout.getHeadPosition(
                    actualCount, i, layoutFullSize, scales);
            canvas.translate(headPosition[0], headPosition[1]);

            // With a layout of 100 and scales[0] of 0.45, the result is 45x45 whatever the source
            // size.
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);

            int min = resultBitmap.getWidth();
            int size = resultBitmap.getHeight();
            int angle = (int) headAngles[i];
            float contractRatio = scale;

            // 先切成圆形
            Bitmap output = Bitmap.createBitmap(resultBitmap.getWidth(),
                    resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasBitmap = new Canvas(output);
            Paint paintBitmap = new Paint();
            paintBitmap.setAntiAlias(true);
            paintBitmap.setFilterBitmap(true);
            // Half the head width, rounded: a width of 45 gives 23. It serves as both centre
            // coordinate and radius.
            float roundPx = Math.round(((float) min) / 2);
            canvasBitmap.drawCircle(roundPx, roundPx, roundPx, paintBitmap);
            paintBitmap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvasBitmap.drawBitmap(resultBitmap, 0, 0, paintBitmap);

            // 旋转后剪出一个圆，在椭圆内容
            if (angle != 360) {
                Matrix matrixBitmap = new Matrix();
                matrixBitmap.setRotate(angle, min / 2, size / 2);
                canvasBitmap.setMatrix(matrixBitmap);
                paintBitmap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // Before rotation the clearing circle sits to the right. With min 45 and ratio
                // 0.16, its centre is at (60.3, 23) with radius 23, so it spans x 37.3 to 83.3 and
                // clears about 7.7 px from the head's right edge. The rotation about the head's
                // centre then moves that bite to the side given by angle.
                canvasBitmap.drawCircle(min * (1.5f - contractRatio),// 半圆心的X坐标
                        roundPx,// 半圆心的Y坐标
                        roundPx,// 圆半径
                        paintBitmap);
            }

            // Drawn at the translated origin, so headPosition is the head's top-left corner.
            canvas.drawBitmap(output, 0, 0, paint);
            canvas.restore();
        }
        canvas.restore();
    }

}
