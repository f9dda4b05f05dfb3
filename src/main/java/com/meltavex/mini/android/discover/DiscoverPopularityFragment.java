/*
 * Hosts three ranking pages in a ViewPager with a tab label for each, keeping the selected tab,
 * the pager and logging in step through mCurrentIndex. A tab click recolors the labels, moves the
 * pager and logs the switch; a swipe reaches the same code by calling performClick on the matching
 * tab. Pages are created lazily, one per position, with the position passed as the rank duration,
 * and onResume refreshes whichever page is current.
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
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

public class DiscoverPopularityFragment extends BaseFragment{

	private BaseActivity activity;
	private FrameLayout rootView;
	ViewPager viewPager;
	/**
	 * Indexed by position; each label's tag holds its index so the shared click listener can find
	 * it.
	 */
	TextView[] tabViews = new TextView[3];
	/**
	 * Filled by the pager adapter on demand; a slot stays null until its page is first created.
	 */
	DiscoverPopularitySingleFragment[] fragments;
	/**
	 * Selected position shared by the tab listener, logTabSwitch and refreshData; it starts at 0,
	 * matching startIndex.
	 */
	int mCurrentIndex = 0;
    private RRFragmentAdapter pagerAdapter;
    private View.OnClickListener tabClickListener = null;
    private int savedIndex;
    private int startIndex = 0;

	public static DiscoverPopularityFragment newInstance() {
		return new DiscoverPopularityFragment();
	}

    public final boolean handleBundle(Bundle bundle) {
        return false;
    }
	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		showTitleBar = false;
		activity = getBaseActivity();
		rootView = (FrameLayout) inflater
				.inflate(R.layout.discover_popularity_fragment, null);
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		viewPager = (ViewPager) rootView
				.findViewById(R.id.discover_popularity_view_pager);
		tabViews[0] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_one);
		tabViews[0].setTag(Integer.valueOf(0));
		tabViews[1] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_two);
		tabViews[1].setTag(Integer.valueOf(1));
		tabViews[2] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_three);
		tabViews[2].setTag(Integer.valueOf(2));
		tabClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the tab already selected does nothing, which also ends the loop a swipe
				// starts: mCurrentIndex is set before setCurrentItem, so the click fired from
				// onPageSelected finds the index unchanged.
				final int clickedIndex = ((Integer) v.getTag()).intValue();
				if (clickedIndex != mCurrentIndex) {
					// The previous tab turns grey (160, 160, 160) and the new one blue (53, 162,
					// 231).
					tabViews[mCurrentIndex].setTextColor(Color
							.rgb(160, 160, 160));
					mCurrentIndex = clickedIndex;
					viewPager.setCurrentItem(clickedIndex);
					tabViews[mCurrentIndex].setTextColor(Color
							.rgb(53, 162, 231));
					logTabSwitch();
				}
			}
		};
		tabViews[0].setOnClickListener(tabClickListener);
		tabViews[1].setOnClickListener(tabClickListener);
		tabViews[2].setOnClickListener(tabClickListener);
		// Highlights the initial tab before the pager is set up.
		tabViews[mCurrentIndex].setTextColor(Color.rgb(53, 162, 231));
		setupPager();
	}

	private void initViews() {
		viewPager = (ViewPager) rootView
				.findViewById(R.id.discover_popularity_view_pager);
		tabViews[0] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_one);
		tabViews[0].setTag(Integer.valueOf(0));
		tabViews[1] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_two);
		tabViews[1].setTag(Integer.valueOf(1));
		tabViews[2] = (TextView) rootView
				.findViewById(R.id.discover_popularity_tab_three);
		tabViews[2].setTag(Integer.valueOf(2));
		tabClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int clickedIndex = ((Integer) v.getTag()).intValue();
				if (clickedIndex != mCurrentIndex) {
					tabViews[mCurrentIndex].setTextColor(Color
							.rgb(160, 160, 160));
					mCurrentIndex = clickedIndex;
					viewPager.setCurrentItem(clickedIndex);
					tabViews[mCurrentIndex].setTextColor(Color
							.rgb(53, 162, 231));
					logTabSwitch();
				}
			}
		};
		tabViews[0].setOnClickListener(tabClickListener);
		tabViews[1].setOnClickListener(tabClickListener);
		tabViews[2].setOnClickListener(tabClickListener);
		tabViews[mCurrentIndex].setTextColor(Color.rgb(53, 162, 231));
	}

	private void setupPager() {
		// With a limit of 3 and only three pages, every page stays alive once created.
		viewPager.setOffscreenPageLimit(3);
		fragments = new DiscoverPopularitySingleFragment[3];
		pagerAdapter = new RRFragmentAdapter(activity) {
			@Override
			public final BaseFragment createFragment(int position) {
				// Caches each page so the adapter returns the same instance for a position;
				// position 0, 1 or 2 becomes the page's rank duration.
				if (fragments[position] == null) {
					fragments[position] = DiscoverPopularitySingleFragment.createWithRankDuration(position);
				}
				return fragments[position];
			}

			@Override
			public int getCount() {
				return 3;
			}
		};
		/**
         * 第一次第一个pager处于选择状态 当选择不同的pager 设置对应的点击责令
         */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Sends swipes through the tab click path so color, mCurrentIndex and logging are
				// the same for both kinds of selection.
				if (tabViews[position] != null) {
					tabViews[position].performClick();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		viewPager.setAdapter(pagerAdapter);
		// Shows the start page without animation, then logs the initial tab once.
		viewPager.setCurrentItem(startIndex, false);
		logTabSwitch();
	}

	@Override
	public final void onResume() {
		super.onResume();
		refreshData();
	}

	/**
	 * Each index maps to its own category under key Bs; an index outside 0 to 2 logs nothing.
	 */
	final void logTabSwitch() {
		if (mCurrentIndex == 0) {
			OpLog.forKey("Bs").setCategory("Ac").submit();
		} else if (mCurrentIndex == 1) {
			OpLog.forKey("Bs").setCategory("Ad").submit();
		} else if (mCurrentIndex == 2) {
			OpLog.forKey("Bs").setCategory("Ah").submit();
		}
	}

	/**
	 * 刷新当前页面的数据
	 */
	@Override
	public final void refreshData() {
		// Only a page the adapter has already created is refreshed.
		if (fragments[mCurrentIndex] != null) {
			fragments[mCurrentIndex].refresh();
		}
	}
}
