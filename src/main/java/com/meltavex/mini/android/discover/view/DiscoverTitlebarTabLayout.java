/*
 * Builds a title bar tab strip from an inflated layout with seven fixed slots, each a container
 * plus a title view found by id. setTabInfo accepts two to seven titles, records the selection,
 * inflates the layout and calls bindTabViews. bindTabViews styles and labels each title and
 * collects the used slots into titleViews. It then tags every container with its index and
 * attaches the inherited click listener. onTabSelected restyles the used titles so only one looks
 * selected, then notifies the optional tabClickListener2. Inherited fields such as tabTitles,
 * selectedTab and tabContainer are shared across these steps.
 */
package com.meltavex.mini.android.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

public class DiscoverTitlebarTabLayout extends TitlebarWithTabLayout {

    /**
     * Slot indices written as the tags of containers 0 to 6, so a clicked container carries its
     * slot number.
     */
    private static final int TAB_TAG_0 = 0;
    private static final int TAB_TAG_1 = 1;
    private static final int TAB_TAG_2 = 2;
    private static final int TAB_TAG_3 = 3;
    private static final int TAB_TAG_4 = 4;
    private static final int TAB_TAG_5 = 5;
    private static final int TAB_TAG_6 = 6;
    private RelativeLayout tabContainer0;
    private RelativeLayout tabContainer1;
    private RelativeLayout tabContainer2;
    private RelativeLayout tabContainer3;
    private RelativeLayout tabContainer4;
    private RelativeLayout tabContainer5;
    private RelativeLayout tabContainer6;
    private TextView titleView0;
    private TextView titleView1;
    private TextView titleView2;
    private TextView titleView3;
    private TextView titleView4;
    private TextView titleView5;
    private TextView titleView6;
    /**
     * Title views of the used slots in slot order; its length equals the title count, so loops
     * over it stay within the labelled slots.
     */
    private TextView[] titleViews;
    /**
     * Optional callback run at the end of onTabSelected; separate from the inherited
     * tabClickListener that the containers get.
     */
    private DiscoverTitlebarTabLayout$OnTabClickListener tabClickListener2;

    public DiscoverTitlebarTabLayout(Context context) {
        super(context);
    }

    public DiscoverTitlebarTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverTitlebarTabLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTabInfo(String[] strs, int layoutRes, int selected,
            ITabPageOnSelectable tabSelectable) {
        // The copy is stored before validation, so an array that fails the checks still replaces
        // tabTitles while no views are built. Example: eight titles pass the first check, fail the
        // second and return.
        this.tabTitles = strs.clone();
        if ((this.tabTitles == null) || (this.tabTitles.length < 2)) {
            return;
        }
        if (this.tabTitles.length > 7) {
            return;
        }
        // selectedTab must be set before bindTabViews, because bindTitle reads it to pick the
        // selected style.
        this.onTabSelectable = tabSelectable;
        this.selectedTab = selected;

        this.tabContainer = (ViewGroup) this.mInflater.inflate(layoutRes, null);
        bindTabViews();
        // The two -1 values equal MATCH_PARENT, so the inflated strip fills tabLayout in both
        // directions.
        this.tabLayout.addView(this.tabContainer, -1, -1);
        this.tabLayout.invalidate();
        requestLayout();
    }

    /**
     * Replaces any earlier callback; passing null turns it off, since onTabSelected checks for
     * null.
     */
    public void setTabClickListener(DiscoverTitlebarTabLayout$OnTabClickListener tabClickListener) {
        this.tabClickListener2 = tabClickListener;
    }

    private void bindTabListeners() {
        tabContainer0.setTag(Integer.valueOf(TAB_TAG_0));
        tabContainer1.setTag(Integer.valueOf(TAB_TAG_1));
        tabContainer2.setTag(Integer.valueOf(TAB_TAG_2));
        tabContainer3.setTag(Integer.valueOf(TAB_TAG_3));
        tabContainer4.setTag(Integer.valueOf(TAB_TAG_4));
        tabContainer5.setTag(Integer.valueOf(TAB_TAG_5));
        tabContainer6.setTag(Integer.valueOf(TAB_TAG_6));
        tabContainer0.setOnClickListener(this.tabClickListener);
        tabContainer1.setOnClickListener(this.tabClickListener);
        tabContainer2.setOnClickListener(this.tabClickListener);
        tabContainer3.setOnClickListener(this.tabClickListener);
        tabContainer4.setOnClickListener(this.tabClickListener);
        tabContainer5.setOnClickListener(this.tabClickListener);
        tabContainer6.setOnClickListener(this.tabClickListener);
    }

