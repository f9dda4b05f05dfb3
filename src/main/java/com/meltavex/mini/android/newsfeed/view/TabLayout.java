/*
 * A custom RelativeLayout that turns its TextView children into a row of tabs, with a sliding
 * highlight bar drawn behind the selected one. The constructor adds the indicator view first. The
 * first onLayout then registers every later child as a tab, gives it a click handler and selects
 * tab 0. A click, or a call to setSelectTab, restyles the tabs and then moves the indicator under
 * the chosen tab. The shared selectedIndex decides whether either step is skipped. Before that
 * first layout tabCount is 0, so any selection request is ignored.
 */
package com.meltavex.mini.android.newsfeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/**
 * 定制的TAB LAYOUT
 * 
 * 根据子View的内容，生成带缩放效果的TAB LAYOUT
 * 子VIEW:
 * TextView
 */
public class TabLayout extends RelativeLayout {
    
    /**
     * Tabs in child order, filled once by initTabs; entry i is child i + 1, because child 0 is the
     * indicator.
     */
    private TextView[] tabViews;
    private int tabCount;
    /**
     * Starts at -1 so that the first setSelectTab(0) from initTabs is not taken for a repeat and
     * skipped.
     */
    private int selectedIndex; /* 被选中的Tab序号 */
    protected TabClickInterface tabClickListener;
    
    
    /**
     * Layout params of the indicator; moveIndicator edits the view's current params in place to
     * reposition it.
     */
    private RelativeLayout.LayoutParams indicatorParams;
    /* 移动指示条View */
    private View indicatorView;
    
    private final int LEFT_MARGIN = Methods.dpToPx(15);
    private final int tabHeight = Methods.dpToPx(15);
    private int tabPadding;
    private int tabTextSize;
    private boolean initialized;
    
    public TabLayout(Context context) {
        this(context, null);
    }
    
    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialized = false;
        // Matches no real tab, so the guards in setSelectTab, updateTabStyles and moveIndicator
        // let the first selection through.
        selectedIndex = -1;
        isInEditMode();
        // A non-TextView child only prints a stack trace here; construction still goes on and the
        // indicator is still added.
        try {
            checkChildViews();
        } catch (ChildViewIllegalException e) {
            e.printStackTrace();
        }
        // Added before any other child, the indicator takes child index 0, which initTabs and
        // moveIndicator rely on when they skip it.
        initIndicator();
    }
    
    private void initIndicator() {
        indicatorView = new View(getContext());
        indicatorView.setBackgroundResource(R.drawable.tab_indicator);
        // Default size of the bar before any tab is selected; moveIndicator later overwrites its
        // width and left margin.
        indicatorParams = new RelativeLayout.LayoutParams(Methods.dpToPx(70),
                Methods.dpToPx(30));
        indicatorParams.topMargin = Methods.dpToPx(10);
        addView(indicatorView, indicatorParams);
    }
    
    private void checkChildViews() throws ChildViewIllegalException {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof TextView)) {
                throw new ChildViewIllegalException("child view illegal exception, request TextView as child view !");
            }
        }
    }
    
    /**
     * Runs once, from the first onLayout, because it needs the children in place and moveIndicator
     * needs their laid-out positions. Children added after that layout never become tabs.
     */
    private void initTabs() {
        int childCount = getChildCount();
        tabCount = childCount - 1;
        tabViews = new TextView[tabCount];
        for (int i = 1; i < childCount; ++i) {
            tabViews[i - 1] = (TextView) getChildAt(i);
            // The tag stores the tab's zero-based index, which tabClickHandler reads back as an
            // Integer.
            getChildAt(i).setTag(i - 1);
            getChildAt(i).setOnClickListener(tabClickHandler);
        }
        setSelectTab(0);
    }
    
    /**
     * Out-of-range indexes and the already selected index leave the bar untouched. This is the
     * only place selectedIndex changes.
     */
    private void moveIndicator(int index) {
        if (0 <= index && index < tabCount) {
            if (index == selectedIndex) {
                return;
            }
            selectedIndex = index;
            TextView tabView = (TextView) getChildAt(index + 1);
            indicatorParams = (LayoutParams) indicatorView.getLayoutParams();
            // The bar overhangs the tab by dpToPx(10) on each side. If dpToPx(10) returns 20 and
            // the tab has left 100 and width 60, the bar gets leftMargin 80 and width 100. getLeft
            // and getWidth are only meaningful after layout.
            indicatorParams.leftMargin = tabView.getLeft() - Methods.dpToPx(10);
            indicatorParams.width = tabView.getWidth() + Methods.dpToPx(20);
            indicatorView.setLayoutParams(indicatorParams);
        }
    }
    
    /**
     * Must run before moveIndicator for a given index: it compares against the old selectedIndex,
     * which moveIndicator then overwrites.
     */
    private void updateTabStyles(int index) {
        if (0 <= index && index < tabCount) {
            if (index == selectedIndex) {
                return;
            }
            for (int i = 0; i < tabViews.length; ++i) {
                if (index == i) {
                    // The selected tab gets text size 16 in red; every other tab gets 18 in black.
                    tabViews[i].setTextSize(16);
                    tabViews[i].setTextColor(getResources().getColor(R.color.red));
                }
                else{
                    tabViews[i].setTextSize(18);
                    tabViews[i].setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Guards against rebuilding the tab array and re-adding listeners on every later layout
        // pass.
        if (!initialized) {
            initialized = true;
            initTabs();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * 设置TAB点击回调
     */
    public void setOnTabClickLitener(TabClickInterface listener) {
        this.tabClickListener = listener;
    }
    
    public void setSelectTab(int index) {
        if (0 <= index && index < tabCount) {
            if (index == selectedIndex) {
                return;
            }
            // Order matters: if moveIndicator ran first, selectedIndex would already equal index,
            // and updateTabStyles would return without restyling.
            updateTabStyles(index);
            moveIndicator(index);
        }
    }
    
    private View.OnClickListener tabClickHandler = new View.OnClickListener() {
        private TabLayout tabLayout = TabLayout.this;
        
        @Override
        public void onClick(View v) {
            // The tag was set by initTabs, so only views registered there may use this handler.
            int index = (Integer) v.getTag();
            tabLayout.setSelectTab(index);
            // The listener fires on every click, including a click on the already selected tab,
            // even though setSelectTab does nothing then; it is not told which tab was hit.
            if (tabLayout.tabClickListener != null) {
                TabClickInterface listener = tabLayout.tabClickListener;
                listener.onTabClick();
            }
        }
    };
    
    /** 如果View不是Tab，抛错 */
    class ChildViewIllegalException extends Exception {
        private TabLayout tabLayout;
        
        public ChildViewIllegalException(String details) {
            super(details);
        }
    }
    
}
