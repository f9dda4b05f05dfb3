/*
 * A Gallery that moves at most one item per fling and takes over a touch once it has moved more
 * than 20 px from the down point. onFling turns a horizontal swipe beyond the slop into one
 * simulated left or right key press, and onInterceptTouchEvent keeps a copy of each down event and
 * feeds it to the Gallery.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class RecGallery extends Gallery
{
    private int mTouchSlop;
    private MotionEvent lastDownEvent;

    public RecGallery(Context context)
    {
        this(context, null);
    }

    public RecGallery(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RecGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // The slop is 10 dp rounded to pixels, e.g. 20 px at density 2.
        this.mTouchSlop = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        this.setSpacing(30);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        boolean ret = false;
        if (e1 != null && e2 != null)
        {
            int delta = (int) (e2.getX() - e1.getX());

            // A swipe to the right selects the previous item, to the left the next; a swipe within
            // the slop does nothing and returns false.
            if (delta > mTouchSlop)
            {
                ret = this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
            else if (delta <= -mTouchSlop)
            {
                ret = this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean ret = super.onInterceptTouchEvent(ev);
        if (ev.getAction()==MotionEvent.ACTION_DOWN)
        {
            // The copy is the reference point for the 20 px check on MOVE; passing the down to the
            // Gallery lets it track the touch even when a child takes it.
            this.lastDownEvent = MotionEvent.obtain(ev);
            
            super.onTouchEvent(ev);
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getX()-this.lastDownEvent.getX())>20
                || Math.abs(ev.getY()-this.lastDownEvent.getY())>20))
        {
            ret= true;
        }

        return ret;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return super.onTouchEvent(ev);
    }
}
