package com.meltavex.mini.android.img.recycling.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Draws a bitmap inside a rounded rectangle, with an optional border of mBorderWidth pixels in
 * mBorderColor around it. The bitmap is placed in the content rect by the scale type (CENTER_CROP
 * unless set), through the shader's matrix. The bitmap belongs to the drawable it was taken from,
 * which the image cache manages, so this wrapper never recycles it.
 */
public class RoundedDrawable extends Drawable implements IRecyclingDrawable {
    protected final Bitmap mBitmap;
    protected final float mCornerRadius;
    protected final int mBorderWidth;
    protected final int mBorderColor;
    protected final Paint bitmapPaint;
    protected final Paint borderPaint;
    protected RectF contentRect = new RectF();
    protected RectF borderRect = new RectF();
    private final BitmapShader bitmapShader;
    private final Matrix shaderMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private String uri;

    public RoundedDrawable(Bitmap bitmap, float cornerRadius, int borderWidth, int borderColor) {
        this.mBitmap = bitmap;
        this.mCornerRadius = cornerRadius;
        this.mBorderWidth = borderWidth;
        this.mBorderColor = borderColor;
        this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint.setShader(bitmapShader);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(borderColor);
    }

    /**
     * Null comes back as null and a RoundedDrawable as it is. A TransitionDrawable is rebuilt
     * layer by layer, keeping ColorDrawable and RoundedDrawable layers. If a plain drawable cannot
     * be turned into a bitmap, it is returned unchanged.
     */
    public static Drawable toRoundedDrawable(Drawable drawable, ImageView.ScaleType scaleType, float cornerRadius, int borderWidth, int borderColor) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            int numberOfLayers = transitionDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                Drawable layer = transitionDrawable.getDrawable(i);
                if (layer instanceof ColorDrawable || layer instanceof RoundedDrawable) {
                    layers[i] = layer;
                } else {
                    layers[i] = toRoundedDrawable(layer, scaleType, cornerRadius, borderWidth, borderColor);
                }
            }
            return new TransitionDrawable(layers);
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return drawable;
        }
        RoundedDrawable rounded = new RoundedDrawable(bitmap, cornerRadius, borderWidth, borderColor);
        if (scaleType != null) {
            rounded.setScaleType(scaleType);
        }
        return rounded;
    }

    /**
     * The bitmap of a BitmapDrawable, or the drawable drawn into a new bitmap of its intrinsic
     * size. Null when the drawable has no size or the bitmap cannot be made.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            updateRects();
            invalidateSelf();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateRects();
    }

    /**
     * The border rect runs through the middle of the border and the content rect lies inside it.
     * The shader matrix maps the bitmap into the content rect by the scale type.
     */
    protected void updateRects() {
        Rect bounds = getBounds();
        float half = mBorderWidth / 2.0f;
        borderRect = new RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        contentRect = new RectF(bounds.left + mBorderWidth, bounds.top + mBorderWidth, bounds.right - mBorderWidth, bounds.bottom - mBorderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(mBorderWidth);

        float bitmapWidth = mBitmap.getWidth();
        float bitmapHeight = mBitmap.getHeight();
        float width = contentRect.width();
        float height = contentRect.height();
        shaderMatrix.reset();
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || width <= 0 || height <= 0) {
            bitmapShader.setLocalMatrix(shaderMatrix);
            return;
        }
        float scaleX;
        float scaleY;
        switch (scaleType) {
            case FIT_XY:
                scaleX = width / bitmapWidth;
                scaleY = height / bitmapHeight;
                break;
            case CENTER:
                scaleX = scaleY = 1.0f;
                break;
            case CENTER_CROP:
                scaleX = scaleY = Math.max(width / bitmapWidth, height / bitmapHeight);
                break;
            default:
                // FIT_CENTER, CENTER_INSIDE and the rest show the whole bitmap, and the content
                // rect shrinks to the part it covers.
                scaleX = scaleY = Math.min(width / bitmapWidth, height / bitmapHeight);
                if (scaleType == ImageView.ScaleType.CENTER_INSIDE && scaleX > 1.0f) {
                    scaleX = scaleY = 1.0f;
                }
                float insetX = (width - bitmapWidth * scaleX) / 2.0f;
                float insetY = (height - bitmapHeight * scaleY) / 2.0f;
                contentRect.inset(insetX, insetY);
                borderRect.inset(insetX, insetY);
                width = contentRect.width();
                height = contentRect.height();
                break;
        }
        shaderMatrix.setScale(scaleX, scaleY);
        shaderMatrix.postTranslate(contentRect.left + (width - bitmapWidth * scaleX) / 2.0f,
                contentRect.top + (height - bitmapHeight * scaleY) / 2.0f);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap.isRecycled()) {
            return;
        }
        if (mBorderWidth > 0) {
            canvas.drawRoundRect(borderRect, mCornerRadius, mCornerRadius, borderPaint);
            // The inner radius follows the inside of the border curve, clamped at 0.
            float inner = Math.max(mCornerRadius - mBorderWidth, 0.0f);
            canvas.drawRoundRect(contentRect, inner, inner, bitmapPaint);
        } else {
            canvas.drawRoundRect(contentRect, mCornerRadius, mCornerRadius, bitmapPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public Bitmap getSourceBitmap() {
        return mBitmap;
    }

    @Override
    public Drawable getDrawable() {
        return this;
    }

    @Override
    public int getSize() {
        return mBitmap.getRowBytes() * mBitmap.getHeight();
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean isValid() {
        return !mBitmap.isRecycled();
    }

    /**
     * The cache keeps the source drawable, not this wrapper, so there is no count to keep here.
     */
    @Override
    public void setIsCached(boolean cached) {
    }
}
