/*
 * A FrameLayout that, when it has a grid child reference, measures that grid itself before the
 * usual frame measurement, and records the grid's measured height and width after every layout
 * pass. The two hooks share the grid and text view references: onMeasure only measures with them,
 * and onLayout reads the sizes the measurement produced. With gridView null, both hooks reduce to
 * plain FrameLayout behaviour.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.Timer;
import java.util.TimerTask;

public class FLoatTextFrameLayout extends FrameLayout {
    private static final String TAG = "FloatText";
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;
    private static final int SHOW_DELAY = 50;
    private static final int DURATION = 16;
    /**
     * Grid size cached by onLayout; both stay 0 until a layout pass runs with a grid present.
     */
    private int gridHeight = 0;
    private int gridWidth = 0;
    private int offset;
    private boolean animating;
    private TextView textView;
    private GridView gridView;
    private TitleBar titleBar;
    private boolean tracking;
    private int scrollState;
    private int lastScrollY;
    private boolean visible;
    private float scrollRatio;
    private int hideThreshold;
    private int topOffset, bottomOffset;
    private TranslateAnimation slideAnimation;
    private Timer mTimer;
    private TimerTask timerTask;
    private AbsListView.OnScrollListener scrollListener;
    private FLoatTextFrameLayout$OnSetTextListener setTextListener;
    private boolean pendingUpdate;

    public FLoatTextFrameLayout(Context context) {
        this(context, null, 0);
    }

    public FLoatTextFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts idle: not animating, scroll state idle, floating text not visible.
     */
    public FLoatTextFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animating = false;
        scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        visible = false;
    }

    /**
     * Runs after the superclass has placed the children, so measured sizes are final here.
     * Without a grid nothing is read.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (gridView == null) {
            return;
        }
        gridHeight = gridView.getMeasuredHeight();
        DisplayUtil.dipToPx(50.0F);
        gridWidth = gridView.getMeasuredWidth();
        gridView.getTop();

        // textView is read without a null check, so it must be set whenever gridView is.
        int fhHeight = textView.getMeasuredHeight();

        int fhVisibleThreshold = textView.getMeasuredHeight();

        int fhTop = gridView.getTop();
        if (Methods.isSdkAtLeast(14)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gridView.getLayoutParams();
            int listBottomMargin = params.bottomMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (gridView != null) {
            // Measures the grid with the parent's own specs ahead of super, which then measures
            // every child, the grid included, again.
            measureChild(gridView, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
