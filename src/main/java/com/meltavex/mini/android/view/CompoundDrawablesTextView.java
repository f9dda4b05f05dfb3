/*
 * TextView that detects taps on its four compound drawables and reports them through
 * DrawableClickListener, next to the ordinary click listener. On ACTION_DOWN, onTouchEvent records
 * which drawable areas were hit, using rectangles built from intrinsic sizes, the compound padding
 * and the setLazy offsets. The view registers itself as its own click listener, so the platform's
 * click handling lands in onClick. onClick reports the touched positions, decides whether to call
 * the user's listener, and then clears the flags. setCompoundDrawables keeps the drawables for the
 * hit tests.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

/**
 * 
 * 带有图片的 TextView 
 * 
 */
public class CompoundDrawablesTextView extends BorderTextView implements
        View.OnClickListener {

    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable bottomDrawable;

    /**
     * Set on ACTION_DOWN, read in onClick and cleared after each click.
     */
    private boolean rightTouched;
    private boolean leftTouched;
    private boolean topTouched;
    private boolean bottomTouched;

    // 上下左右四个点击区域是否同时有效
    private boolean allDrawableTouchedResponse = true;

    /**
     * The user's listener is kept here because setOnClickListener is overridden; the listener on
     * the superclass stays this view.
     */
    private OnClickListener mOnClickListener;
    
    // 总是执行 OnClickListener
    private boolean alwaysClick = true;

    /**
     * When null, the hit tests are skipped on touch, so every touched flag stays false.
     */
    private DrawableClickListener drawableClickListener;

    /**
     * Offsets set by setLazy widen each hit rectangle on both sides by this many pixels.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public CompoundDrawablesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CompoundDrawablesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompoundDrawablesTextView(Context context) {
        super(context, null);
        init();
    }
    
    private void resetTouchState() {
        rightTouched = false;
        leftTouched = false;
        topTouched = false;
        bottomTouched = false;
    }

    private void init() {
        // Calls the superclass method directly, because the overridden setOnClickListener would
        // only store the listener in mOnClickListener.
        super.setOnClickListener(this);
    }

    private boolean hitTestLeft(MotionEvent event) {
        if (leftDrawable == null) {
            return false;
        }
        int height = leftDrawable.getIntrinsicHeight();
        int width = leftDrawable.getIntrinsicWidth();
        // The text area's vertical center is shifted by the top and bottom drawables: height 100
        // with a 20px top drawable gives 120, so centerY is 60 and a 24px left icon spans 48 to
        // 72.
        double displayHeight = getHeight()
                + ((topDrawable == null ? 0 : topDrawable.getIntrinsicHeight()) - (bottomDrawable == null ? 0
                        : bottomDrawable.getIntrinsicHeight()));

        // 由于显示的时候是居中的显示的, 所以就要计算有中间点的位置
        double centerY = displayHeight * 0.5;
        double leftDrawableTop = centerY - height * 0.5;
        double leftDrawableBottom = centerY + height * 0.5;

        // 由于 left 图片是紧贴着左侧的, 所以只需要判断纵坐标
        Rect rect = new Rect(getCompoundDrawablePadding() - offsetX, (int) (leftDrawableTop - offsetY),
                getCompoundDrawablePadding() + width + offsetX, (int) (leftDrawableBottom + offsetY));
        // Rect.contains includes the left and top edges but excludes the right and bottom ones;
        // the touch coordinates are truncated to int.
        boolean touched = rect
                .contains((int) event.getX(), (int) event.getY());
        return touched;
    }

    private boolean hitTestTop(MotionEvent event) {
        if (topDrawable == null) {
            return false;
        }
        int height = topDrawable.getIntrinsicHeight();
        int width = topDrawable.getIntrinsicWidth();

        // The horizontal center is shifted by the left and right drawable widths, the same way the
        // vertical center is in hitTestLeft.
        double displayWidth = getWidth()
                + ((leftDrawable == null ? 0 : leftDrawable
                        .getIntrinsicWidth()) - (rightDrawable == null ? 0
                        : rightDrawable.getIntrinsicWidth()));

        // 由于显示的时候是居中的显示的, 所以就要计算有中间点的位置
        double centerX = displayWidth * 0.5;
        double topDrawableLeft = centerX - width * 0.5;
        double topDrawableRight = centerX + width * 0.5;

        // 由于 top 图片是紧贴着顶部的, 所以只需要判断横坐标
        Rect rect = new Rect((int) (topDrawableLeft - offsetX), getCompoundDrawablePadding() - offsetY,
                (int) (topDrawableRight + offsetX), getCompoundDrawablePadding() + height + offsetY);
        boolean touched = rect
                .contains((int) event.getX(), (int) event.getY());
        return touched;
    }

    private boolean hitTestRight(MotionEvent event) {
        if (rightDrawable == null) {
            return false;
        }
        int height = rightDrawable.getIntrinsicHeight();
        int width = rightDrawable.getIntrinsicWidth();
        double displayHeight = getHeight()
                + ((topDrawable == null ? 0 : topDrawable.getIntrinsicHeight()) - (bottomDrawable == null ? 0
                        : bottomDrawable.getIntrinsicHeight()));

        double centerY = displayHeight * 0.5;
        // This area reaches a full drawable height above and below the center: a 24px icon
        // centered at 50 spans 26 to 74.
        double rightDrawableTop = centerY - height;
        double rightDrawableBottom = centerY + height;

        // Horizontally it runs from 15dp past the icon's left edge to the view's right edge, plus
        // offsetX on both sides.
        Rect rect = new Rect(getWidth()
                - getCompoundDrawablePadding() - width - offsetX - Methods.dpToPx(15), (int) (rightDrawableTop - offsetY),
                getWidth() + offsetX, (int) (rightDrawableBottom + offsetY));
        boolean touched = rect
                .contains((int) event.getX(), (int) event.getY());
        return touched;
    }

    private boolean hitTestBottom(MotionEvent event) {
        if (bottomDrawable == null) {
            return false;
        }
        int height = bottomDrawable.getIntrinsicHeight();
        int width = bottomDrawable.getIntrinsicWidth();
        double displayWidth = getWidth()
                + ((leftDrawable == null ? 0 : leftDrawable
                        .getIntrinsicWidth()) - (rightDrawable == null ? 0
                        : rightDrawable.getIntrinsicWidth()));

        // 由于显示的时候是居中的显示的, 所以就要计算有中间点的位置
        double centerX = displayWidth * 0.5;
        // The bottom rectangle sits against the bottom edge, from getHeight()-padding-height to
        // getHeight()-padding.
        double bottomDrawableLeft = centerX - width * 0.5;
        double bottomDrawableRight = centerX + width * 0.5;

        // 由于 bottom 图片是紧贴着底部的, 所以只需要判断横坐标
        Rect rect = new Rect((int) (bottomDrawableLeft - offsetX), getHeight()
                - getCompoundDrawablePadding() - height - offsetY, (int) (bottomDrawableRight + offsetX),
                getHeight() - getCompoundDrawablePadding() + offsetY);
        boolean touched = rect
                .contains((int) event.getX(), (int) event.getY());
        return touched;
    }

    @Override
    protected void finalize() throws Throwable {
        // 清除 cyclic reference
        rightDrawable = null;
        bottomDrawable = null;
        leftDrawable = null;
        topDrawable = null;
        super.finalize();
    }

    @Override
    public void onClick(View v) {
        // 触发 Drawable 的点击事件
        if (drawableClickListener != null) {
            // The positions are checked in the order LEFT, TOP, RIGHT, BOTTOM; when
            // allDrawableTouchedResponse is false, only the first touched one is reported, so a
            // tap hitting both left and top reports only LEFT.
            if (leftTouched) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.LEFT);
            }
            boolean judge = true;
            if (!allDrawableTouchedResponse && leftTouched) {
                judge = false;
            }
            if (judge && topTouched) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.TOP);
            }
            if (!allDrawableTouchedResponse && judge && topTouched) {
                judge = false;
            }
            if (judge && rightTouched) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT);
            }
            if (!allDrawableTouchedResponse && judge && rightTouched) {
                judge = false;
            }
            if (judge && bottomTouched) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.BOTTOM);
            }
        }

        // 触发内容点击事件. 如果图片点击事件有效，那么不触发内容点击事件
        if (mOnClickListener != null
                && (alwaysClick || (!leftTouched && !topTouched
                    && !rightTouched && !bottomTouched))) {
            // The flags are only set when a drawableClickListener exists, so without one this
            // listener always runs.
            mOnClickListener.onClick(v);
        }
        // Clearing the flags stops a later click without a new ACTION_DOWN from reusing old hits.
        resetTouchState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Each new press starts from cleared flags before the hit tests run.
            resetTouchState();
            if (drawableClickListener != null) {
                leftTouched = hitTestLeft(event);
                topTouched = hitTestTop(event);
                rightTouched = hitTestRight(event);
                bottomTouched = hitTestBottom(event);
            }

            break;

        default:
            break;
        }
        // The event is still passed to the superclass, whose click handling is what later calls
        // onClick.
        return super.onTouchEvent(event);
    }

    public void setAllDrawableTouchedResponse(boolean allDrawableTouchedResponse) {
        this.allDrawableTouchedResponse = allDrawableTouchedResponse;
    }


    public void setAlwaysClick(boolean alwaysClick) {
        this.alwaysClick = alwaysClick;
    }


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
            Drawable bottom) {
        // Stored before calling super so the hit tests use the same drawables that are displayed.
        leftDrawable = left;
        topDrawable = top;
        rightDrawable = right;
        bottomDrawable = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }
    
    /**
     * Both values are added around every hit rectangle; negative values shrink it.
     */
    public void setLazy(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Gets one callback for each reported drawable position of a click.
     */
    public interface DrawableClickListener
    {
        public void onDrawableClick(DrawablePosition pos);

        public enum DrawablePosition
        {
            LEFT, TOP, RIGHT, BOTTOM;
        }
    }
}
