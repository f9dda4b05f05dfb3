/*
 * Draws a single line of the TextView's text at a moving offset, scrolling it left, right, up or
 * down as a marquee. onLayout reads the text and view size, sets the start offset for the current
 * direction, and decides whether to scroll. onDraw then draws the text at that offset and moves it
 * by speed pixels through one of the four scroll methods. It also calls invalidate, so each frame
 * schedules the next. setDirection and setSpeed only store their value.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;

public class MarqueeTextView extends TextView {
	/**
	 * The TextView's own paint, so text drawn here uses the size, typeface and color set on the
	 * view.
	 */
	private Paint paint = null;  
    private float textWidth = 0;  
    private float textHeight = 0;  
    /**
     * Pixels the text moves per frame; one frame passes per onDraw call while scrolling.
     */
    private int speed = 2;  
    /**
     * Current x of the text's left edge and y of its baseline, exactly as passed to drawText.
     */
    private float offsetX = 0;  
    private float offsetY = 0;  
    private int viewWidth = 0;  
    private int viewHeight = 0;  
    /**
     * Last color given to setTextColor; startScroll reads 0 as no color having been set.
     */
    private int color = 0;
    private String text = "";  
    /**
     * When false, onDraw falls back to normal TextView drawing and no animation frame is
     * requested.
     */
    private boolean scrolling = false;  
    private String direction = "left";
      
    public MarqueeTextView(Context context) {  
        super(context);  
        this.paint = super.getPaint();  
    }  
      
    public MarqueeTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        this.paint = super.getPaint();  
    }  
      
    /**
     * Moves the text left each frame; once its right edge passes x = 0 (offsetX <= -textWidth) it
     * restarts at the right edge. With textWidth 300 and speed 2, offsetX goes from 0 to -300 in
     * 150 frames, then jumps to viewWidth.
     */
    private void scrollLeft(Canvas canvas) {  
        canvas.drawText(this.text, 0, this.text.length(), this.offsetX, this.offsetY, this.paint);  
        this.offsetX -= this.speed;  
        if (this.offsetX <= (0 - this.textWidth)) {  
            this.offsetX = this.viewWidth;  
        }  
    }
    /**
     * Mirror of scrollLeft: the text moves right and, once its left edge reaches viewWidth,
     * restarts fully hidden on the left at -textWidth.
     */
    private void scrollRight(Canvas canvas) {  
        canvas.drawText(this.text, 0, this.text.length(), this.offsetX, this.offsetY, this.paint);  
        this.offsetX += this.speed;  
        if (this.offsetX >= this.viewWidth) {  
            this.offsetX = 0 - this.textWidth;  
        }  
    }
    
    /**
     * Moves the baseline up; at 0 the text has left the top, so it restarts textHeight below the
     * bottom edge. offsetX is not set for vertical modes and keeps whatever value it already had.
     */
    private void scrollUp(Canvas canvas) {  
        canvas.drawText(this.text, 0, this.text.length(), this.offsetX, this.offsetY, this.paint);  
        this.offsetY -= this.speed;  
        if (this.offsetY <= 0) {  
            this.offsetY = this.viewHeight + this.textHeight;  
        }  
    }
    /**
     * Moves the baseline down from 0 until it is textHeight past the bottom edge, then restarts at
     * 0.
     */
    private void scrollDown(Canvas canvas) {  
        canvas.drawText(this.text, 0, this.text.length(), this.offsetX, this.offsetY, this.paint);  
        this.offsetY += this.speed;  
        if (this.offsetY >= this.viewHeight + this.textHeight) {  
            this.offsetY = 0;  
        }  
    }  
    
    private String getDirection() {
		return direction;
	}    
    
    private int getSpeed() {
		return speed;
	}  
    
    /**
     * Reapplies a color stored by setTextColor, unless it is 0, and requests a redraw with
     * scrolling on.
     */
    private void startScroll() {
    	if (color != 0) {
    		this.paint.setColor(color);	
    	}
    	scrolling = true;  
        invalidate();
	}
    
    /**
     * Scrolls only when the free width beside the text is at most Methods.dpToPx(8); shorter text
     * stays still. Text wider than the view gives a negative difference, so it always scrolls.
     */
    private void updateScrollState(int viewWidth, int textWidth) {
		scrolling = (viewWidth - textWidth) <= Methods.dpToPx(8);  
	}
    
    
    private void stopScroll() {
    	scrolling = false;
	}
      
    @Override  
    protected void onDraw(Canvas canvas) {  
        // Not scrolling: plain TextView drawing and no further invalidate, so any animation stops
        // here.
        if (!this.scrolling) {  
            super.onDraw(canvas);  
            return;  
        }  
        if (this.direction.equals("left")) {
        	scrollLeft(canvas);
        } else if (this.direction.equals("right")) {
        	scrollRight(canvas);
        } else if (this.direction.equals("up")) {
        	scrollUp(canvas);
        } else if (this.direction.equals("down")) {
        	scrollDown(canvas);
        }
        
        // Requests another draw, which runs onDraw again and moves the text one more step.
        invalidate();  
    }  
    
    @Override  
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {  
        super.onLayout(changed, left, top, right, bottom);  
        // 初始化属性
        this.text = super.getText().toString();
        this.viewWidth = getWidth();  
        this.viewHeight = getHeight();
        
        if (this.direction.equals("left")) {
        	// Horizontal modes measure the text with the view's paint; whether to scroll depends
        	// on that width.
        	this.textWidth = this.paint.measureText(text);  
            this.offsetX = 0;  
            // Baseline sits one text size below the top padding.
            this.offsetY = getTextSize() + getPaddingTop();
            updateScrollState(this.viewWidth, (int) this.textWidth);
        } else if (this.direction.equals("right")) {
        	this.textWidth = this.paint.measureText(text);  
            this.offsetX = 0 - this.textWidth;  
            this.offsetY = getTextSize() + getPaddingTop();
            updateScrollState(this.viewWidth, (int) this.textWidth);
        } else if (this.direction.equals("up")) {
            this.textHeight = getTextSize();
            this.offsetY = this.viewHeight + this.textHeight;  
            // Vertical modes always scroll, whatever the text length.
            scrolling = true;
        } else if (this.direction.equals("down")) {
            this.textHeight = getTextSize();
            this.offsetY = 0;  
            scrolling = true;
        }
    }
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  
    
    /** 设置滚动方向 */
    public void setDirection(String direction) {
		// Only "left", "right", "up" and "down" have branches in onLayout and onDraw; the new
		// direction's start offsets are set on the next layout pass.
		this.direction = direction;
	}
    
    /** 设置移动速度 */
    public void setSpeed(int speed){
    	// Takes effect on the next frame, since every scroll method reads speed directly.
    	this.speed = speed;
    }
    
    @Override
    public void setTextColor(int color){
    	// Stored so startScroll can reapply it; also set on the paint itself because onDraw draws
    	// with that paint while scrolling.
    	this.color = color;
    	super.setTextColor(color);
    	getPaint().setColor(color);
    }
    
}
