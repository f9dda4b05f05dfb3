/*
 * A title bar that shows a row of tappable text tabs above a LinePageIndicator and keeps the
 * highlighted tab in step with the pager. onFinishInflate finds the indicator and the tab
 * LinearLayout, so every other method needs inflation to have finished. One of setTabInfo or
 * setConnectTabInfo then fills tabViews, and setViewPager hands the pager to the indicator and
 * registers this view for its page changes. A page selection or a tap restyles every tab and then
 * notifies the ITabPageOnSelectable listener. Tapping the tab that is already current re-runs the
 * selection, so the listener still hears about it.
 */
package com.meltavex.mini.android.viewpagerIndicator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class TitleBarTabPageIndicator extends RelativeLayout implements OnPageChangeListener {

    private String TAG;

    /**
     * Tab labels in page order; the view at i has Integer tag i, which the click handlers read
     * back. Null until a tab-building method runs.
     */
    private TextView[] tabViews;

    private String[] tabTitles;

    /**
     * Index from the latest tab-building call or setCurrentTab; only the tab-building and
     * setCurrentTab styling read it.
     */
    private int currentIndex;

    private int pageCount;

    private Context mContext;

    private int indicatorPadding;

    private ITabPageOnSelectable tabSelectListener;

    /**
     * Pixel width measured by the isAverage setTabInfo and used as every tab's minimum width
     * there.
     */
    private int tabMinWidth = 0;

    /**
     * Strip that owns the pager connection and the current item; it is looked up in
     * onFinishInflate.
     */
    LinePageIndicator indicator;

    private LinearLayout tabLayout;

    /**
     * Text size in sp from setTextAttr; 0 means unset, and then tabs are built with the shared
     * NewsfeedUtils title style instead.
     */
    private int textSize = 0;

    private int selectedTextColor = 0;

    /**
     * 0 means unset; updateSelection and setCurrentTab use the explicit size and colours only when
     * this is non-zero, while the tab builders check textSize instead.
     */
    private int textColor = 0;

    private boolean drawIndicatorRound = false;

    /**
     * Only the XML-inflation constructor exists; child views are not reachable until
     * onFinishInflate.
     */
    public TitleBarTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must be present among the inflated children, or the cast or the calls on a null
        // result fail.
        indicator = (LinePageIndicator) findViewById(R.id.scroll_page_indicator);
        indicator.setLinePadding(Methods.dpToPx(12));
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        indicator.setTabLayout(tabLayout);
    }

    private void initViews() {
        indicator = (LinePageIndicator) findViewById(R.id.scroll_page_indicator);
        indicator.setLinePadding(Methods.dpToPx(12));
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        indicator.setTabLayout(tabLayout);
    }

    final void updateSelection(int position) {
        if (tabViews == null) {
            return;
        }

        // Explicit colours when set, otherwise the shared style with the selected flag; a position
        // outside the tab range leaves every tab unselected.
        if (textColor != 0) {
            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tabViews[i].setTextColor(i == position ? selectedTextColor : textColor);
            }

        } else {
            for (int i = 0; i < tabViews.length; i++) {
                NewsfeedUtils.setTitleStyle(tabViews[i], i == position);
            }

        }

        // The listener is optional; styling happens either way.
        if (tabSelectListener == null) {
            return;
        }
        tabSelectListener.onTabSelected(position);
    }

    /**
     * Scroll progress and state are ignored; only a completed page selection changes the tabs.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {

    }

    /**
     * PageScroll监听
     */
    public void onPageSelected(int position) {
        // Reached because setViewPager registers this view as the indicator's page-change
        // listener.
        Methods.logInfo("TitleBarTwoTabPageIndicator", "onPageSeleted index = " + position);
        updateSelection(position);
    }

    /**
     * Instead of creating views, this reuses the two fixed tabs left_tab and right_tab from the
     * layout, so titles needs at least two entries and only the first two are shown.
     */
    public void setConnectTabInfo(String[] titles, int index, ITabPageOnSelectable listener) {

        tabTitles = titles.clone();
        if (tabTitles == null) {
            return;
        }
        TextView textView1;
        TextView textView2;

        currentIndex = index;
        this.tabSelectListener = listener;
        textView1 = (TextView) findViewById(R.id.left_tab);
        textView2 = (TextView) findViewById(R.id.right_tab);
        View pageIndicator = findViewById(R.id.strip);

        // The strip and both tabs are made visible here, so the layout can keep them hidden until
        // tab info arrives.
        pageIndicator.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);

        tabViews = new TextView[2];
        tabViews[0] = textView1;
        tabViews[1] = textView2;
        // The cast needs tabLayout's parent to be a LinearLayout; its width is then forced to the
        // portrait screen width.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) tabLayout
                .getLayoutParams());
        layoutParams.width = Variables.screenWidthForPortrait;
        tabLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < 2; i++) {

            tabViews[i].setText(titles[i]);
            tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tabViews[i].setTextColor(i == index ? selectedTextColor : textColor);
            tabViews[i].setTag(i);

            tabViews[i].setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // A tap on the current item re-runs the selection itself; otherwise
                    // setCurrentItem changes the page, and the selection arrives through
                    // onPageSelected.
                    int i = (Integer) v.getTag();
                    if (indicator.getCurrentItem() == i) {
                        updateSelection(i);
                    }
                    indicator.setCurrentItem(i);
                }
            });

        }
        tabLayout.invalidate();
        this.requestLayout();
    }

    /**
     * 设置X轴指示器的样式。
     * 
     * @param isDrawRound true时在X轴两端绘制半圆形(默认false)
     */
    public void setDrawIndicatorRound(boolean isDrawRound) {
        // Only true is passed on to the indicator; false leaves its current setting unchanged.
        if (isDrawRound) {
            drawIndicatorRound = isDrawRound;
            indicator.setIsDrawRound(drawIndicatorRound);
            invalidate();
        }
    }

    /**
     * 设置X轴指示器随页面的绘制宽度。
     * 
     * @param isDrawChidWidth true时X轴指示器绘制与View同宽
     */
    public void setDrawIndicatorWidth(boolean isDrawChidWidth) {
        // As with the rounded ends, only true reaches the indicator.
        if (isDrawChidWidth) {
            indicator.setIsDrawChidViewWidth(isDrawChidWidth);
            invalidate();
        }
    }

    /**
     * Creates one TextView per title and appends it to tabLayout with a 24dp empty spacer between
     * neighbours, so n titles add 2n−1 children. For example, three titles give tab, gap, tab,
     * gap, tab. Existing children are not removed, so a second call adds another set of tabs.
     */
    public void setTabInfo(String[] titles, int index, ITabPageOnSelectable listener) {
        tabSelectListener = listener;
        tabTitles = titles.clone();
        currentIndex = index;
        if (tabTitles == null) {
            return;
        }
        tabViews = new TextView[tabTitles.length];

        for (int i = 0; i < tabViews.length; i++) {

            tabViews[i] = new TextView(mContext);
            tabViews[i].setText(tabTitles[i]);
            tabViews[i].setTag(i);
            // At least 50dp wide, so very short titles still give a usable touch target.
            tabViews[i].setMinWidth(DisplayUtil.dipToPx(50));

            tabViews[i].setGravity(Gravity.CENTER);

            // The style is fixed when the tab is built, so setTextAttr has to run before this to
            // take effect.
            if (textSize != 0) {
                tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                tabViews[i].setTextColor(index == i ? selectedTextColor : textColor);
            } else {
                NewsfeedUtils.setTitleStyle(tabViews[i], currentIndex == i);
            }

            tabViews[i].setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    int i = (Integer) v.getTag();
                    if (indicator.getCurrentItem() == i) {
                        updateSelection(i);
                    }
                    indicator.setCurrentItem(i);
                }
            });
            // A spacer goes before every tab except the first, so it never appears at either end.
            if (i != 0) {
                View view = new View(mContext);
                tabLayout.addView(view, new LinearLayout.LayoutParams(
                        DisplayUtil.dipToPx(24), LinearLayout.LayoutParams.MATCH_PARENT));
            }

            // The width wraps the text (within the minimum) and the height fills the bar.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            tabLayout.addView(tabViews[i], tabParams);

        }
        tabLayout.invalidate();
        this.requestLayout();
    }

    /**
     * Same build as setTabInfo, but every tab's minimum width comes from measured sample text, and
     * neighbours are split by a thin centred divider instead of a 24dp gap.
     */
    public void setTabInfo(String[] titles, int index, ITabPageOnSelectable listener, boolean isAverage) {
        tabSelectListener = listener;
        tabTitles = titles.clone();
        currentIndex = index;
        if (tabTitles == null) {
            return;
        }
        tabViews = new TextView[tabTitles.length];

        // 测量最小平均宽度
        TextView costumTextView = new TextView(mContext);
        costumTextView.setGravity(Gravity.CENTER);
        NewsfeedUtils.setTitleStyle(costumTextView, true);

        Rect textRect = new Rect();
        TextPaint paint = costumTextView.getPaint();
        String tempString = "消息";
        paint.getTextBounds(tempString, 0, tempString.length(), textRect);
        // The width is the first sample plus 5dp, plus the second sample. For example, 40px + 10px
        // + 60px gives a tabMinWidth of 110px.
        tabMinWidth = textRect.width() + DisplayUtil.dipToPx(5);
        tempString = "(99+)";
        paint.getTextBounds(tempString, 0, tempString.length(), textRect);

        int messageAndNumLeng = textRect.width();
        DisplayUtil.dipToPx(5);
        tabMinWidth += messageAndNumLeng;
        int averageWidth = tabMinWidth;

        // The underline is inset by half of what the tab width exceeds 20dp by. With 110px and
        // 20dp = 40px, the inset is 35px on each side.
        indicator.setLinePadding((averageWidth - DisplayUtil.dipToPx(20)) / 2);
        averageWidth = Variables.screenWidthForPortrait / (DisplayUtil.dipToPx(134));
        averageWidth = tabMinWidth;

        for (int i = 0; i < tabViews.length; i++) {

            tabViews[i] = new TextView(mContext);
            tabViews[i].setText(tabTitles[i]);
            tabViews[i].setTag(i);
            // A shared minimum width keeps tabs with short titles the same width as the others.
            tabViews[i].setMinWidth(averageWidth);

            tabViews[i].setGravity(Gravity.CENTER);

            if (textSize != 0) {
                tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tabViews[i].setTextColor(i == index ? selectedTextColor : textColor);
            } else {
                NewsfeedUtils.setTitleStyle(tabViews[i], currentIndex == i);
            }

            tabViews[i].setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    int i = (Integer) v.getTag();
                    if (indicator.getCurrentItem() == i) {
                        updateSelection(i);
                    }
                    indicator.setCurrentItem(i);
                }
            });
            // A 0.5dp × 12dp vertically centred divider goes before every tab except the first.
            if (i != 0) {
                View view = new View(mContext);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.pad_yount_color));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        DisplayUtil.dipToPx(0.5f), DisplayUtil.dipToPx(12));
                lineParams.gravity = Gravity.CENTER_VERTICAL;
                tabLayout.addView(view, lineParams);
            }

            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            tabLayout.addView(tabViews[i], tabParams);

        }
        tabLayout.invalidate();
        this.requestLayout();
    }

    /**
     * 设置当前所在Table页
     * 
     * @param currentTab
     */
    public final void setCurrentTab(int currentTab) {
        // Restyles the tabs the same way updateSelection does but never notifies the listener.
        // tabViews must already be built, or this throws.
        currentIndex = currentTab;
        for (int i = 0; i < tabViews.length; i++) {
            if (textColor != 0) {
                tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tabViews[i].setTextColor(currentIndex == i ? selectedTextColor : textColor);
            } else {
                NewsfeedUtils.setTitleStyle(tabViews[i], currentIndex == i);
            }
        }
    }

    public void setTabMessageInfo(int index, String data, boolean needShowMessageNum) {

        // Only the upper bound is checked, so index must not be negative. An index past the end
        // changes no text, but the layout still refreshes.
        if (tabViews != null && tabViews.length > index) {
            tabViews[index].setText(data);
        }
        tabLayout.invalidate();
        this.requestLayout();
    }

    /**
     * Only stores the values; tabs already on screen keep their look until the next selection or
     * setCurrentTab.
     */
    public void setTextAttr(int textSize, int selectedTextColor, int textColor) {
        this.textSize = textSize;
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
    }

    /**
     * 设置viewPager
     * 
     * @param view
     */
    public void setViewPager(ViewPager view) {
        // The order matters: the indicator takes the pager first, then this view becomes its
        // listener, so page changes it reports reach onPageSelected.
        indicator.setViewPager(view);
        indicator.setOnPageChangeListener(this);
    }

    // 测量文字宽度
    private void measureTabWidth() {

        // Repeats the sample-text measurement and underline inset used by the isAverage
        // setTabInfo.
        TextView costumTextView = new TextView(mContext);
        costumTextView.setGravity(Gravity.CENTER);
        NewsfeedUtils.setTitleStyle(costumTextView, true);

        Rect textRect = new Rect();
        TextPaint paint = costumTextView.getPaint();
        String tempString = "消息";
        paint.getTextBounds(tempString, 0, tempString.length(), textRect);
        tabMinWidth = textRect.width() + DisplayUtil.dipToPx(5);
        tempString = "(99+)";
        paint.getTextBounds(tempString, 0, tempString.length(), textRect);

        int messageAndNumLeng = textRect.width();
        DisplayUtil.dipToPx(5);
        tabMinWidth += messageAndNumLeng;
        int averageWidth = tabMinWidth;

        indicator.setLinePadding((averageWidth - DisplayUtil.dipToPx(20)) / 2);
        averageWidth = Variables.screenWidthForPortrait / (DisplayUtil.dipToPx(134));
    }

    /**
     * 获取指定位置的Tab
     * 
     * @param index
     * @return
     */
    public final TextView getTabView(int index) {
        // Returns null when tabs are not built or the index is too large.
        if (tabViews != null && tabViews.length > index) {
            return tabViews[index];
        } else {
            return null;
        }
    }

}
