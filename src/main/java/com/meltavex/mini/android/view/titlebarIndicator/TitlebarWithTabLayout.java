/*
 * Abstract title bar that hosts a row of tab views and a line indicator bound to a ViewPager.
 * After inflation it finds the indicator and the tab row by id. setTabInfo then inflates a tab
 * container into the row and asks the subclass to bind its tab views. Page changes reach it
 * through the indicator, which forwards pager callbacks here, and each selection is passed to the
 * subclass and to an outside ITabPageOnSelectable.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

public abstract class TitlebarWithTabLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private String TAG;
    protected LinearLayout tabLayout;
    protected ViewGroup tabContainer;
    protected TitlebarLineIndicator lineIndicator;
    protected String[] tabTitles;
    protected int selectedTab;
    protected LayoutInflater mInflater;
    private int mMaxTabWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(110));
    protected ITabPageOnSelectable onTabSelectable;
    /**
     * Read directly by the shared click listener to decide how taps are routed.
     */
    boolean isVisitorPage = false;
    /**
     * Subclasses attach this to their tab views; it reads tabTitles, selectedTab and
     * onTabSelectable from this layout.
     */
    protected View.OnClickListener tabClickListener = new TitlebarWithTabLayout$1(this);
    private Context mContext;

    public TitlebarWithTabLayout(Context context) {
        this(context, null);
    }

    public TitlebarWithTabLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TitlebarWithTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected static void resetTabs() {
    }

    /**
     * Needs child views with the ids tab_line_indicator and tab_layout. It runs from
     * onFinishInflate, so setTabInfo, setViewPager and setmIsVisitorPage must come after
     * inflation.
     */
    private void initViews() {
        this.lineIndicator = (TitlebarLineIndicator) findViewById(R.id.tab_line_indicator);
        this.tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        this.lineIndicator.setTabLayout(this.tabLayout);
    }

    protected abstract void bindTabViews();

    protected abstract void onTabSelected(int i);

    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int selectedTab) {
        // Reached through the indicator's forwarding once the pager settles on a page, including
        // pages chosen by tab clicks.
        this.selectedTab = selectedTab;
        onTabSelected(selectedTab);
        if (this.onTabSelectable != null) {
            this.onTabSelectable.onTabSelected(selectedTab);
        }
    }

    public void setTabInfo(String[] strArr, int i, int i2, ITabPageOnSelectable iTabPageOnSelectable) {
        // Takes the titles, a layout resource for the tab container, the initially selected index
        // and the selectable. Fewer than two titles also return without inflating anything.
        this.tabTitles = strArr.clone();
        if (this.tabTitles != null && this.tabTitles.length >= 2) {
            // Only two to four tabs are supported
            if (this.tabTitles.length > 4) {
                return;
            }
            this.onTabSelectable = iTabPageOnSelectable;
            // Stored before i2 is reused for the width below.
            this.selectedTab = i2;
            // Inflated against tabLayout for its layout params but not attached, so that it can be
            // added next with an explicit size.
            this.tabContainer = (ViewGroup) this.mInflater.inflate(i, this.tabLayout, false);
            bindTabViews();
            // The width is the smaller of 260 dp and mMaxTabWidth; on a 1080 px portrait screen at
            // 3x density, 260 dp is 780 px and the cap is 1080 - 330 = 750, so 750 is used. A
            // height of -1 matches the parent.
            i2 = Methods.dpToPx(260);
            this.tabLayout.addView(this.tabContainer, i2 >= this.mMaxTabWidth ? this.mMaxTabWidth : i2, -1);
            this.tabLayout.invalidate();
            requestLayout();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // The indicator becomes the pager's listener and forwards its callbacks here, which is how
        // onPageSelected runs.
        this.lineIndicator.setViewPager(viewPager);
        this.lineIndicator.setOnPageChangeListener(this);
    }

    public void setmIsVisitorPage(boolean isVisitorPage) {
        this.isVisitorPage = isVisitorPage;
        // Also passed to the indicator so that it draws with the two-slot layout.
        this.lineIndicator.setmIsVisitorPage(isVisitorPage);
    }
}
