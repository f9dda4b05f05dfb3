/*
 * A fixed-size view, 25 by 120 dp, shows a fill level. Its outline is built once: a narrow stem
 * with a rounded bottom end and a near-full circle on top. onDraw clips to that outline and paints
 * a bitmap-shaded rectangle from the bottom up to a height set by progress, which starts at 99.
 * setProgress changes the level and requests a redraw.
 */
package com.meltavex.mini.android.like;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.graphics.Color;

public class LikeFrequencyIndicator extends View {
    /**
     * Every instance is given this same id.
     */
    private static int indicatorId = 2131299281;
    private int mHeight;
    private Paint mPaint;
    private Path mPath;
    private int mWidth;
    private int progress;
    private float scale;

    public LikeFrequencyIndicator(Context context) {
        super(context);
        setId(indicatorId);
        // Density turns dp into pixels, e.g. density 2 gives a 50 by 240 px view.
        this.scale = getContext().getResources().getDisplayMetrics().density;
        this.mWidth = (int) (this.scale * 25.0f);
        this.mHeight = (int) (this.scale * 120.0f);
        // 1 is View.LAYER_TYPE_SOFTWARE; below API 18 the view draws in software, where clipPath
        // in onDraw is supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(1, null);
        }
        setBackgroundResource(2131232039);
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setAntiAlias(true);
        // The shader replaces the black colour when filling; CLAMP repeats the bitmap's edge
        // pixels past its edges, and the bitmap is not scaled to the view.
        this.mPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), 2131232040), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.mPath = new Path();
        this.mPath.moveTo(9.0f * this.scale, 115.0f * this.scale);
        RectF rectF = new RectF(0.0f, 0.0f, 6.5f * this.scale, 6.5f * this.scale);
        rectF.offset(9.0f * this.scale, 110.5f * this.scale);
        // A semicircle on the 6.5 dp box at (9, 110.5), swept counterclockwise from its left point
        // through the bottom, rounds off the foot of the stem.
        this.mPath.arcTo(rectF, 180.0f, -180.0f);
        this.mPath.lineTo(15.5f * this.scale, 19.0f * this.scale);
        RectF rectF2 = new RectF(0.0f, 0.0f, 14.5f * this.scale, 14.5f * this.scale);
        rectF2.offset(5.5f * this.scale, 3.5f * this.scale);
        // A 290 degree sweep around the 14.5 dp box at (5.5, 3.5) forms the top circle, leaving a
        // gap where the stem joins.
        this.mPath.arcTo(rectF2, 55.0f, -290.0f);
        this.mPath.lineTo(9.0f * this.scale, 19.0f * this.scale);
        this.mPath.close();
        this.progress = 99;
    }

    private void init() {
        setId(indicatorId);
        this.scale = getContext().getResources().getDisplayMetrics().density;
        this.mWidth = (int) (this.scale * 25.0f);
        this.mHeight = (int) (this.scale * 120.0f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(1, null);
        }
        setBackgroundResource(2131232039);
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), 2131232040), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.mPath = new Path();
        this.mPath.moveTo(9.0f * this.scale, 115.0f * this.scale);
        RectF rectF = new RectF(0.0f, 0.0f, 6.5f * this.scale, 6.5f * this.scale);
        rectF.offset(9.0f * this.scale, 110.5f * this.scale);
        this.mPath.arcTo(rectF, 180.0f, -180.0f);
        this.mPath.lineTo(15.5f * this.scale, 19.0f * this.scale);
        RectF rectF2 = new RectF(0.0f, 0.0f, 14.5f * this.scale, 14.5f * this.scale);
        rectF2.offset(5.5f * this.scale, 3.5f * this.scale);
        this.mPath.arcTo(rectF2, 55.0f, -290.0f);
        this.mPath.lineTo(9.0f * this.scale, 19.0f * this.scale);
        this.mPath.close();
        this.progress = 99;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipPath(this.mPath, Region.Op.INTERSECT);
        // Top edge = (1 - progress / 100) * mHeight, e.g. progress 99 with height 240 gives (int)
        // 2.4 = 2. Progress 0 puts the top at mHeight, so nothing shows. Values above 100 push the
        // top above the view, and the clip still bounds the fill.
        canvas.drawRect(0.0f, (int) ((1.0f - (this.progress / 100.0f)) * this.mHeight), this.mWidth, this.mHeight, this.mPaint);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the parent cannot resize the view.
        setMeasuredDimension(this.mWidth, this.mHeight);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate makes onDraw run again with the new level.
        invalidate();
    }
}
