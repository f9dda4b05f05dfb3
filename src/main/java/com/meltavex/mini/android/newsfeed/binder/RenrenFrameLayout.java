/*
 * A FrameLayout that measures itself the standard way on Android 4.0 and later. On older versions
 * it uses its own pass, which sizes the layout to its largest visible child. Each constructor
 * makes the version check once and keeps it in flag, which onMeasure reads.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;

/**
 * 兼容4.0以下系统的FrameLayout，在4.0以下系统使用自己的onMeasure
 */
public class RenrenFrameLayout extends FrameLayout {

    /**
     * True on ICE_CREAM_SANDWICH or later, which selects the superclass measure.
     */
    private boolean flag = false;

    /**
     * @param context 该构造函数来自父类
     */
    public RenrenFrameLayout(final Context context) {
        super(context);
        flag = Methods.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /**
     * @param context 该构造函数来自父类
     * @param attrs   该构造函数来自父类
     */
    public RenrenFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        flag = Methods.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /**
     * @param context      该构造函数来自父类
     * @param defStyle     该构造函数来自父类
     * @param defStyleAttr 该构造函数来自父类
     */
    public RenrenFrameLayout(final Context context, final AttributeSet defStyle,
            final int defStyleAttr) {
        super(context, defStyle, defStyleAttr);
        flag = Methods.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /*
     * 考虑4.0以下兼容性问题，重写onMeasure
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (flag) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = 0;
        int maxHeight = 0;
        final int count = this.getChildCount();
        // GONE children take no space. Every other child is measured with its margins, and the
        // largest width and the largest height are kept separately: children of 100x50 and 80x120
        // with 5px margins all round give 110 by 130.
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) child
                    .getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin);
        }
        // Account for padding too
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        // Check against minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
        return;
    }

}
