/*
 * Root container that stacks a full-size content area, a StackLayout carrying the fragment
 * container id, with an optional NewDesktopTabHost along the bottom. onMeasure detects an open
 * soft keyboard by comparing the height it is given with the screen height. It keeps the status
 * bar height in a static field shared by all instances and sizes the content so the tab bar fits.
 * onLayout pins the tab bar to the bottom only while it is shown and the keyboard is closed.
 * setTabHostShown creates the tab bar on first use, so getTabHost and setTabItemClickListener see
 * null until then. Measured heights are also published to Variables.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Variables;
import android.graphics.Color;

public class BaseLayout extends ViewGroup {
    private static final String TAG = BaseLayout.class.getSimpleName();
    private Context context;
    /**
     * 内容布局
     */
    private View contentLayout;

    private LayoutInflater inflater;

    /**
     * Created only by the first setTabHostShown(true); after that it stays a child and is only
     * hidden or shown, never removed.
     */
    private NewDesktopTabHost tabHost;

    private boolean tabHostPending;

    /**
     * Static, so the first positive value read from the window frame is reused by every instance;
     * 0 means it is not known yet.
     */
    private static int statusBarHeight;

    // 标志软件盘是否弹出
    private boolean softInputShown = false;

    /**
     * Starts false, so the constructor never builds the tab bar; setTabHostShown is the only way
     * to turn it on.
     */
    private boolean tabHostShown = false;

    /**
     * Set in onMeasure for the two listed device models; onLayout then moves the content down by
     * the same amount that was taken off its height.
     */
    private boolean smallScreenAdjusted = false;

    public BaseLayout(Context context) {
        this(context, null);

    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The content view is always a StackLayout, which setFragmentAnimationEnable relies on
        // when it casts it back. It is added first, so children added later, such as the tab bar,
        // draw over it.
        contentLayout = new StackLayout(context);
        contentLayout.setId(R.id.main_fragment_container);
        contentLayout.setBackgroundColor(0xffffffff);
        // MATCH_PARENT params make measureChild pass the exact sizes computed in onMeasure
        // straight through to the content.
        addView(contentLayout, new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (tabHostShown) {
            tabHost = new NewDesktopTabHost(context);
            addView(tabHost);
        }
    }

    private void init(Context context) {
        this.context = context;
        contentLayout = new StackLayout(context);
        contentLayout.setId(R.id.main_fragment_container);
        contentLayout.setBackgroundColor(0xffffffff);
        addView(contentLayout, new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (tabHostShown) {
            tabHost = new NewDesktopTabHost(context);
            addView(tabHost);
        }
    }

    public final boolean isTabHostShown() {
        return tabHostShown;
    }

    public final NewDesktopTabHost getTabHost() {
        return tabHost;
    }

    /**
     * The first enable creates and adds the bar; later calls only switch its visibility between
     * VISIBLE and GONE. addView and the visibility change request a new layout themselves, while
     * invalidate only schedules a redraw. onMeasure also reads the flag to decide whether to check
     * for the soft keyboard.
     */
    public final void setTabHostShown(boolean enable) {
        new StringBuilder("showTabHost(), enable:").append(enable);
        this.tabHostShown = enable;
        if (tabHostShown) {
            if (tabHost == null) {
                tabHost = new NewDesktopTabHost(context);
                addView(tabHost);
            }
            else {
                tabHost.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (tabHost != null) {
                tabHost.setVisibility(View.GONE);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int bodyHeight = b - t;
        final int bodyWidth = r - l;

        int topOffset = 0;
        // Matches the height removed in onMeasure: the cached status bar height, or 50 pixels
        // while that height is still unknown.
        if (smallScreenAdjusted) {
            if (statusBarHeight > 0) {
                topOffset = statusBarHeight;
            }
            else {
                topOffset = 50;
            }
        }
        final float tabSpaceStart = RenrenApplication.getContext().getResources().getDimension(R.dimen.tab_item_margin);

        // The bar is pinned to the bottom at its own measured height. The content still reaches
        // the bottom edge, so the bar, added after it, is drawn over its lower part.
        if (tabHostShown && tabHost != null && !softInputShown) {
            tabHost.layout(0, bodyHeight - tabHost.getMeasuredHeight(), bodyWidth, bodyHeight);
            contentLayout.layout(0, topOffset + 0, contentLayout.getMeasuredWidth(), bodyHeight);
        }
        else {
            // With no visible bar (hidden, not created, or keyboard open), the content takes its
            // measured height starting below topOffset.
            contentLayout.layout(0, topOffset + 0, contentLayout.getMeasuredWidth(), contentLayout.getMeasuredHeight() + topOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Reset on every pass and recomputed only while the tab bar is shown; otherwise it stays
        // false.
        softInputShown = false;
        if (tabHostShown) {
            Variables.baseLayoutHeight = height;
            // The status bar height is read once, from the top of the visible window frame. A
            // result of 0 leaves it unknown, so a later pass tries again.
            if (statusBarHeight <= 0) {
                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
                if (statusBarHeight > 0) {
                    Variables.statusBarHeight = statusBarHeight;
                }
            }
            int screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
            // The keyboard counts as open when this view plus the status bar fill less than three
            // quarters of the screen. Example: with a screen of 1920 and a status bar of 72, a
            // height of 1000 gives 1440 > 1072, so it is shown. A height of 1800 gives 1440 >
            // 1872, which is false, so it is hidden.
            if (screenHeight * 3 / 4 > statusBarHeight + height) {
                softInputShown = true;
            }
            else {
                softInputShown = false;
            }
            new StringBuilder("isSoftInputShow:").append(softInputShown).append(", screenHeight:").append(screenHeight).append(", height:")
                    .append(height).append(", statusBarHeight:").append(statusBarHeight);
        }

        new StringBuilder("isShowTab:").append(tabHostShown);

        smallScreenAdjusted = false;
        int bodyHeight = height;
        // Applies only when the given height equals Variables.screenHeightForPortrait; the 50
        // pixel fallback below covers a status bar height that has not been read yet.
        if (height == Variables.screenHeightForPortrait) {
            Build build = new Build();
            String model = build.MODEL;
            // on these models the status bar height is taken off the body height
            if ("LT26ii".equals(model) || "LT26i".equals(model)) {
                smallScreenAdjusted = true;
                if (statusBarHeight > 0) {
                    bodyHeight = height - statusBarHeight;
                }
                else {
                    bodyHeight = height - 50;
                }
            }
        }
        int child_height = 0;
        // child_height stays 0 when the bar is hidden or the keyboard is open, which sends
        // measurement to the full-height branch below.
        if (tabHostShown && !softInputShown) {
            child_height = (int) getResources().getDimension(R.dimen.bottom_group_height);
            if (ThemeManager.getInstance().isDefaultTheme()) {
                child_height = (int) getResources().getDimension(R.dimen.new_desktop_tabbar_height);

            }
        }
        if (tabHostShown && tabHost != null && child_height > 0) {
            if (ThemeManager.getInstance().isDefaultTheme()) {
                // Adding MeasureSpec.EXACTLY to a non-negative size builds the same spec as
                // makeMeasureSpec(size, EXACTLY). tabHost.tabHeight is read before the bar is
                // measured, so it holds the value set by its init or its previous onMeasure.
                measureChild(contentLayout, width + MeasureSpec.EXACTLY, bodyHeight - tabHost.tabHeight + MeasureSpec.EXACTLY);
            }
            else {
                int tabHeightOccupied = (int) getResources().getDimension(R.dimen.bottom_group_occupy_height);
                // In non-default themes the content gets extra height equal to
                // bottom_group_occupy_height on top of the space above the bar.
                measureChild(contentLayout, width + MeasureSpec.EXACTLY, bodyHeight - tabHost.tabHeight + MeasureSpec.EXACTLY + tabHeightOccupied);
            }
            // The tab bar's own onMeasure ignores the height it is offered and reports its
            // tabHeight.
            measureChild(tabHost, width + MeasureSpec.EXACTLY, child_height + MeasureSpec.EXACTLY);
        }
        else {
            measureChild(contentLayout, width + MeasureSpec.EXACTLY, bodyHeight + MeasureSpec.EXACTLY);
        }

        new StringBuilder("body heght ").append(contentLayout.getMeasuredHeight()).append("  height ").append(bodyHeight);

        // This view always takes the full size it was offered; the status bar adjustment only
        // shrinks the content.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        new StringBuilder("OntouchEvent ").append(event.toString());
        return super.onTouchEvent(event);
    }

    /**
     * The cast holds because contentLayout is always the StackLayout built in the constructor.
     */
    public void setFragmentAnimationEnable(boolean enable) {
        if (contentLayout != null) {
            ((StackLayout) contentLayout).setAnimationEnabled(enable);
        }
    }

    /**
     * Does nothing until the tab bar exists, so call it after setTabHostShown(true).
     */
    public void setTabItemClickListener(NewDesktopTabHost.TabItemClickListener listener) {
        if (tabHost != null) {
            tabHost.setTabItemClickListener(listener);
        }
    }

    /**
     * Replaces the white background set in the constructor.
     */
    public void setTransparent() {
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
