/*
 * A View that draws a filled background circle, then centred text, then a progress arc starting at
 * 12 o'clock. The arc's sweep is the raw progress value in degrees. Style 0 draws a stroked arc
 * and shows the text; style 1 draws a filled wedge with no text. setProgress may be called from
 * any thread because it redraws through postInvalidate.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class RoundProgressBar extends View {
    /**
     * This lifts the text baseline slightly; the default is 2sp converted to pixels.
     */
    private int yOffset = Methods.spToPx(2);
	private String text = "12";
	private Paint paint;
	private int roundColor;
	private int roundProgressColor;
	private float strokeWidth;
	private float textSize;
	private int textColor;
	private int max;
	private float progress;
	private boolean textIsDisplayable;
	private int style;
	
	private int backgroundColor;
	
	/**
	 * These match the values of the style attribute that the switch in onDraw checks.
	 */
	private static int STROKE = 0;
	private static int FILL = 1;
	
	public RoundProgressBar(Context context) {
		this(context, null);
	}
	
	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);		
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {		
		super(context, attrs, defStyle);
		paint = new Paint();
		
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		//获取自定义属性和默认值
		mTypedArray.getColor(1, Color.RED);
		roundProgressColor = mTypedArray.getColor(2, Color.GREEN);
		textColor = mTypedArray.getColor(7, Color.GREEN);
		// When an attribute is absent, these defaults are raw pixels, not dp.
		textSize = mTypedArray.getDimension(8, 15);
		strokeWidth = mTypedArray.getDimension(3, 5);
		max = mTypedArray.getInteger(6, 100);
		textIsDisplayable = mTypedArray.getBoolean(5, true);
		style = mTypedArray.getInt(4, 0);
		backgroundColor = mTypedArray.getColor(0, Color.RED);
		
		mTypedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * 画最外层的大圆环
		 */
		super.onDraw(canvas);
		// Both axes use the width, so the view is drawn as a square; for example, width 100 and
		// stroke 10 give centre 50, radius 45, and an oval from 5 to 95.
		int centre = getWidth()/2; //获取圆心的x坐标
		int radius = (int) (centre - strokeWidth/2); //圆环的半径
		
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
		paint.setAntiAlias(true); //消除锯齿 
		// This overrides the STROKE style set above, so the background is a solid disc reaching
		// the outer edge of the stroke.
		paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置实心
		canvas.drawArc(new RectF(centre - radius, centre - radius, centre + radius, centre + radius), 0, 360, false, paint);  //画背景圆
		
		/**
		 * 画中间的文字
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);		
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		
		if(textIsDisplayable && style == STROKE){
			// Adding half the text size drops the baseline so the glyphs sit roughly centred, and
			// yOffset then raises them.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize/2 - yOffset, paint);
		}
		
		/**
		 * 画圆弧 ，画圆环的进度
		 */
		
		//设置进度是实心还是空心
		paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
		paint.setColor(roundProgressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		
		// progress is used directly as degrees, so 90 draws a quarter turn; a style other than 0
		// or 1 draws no arc.
		switch (style) {
		case 0:{
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, 270, progress, false, paint);  //根据进度画圆弧
			break;
		}
		case 1:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(oval, 270, progress, false, paint);  //根据进度画圆弧
			break;
		}
		}
		
	}
	
	/**
	 * None of these setters redraws; the change shows on the next draw.
	 */
	public void setDrawText(String text) {
		this.text = text;
	}
	
	public void setYOffset(int offset) {
		this.yOffset = offset;
	}
	
	public final void setRoundProgressColor(int roundProgressColor) {
		this.roundProgressColor = roundProgressColor;
	}

	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	private synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	
	private synchronized float getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(float progress) {
		// Only a negative progress is rejected; postInvalidate queues the redraw on the UI thread,
		// so worker threads may call this.
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		this.progress = progress;
		postInvalidate();
	}
	
}
