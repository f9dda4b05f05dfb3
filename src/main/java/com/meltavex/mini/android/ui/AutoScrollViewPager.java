/*
 * ViewPager that advances to the next page on a timer and lets touches pause the timer and control
 * what happens at the first and last page. A handler message with code 0 drives the loop: it calls
 * scrollToNext and schedules itself again after interval. Attaching to a window starts the loop
 * and detaching stops it. Construction uses reflection to replace the pager's private scroller
 * with one whose duration can be scaled. In the two border modes, a drag at an end page either
 * hands the touch to the parent or jumps to the mirrored page.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * 可按固定时间间隔自动切换到下一页的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * 向右滚动的常量
     */
    private static final int RIGHT = 1;

    /**
     * 向左滚动的常量
     */
    private static final int LEFT = 0;
    /**
     * 默认滚动间隔常量
     */
    private static final int DEFAULT_INTERVAL = 1500;

    /**
     * 当到达边界时，不做特殊处理
     */
    private static final int BORDER_MODE_NONE = 0;

    /**
     * 当到达边界时，将滑动效果传递到ViewPager的父容器
     */
    private static final int BORDER_MODE_TO_PARENT = 2;

    /**
     * 当到达边界时，将滑动效果逆滚
     */
    private static final int BORDER_MODE_SLIDE = 1;

    private static final int DISABLE = 0;
    /**
     * 时间间隔
     */
    long interval = DEFAULT_INTERVAL;
    /**
     * 滚动方向
     */
    private int direction = RIGHT;
    /**
     * 是否允许自动循环，但是不影响手动滑动，被禁止后，到左边缘或最右面不会再滚动
     */
    private boolean cycle = true;
    /**
     * 当触摸时是否停止滚动
     */
    private boolean stopScrollWhenTouch = true;
    /**
     * 滑动方式
     */
    private int slideBorderMode = BORDER_MODE_NONE;
    /**
     * 滑到边缘时，是否有动画过渡
     */
    private boolean borderAnimation = true;
    /**
     * 自动滚动handler
     */
    private Handler handler;
    /**
     * 标记自动滚动引擎是否工作中
     */
    private boolean autoScrolling = false;
    /**
     * 触屏与否标记
     */
    private boolean touchedDuringScroll = false;
    /**
     * touch过程最后时刻的x位置
     */
    private float lastTouchX = 0;
    /**
     * touch过程最开始时候的x位置
     */
    private float downTouchX = 0;
    /**
     * viewpager动画过程中用来控制动画长短用的scroller
     */
    private CustomDurationScroller scroller = null;
    
    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 启动定时滚动
     */
    private void startAutoScroll() {
        autoScrolling = true;
        sendScrollMessage(interval);

    }

    /**
     * 停止定时滚动
     */
    private void stopAutoScroll() {
        autoScrolling = false;
        // Removing the pending message 0 stops the loop, because each step schedules the next one.
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach starts the timer and detach stops it, so a pager that is not in a window has no
        // pending scroll step.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 通过反射将ViewPager的Scroller替换为CustomDurationScroller
     */
    private void initCustomScroller() {
        try {
            // Depends on ViewPager's private fields mScroller and sInterpolator. If either lookup
            // or the assignment fails, the stack trace is printed and scroller may stay null.
            Field scrollField = ViewPager.class.getDeclaredField("mScroller");
            scrollField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取时间间隔
     */
    private long getInterval() {
        return interval;
    }

    /**
     * 获取cycle状态
     */
    private boolean isCycle() {
        return cycle;
    }

    /**
     * 获取STOP_SCROLL_WHEN_TOUCH状态
     */
    private boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    /**
     * 获取SLIDE_BORDER_MODE状态
     */
    private int getSlideBorderMode() {
        return slideBorderMode;
    }

    /**
     * 获取border滑动状态
     */
    private boolean isBorderAnimation() {
        return borderAnimation;
    }

    /**
     * 发送定时滚动消息
     * 
     * @param duration 延时多少毫秒
     */
    final void sendScrollMessage(long duration) {
        /** remove messages before, keeps one message is running at most **/
        handler.removeMessages(0);
        // Together with the removal above, this leaves at most one pending step, so repeated calls
        // such as a touch-up plus the handler never stack and speed up the cycle.
        handler.sendEmptyMessageDelayed(0, duration);
    }

    /**
     * 获取方向
     */
    private int getDirection() {
        // Any value other than LEFT (0) reads back as RIGHT; for example, 5 returns 1.
        return (direction == LEFT) ? LEFT : RIGHT;
    }

    private void init() {
        // The handler is created before anything else, because sendScrollMessage, stopAutoScroll
        // and the touch code all use it.
        handler = new AutoScrollViewPager$MyHandler(this);
        try {
            // The custom scroller reuses the pager's own interpolator, read from the static field
            // with a null target, so only the duration changes.
            Field scrollField = ViewPager.class.getDeclaredField("mScroller");
            scrollField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /***
     * 开始有延时的滚动
     * 
     * @param delayInterval
     *            延时多少毫秒
     */
    private void startAutoScrollWithDelay(int delayInterval) {
        // Works like startAutoScroll but waits the given delay before the first step; later steps
        // use interval.
        autoScrolling = true;
        sendScrollMessage(delayInterval);
    }

    public final void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        final int currentItem = getCurrentItem();
        int totalCount = 0;
        // With no adapter, or zero or one page, there is nothing to scroll to; totalCount is
        // assigned inside the condition.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }
        // Example with 5 pages and direction RIGHT: from page 3 the next is 4, animated. From page
        // 4 the next would be 5, so with cycle on it wraps to 0 using borderAnimation, and with
        // cycle off it stays on 4. Going LEFT from 0 wraps to page 4 the same way.
        int nextItem = (direction == LEFT) ? currentItem - 1 : currentItem + 1;
        if (nextItem < 0) {
            if (cycle) {
                setCurrentItem(totalCount - 1, borderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch down while auto-scrolling pauses the timer, and the following touch up restarts
        // it with a full interval.
        if (this.stopScrollWhenTouch) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN) && autoScrolling) {
                touchedDuringScroll = true;
                autoScrolling = false;
                handler.removeMessages(0);
            } else if (event.getAction() == MotionEvent.ACTION_UP && touchedDuringScroll) {
                autoScrolling = true;
                sendScrollMessage(interval);

            }
        }
        if (this.slideBorderMode == BORDER_MODE_TO_PARENT || this.slideBorderMode == BORDER_MODE_SLIDE) {
            // lastTouchX follows every event while downTouchX keeps the down position, so
            // comparing them gives the drag direction.
            lastTouchX = event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downTouchX = lastTouchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            // Border case: on page 0 a drag to the right (x not decreasing), or on the last page a
            // drag to the left. A touch that has not moved counts at either end.
            if ((currentItem == 0 && downTouchX <= lastTouchX) || (currentItem == pageCount - 1 && downTouchX >= lastTouchX)) {
                if (slideBorderMode == BORDER_MODE_TO_PARENT) {
                    // Lets the parent intercept, so the drag can move the parent instead of the
                    // pager.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        // Mirrors the page: with 5 pages, page 0 jumps to 4 and page 4 jumps to 0.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(event);
        } else {
            // Outside the border modes, the pager always stops the parent from intercepting its
            // touches.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }
    }

    public void setBorderAnimation(boolean quality) {
        this.borderAnimation = quality;
    }

    /**
     * 设置是否循环滚动，该项设置不影响手动滑动效果<br>
     * 如果为true，滚动到最后一项后跳转到第一项 <br>
     * 如果为false，滚动到最后一项后停止滚动 <br>
     * 
     * @param cycle
     *            是否循环
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * 设置滚动方向<br>
     * 0 表示向下标减小的方向滚动，其它值表示向下标增大的方向滚动<br>
     * 
     * @param direction
     *            滚动方向
     */
    public void setDirection(int direction) {
        // Only 0 (LEFT) scrolls toward lower indexes; getDirection reports any other value as
        // RIGHT.
        this.direction = direction;
    }

    /**
     * 设置自动滚动的触发事件间隔<br>
     * 
     * @param interval
     *            间隔毫秒数
     */
    public void setInterval(long interval) {
        // Takes effect from the next scheduled step; a step that is already pending keeps its old
        // delay.
        this.interval = interval;
    }

    /**
     * 设置滚动速率系数，适用于所有的滚动方法
     * 
     * @param factor
     *            速率系数
     */
    public void setScrollDurationFactor(double factor) {
        scroller.setScrollDurationFactor(factor);
    }

    /**
     * 设置滑动边缘时的方式
     * 
     * @param mode
     *            0 为不处理;1为逆反滑动;2为交给父容器滑动,默认为0
     */
    public void setSlideBorderMode(int mode) {
        // Modes 1 and 2 enable the border handling in onTouchEvent; any other value acts as none.
        this.slideBorderMode = mode;
    }

    /**
     * 设置是否会在触摸时停止定时滚动
     * 
     * @param stop
     *            是否停止
     */
    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

}