    /**
     * Indexes tabTitles directly, so every title view present in the layout needs a title at its
     * slot index; a slot whose view is absent is skipped.
     */
    private void bindTitle(TextView textView, int index) {
        if (textView == null) {
            return;
        }
        if (this.selectedTab == index) {
            NewsfeedUtils.setTitleStyle(textView, true);
        } else {
            NewsfeedUtils.setTitleStyle(textView, false);
        }
        textView.setText(this.tabTitles[index]);
    }

    @Override
    protected final void onTabSelected(int tagIndex) {
        if (this.titleViews == null) {
            return;
        }
        for (int i = 0; i < this.titleViews.length; i++) {
            if (i == tagIndex) {
                NewsfeedUtils.setTitleStyle(this.titleViews[i], true);
            } else {
                NewsfeedUtils.setTitleStyle(this.titleViews[i], false);
            }
        }
        if (this.tabClickListener2 != null) {
            this.tabClickListener2.onTabClick();
        }
    }

    private void setSelectedIndex(int index) {
        this.selectedTab = index;
        for (int i = 0; i < this.titleViews.length; i++) {
            if (this.selectedTab == i) {
                NewsfeedUtils.setTitleStyle(this.titleViews[i], true);
            } else {
                NewsfeedUtils.setTitleStyle(this.titleViews[i], false);
            }
        }

    }

    private TextView getTitleView(int tag) {
        if ((tag < 0) || (tag >= this.titleViews.length)) {
            return null;
        }
        return this.titleViews[tag];
    }

    @Override
    protected final void bindTabViews() {
        // Container lookups have no null checks, because each of the seven containers is tagged
        // and given a listener below; the layout must hold all seven ids.
        this.tabContainer0 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_0));
        this.tabContainer1 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_1));
        this.tabContainer2 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_2));
        this.tabContainer3 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_3));
        this.tabContainer4 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_4));
        this.tabContainer5 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_5));
        this.tabContainer6 = ((RelativeLayout) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_container_6));
        this.titleView0 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title0));
        this.titleView1 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title1));
        this.titleView2 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title2));
        this.titleView3 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title3));
        this.titleView4 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title4));
        this.titleView5 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title5));
        this.titleView6 = ((TextView) this.tabContainer
                .findViewById(R.id.discover_live_tabbar_title6));

        // Runs before titleViews exists, so it styles from selectedTab rather than through the
        // array.
        bindTitle(titleView0, 0);
        bindTitle(titleView1, 1);
        bindTitle(titleView2, 2);
        bindTitle(titleView3, 3);
        bindTitle(titleView4, 4);
        bindTitle(titleView5, 5);
        bindTitle(titleView6, 6);
        this.titleViews = new TextView[this.tabTitles.length];
        // Maps index i to the matching field; with three titles only titleView0 to titleView2
        // enter the array.
        for (int i = 0; i < this.titleViews.length; i++) {
            if (i == 0) {
                this.titleViews[i] = this.titleView0;
            }
            if (i == 1) {
                this.titleViews[i] = this.titleView1;
            }
            if (i == 2) {
                this.titleViews[i] = this.titleView2;
            }
            if (i == 3) {
                this.titleViews[i] = this.titleView3;
            }

            if (i == 4) {
                this.titleViews[i] = this.titleView4;
            }
            if (i == 5) {
                this.titleViews[i] = this.titleView5;
            }
            if (i == 6) {
                this.titleViews[i] = this.titleView6;
            }
        }
        // Each container gets its slot index as its tag, then all seven share the one inherited
        // listener, including slots beyond the title count.
        tabContainer0.setTag(Integer.valueOf(TAB_TAG_0));
        tabContainer1.setTag(Integer.valueOf(TAB_TAG_1));
        tabContainer2.setTag(Integer.valueOf(TAB_TAG_2));
        tabContainer3.setTag(Integer.valueOf(TAB_TAG_3));
        tabContainer4.setTag(Integer.valueOf(TAB_TAG_4));
        tabContainer5.setTag(Integer.valueOf(TAB_TAG_5));
        tabContainer6.setTag(Integer.valueOf(TAB_TAG_6));

        tabContainer0.setOnClickListener(this.tabClickListener);
        tabContainer1.setOnClickListener(this.tabClickListener);
        tabContainer2.setOnClickListener(this.tabClickListener);
        tabContainer3.setOnClickListener(this.tabClickListener);
        tabContainer4.setOnClickListener(this.tabClickListener);
        tabContainer5.setOnClickListener(this.tabClickListener);
        tabContainer6.setOnClickListener(this.tabClickListener);
    }
}
