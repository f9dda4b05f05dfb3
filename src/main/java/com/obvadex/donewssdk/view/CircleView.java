/*
 * A Drawable that fills its bounds with a gray, anti-aliased rounded rectangle with 30-pixel
 * corners, used as the close-button background in BannerView. Each bounds change rebuilds the
 * RoundRectShape from the four corner radii and resizes it to the new width and height. draw then
 * paints that shape at the bounds' origin. Alpha and color filter are forwarded to the shared
 * paint.
 */
package com.obvadex.donewssdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class CircleView extends Drawable{

	private RoundRectShape roundRectShape;
	private Paint mPaint = new Paint();
	private float radii[]; //注意：这里radius必须是个数组
	private float radiusTopLeft = 30f;
	
	private float radiusTopRight = 30f;
	
	private float radiusBottomRight = 30f;
	
	private float radiusBottomLeft = 30f;
	
	private int mColor = Color.GRAY;
	
	private int fillColor = Color.GRAY;
	
	private final static float defaultRadius = 30f;
	
	
	public CircleView() {
		mPaint.setColor(mColor);
		mPaint.setAntiAlias(true); //设置抗锯齿
	}
	
	//============Setter and getter=================
	//设置颜色
	private void setFillColor(int fillColor){
		this.fillColor = fillColor;
	}
	
	//设置左上角弧度
	private void setRadiusTopLeft(float radiusTopLeft){
		this.radiusTopLeft = radiusTopLeft;
	}
	
	//设置右上角弧度
	private void setRadiusTopRight(float radiusTopRight){
		this.radiusTopRight = radiusTopRight;
	}
	
	//设置右下角弧度  
	private void setRadiusBottomRight(float radiusBottomRight){
		this.radiusBottomRight = radiusBottomRight;
	}
	//设置左下角弧度
	private void setRadiusBottomLeft(float radiusBottomLeft){
		this.radiusBottomLeft = radiusBottomLeft;
	}
	//获取左上角弧度
	private float getRadiusTopLeft(){
		return this.radiusTopLeft;
	}
	
	//获取右上角弧度
	private float getRadiusTopRight(){
		return this.radiusTopRight;
	}
	
	//获得右下角弧度 
	private float getRadiusBottomRight(){
		return this.radiusBottomRight;
	}
	
	//获得左下角弧度 
	private float getRadiusBottomLeft(){
		return this.radiusBottomLeft;
	}
	
	//获得填充颜色
	private int getFillColor(){
		return this.fillColor;
	}
	
	//根据各角弧度创建圆角形状
	private void buildShape(){
		//每个角由两个值表示
		radii = new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight
				, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomRight};
		roundRectShape = new RoundRectShape(radii, null, null);
	}
	
	//设置颜色
	private void setColor(int color){
		mColor = color;
		mPaint.setColor(mColor);
	}

	@Override
	public void draw(Canvas canvas) {
		//用画笔绘制圆角形状
		Rect bounds = getBounds();
		// draw depends on onBoundsChange having run, because roundRectShape is only assigned there
		// or in buildShape. The save/restore pair keeps the translation from leaking into the
		// caller's canvas.
		int count = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		roundRectShape.draw(canvas, mPaint);
		canvas.restoreToCount(count);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because pixels outside the rounded corners stay transparent.
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
        // Holds an x and a y radius for each corner, clockwise from top-left. With no inset
        // rectangle the shape is filled solid. For bounds (10,20,110,60) it is resized to 100 by
        // 40 and drawn after translating to (10,20).
        radii = new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight
				, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
		roundRectShape = new RoundRectShape(radii, null, null);
		//重置形状在新的区域
		roundRectShape.resize(bounds.right - bounds.left, bounds.bottom - bounds.top);
		
	}

	@Override
	public void setAlpha(int alpha) {
		// Set on the paint, so it takes effect at the next draw.
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		mPaint.setColorFilter(colorFilter);
	}

}
