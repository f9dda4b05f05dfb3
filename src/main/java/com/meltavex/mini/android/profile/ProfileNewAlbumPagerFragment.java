/*
 * Two-tab screen that shows a user's photos and albums in a ViewPager, with the tab indicator in
 * the title bar. onCreateView inflates the content and keeps the inflater and activity;
 * createRightView inflates the indicator with that inflater. onViewCreated then finds the pager
 * and the indicator, reads the user_id and user_name arguments, builds the photo and album
 * fragments, and binds the adapter, pager and indicator. Lifecycle callbacks are passed on to the
 * adapter once it exists.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.android.viewpagerIndicator.TitleBarTabPageIndicator;

import java.util.ArrayList;

public class ProfileNewAlbumPagerFragment extends BaseFragment implements
		ITitleBar {

	private LayoutInflater layoutInflater;
	private ViewGroup contentView;
	private View titleTabView;
	private TitleBarTabPageIndicator tabIndicator;
	private RRFragmentAdapter pagerAdapter;
	/**
	 * The defaults come from Variables. They are replaced only when the arguments give a positive
	 * user_id, and the name is replaced only when user_name is also non-empty.
	 */
	private long userId = Variables.user_id;
	private String mUserName = Variables.user_name;
	private ViewPager mViewPager;
	private ImageView backButton;
	private BaseFragment selectedFragment;
	private int currentTab = 0;
	BaseActivity activity;
	/**
	 * Pages read by the adapter. Each setup adds the photo fragment and then the album fragment,
	 * so positions 0 and 1 match the tab titles and the tab listener's cases.
	 */
	ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>(2);
	ProfilePhotoFragment photoFragment;
	ProfileAlbumFragmentV2 albumFragment;

	private ITabPageOnSelectable tabSelectListener = new ProfileNewAlbumPagerFragment$3(this);

	/**
	 * The same tab and adapter wiring that ends onViewCreated.
	 */
	private void setupTabs() {
		tabIndicator.setTabInfo(new String[] { "照片", "相册" }, 0,
				tabSelectListener);
		photoFragment = new ProfilePhotoFragment(userId, mUserName);
		albumFragment = new ProfileAlbumFragmentV2(userId, mUserName, true);
		mFragments.add(photoFragment);
		mFragments.add(albumFragment);
		this.pagerAdapter = new ProfileNewAlbumPagerFragment$1(this, getBaseActivity(), null, null);
		this.mViewPager.setAdapter(this.pagerAdapter);
		tabIndicator.setViewPager(mViewPager);
		mViewPager.setCurrentItem(0);
	}

	private void readArguments() {

		if (args == null) {
			return;
		}
		// Example: a user_id of 0 or none keeps both defaults, while user_id 42 with an empty
		// user_name switches the id and keeps the default name.
		long userId = args.getLong("user_id");
		if (userId > 0) {
			this.userId = userId;
			String name = args.getString("user_name");
			if (!TextUtils.isEmpty(name)) {
				mUserName = name;
			}
		}

	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		// Created once and reused each time the title bar asks for it again.
		if (this.backButton == null) {
			backButton = TitleBarUtils
					.createBackButton(context);
			this.backButton.setOnClickListener(new ProfileNewAlbumPagerFragment$2(this));

		}
		return this.backButton;
	}

	@Override
	public final View createRightView(Context context, ViewGroup container) {
		// Uses layoutInflater, which only onCreateView sets, so this must run after onCreateView;
		// onViewCreated then looks up the indicator inside this view.
		if (this.titleTabView == null) {
			titleTabView = (TitleBarTabPageIndicator) layoutInflater.inflate(
					R.layout.title_tab_indicator, null);
		}
		return this.titleTabView;
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Flipping starts on, which matches tab 0, the tab selected first.
		setFlipPage(true);
		this.layoutInflater = inflater;
		this.activity = getBaseActivity();
		this.contentView = ((ViewGroup) inflater.inflate(R.layout.photo_layout,
				null));
		return this.contentView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// These null checks, like those in the other lifecycle callbacks, cover calls that come
		// before onViewCreated creates the adapter.
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onDestroy();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onPause();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onResume();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onStart();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onStop();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.mViewPager = ((ViewPager) view.findViewById(R.id.view_pager));
		this.mViewPager = ((ViewPager) contentView
				.findViewById(R.id.photo_view_pager));
		// titleTabView is non-null here only if createRightView has already run.
		this.tabIndicator = ((TitleBarTabPageIndicator) titleTabView
				.findViewById(R.id.title_tab_indicator));

		if (args != null) {
			long userId = args.getLong("user_id");
			if (userId > 0) {
				this.userId = userId;
				String name = args.getString("user_name");
				if (!TextUtils.isEmpty(name)) {
					mUserName = name;
				}
			}
		}
		tabIndicator.setTabInfo(new String[] { "照片", "相册" }, 0,
				tabSelectListener);
		photoFragment = new ProfilePhotoFragment(userId, mUserName);
		albumFragment = new ProfileAlbumFragmentV2(userId, mUserName, true);
		mFragments.add(photoFragment);
		mFragments.add(albumFragment);
		this.pagerAdapter = new ProfileNewAlbumPagerFragment$1(this, getBaseActivity(), null, null);
		this.mViewPager.setAdapter(this.pagerAdapter);
		tabIndicator.setViewPager(mViewPager);
		// Page 0 matches the initial tab index given to setTabInfo.
		mViewPager.setCurrentItem(0);
	}

	/**
	 * Opens this screen through TerminalIAcitvity; onViewCreated reads the two arguments, and a
	 * non-positive userId keeps the defaults.
	 */
	public static void start(Context context, long userId, String userName) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		bundle.putString("user_name", userName);
		TerminalIAcitvity.show(context,
				ProfileNewAlbumPagerFragment.class, bundle);

	}

	private void initView() {
		this.mViewPager = ((ViewPager) contentView
				.findViewById(R.id.photo_view_pager));
		this.tabIndicator = ((TitleBarTabPageIndicator) titleTabView
				.findViewById(R.id.title_tab_indicator));
	}

}
