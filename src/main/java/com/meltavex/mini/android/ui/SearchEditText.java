/*
 * A search text field with a left icon and a right-hand clear icon, both drawn as compound
 * drawables. init loads the drawables once, from styled attributes when they are given.
 * showClearIcon and hideClearIcon add or remove the clear icon together with the clear listener.
 * onTouchEvent fires that listener on a press near the right edge. setIsShowLeftIcon affects only
 * later show or hide calls.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Listener;

public class SearchEditText extends EditText
{
  private boolean showLeftIcon = true;
  private BitmapDrawable clearIcon;
  private BitmapDrawable clearIconPressed;
  private BitmapDrawable leftIcon;
  private Context mContext;
  private Listener clearListener;
  private int clearIconPressedResId;
  private int clearIconResId;
  /**
   * onTouchEvent reads this flag along with the right drawable slot. The clear action sets it to
   * false, and any down or up event sets it back to true.
   */
  boolean touchEnabled = true;

  public SearchEditText(Context context)
  {
    super(context);
    init(null);
  }

  public SearchEditText(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    init(attributeSet);
  }

  public SearchEditText(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
    init(attributeSet);
  }

  private void init(AttributeSet attributeSet)
  {
    this.mContext = RenrenApplication.getContext();
    if (attributeSet != null)
    {
      // Index 0 of the MyEditText styleable gives the clear icon and index 1 the pressed one; both
      // fall back to the same default drawable.
      TypedArray typedArray = this.mContext.obtainStyledAttributes(attributeSet, R.styleable.MyEditText);
      this.clearIconResId = typedArray.getResourceId(0, 2131234254);
      this.clearIconPressedResId = typedArray.getResourceId(1, 2131234254);
      typedArray.recycle();
    }
    else
    {
      this.clearIconResId = 2131234254;
      this.clearIconPressedResId = 2131234254;
    }
    Resources resources = this.mContext.getResources();
    // Bounds are set to the bitmap's pixel size because setCompoundDrawables, unlike the
    // WithIntrinsicBounds form, uses the drawable's own bounds.
    this.clearIcon = ((BitmapDrawable)resources.getDrawable(this.clearIconResId));
    Bitmap clearBitmap = this.clearIcon.getBitmap();
    this.clearIcon.setBounds(0, 0, clearBitmap.getWidth(), clearBitmap.getHeight());
    this.clearIconPressed = ((BitmapDrawable)resources.getDrawable(this.clearIconPressedResId));
    Bitmap clearPressedBitmap = this.clearIconPressed.getBitmap();
    this.clearIconPressed.setBounds(0, 0, clearPressedBitmap.getWidth(), clearPressedBitmap.getHeight());
    this.leftIcon = ((BitmapDrawable)resources.getDrawable(2131233746));
    Bitmap leftBitmap = this.leftIcon.getBitmap();
    this.leftIcon.setBounds(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
    setHintTextColor(resources.getColor(2131099761));
  }

  public final void showClearIcon()
  {
    if (this.showLeftIcon)
      setCompoundDrawables(this.leftIcon, null, this.clearIcon, null);
    else
      setCompoundDrawables(null, null, this.clearIcon, null);
    // The icon and a new clear listener are attached together, and hideClearIcon removes both
    // together.
    setListener(new SearchEditText$1(this));
  }

  public final void hideClearIcon()
  {
    if (this.showLeftIcon)
      setCompoundDrawables(this.leftIcon, null, null, null);
    else
      setCompoundDrawables(null, null, null, null);
    setListener(null);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent)
  {
    // When there is no right drawable and touch is enabled, the event follows normal editing.
    // Otherwise it goes to the hit test below.
    if ((getCompoundDrawables()[2] == null) && (this.touchEnabled))
      return super.onTouchEvent(motionEvent);
    float f1 = motionEvent.getX();
    // touches within the rightmost 80 pixels hit the clear icon
    float f2 = getWidth() - 80;
    switch (motionEvent.getAction())
    {
    // ACTION_DOWN. On a field 500 pixels wide the zone is x from 420 to 500, so a press at 450
    // runs the clear action and consumes the event.
    case 0:
      this.touchEnabled = true;
      if ((f1 > f2) && (f1 < getWidth()))
      {
        if (this.clearListener != null)
          this.clearListener.onAction();
        return true;
      }
      return super.onTouchEvent(motionEvent);
    // ACTION_UP inside the zone is consumed, so the release never reaches the text field's own
    // handling.
    case 1:
      this.touchEnabled = true;
      if ((f1 > f2) && (f1 < getWidth()))
        return true;
      return super.onTouchEvent(motionEvent);
    default:
      return true;
    }
  }

  public void setIsShowLeftIcon(boolean showLeftIcon)
  {
    this.showLeftIcon = showLeftIcon;
  }

  /**
   * Replaces the left icon and makes it the only compound drawable, so a visible clear icon is
   * removed from view.
   */
  public void setLeftIcon(int resId)
  {
    this.leftIcon = ((BitmapDrawable)getResources().getDrawable(resId));
    Bitmap bitmap = this.leftIcon.getBitmap();
    this.leftIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    setCompoundDrawables(this.leftIcon, null, null, null);
  }

  public void setListener(Listener clearListener)
  {
    this.clearListener = clearListener;
  }
}
