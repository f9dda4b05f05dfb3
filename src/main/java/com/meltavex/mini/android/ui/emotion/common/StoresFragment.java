/*
 * Hosts a store screen with three tabs (a like-package list, an emotion store and a theme market)
 * in a DiscoverViewPager driven by a tab indicator in the title bar. onCreate reads the starting
 * tab from args. onCreateView inflates the page and registers a theme-change receiver, and the
 * title-bar callbacks build the left, center and right views. onViewCreated creates the tab
 * fragments and links the pager to the indicator. currentIndex is updated on each tab selection
 * and pushed back to the indicator whenever the title bar is refreshed on resume or after a theme
 * change.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.setting.ThemeMarketFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.view.DiscoverViewPager;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.android.viewpagerIndicator.TitleBarTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StoresFragment extends BaseFragment implements ITitleBar,ITabPageOnSelectable{
		private TextView titleText13;
		private ListView listView;
		private List<BigEmotionPkg> entities = new ArrayList<BigEmotionPkg>();
		Context mContext;
		/**
		 * Filled in onViewCreated in the same order as tabTitles, so a tab index is also a page
		 * index.
		 */
		ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>(3);
		
		private String[] tabTitles = new String[] { "点赞","表情","皮肤" };
		/**
		 * Starting page, read from the index argument; it must be 0 to 2 because onViewCreated
		 * uses it to index mFragments.
		 */
		private int initialIndex = 0;
		private View rootView;
		private DiscoverViewPager viewPager;
		private TitleBarTabPageIndicator tabIndicatorView;
		private RRFragmentAdapter pagerAdapter;
		private  TitleBarTabPageIndicator tabIndicator;
		private LayoutInflater inflater;
		private BaseFragment currentFragment ;
		
		private ImageView titleImage;
		
		private EmptyErrorView emptyErrorView;
		/** 主题变换时，刷新标题栏背景 */
		private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					refreshTitleBar();
				}
		};

		/**
		 * Last selected tab, applied to the indicator again by refreshTitleBar.
		 */
		private int currentIndex = 0;

	
		@Override
		public final View createLeftView(Context context, ViewGroup container){
			titleText13 = TitleBarUtils.createSelectorTextView(context, "我的");
			titleText13.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    
			        // Uses mContext, which onCreate sets to the hosting activity.
			        TerminalIAcitvity.startFragment(mContext, MyLikeEmotionSkinFragment.class, null);
				}
			});
			bindTitleText(titleText13);
			return titleText13;
		}

		@Override
		public final void onAnimationStart(Animation animation) {
		    super.onAnimationStart(animation);
		}
		
		@Override
		public final View createCenterView(Context context, ViewGroup container) {
				// Created once and reused, so repeated title-bar builds keep one view and one
				// listener.
				if(titleImage == null) {
					titleImage = TitleBarUtils.createThemedIconView(context);
					titleImage.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
								getBaseActivity().goBack();
						}
					});
				}
				this.addTitleBarNode(titleImage, R.drawable.common_icon_back, 2131233255);
				return titleImage;
		}
		
		@Override
		public final View createRightView(Context context, ViewGroup container) {
			// Built once from the inflater saved in onCreateView, so that method has to run before
			// this view is requested; tabIndicator is the view that onViewCreated later binds to
			// the pager.
			if (tabIndicatorView == null) {
                tabIndicatorView = (TitleBarTabPageIndicator) inflater.inflate(R.layout.one_titlebar4, null);
                tabIndicator = (TitleBarTabPageIndicator) tabIndicatorView.findViewById(R.id.tab_title);
                tabIndicator.setDrawIndicatorRound(true);
                tabIndicator.setTabInfo(tabTitles, 0, this);
			}
			return tabIndicatorView;
		}
		
		/**
		 * 用户选择tab时的回调
		 * */
		@Override
		public final void onTabSelected(int index) {
			// Each tab index submits its own category to OpLog; an index outside 0 to 2 logs
			// nothing but is still stored.
			if (index == 0) {
				OpLog.forKey("Hj").setCategory("Da").submit();
			} else if (index == 1) {
				OpLog.forKey("Hj").setCategory("Ba").submit();
			} else if (index == 2) {
				OpLog.forKey("Hj").setCategory("Ca").submit();
			}
			currentIndex = index;

		}
		
		@Override
		public final void onCreate(Bundle savedInstanceState) {
				
				super.onCreate(savedInstanceState);
				mContext = getBaseActivity();
				// Without args, the first tab is shown.
				if (args != null) {
						initialIndex = args.getInt("index", 0);
				}
		}
		
		@Override
		protected final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
				this.inflater = inflater;
				rootView = inflater.inflate(R.layout.bigemotion_store_page, null, false);
				viewPager = (DiscoverViewPager) rootView.findViewById(R.id.bigemotion_store_viewpager);
				
				// Registered on each view creation and unregistered only in onDestroy.
				IntentFilter filter = new IntentFilter(
				        "action_theme_change_finish");
				getBaseActivity().registerReceiver(themeReceiver, filter);
				return rootView;
		}
		
		
		
		 @Override
		public final void onDestroy() {
		    super.onDestroy();
		    if (themeReceiver != null) {
		      getBaseActivity().unregisterReceiver(themeReceiver);
		    }
		  }
		
		 @Override
		  public final void onResume() {
		    super.onResume();
		    // 更新titleBar
		    refreshTitleBar();
		  }
		
		 final void refreshTitleBar() {
		   
		    // Needs tabIndicator from createRightView; restores the last chosen tab and reapplies
		    // the back icon and the left text.
		    tabIndicator.setCurrentTab(currentIndex);
		    addTitleBarNode(titleImage,R.drawable.common_icon_back,2131233255);

		    this.bindTitleText(titleText13);
		    
		  }
		
		private void initView() {
				viewPager = (DiscoverViewPager) rootView.findViewById(R.id.bigemotion_store_viewpager);
		}

		private void initTabIndicator(View rootView) {
		       tabIndicator =(TitleBarTabPageIndicator)rootView.findViewById(R.id.tab_title);
	            tabIndicator.setDrawIndicatorRound(true);
	            tabIndicator.setTabInfo(tabTitles, 0, this);
	    }
		
		@Override
		 public final void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			//表情
			BigEmotionStoreFragment storeFragment = new BigEmotionStoreFragment();
			//皮肤
			ThemeMarketFragment themeMarketFragment = new ThemeMarketFragment();
			//点赞
			LikePkgListFragment likePkgListFragment =  new LikePkgListFragment();
			mFragments.add(likePkgListFragment);
			mFragments.add(storeFragment);
			mFragments.add(themeMarketFragment);
			// currentFragment is the page that initialIndex selects.
			currentFragment= mFragments.get(initialIndex);
			
			// A limit of 3 with three pages keeps every tab's fragment alive off screen.
			viewPager.setOffscreenPageLimit(3);
			
			// 初始化ViewPager
            pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {

                @Override
                public int getCount() {
                    return mFragments.size();

                }

                @Override
                public final BaseFragment createFragment(int index) {
                 // Returns the same instances held in mFragments after clearing each one's
                 // showTitleBar flag.
                 mFragments.get(index).showTitleBar=false;
                    return mFragments.get(index);
                }
            };

            viewPager.setAdapter(pagerAdapter);
            
            // Depends on createRightView having already created tabIndicator.
            tabIndicator.setViewPager(viewPager);
            viewPager.setCurrentItem(initialIndex);
            
            
            
		}
}
