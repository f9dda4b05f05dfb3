package com.meltavex.mini.android.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A line under the selected tab of a ViewPager, following the pager as it scrolls. Each page has
 * an equal slot (or, with a tab layout set, the slot of its tab), and the line fills the slot less
 * linePadding on both sides; with draw-child-width it spans the tab's own width instead. With
 * draw-round the line has rounded ends.
 */
public class LinePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private LinearLayout tabLayout;
    private int currentPosition;
    private float positionOffset;
    private int linePadding;
    private boolean drawRound;
    private boolean drawChildViewWidth;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(0xFF2E8AE6);
    }

    public void setLinePadding(int linePadding) {
        this.linePadding = linePadding;
        invalidate();
    }

    public void setTabLayout(LinearLayout tabLayout) {
        this.tabLayout = tabLayout;
        invalidate();
    }

    public void setIsDrawRound(boolean drawRound) {
        this.drawRound = drawRound;
        invalidate();
    }

    public void setIsDrawChidViewWidth(boolean drawChildViewWidth) {
        this.drawChildViewWidth = drawChildViewWidth;
        invalidate();
    }

    public int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : currentPosition;
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    /** Left and right edge of the line under page position, before the scroll offset. */
    private float[] lineBounds(int position, int count) {
        if (tabLayout != null && position < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            if (drawChildViewWidth) {
                return new float[]{left + tab.getPaddingLeft(), right - tab.getPaddingRight()};
            }
            return new float[]{left + linePadding, right - linePadding};
        }
        float slot = getWidth() / (float) count;
        return new float[]{slot * position + linePadding, slot * (position + 1) - linePadding};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int position = Math.min(currentPosition, count - 1);
        float[] from = lineBounds(position, count);
        float[] to = position + 1 < count ? lineBounds(position + 1, count) : from;
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        lineRect.set(left, 0, right, getHeight());
        float radius = drawRound ? getHeight() / 2f : 0f;
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        currentPosition = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPosition = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPosition = position;
        positionOffset = offset;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        positionOffset = 0f;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
