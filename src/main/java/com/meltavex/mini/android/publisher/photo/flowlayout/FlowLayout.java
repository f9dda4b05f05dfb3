package com.meltavex.mini.android.publisher.photo.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when a child does not fit the width.
 * With a bounded height, rows that do not fit are not shown; getVisibleChildCount tells how many
 * children made it in.
 */
public class FlowLayout extends ViewGroup {
    private int visibleChildCount;
    private boolean createNextPage = true;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getVisibleChildCount() {
        return visibleChildCount;
    }

    /**
     * With true, rows that pass the height limit are still laid out below (a next page); with
     * false, children past the last row that fits stay out of sight.
     */
    public void setCreateNextPage(boolean createNextPage) {
        this.createNextPage = createNextPage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int maxHeight = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize - getPaddingTop() - getPaddingBottom();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (!createNextPage && y + h > maxHeight) {
                break;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
            count++;
        }
        visibleChildCount = count;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthSize > 0 ? widthSize : Integer.MAX_VALUE);
        int contentHeight = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(contentHeight, heightSize) : contentHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int laidOut = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (laidOut >= visibleChildCount) {
                // Children past the last row that fits are kept out of sight.
                child.layout(0, 0, 0, 0);
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
            laidOut++;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Margins and a gravity for the child inside its cell.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
