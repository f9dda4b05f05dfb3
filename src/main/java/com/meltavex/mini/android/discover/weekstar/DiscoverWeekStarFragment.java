/*
 * Shows a two-page pager of week star lists with two tab labels above it, where the selected tab
 * is drawn blue and the other grey. Tapping a tab and swiping both go through the same tab click
 * listener, which moves the pager and records the selected position in mCurrentIndex. Each page is
 * a DiscoverWeekStarSingleFragment whose type is its page position. onCreateView inflates the
 * layout and reads the starting page from the arguments, and onViewCreated then fills the tab
 * views before the pager is set up. On every resume, only the page at mCurrentIndex is asked to
 * reload.
 */
package com.meltavex.mini.android.discover.weekstar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

public class DiscoverWeekStarFragment extends BaseFragment
{
    /**
     * Bundle key for the starting page, written by newInstanceForWeek and read back in
     * onCreateView.
     */
    private static String KEY_WEEK_INDEX = "WEEK_INDEX";
    private int weekIndex;
    private BaseActivity activity;
    private ViewGroup rootView;
    private RRFragmentAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Page shown first. It starts at 0 unless the arguments supply it, and setupViewPager clamps
     * it to 0 or 1.
     */
    private int initialIndex = 0;
    /**
     * Filled lazily by the pager adapter and cached, so refreshData reaches the same instance the
     * pager shows. Null until setupViewPager runs.
     */
    DiscoverWeekStarSingleFragment[] fragments;
    TextView[] tabViews = new TextView[2];
    /**
     * Position of the blue tab and the index refreshData uses into fragments. Only the tab click
     * listener changes it.
     */
    int mCurrentIndex = 0;
    private View.OnClickListener tabClickListener = null;

    public static DiscoverWeekStarFragment newInstance() {
        return new DiscoverWeekStarFragment();
    }

    public static DiscoverWeekStarFragment newInstanceForWeek(int weekIndex) {
        DiscoverWeekStarFragment discoverWeekstarFragment = new DiscoverWeekStarFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_WEEK_INDEX, weekIndex);
        // The arguments are stored in the base class's args field rather than through
        // setArguments, and onCreateView reads them from there.
        discoverWeekstarFragment.args = args;
        return discoverWeekstarFragment;
    }

    private void initViews() {
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.discover_week_view_pager);
        this.tabViews[0] = (TextView) this.rootView.findViewById(R.id.weekstar_tab_single);
        this.tabViews[0].setTag(Integer.valueOf(0));
        this.tabViews[1] = (TextView) this.rootView.findViewById(R.id.weekstar_tab_group);
        this.tabViews[1].setTag(Integer.valueOf(1));
        // Handles taps and swipes alike. The tab's position comes from the Integer tag set above,
        // and tapping the tab that is already selected does nothing.
        this.tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = ((Integer) v.getTag()).intValue();
                if (index != DiscoverWeekStarFragment.this.mCurrentIndex) {
                    // The old tab is greyed before mCurrentIndex changes and the new one is
                    // coloured after. For example, tapping tab 1 while on 0 greys tab 0, moves the
                    // pager to page 1, stores 1, then colours tab 1.
                    DiscoverWeekStarFragment.this.tabViews[DiscoverWeekStarFragment.this.mCurrentIndex].setTextColor(Color.rgb(160, 160, 160));
                    DiscoverWeekStarFragment.this.viewPager.setCurrentItem(index);
                    DiscoverWeekStarFragment.this.mCurrentIndex = index;
                    DiscoverWeekStarFragment.this.tabViews[DiscoverWeekStarFragment.this.mCurrentIndex].setTextColor(Color.rgb(53, 162, 231));
                }
            }
        };
        this.tabViews[0].setOnClickListener(this.tabClickListener);
        this.tabViews[1].setOnClickListener(this.tabClickListener);
        // Colours the starting tab, which is tab 0 on a fresh instance because mCurrentIndex
        // starts at 0.
        this.tabViews[this.mCurrentIndex].setTextColor(Color.rgb(53, 162, 231));
    }

    private void setupViewPager() {
        // Only two pages exist, so any other value, for example 5 from the arguments, falls back
        // to page 0.
        if (this.initialIndex < 0 || this.initialIndex > 1) {
            this.initialIndex = 0;
        }
        // With both neighbours retained, a page created once stays alive while the user switches
        // between the two pages.
        this.viewPager.setOffscreenPageLimit(2);
        this.fragments = new DiscoverWeekStarSingleFragment[2];
        this.pagerAdapter = new RRFragmentAdapter(this.activity) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public final BaseFragment createFragment(int position) {
                // The cached instance is reused, so the pager and refreshData always see the same
                // fragment for a position.
                if (DiscoverWeekStarFragment.this.fragments[position] == null) {
                    DiscoverWeekStarFragment.this.fragments[position] = DiscoverWeekStarSingleFragment.newInstance(position);
                }
                return DiscoverWeekStarFragment.this.fragments[position];
            }
        };
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the tab highlight in sync when the page is swiped
            @Override
            public void onPageSelected(int position) {
                TextView textView;
                // Routing the swipe through performClick reuses the tab listener, so the highlight
                // and mCurrentIndex follow the swiped page.
                if (DiscoverWeekStarFragment.this.tabViews[position] != null && (textView = DiscoverWeekStarFragment.this.tabViews[position]) != null) {
                    textView.performClick();
                }
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        // false jumps straight to the starting page without a scroll animation.
        this.viewPager.setCurrentItem(this.initialIndex, false);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.showTitleBar = false;
        this.activity = getBaseActivity();
        // The layout is inflated without a parent, so the container gives it no layout parameters.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.discover_weekstar_fragment, (ViewGroup) null);
        if (this.args != null) {
            this.initialIndex = this.args.getInt(KEY_WEEK_INDEX, 0);
        }
        return this.rootView;
    }

    @Override
    public final boolean isArgsChanged(Bundle newArgs) {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the visible page every time this fragment comes back to the foreground.
        refreshData();
    }

    @Override
    public final void refreshData() {
        // A slot stays null until the adapter has asked for that page, so a page that was never
        // created is skipped.
        if (this.fragments[this.mCurrentIndex] != null) {
            this.fragments[this.mCurrentIndex].refresh();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs must exist before the pager is set up, because its page-change listener clicks
        // tabViews entries.
        initViews();
        setupViewPager();
    }
}
