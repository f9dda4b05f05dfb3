/*
 * A Gallery of MultiTouchView pages whose touch handling pans and zooms the selected image and
 * passes on any motion the image does not use to the gallery's own scrolling. mMode tracks the
 * gesture: 0 idle, 1 one-finger drag, 2 pinch. Drags that push past the image edges feed mLeftEdge
 * and mRightEdge, which draw() paints as edge glows. Double taps toggle zoom, confirmed single
 * taps notify the host, and flings may send a key event to the gallery.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Gallery;

import com.meltavex.mini.android.utils.Variables;

public class ImageNavigatorView extends Gallery
  implements GestureDetector.OnDoubleTapListener
{
  /**
   * Optional host that is told about confirmed single taps; it is set by setHostSwitchable.
   */
  private IModeSwitchable m_AlbumInfo;
  private int mMode;
  private PointF lastTouchPoint;
  /**
   * Midpoint of the two fingers when the pinch began. It stays fixed as the zoom center for the
   * whole pinch and for the clamp at its end.
   */
  private PointF pinchCenter;
  /**
   * Finger distance at the previous pinch step; it stays above 10 px while a pinch is active.
   */
  private float oldDistance;
  private MultiTouchView currentView;
  private VelocityTracker mVelocityTracker;
  private EdgeEffectCompat mRightEdge;
  private EdgeEffectCompat mLeftEdge;

  public ImageNavigatorView(Context context)
  {
    super(context);
    new Handler();
    mMode = 0;
    lastTouchPoint = new PointF();
    pinchCenter = new PointF();
    oldDistance = 1.0F;
    currentView = null;
    mVelocityTracker = null;
    mRightEdge = new EdgeEffectCompat(context);
    mLeftEdge = new EdgeEffectCompat(context);
  }

  public ImageNavigatorView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    new Handler();
    mMode = 0;
    lastTouchPoint = new PointF();
    pinchCenter = new PointF();
    oldDistance = 1.0F;
    currentView = null;
    mVelocityTracker = null;
    mRightEdge = new EdgeEffectCompat(context);
    mLeftEdge = new EdgeEffectCompat(context);
  }

  public ImageNavigatorView(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
    new Handler();
    mMode = 0;
    lastTouchPoint = new PointF();
    pinchCenter = new PointF();
    oldDistance = 1.0F;
    currentView = null;
    mVelocityTracker = null;
    new GestureDetector(context, null).setOnDoubleTapListener(this);
    mRightEdge = new EdgeEffectCompat(context);
    mLeftEdge = new EdgeEffectCompat(context);
  }

  /**
   * Distance from the gallery's left edge to the page's left side, or 0 once the page covers that
   * edge.
   */
  private static int getLeftGap(View view)
  {
    return Math.max(view.getLeft(), 0);
  }

  private int getRightGap(View view)
  {
    return Math.max(getWidth() - view.getRight(), 0);
  }

  private static float getPointerDistance(MotionEvent event)
  {
    float dx = event.getX(0) - event.getX(1);
    float dy = event.getY(0) - event.getY(1);
    return FloatMath.sqrt(dx * dx + dy * dy);
  }

  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);
    int width = getWidth();
    int height = getHeight();
    // The canvas state is saved so the move and half turn used for the right glow are undone at
    // the end.
    int saveCount = canvas.save();
    if (!mLeftEdge.isFinished())
    {
      mLeftEdge.setSize(width, height);
      // A true result means the glow animation goes on, so another redraw is requested.
      if (mLeftEdge.draw(canvas))
        postInvalidate();
    }
    if (!mRightEdge.isFinished())
    {
      // The right glow reuses the same drawing as the left one, but on a canvas moved and turned
      // half a turn, so it appears mirrored on the other side.
      canvas.translate(-width, height);
      canvas.rotate(180.0F, width, 0.0F);
      mRightEdge.setSize(width, height);
      if (mRightEdge.draw(canvas))
        postInvalidate();
    }
    canvas.restoreToCount(saveCount);
  }

  @Override
  public boolean onDoubleTap(MotionEvent event)
  {
    currentView = ((MultiTouchView)getSelectedView());
    if (currentView != null)
    {
      float scale = currentView.getScale();
      float maxScale = currentView.getMaxScale();
      // Toggles zoom around the tap point. At scale 1 with a maximum of 3 it zooms to 3, and once
      // within 0.0001 of the maximum it goes back to 1.
      if (maxScale - scale > 0.0001F)
        currentView.zoomTo(maxScale, event.getX(), event.getY());
      else
        currentView.zoomTo(1.0F, event.getX(), event.getY());
    }
    return false;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
  {
    boolean handled = false;
    // currentView is the page seen by the last touch or double tap; without one the fling is left
    // unhandled.
    if ((downEvent != null) && (currentView != null))
    {
      float overflowLeft = currentView.getOverflowLeft();
      float overflowRight = currentView.getOverflowRight();
      // Switch pages only when the image has no hidden part left in the fling direction
      if (velocityX < 0.0F ? !(overflowRight > 10.0F) : !(overflowLeft > 10.0F))
      {
        // Example: a fling at -800 px/s with 4 px hidden on the right passes the check. One of two
        // key codes is then sent, chosen by whether the finger ended to the right of where it
        // started, and the gallery's own fling is not run.
        if (upEvent.getX() > downEvent.getX())
          handled = true;
        onKeyDown(handled ? 21 : 22, null);
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
  {
    // While the page has a bitmap this reports the scroll as handled and does nothing, because
    // onTouchEvent drives gallery scrolling itself through super.onScroll. Pages without a bitmap
    // scroll normally.
    return (MultiTouchView)getSelectedView() != null && ((MultiTouchView)getSelectedView()).getBitmap() != null
        || super.onScroll(event1, event2, distanceX, distanceY);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    // The tap is consumed even when no host is set.
    if (m_AlbumInfo != null)
      m_AlbumInfo.switchMode();
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    float x = event.getX();
    float y = event.getY();
    currentView = ((MultiTouchView)getSelectedView());
    boolean result;
    if ((currentView != null) && (currentView.getBitmap() != null))
    {
      // The tracker is obtained once, on first use, and then reused. It is fed every event and
      // cleared when the gesture ends.
      if (mVelocityTracker == null)
        mVelocityTracker = VelocityTracker.obtain();
      mVelocityTracker.addMovement(event);
      // Only pages with a bitmap get this custom handling. super.onTouchEvent runs afterwards in
      // every case, so the gallery's gesture callbacks still fire.
      switch (event.getAction() & 0xFF)
      {
      case 0:
        lastTouchPoint.set(event.getX(), event.getY());
        mMode = 1;
        break;
      case 1:
      case 3:
        mMode = 0;
        mLeftEdge.onRelease();
        mRightEdge.onRelease();
        mVelocityTracker.clear();
        break;
      case 2:
        if (mMode == 1)
        {
          float dx = x - lastTouchPoint.x;
          float dy = y - lastTouchPoint.y;
          float overflowLeft = currentView.getOverflowLeft();
          float overflowRight = currentView.getOverflowRight();
          lastTouchPoint.set(event.getX(), event.getY());
          currentView.getDisplayRect();
          // Part of the horizontal move pans the image, the rest scrolls the gallery
          float imageDx;
          // Example: a rightward move of 30 px with 12 px of image hidden on the left and no right
          // gap gives imageDx 12, and the remaining 18 px scroll the gallery.
          if (dx > 0.0F)
          {
            if ((overflowLeft > 0.0F) && (getRightGap(currentView) == 0))
            {
              imageDx = Math.min(overflowLeft, dx);
              dx -= imageDx;
            }
            else
            {
              imageDx = 0.0F;
            }
          }
          else
          {
            float consumed;
            if ((overflowRight > 0.0F) && (getLeftGap(currentView) == 0))
            {
              consumed = Math.min(overflowRight, -dx);
              dx += consumed;
            }
            else
            {
              consumed = 0.0F;
            }
            imageDx = -consumed;
          }
          float density = Variables.density;
          // Image shares below 5 dp are not applied to the image. At density 2 a share of 8 px is
          // dropped and one of 12 px is kept.
          float panDx = Math.abs(imageDx) < 5.0F * density ? 0.0F : imageDx;
          View selectedView = getSelectedView();
          Pair bounds = MultiTouchView.getScaleBounds();
          // The image is dragged only while the page sits within 35 dp of both 0 and the first
          // value of getScaleBounds(). Vertical motion dy is passed in full.
          if ((selectedView.getLeft() <= 35.0F * density)
              && (selectedView.getRight() >= (Float)bounds.first - density * 35.0F))
            currentView.dragBy(panDx, dy, mLeftEdge, mRightEdge);
          super.onScroll(null, null, -dx, 0.0F);
          break;
        }
        if (mMode == 2)
        {
          float distance = getPointerDistance(event);
          // Moves where the fingers are 10 px apart or closer are ignored, which keeps oldDistance
          // above 10 as the divisor.
          if (!(distance <= 10.0F))
          {
            int leftGap = getLeftGap(currentView);
            int rightGap = getRightGap(currentView);
            float oldScale = currentView.getScale();
            // The factor is relative to the previous step, so scaling builds up step by step: a
            // distance of 100 then 110 turns scale 2 into 2.2.
            float factor = distance / oldDistance;
            oldDistance = distance;
            float newScale = currentView.getScale() * factor;
            currentView.scaleCentered(newScale, pinchCenter.x, pinchCenter.y, null);
            float scale = currentView.getScale();
            // The gallery is scrolled to close a visible gap as the page grows. Going from 2 to
            // 2.2 on a 500 px wide page gives 50 px, which a 30 px right gap caps to a scroll of
            // -30.
            super.onScroll(null, null,
                rightGap > 0 ? -Math.min(rightGap, (scale / oldScale - 1.0F) * currentView.getWidth())
                : leftGap > 0 ? Math.min(leftGap, (scale / oldScale - 1.0F) * currentView.getWidth()) : 0.0F, 0.0F);
          }
        }
        break;
      case 5:
        oldDistance = getPointerDistance(event);
        // Pinch mode is entered only when pointers 0 and 1 are more than 10 px apart, and their
        // midpoint then becomes pinchCenter.
        if (oldDistance > 10.0F)
        {
          pinchCenter.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
          mMode = 2;
        }
        break;
      case 6:
        if (currentView != null)
        {
          // Here the scale is brought back into the range 1 to getMaxScale() around the pinch
          // center. Mode then drops to 0, so further moves do nothing until a new first touch.
          float scale = currentView.getScale();
          float maxScale = currentView.getMaxScale();
          if (scale < 1.0F)
            currentView.zoomTo(1.0F, pinchCenter.x, pinchCenter.y);
          else if (scale > maxScale)
            currentView.zoomTo(maxScale, pinchCenter.x, pinchCenter.y);
        }
        mMode = 0;
        break;
      default:
        break;
      }
      result = super.onTouchEvent(event);
    }
    else
    {
      result = super.onTouchEvent(event);
    }
    return result;
  }

  public void setHostSwitchable(IModeSwitchable hostSwitchable)
  {
    m_AlbumInfo = hostSwitchable;
  }

  public final MultiTouchView getSelectedMultiTouchView()
  {
    return (MultiTouchView)getSelectedView();
  }
}
