/*
 * Text view for long database text that the user pans by dragging. It measures itself without size
 * limits and scrolls its parent view by the finger's movement.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DBTextView extends TextView
{
    /**
     * Parent that gets scrolled. It is fetched again at each touch event, so the parent must be a
     * View.
     */
    private View mParent;
    /**
     * Last raw screen position of the finger, updated on down and after each move.
     */
    private int x;
    private int y;

    public DBTextView(Context context)
    {
        super(context);
        this.x = 0;
        this.y = 0;
    }

    public DBTextView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.x = 0;
        this.y = 0;
    }

    public DBTextView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
        this.x = 0;
        this.y = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Mode 0 is UNSPECIFIED: the sizes are kept but the limits are dropped, so the text can
        // measure larger than its parent and be reached by scrolling.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 0), View.MeasureSpec.makeMeasureSpec(size2, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        this.mParent = (View) getParent();
        int action = motionEvent.getAction();
        switch (action)
        {
            // Action 0 is ACTION_DOWN. Returning true for every action keeps the whole gesture
            // coming to this view.
            case 0:
                this.x = (int) motionEvent.getRawX();
                this.y = (int) motionEvent.getRawY();
                return true;
            case 1:
            default:
                return true;
            // Action 2 is ACTION_MOVE. Example: at scroll 0, a finger moving right 20px calls
            // scrollBy(-20), and the checks then reset the scroll to -5. Only the top and left
            // sides are limited.
            case 2:
                // Scroll the parent along with the finger, keeping it from going more than 5px past the top/left edge
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                if (this.mParent.getScrollX() >= -5 && this.mParent.getScrollY() >= -5)
                {
                    this.mParent.scrollBy(this.x - rawX, this.y - rawY);
                }
                if (this.mParent.getScrollX() < -5)
                {
                    this.mParent.setScrollX(-5);
                }
                if (this.mParent.getScrollY() < -5)
                {
                    this.mParent.setScrollY(-5);
                }
                this.y = rawY;
                this.x = rawX;
                return true;
        }
    }
}
