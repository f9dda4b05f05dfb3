/*
 * Tab bar of three clickable tabs above a line indicator that tracks a ViewPager. Tab clicks set
 * the pager page through the indicator, and page changes come back through onPageSelected to the
 * home fragment. onFinishInflate must run before setViewPager, since it looks up
 * linePageIndicator, and fragment callbacks happen only once setHomePage has been called.
 */
package com.meltavex.mini.android.viewpagerIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.HomeFragment;
import com.meltavex.mini.android.utils.Methods;

public class TabPageIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {

	private RelativeLayout firstTab;
	private RelativeLayout secondTab;
	private RelativeLayout thirdTab;
	LinePageIndicator linePageIndicator;
	HomeFragment homeFragment;
	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 点击当前已选中的标签时通知首页
	static void notifyTabReselected(TabPageIndicator indicator, int index) {
		if(indicator.homeFragment!=null&&indicator.homeFragment instanceof HomeFragment){
			indicator.homeFragment.selectTab(index);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The tab-to-page mapping is fixed by the listeners: item_rl_friend selects page 0,
		// item_rl_news_feeds page 1 and item_rl_message page 2.
		secondTab = (RelativeLayout) findViewById(R.id.item_rl_news_feeds);
		firstTab = (RelativeLayout) findViewById(R.id.item_rl_friend);
		thirdTab = (RelativeLayout) findViewById(R.id.item_rl_message);
		linePageIndicator = (LinePageIndicator) findViewById(R.id.indicator_two);
		firstTab.setOnClickListener(new TabPageIndicator$1(this));
		
		
		secondTab.setOnClickListener(new TabPageIndicator$2(this));
		
		thirdTab.setOnClickListener(new TabPageIndicator$3(this));
	
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		
	}



	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	
	
	/**
	 * Fires only after setViewPager has registered this as the indicator's listener; the index
	 * goes unchanged to setCurrentTab.
	 */
	@Override
	public void onPageSelected(int index) {
		Methods.logInfo("TabPageIndicator", "onPageSeleted index = " +index);
		if(homeFragment!=null&&homeFragment instanceof HomeFragment){
			homeFragment.setCurrentTab(index);
		}
		
	}
	
	public void setHomePage(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}



	public void setViewPager(ViewPager viewPager) {
		linePageIndicator.setViewPager(viewPager);
		linePageIndicator.setOnPageChangeListener(this);
		
	}


	
	

}
