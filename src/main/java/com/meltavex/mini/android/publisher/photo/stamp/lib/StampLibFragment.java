/*
 * Stamp library screen with a tab strip and pager of stamp categories, plus a search bar that
 * swaps in for the title bar. onCreate seeds the category list with a default entry (id -1) and
 * builds the shared tab adapter and reply handler. onCreateView finds the views, wires the
 * listener classes and starts GetCategoryTask, which fills the categories from cache or network
 * and builds the pager. The pager, tab strip and listeners all read and write this fragment's
 * package-private fields, such as categories, currentIndex and searchStamps. onDestroy saves the
 * selected category, and its group when there is one, to SettingManager.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.photo.stamportaggather.SearchStampAdapter;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StampLibFragment extends Fragment implements OnClickStampListener {
	private static String TAG = "StampLibFragment";
	private static final int TAB_VISIBLE_COUNT = 5;
	FragmentActivity activity;
	private View rootView;
	/**
	 * Ordered list of tabs, where index 0 is the default entry from onCreate, and the pager, tab
	 * adapter and page listener all index into it by position.
	 */
	List<StampCategoryInfo> categories = new ArrayList<StampCategoryInfo>();
	StampPaser stampPaser;
	StampJsonDAO stampJsonDAO;

	LinearLayout titleLayout;
	private ImageView backButton;
	private TextView titleText;
	private ImageView searchButton;
	HListView tabListView;
	ViewPager viewPager;
	FragmentPagerAdapter pagerAdapter;
	/**
	 * Page fragment cache filled lazily by the pager adapter, and replaced with a new empty array
	 * whenever the pager is rebuilt.
	 */
	Fragment[] categoryFragments;
	/**
	 * Snapshot of categories.size() taken at each pager setup, which TabAdapter uses to size the
	 * tabs.
	 */
	int categoryCount;
	/**
	 * Selected page, which starts at 1 so the second tab opens first, and is updated by the
	 * page-change listener.
	 */
	int currentIndex = 1;
	StampLibFragment$TabAdapter tabAdapter;
	/**
	 * Reply handler used when the cache holds too few categories, which appends the server list
	 * and rebuilds the pager.
	 */
	INetResponse categoryResponse;

	InputMethodManager inputMethodManager;
	LinearLayout searchLayout;
	SearchEditText searchEditText;
	private ImageView searchBackButton;
	/**
	 * Trimmed search text, set on every edit, which search replies compare against when they
	 * arrive.
	 */
	String searchKeyword = "";
	private ListView searchResultList;
	private RelativeLayout headerLayout;
	SearchStampAdapter searchAdapter;
	/**
	 * Rows shown in the search result list, cleared and refilled on the UI thread by the search
	 * reply runnables.
	 */
	List<Stamp> searchStamps = new LinkedList<Stamp>();
	String allStampsName = null;
	/**
	 * A 15sp paint matching the tab text size, used to measure category names when scrolling the
	 * tab strip.
	 */
	Paint mPaint;

	public static final String STAMP_SUFFIX = Methods
			.getDirPath(".stamp");

	private static String LIFE_LOG_TAG = "tag_frag_life";

	public static StampLibFragment newInstance() {
		StampLibFragment stampLibFragment = new StampLibFragment();
		return stampLibFragment;
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		LogUtil.d(LIFE_LOG_TAG, this);
		activity = getActivity();
		// Without a restored account the activity is finished and every later field here stays
		// unset.
		if (!Methods.restoreDefaultAccount(activity)) {
			activity.finish();
			return;
		}

		allStampsName = activity.getResources().getString(R.string.all_stamps);
		mPaint = new Paint();
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				activity.getResources().getDisplayMetrics()));
		// The default category with id -1 is always first, so the pager's position 0 is its
		// StampOftenFragment page.
		categories.add(new StampCategoryInfo(-1L, StampCategoryInfo.DEFAULT_NAME));
		stampJsonDAO = new StampJsonDAO();
		stampPaser = new StampPaser(activity);
		tabAdapter = new StampLibFragment$TabAdapter(this);
		categoryResponse = new StampLibFragment$1(this);
	}

	/**
	 * Rebuilds the pager and tab strip from categories, as StampLibFragment$1$1 and
	 * GetCategoryTask do, so the views must already be found and it must run on the UI thread.
	 */
	private void setupCategoryPager() {
		categoryCount = categories.size();
		categoryFragments = new Fragment[categoryCount];
		pagerAdapter = new StampLibFragment$2(this, getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabListView.setAdapter(tabAdapter);
		tabListView.requestLayout();
		viewPager.setCurrentItem(currentIndex, false);
	}

	/**
	 * Finds the title, tab, pager and search views and attaches the same listeners that
	 * onCreateView attaches.
	 */
	private void initViews() {
		titleLayout = (LinearLayout) rootView.findViewById(R.id.stamp_title_layout);
		backButton = (ImageView) rootView.findViewById(R.id.top_back_button);
		titleText = (TextView) rootView.findViewById(R.id.top_title_textview);
		searchButton = (ImageView) rootView.findViewById(R.id.top_right_button);
		rootView.findViewById(R.id.stamp_line_view);

		tabListView = (HListView) rootView.findViewById(R.id.category_listview);
		viewPager = (ViewPager) rootView.findViewById(R.id.category_viewpager);
		backButton.setOnClickListener(new StampLibFragment$3(this));
		searchButton.setOnClickListener(new StampLibFragment$4(this));
		titleText.setText(R.string.stamp_text);

		tabListView.setOnItemClickListener(new StampLibFragment$5(this));
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new StampLibFragment$6(this));

		searchLayout = (LinearLayout) rootView.findViewById(R.id.search_topbar);
		searchEditText = (SearchEditText) rootView.findViewById(R.id.search_text);
		searchEditText.setHintTextColor(0xFF596375);
		searchEditText.addTextChangedListener(new StampLibFragment$7(this));
		searchBackButton = (ImageView) rootView.findViewById(R.id.back_btn);
		searchBackButton.setOnClickListener(new StampLibFragment$8(this));
		searchResultList = (ListView) rootView
				.findViewById(R.id.search_result_list);
		searchAdapter = new SearchStampAdapter(activity, 0);
		searchResultList.setAdapter(searchAdapter);
		searchResultList.setOnTouchListener(new StampLibFragment$9(this));
		searchResultList.setOnItemClickListener(new StampLibFragment$10(this));
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Focuses the search box and toggles the soft keyboard with SHOW_FORCED.
	 */
	private void requestSearchFocus() {
		searchEditText.requestFocus();
		if (inputMethodManager != null && inputMethodManager != null) {
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.SHOW_FORCED);
		}
	}

	/**
	 * A new reply handler is made per call, and replies are handled in whatever order they arrive,
	 * each judged against the current searchKeyword.
	 */
	void searchStamps(final String keyword) {
		ServiceProvider.searchStamps(new StampLibFragment$11(this), keyword, 1, 1, false);
	}

	/**
	 * The token from titleLayout serves for the whole window, and nothing happens when the input
	 * manager is missing.
	 */
	final void hideKeyboard() {
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(
					titleLayout.getWindowToken(), 0);
		}
	}

	@Override
	public final void onStampSelected(Stamp stamp) {
		StampUtils.resolveStamp(stamp, this, false, activity);
	}

	@Override
	public final void onStampRemoved(Stamp stamp) {
		// Broadcasts the stamp and records its use time, then hides the keyboard before the
		// activity finishes.
		StampUtils.broadcastStampChange(stamp);
		StampUtils.touchStampTime(stamp);
		hideKeyboard();
		activity.finish();
	}

	/**
	 * Left empty, so a clear request changes nothing on this screen.
	 */
	@Override
	public final void onStampClearRequested() {
	}

	@Override
	public void onDestroy() {
		LogUtil.d("fraglife", StampLibFragment.this);
		// save current category info
		if (categories != null && categories.size() > currentIndex) {
			SettingManager.getInstance().setStampCategoryId(categories.get(currentIndex).categoryId);
			// Index 0 is the default category, and only a created StampCategoryFragment page has a
			// group to save, since a page not yet created is null and fails the instanceof check.
			if (currentIndex > 0 && categoryFragments != null) {
				Fragment fragment = categoryFragments[currentIndex];
				if (fragment instanceof StampCategoryFragment) {
					StampCategoryFragment stampCategoryFragment = (StampCategoryFragment) fragment;
					SettingManager.getInstance().setStampGroupId(stampCategoryFragment.getSelectedGroupId());
				}
			}
		}
		Methods.clearInputMethodViews(activity);
		super.onDestroy();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle saveInstanceState) {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		rootView = inflater.inflate(R.layout.publisher_stamp_fragment,
				container, false);

		titleLayout = (LinearLayout) rootView
				.findViewById(R.id.stamp_title_layout);
		backButton = (ImageView) rootView.findViewById(R.id.top_back_button);
		titleText = (TextView) rootView.findViewById(R.id.top_title_textview);
		searchButton = (ImageView) rootView
				.findViewById(R.id.top_right_button);
		rootView.findViewById(R.id.stamp_line_view);

		tabListView = (HListView) rootView.findViewById(R.id.category_listview);
		viewPager = (ViewPager) rootView.findViewById(R.id.category_viewpager);
		backButton.setOnClickListener(new StampLibFragment$3(this));
		searchButton.setOnClickListener(new StampLibFragment$4(this));
		titleText.setText(R.string.stamp_text);

		tabListView.setOnItemClickListener(new StampLibFragment$5(this));
		// pagerAdapter is still null on first creation, which leaves the pager empty until
		// categories are loaded.
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new StampLibFragment$6(this));

		searchLayout = (LinearLayout) rootView.findViewById(R.id.search_topbar);
		searchEditText = (SearchEditText) rootView.findViewById(R.id.search_text);
		searchEditText.setHintTextColor(0xFF596375);
		searchEditText.addTextChangedListener(new StampLibFragment$7(this));
		searchBackButton = (ImageView) rootView.findViewById(R.id.back_btn);
		searchBackButton.setOnClickListener(new StampLibFragment$8(this));
		searchResultList = (ListView) rootView
				.findViewById(R.id.search_result_list);
		searchAdapter = new SearchStampAdapter(activity, 0);
		searchResultList.setAdapter(searchAdapter);
		searchResultList.setOnTouchListener(new StampLibFragment$9(this));
		searchResultList.setOnItemClickListener(new StampLibFragment$10(this));
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Started last, after tabListView and viewPager are found, because its onPostExecute and
		// the reply runnables set adapters on them.
		new StampLibFragment$GetCategoryTask(this).execute();
		return rootView;
	}

	/**
	 * This override and those down to onViewCreated, apart from onSaveInstanceState, only log
	 * under LIFE_LOG_TAG and call super.
	 */
	@Override
	public void onDestroyView() {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		super.onDestroyView();
	}


	@Override
	public void onPause() {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle arg0) {
		// Adds nothing of its own to the Bundle, so categories and currentIndex are not saved
		// here.
		super.onSaveInstanceState(arg0);

	}

	@Override
	public void onStop() {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtil.d(LIFE_LOG_TAG, StampLibFragment.this);
		super.onViewCreated(view, savedInstanceState);
	}
}
