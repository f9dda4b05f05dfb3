/*
 * Draws a two-part score bar: a left gradient segment from x=0 to position, a right one from
 * position to the view's width, and an icon over the split. The one shared value is position.
 * animateToScores moves it smoothly toward the left score's share of barWidth, resetPosition snaps
 * it to the middle, and run jumps it to a random point. Each change requests a redraw, and onDraw
 * reads the current value.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.Random;

class LivePkBarView extends View implements Runnable{
    /**
     * Thickness in dp. onDraw converts it with dip2px and centres the strip vertically in the
     * view.
     */
    private int barHeight = 5;
    /**
     * Pixel range that position spans (0 to barWidth), fixed at construction as the portrait
     * screen width minus 40dp.
     */
    private int barWidth = Variables.screenWidthForPortrait - DisplayUtil.dip2px(40);

    /**
     * Split point in pixels from the left edge. It starts at barWidth / 2, so an unscored bar
     * shows equal halves.
     */
    int position;

    private Context context;

    private int leftStartColor = 0xff1452f1;
    private int leftEndColor =0xff2CD5FF;
    private int rightStartColor = 0xffff2f60 ;
    private int rightEndColor = 0xffD3114C;


    public LivePkBarView(Context context) {
        super(context);
        position = barWidth / 2;
        this.context = context;
    }

    public LivePkBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        position = barWidth / 2;
        this.context = context;
    }

    public LivePkBarView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        position = barWidth / 2;
        this.context = context;
    }

    /**
     * Returns a copy scaled by scale on both axes, or null for null input. When createBitmap
     * yields a new object the source is recycled, so callers must not touch the passed bitmap
     * afterwards.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float scale){
        if(bitmap ==  null){
            return null;
        }

        Bitmap retBitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 重新生成图片
        retBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, false);

        if (retBitmap.equals(bitmap)) {
            return retBitmap;
        } else {
            bitmap.recycle();
            return retBitmap;
        }
    }


    /**
     * Maps the scores to a split point and animates position there over 2.5 seconds, invalidating
     * on each frame. With barWidth 300: scores 3 and 1 give 3/4 of 300 = 225, 0 and 5 give 0, 5
     * and 0 give 300, and 0 and 0 give 150. An unchanged target starts no animator.
     */
    public final synchronized void animateToScores(int leftScore, int rightScore) {
        // init calc position.
        int endPosition;
        if(leftScore != 0 && rightScore != 0){
            // both has score
            endPosition = (int) (leftScore / (float) (leftScore + rightScore) * barWidth);
        } else{
            if(rightScore != 0){
                // left score is 0
                endPosition = 0;
            }else if(leftScore != 0){
                // right score is 0
                endPosition = barWidth;
            }else{
                // all score is 0
                endPosition = barWidth / 2;
            }
        }

        if(endPosition == position){
            return;
        }
        ValueAnimator va = ValueAnimator.ofInt(position, endPosition);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        va.setDuration(2500);
        va.start();
    }

    public final void resetPosition(){
        position = barWidth / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres a strip barHeight dp tall. A radius of half that height makes both ends fully
        // round.
        int top = (getHeight() - DisplayUtil.dip2px(barHeight)) / 2;
        int bottom = (getHeight() + DisplayUtil.dip2px(barHeight)) / 2;
        float radius = DisplayUtil.dip2px(barHeight)/2;

        // draw bars
        Paint paint= new Paint();
        paint.setShader(new LinearGradient(0, top, position, bottom, leftStartColor, leftEndColor, Shader.TileMode.CLAMP));
        RectF left = new RectF();
        left.set(0, top, position, bottom);
        canvas.drawRoundRect(left, radius, radius, paint);
        paint.setShader(new LinearGradient(position, top, getWidth(), bottom, rightStartColor, rightEndColor, Shader.TileMode.CLAMP));
        RectF right = new RectF();
        right.set(position, top, getWidth(), bottom);
        canvas.drawRoundRect(right, radius, radius, paint);

        // draw divide
        int divideImgLeft = position - getHeight() / 2;
        Bitmap bell = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_pk_seek_icon);
        // Scales the icon to exactly the view's height, so drawing it at y=0 fills the view top to
        // bottom.
        float scale = (float) getHeight() / bell.getHeight();
        Bitmap smallBitmap = scaleBitmap(bell,scale);
        canvas.drawBitmap(smallBitmap, divideImgLeft, 0 ,paint);
    }

    @Override
    public void run() {
        // Picks a split between 0 and barWidth inclusive. postInvalidate lets the redraw request
        // come from a thread other than the UI thread.
        position = new Random().nextInt(barWidth + 1);
        postInvalidate();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
