/*
 * Image view that draws its bitmap stretched to the view's size with the top corners rounded. For
 * a BitmapDrawable, onDraw scales a mutable copy of the bitmap to width by height. It paints a
 * mask with top corners rounded at a 3 dp radius and a square bottom half. It then draws the
 * bitmap through the mask with SRC_IN. Any other drawable falls back to the normal ImageView
 * drawing.
 */
package com.meltavex.mini.android.loginfree.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

public class RoundCornerImageView extends RecyclingImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        // The copy is ARGB_8888 and mutable, so the drawable's own bitmap is never drawn into.
        Bitmap bitmap = ((BitmapDrawable)getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int width = getWidth();
        int height = getHeight();
        Context context = getContext();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept: a 200x100 bitmap in a
        // 100x100 view scales by 0.5 and 1.0.
        matrix.postScale((float) width / bitmapWidth, (float) height / bitmapHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(output);
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        // Example: a density of 2.0 gives a corner radius of 6 px.
        float radius = 3.0F * density;
        paint.setAntiAlias(true);
        outputCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // round the top corners only; the bottom half is filled square
        outputCanvas.drawRoundRect(rectF, radius, radius, paint);
        // These two squares cover the bottom half and hide the rounding of the bottom corners;
        // integer division means a height of 101 starts them at y 50.
        outputCanvas.drawRect(0.0F, height / 2, width / 2, height, paint);
        outputCanvas.drawRect(width / 2, height / 2, width, height, paint);
        // SRC_IN keeps bitmap pixels only where the mask is opaque, so the mask's own color never
        // shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        outputCanvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, paint);
        canvas.drawBitmap(output, 0.0F, 0.0F, null);
    }
}
