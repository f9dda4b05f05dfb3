/*
 * Draws the image, then covers the view with an opaque near-black mask except for a centered
 * circle, which it outlines in white. Nothing extra is drawn until setSize supplies positive
 * dimensions, and setCircle sets the diameter and redraws. Each frame rebuilds two paths, one for
 * the upper half and one for the lower half of the view, each minus the matching half circle, and
 * fills their union.
 */
package com.meltavex.mini.android.ui.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskImageView extends ImageView {

	private float height;
	private float width;
	private float circleWidth = 100;
	
	private Matrix circle = new Matrix();
	private Matrix lineTop = new Matrix();
	private PointF one = new PointF(),two = new PointF(),three = new PointF();
	private Paint paint = new Paint();
	private Path branch = new Path();
	private float circleHeight = circleWidth;
	
	private Path topPath = new Path();
	private Path bottomPath = new Path();

	public MaskImageView(Context context) {
		super(context);
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Size comes only from setSize, not from layout, so only the image is drawn until setSize
		// has been called with positive values.
		if(width<=0 || height<=0){
			return;
		}
		canvas.save();
		topPath.reset();
		bottomPath.reset();
		topPath.moveTo((width-circleWidth)/2, height/2);
		// Circle bounds centered in the view: width 400, height 300 and diameter 100 give
		// (150,100)-(250,200).
		RectF top = new RectF((width-circleWidth)/2, (height-circleHeight)/2, (width+circleWidth)/2, (height+circleHeight)/2); 
		topPath.addArc(top,180,180);
	    topPath.lineTo(width, height/2);
	    topPath.lineTo(width, 0);
	    topPath.lineTo(0, 0);
	    topPath.lineTo(0, height/2);
	    topPath.close();
		
	    bottomPath.moveTo((width+circleWidth)/2, height/2);
	    bottomPath.addArc(top,0,180);
	    bottomPath.lineTo(0, height/2);
	    bottomPath.lineTo(0,height);
	    bottomPath.lineTo(width, height);
	    bottomPath.lineTo(width, height/2);
	    
	    bottomPath.close();
		
		
		// The two halves do not overlap, so filling their combined path covers the whole view
		// except the circle.
		bottomPath.addPath(topPath);
		
		
		
        
        // The previous frame leaves the paint in stroke mode, so color and style are reset here
        // before filling.
        paint.setColor(0xFF111111);
        paint.setStyle(Paint.Style.FILL);
		
        canvas.drawPath(bottomPath, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        
		canvas.drawCircle(width/2, height/2, circleWidth/2, paint);
		
		
		
		canvas.restore();
	}

	/**
	 * 设置裁剪区域大小
	 * @param circleWidth 直径
	 */
	public void setCircle(float circleWidth) {
		this.circleWidth = circleWidth;
		this.circleHeight = circleWidth;
		this.invalidate();
	}


	/**
	 * 设置自身控件大小 view开始绘制时执行
	 * @param width 宽度
	 * @param height 高度
	 */
	public void setSize(float width, float height) {
		// Does not invalidate; the new size is used on the next draw.
		this.width = width;
		this.height = height;
	}
	
	
}
