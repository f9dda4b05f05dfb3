/*
 * Draws a fixed-size rounded completeness bar: a grey rounded track, a blue fill whose width is
 * the progress share of the bar, and a centred white percentage label. Each constructor sets
 * sizes, colours and a progress of 0 out of 100, then calls init to build the paints and
 * rectangles from those fields. setProgress rebuilds the label and animates the fill's right edge
 * toward the new value, redrawing on each frame. onDraw reads progressRect and text on every pass,
 * so that shared state is all that changes between frames.
 */
package com.meltavex.mini.android.profile.info;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class PersonalInfoCompeletenessView extends View {
    /**
     * SRC_ATOP keeps the destination's alpha, so the progress fill only lands on pixels the
     * rounded track already covers, which clips it to the track's rounded ends.
     */
    private static final PorterDuff.Mode srcMode = PorterDuff.Mode.SRC_ATOP;
    static final String TAG = "PersonalInfoCompeletenessView";
    /**
     * Denominator for progress; with 100, the progress value reads directly as a percentage.
     */
    private int all;
    private int cornerRadiusX;
    private int cornerRadiusY;
    private Paint.FontMetrics fontMetrics;
    private Paint fillPaint;
    /**
     * Fixed drawing sizes in pixels; every rectangle and text position uses these rather than the
     * view's measured bounds.
     */
    private int height;
    private RectF roundRect;
    private int progress;
    private int progressColor;
    /**
     * Fill area; after init, only its right edge changes, driven by the animator in setProgress.
     */
    public RectF progressRect;
    private TextPaint textPaint;
    private int textColor;
    private int textSize;
    private String text;
    private int trackColor;
    private PorterDuffXfermode xfermode;
    private int width;

    public PersonalInfoCompeletenessView(Context context) {
        super(context);
        //高度15dp
        this.height = Methods.dpToPx(15);
       //宽度，水平宽度-30dp
        this.width = Variables.screenWidthForPortrait - Methods.dpToPx(30);
        //灰色，控件背景色
        this.trackColor = Color.parseColor("#ebecf1");
        //蓝色，进度条填充部分的颜色
        this.progressColor = Color.parseColor("#0091ff");
       //白色，百分比文字颜色
        this.textColor = Color.parseColor("#ffffff");
        //百分比文字大小
        this.textSize = Methods.spToPx(11);
        this.all = 100;
        this.progress = 0;
       //控件圆角
        this.cornerRadiusX = Methods.dpToPx(15);
        this.cornerRadiusY = Methods.dpToPx(15);
        this.text = "";
        // init reads width, height, colours, text size and progress, so it must run after they are
        // assigned.
        init();
    }

    public PersonalInfoCompeletenessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.height = Methods.dpToPx(15);

        this.width = Variables.screenWidthForPortrait - Methods.dpToPx(30);

        this.trackColor = Color.parseColor("#ebecf1");

        this.progressColor = Color.parseColor("#0091ff");

        this.textColor = Color.parseColor("#ffffff");

        this.textSize = Methods.spToPx(11);
        this.all = 100;
        this.progress = 0;

        this.cornerRadiusX = Methods.dpToPx(15);
        this.cornerRadiusY = Methods.dpToPx(15);
        this.text = "";
        init();
    }

    public PersonalInfoCompeletenessView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	
        this.height = Methods.dpToPx(15);

        this.width = Variables.screenWidthForPortrait - Methods.dpToPx(30);

        this.trackColor = Color.parseColor("#ebecf1");

        this.progressColor = Color.parseColor("#0091ff");

        this.textColor = Color.parseColor("#ffffff");

        this.textSize = Methods.spToPx(11);
        this.all = 100;
        this.progress = 0;

        this.cornerRadiusX = Methods.dpToPx(15);
        this.cornerRadiusY = Methods.dpToPx(15);
        this.text = "";
        init();
    }

    private int getTextHeight() {
        // Ascent is negative above the baseline, so this difference is the full line height,
        // rounded up to whole pixels.
        return (int) Math.ceil(this.fontMetrics.descent - this.fontMetrics.ascent);
    }

    private void init() {
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.fontMetrics = this.textPaint.getFontMetrics();

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.trackColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // setFlags replaces all paint flags, and 1 is the anti-alias flag, so anti-aliasing stays
        // on.
        this.fillPaint.setFlags(1);

        this.roundRect = new RectF(0.0F, 0.0F, this.width, this.height);

        this.xfermode = new PorterDuffXfermode(srcMode);

        // Integer math: with width 1000 and progress 37 the right edge is 1000*37/100 = 370; at
        // progress 0 the fill is empty.
        this.progressRect = new RectF(0.0F, 0.0F, this.width * this.progress / this.all, this.height);
        this.text = getContext().getResources().getString(R.string.new_user_guide_button_text_finish, this.progress + "%");
    }

    private void drawProgressText(Canvas canvas) {
        float x = (this.width - this.textPaint.measureText(this.text)) / 2.0F;
        // Baseline = (height - line height)/2 - ascent; e.g. height 45, line height 39 and ascent
        // -30 give 6/2 + 30 = 33.
        float y = (this.height - (int) Math.ceil(this.fontMetrics.descent - this.fontMetrics.ascent)) / 2 - this.fontMetrics.ascent;
        canvas.drawText(this.text, x, y, this.textPaint);
    }

    private float getTextWidth(String s) {
        return this.textPaint.measureText(s);
    }

    private void showWithProgress(int progress) {
        setVisibility(VISIBLE);
        this.progress = progress;
        setProgress(progress);
    }

    public final void setProgress(int progress) {
        // An equal value returns here, so neither the label nor the animation is touched.
        if (this.progress == progress) {
            return;
        }

        this.progress = progress;

        this.text = getContext().getResources().getString(R.string.new_user_guide_button_text_finish, this.progress + "%");

        int newRight = this.width * this.progress / this.all;
        // Starts from the fill's current right edge, so a call made mid-animation continues from
        // where the bar is drawn instead of jumping.
        final ValueAnimator anim = ValueAnimator.ofInt(new int[]{(int) this.progressRect.right, newRight});
        anim.setDuration(500L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            	progressRect.right = ((Integer) anim.getAnimatedValue()).intValue();
                String str = TAG;
                new StringBuilder().append((Integer) anim.getAnimatedValue());
                // Schedules onDraw, which picks up the new progressRect.right.
                postInvalidate();
            }
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint ends each frame in the progress colour, so the track colour is restored first.
        this.fillPaint.setColor(this.trackColor);
        // Track and fill go into an offscreen layer so SRC_ATOP composites against the track
        // alone, not against whatever lies behind the view.
        int saveCount = canvas.saveLayer(0.0F, 0.0F, this.width, this.height, null, 31);
        canvas.drawRoundRect(this.roundRect, this.cornerRadiusX, this.cornerRadiusY, this.fillPaint);
        this.fillPaint.setXfermode(this.xfermode);
        this.fillPaint.setColor(this.progressColor);
        canvas.drawRect(this.progressRect, this.fillPaint);
        // Clearing the mode lets the next frame draw its track normally; left set, the track would
        // land atop an empty layer and not appear.
        this.fillPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
        // The label is drawn after the layer is restored, so it sits above both colours and is not
        // clipped by the blend mode.
        float x = (this.width - this.textPaint.measureText(this.text)) / 2.0F;
        float y = (this.height - (int) Math.ceil(this.fontMetrics.descent - this.fontMetrics.ascent)) / 2 - this.fontMetrics.ascent;
        canvas.drawText(this.text, x, y, this.textPaint);
    }
}
