/*
 * Hosts three contribution-ranking pages in a ViewPager under three text tabs. onCreateView
 * inflates the layout. onViewCreated wires the tabs first and then the pager, whose adapter lazily
 * fills the pages array. Tab clicks and page changes both go through the click listener, which
 * keeps mCurrentIndex and the tab colors in step. Each resume refreshes only the current page.
 */
package com.meltavex.mini.android.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

public class DiscoverOnlineStarContributeFragment extends BaseFragment {
    private static final int BASE_DURATION = 5;
    private BaseActivity activity;
    private FrameLayout rootView;
    private int pageCount;
    private int startIndex = 0;
    ViewPager viewPager;
    /**
     * tabViews, pages and mCurrentIndex are indexed 0 to 2 and are shared with the helper listener
     * and adapter classes, which read and update them.
     */
    TextView[] tabViews = new TextView[3];
    int mCurrentIndex = 0;
    private View.OnClickListener tabClickListener = null;
    private RRFragmentAdapter pagerAdapter;
    DiscoverOnlineStarContributeSingleFragment[] pages;


    public DiscoverOnlineStarContributeFragment() {
    }

    public static DiscoverOnlineStarContributeFragment createInstance() {
        DiscoverOnlineStarContributeFragment fragment = new DiscoverOnlineStarContributeFragment();
        return fragment;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showTitleBar = false;
        activity = getBaseActivity();
        rootView = (FrameLayout) inflater.inflate(R.layout.discover_star_contribute_layout, null);
        return rootView;
    }

    @Override
    public final boolean isArgsChanged(Bundle args) {
        return false;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page-change listener set in setupViewPager clicks entries of tabViews, so the tabs
        // must exist before the pager is wired.
        initViews();
        setupViewPager();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshData();
    }

    @Override
    public final void refreshData() {
        // A page slot stays null until the adapter creates it, so an uncreated page is skipped.
        if (pages[mCurrentIndex] != null) {
            pages[mCurrentIndex].refresh();
        }
    }

    private void initViews() {
        // 初始化各个控件
        viewPager = (ViewPager) rootView.findViewById(R.id.contribute_viewpager);
        tabViews[0] = (TextView) rootView.findViewById(R.id.contribute_tag0);
        // The tag carries the tab's index, which the click listener reads back as its target
        // position.
        tabViews[0].setTag(0);
        tabViews[1] = (TextView) rootView.findViewById(R.id.contribute_tag1);
        tabViews[1].setTag(1);
        tabViews[2] = (TextView) rootView.findViewById(R.id.contribute_tag2);
        tabViews[2].setTag(2);
        tabClickListener = new DiscoverOnlineStarContributeFragment$1(this);
        tabViews[0].setOnClickListener(tabClickListener);
        tabViews[1].setOnClickListener(tabClickListener);
        tabViews[2].setOnClickListener(tabClickListener);

        // The initial blue highlight matches the starting index of 0.
        tabViews[mCurrentIndex].setTextColor(Color.rgb(0x35, 0xA2, 0xE7));
    }

    private void setupViewPager() {
        // A limit of 3 with only 3 pages keeps every page alive once created.
        viewPager.setOffscreenPageLimit(3);
        pageCount = 3;
        pages = new DiscoverOnlineStarContributeSingleFragment[pageCount];
        pagerAdapter = new DiscoverOnlineStarContributeFragment$2(this, activity);
        viewPager.setOnPageChangeListener(new DiscoverOnlineStarContributeFragment$3(this));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startIndex, false);
    }

}
