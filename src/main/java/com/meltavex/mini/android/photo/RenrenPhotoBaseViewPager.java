/*
 * A ViewPager that, on its first or last page, lets the user drag the whole pager past the edge at
 * half the finger's speed. On release it slides back in 200 ms and reports the current index to an
 * edge listener. The pager does not track its own page, so callers must keep currentIndex and
 * pageCount current through setCurrentIndex and setpagerCount. mRect holds the original bounds
 * during such a drag, and isReset tells onTouchEvent whether to consume moves instead of passing
 * them to ViewPager.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

public class RenrenPhotoBaseViewPager extends ViewPager {
  private static final float DRAG_FACTOR = 0.5F;
  
  private static final float INITIAL_OFFSET = 0.0F;
  
  // Original bounds of the pager while it is dragged past the first or last page.
  private Rect mRect;
  
  /**
   * Defaults to 3 until setpagerCount is called. With 1, index 0 takes the first-page branch only,
   * so only rightward drags shift the pager.
   */
  private int pageCount;
  
  private int currentIndex;
  
  /**
   * True while the pager sits at its original bounds; while false, move events are consumed and
   * never reach ViewPager's paging.
   */
  private boolean isReset;
  
  private RenrenPhotoBaseViewPager$IOnFirstOrLastPageDragedListener edgeListener;
  
  /**
   * Set on touch down and advanced on every edge-page move, so each move's delta is measured from
   * the previous event.
   */
  private float lastTouchX;
  
  public RenrenPhotoBaseViewPager(Context context) {
    super(context);
    this.mRect = new Rect();
    this.pageCount = 3;
    this.currentIndex = 0;
    this.isReset = true;
    this.lastTouchX = 0.0F;
  }
  
  public RenrenPhotoBaseViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mRect = new Rect();
    this.pageCount = 3;
    this.currentIndex = 0;
    this.isReset = true;
    this.lastTouchX = 0.0F;
  }
  
  private void resetPositionIfMoved() {
    if (!this.mRect.isEmpty()) {
      TranslateAnimation animation = new TranslateAnimation(getLeft(), this.mRect.left, 0.0F, 0.0F);
      animation.setDuration(200L);
      startAnimation(animation);
      layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom);
      this.mRect.setEmpty();
      this.isReset = true;
      if (this.edgeListener != null)
        this.edgeListener.onFirstOrLastPageDragged(this.currentIndex); 
    } 
  }
  
  private void resetPosition() {
    TranslateAnimation animation = new TranslateAnimation(getLeft(), this.mRect.left, 0.0F, 0.0F);
    animation.setDuration(200L);
    startAnimation(animation);
    layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom);
    this.mRect.setEmpty();
    this.isReset = true;
    if (this.edgeListener != null)
      this.edgeListener.onFirstOrLastPageDragged(this.currentIndex); 
  }
  
  private void translateLayout(float deltaX) {
    if (this.mRect.isEmpty())
      this.mRect.set(getLeft(), getTop(), getRight(), getBottom()); 
    this.isReset = false;
    layout((int)(deltaX * 0.5F) + getLeft(), getTop(), (int)(0.5F * deltaX) + getRight(), getBottom());
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }
  
  public final int getCurrentIndex() {
    return this.currentIndex;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Action 0 is down; recording x here gives the first move a baseline even if ViewPager
    // intercepts the gesture.
    if (event.getAction() == 0)
      this.lastTouchX = event.getX(); 
    return super.onInterceptTouchEvent(event);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      default:
        break;
      // Action 1 is up and action 3 is cancel. If shifted, the bounds snap back while a 200 ms slide animates the return,
      // then the listener gets the current index.
      case 1:
      case 3:
        if (!this.mRect.isEmpty()) {
          TranslateAnimation animation = new TranslateAnimation(getLeft(), this.mRect.left, 0.0F, 0.0F);
          animation.setDuration(200L);
          startAnimation(animation);
          layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom);
          this.mRect.setEmpty();
          this.isReset = true;
          if (this.edgeListener != null)
            this.edgeListener.onFirstOrLastPageDragged(this.currentIndex); 
        } 
        break;
      case 2:
        // On the first or last page the pager follows the finger at half speed.
        if (this.currentIndex == 0 || this.currentIndex == this.pageCount - 1) {
          float x = event.getX();
          float deltaX = x - this.lastTouchX;
          this.lastTouchX = x;
          if (this.currentIndex == 0) {
            if (deltaX > 0.0F) {
              if (this.mRect.isEmpty()) {
                this.mRect.set(getLeft(), getTop(), getRight(), getBottom());
              } 
              this.isReset = false;
              // The shift is half the delta truncated toward zero: moving from lastTouchX 100 to
              // 140 shifts 20 px, while a 1 px move shifts nothing.
              layout((int)(0.5F * deltaX) + getLeft(), getTop(), (int)(0.5F * deltaX) + getRight(), getBottom());
            } else {
              // Moving back left follows the finger only while the new left edge stays at or right
              // of the original one, so the pager never overshoots its start.
              if (!this.isReset && (int)(0.5F * deltaX) + getLeft() >= this.mRect.left)
                layout((int)(0.5F * deltaX) + getLeft(), getTop(), (int)(0.5F * deltaX) + getRight(), getBottom()); 
            } 
          } else {
            if (deltaX < 0.0F) {
              if (this.mRect.isEmpty())
                this.mRect.set(getLeft(), getTop(), getRight(), getBottom()); 
              this.isReset = false;
              layout((int)(0.5F * deltaX) + getLeft(), getTop(), (int)(0.5F * deltaX) + getRight(), getBottom());
            } else if (!this.isReset) {
              // On the last page the rule is mirrored: rightward moves only return toward the
              // original right edge.
              int right = getRight();
              if (right + (int)(0.5F * deltaX) <= this.mRect.right)
                layout((int)(0.5F * deltaX) + getLeft(), getTop(), (int)(0.5F * deltaX) + getRight(), getBottom()); 
            } 
          } 
        } else {
          // On middle pages the pager stays put and ViewPager handles the move.
          this.isReset = true;
        } 
        if (!this.isReset)
          return true; 
        break;
    } 
    return super.onTouchEvent(event);
  }
  
  public void setCurrentIndex(int index) {
    this.currentIndex = index;
  }
  
  public void setOnFirstOrLastPageDragedListener(RenrenPhotoBaseViewPager$IOnFirstOrLastPageDragedListener listener) {
    this.edgeListener = listener;
  }
  
  public void setpagerCount(int count) {
    this.pageCount = count;
  }
}
