/*
 * Hosts the news feed main screen: a title bar with a publisher icon, a discover icon and a tab
 * strip, above a ViewPager of four child pages. onCreate registers the tab-select broadcast
 * receiver and reads the start index from args. onViewCreated then builds the tabs and the pager
 * inside the title bar view that createRightView inflated. mCurrentIndex and currentFragment track
 * the selected page and are updated by onTabSelected and onArgsChanged, and lifecycle calls are
 * passed on to the pager adapter. returnTop, named by the class's BackTop annotation, sends a
 * back-to-top request to the current page through that page's own BackTop method.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.live.LiveAggregatePageFragment;
import com.meltavex.mini.android.live.trailer.LiveTrailerContentFragment;
import com.meltavex.mini.android.newsfeed.view.NewsfeedTitlebarTabLayout;
import com.meltavex.mini.android.newsfeed.view.NewsfeedTitlebarTabLayout$OnTabClickListener;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

@BackTop(method = "returnTop")
public class NewsFeedMainFragment extends BaseFragment implements ITitleBar, ITabPageOnSelectable {
    private static final String TAG = "NewsFeedMainFragment";

    /**
     * Key for the page index to show, used both in args and in the broadcast extra that the
     * receiver reads.
     */
    private static String showIndexKey = "show_index";
    private static int pendingTabIndex = 0;
    private static int liveTabIndex = 1;
    private static int trailerTabIndex = 2;
    private static String overrideTitle;
    private static String fallbackTitle;
    /**
     * Action that onCreate registers the receiver for; broadcasts with this action switch pages.
     */
    private static String selectTabAction = "com.meltavex.android.mobile.newsfeed_selecttab";
    /**
     * Title for the first tab; it is static, so it is resolved once when the class loads.
     */
    public static final String defaultTabTitle;
    public static final String secondTabTitle;

    static {
        NewsfeedUtils.getString(2131756460);
        // Both titles come from string resources through NewsfeedUtils in the static initializer,
        // before any instance exists.
        secondTabTitle = NewsfeedUtils.getString(R.string.news_tab_title_new);
        NewsfeedUtils.getString(2131756461);
        defaultTabTitle = NewsfeedUtils.getString(R.string.news_atuh_title);
    }

    private LayoutInflater layoutInflater;
    /**
     * Pages in pager order (0 content, 1 live, 2 popularity, 3 trailer). initViewPager fills the
     * list, and the adapter and onTabSelected read it.
     */
    ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>(3);
    private RRFragmentAdapter pagerAdapter;
    private NewsfeedTitlebarTabLayout tabLayout;
    private ImageView leftTitleImage;
    private TextView tabTitleView;
    private TitlebarWithTabLayout titlebar;
    Activity mActivity;
    ViewPager mViewPager;
    private NewsfeedPopularityFragment popularityFragment = null;
    private LiveAggregatePageFragment liveFragment = null;
    private LiveTrailerContentFragment trailerFragment = null;
    private NewsfeedContentFragment contentFragment = null;
    /**
     * Index of the selected page: seeded from args in onCreate and onArgsChanged, and updated by
     * onTabSelected.
     */
    private int mCurrentIndex = 0;
    /**
     * Text shown on the first tab; it is set back to defaultTabTitle whenever the index becomes 0.
     */
    private String currentTitle = defaultTabTitle;
    /**
     * Page that receives returnTop, reselect and activity-result calls.
     */
    private BaseFragment currentFragment = null;
    /**
     * Labels handed to the tab layout, four of them to match the four pages.
     */
    private String[] tabNames = { "\u65b0\u9c9c\u4e8b", "\u76f4\u64ad", "\u6700\u65b0", "Band" };

    /**
     * 接受改变tab索引的广播
     */
    private BroadcastReceiver selectTabReceiver = new NewsFeedMainFragment$7(this);

    private View mView;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply layout params from the XML
        // root.
        mView = inflater.inflate(R.layout.fragment_newsfeed_content_main, null);
        // Kept for createRightView, which inflates the title bar with it.
        layoutInflater = inflater;
        mActivity = getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTabLayout looks up the tabs inside titlebar, so createRightView must already have
        // run.
        initView();
    }

    private void initView() {
        // Tabs come first because initViewPager hands the finished pager to tabLayout.
        initTabLayout();
        initViewPager();
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        new TitleBarUtils();
        ImageView leftImage = TitleBarUtils.createDefaultIconView(context);
        leftImage.setImageResource(R.drawable.title_bar_publisher);
        leftImage.setOnClickListener(new NewsFeedMainFragment$1(this));

        leftImage.setOnLongClickListener(new NewsFeedMainFragment$2(this));

        return leftImage;
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        // The discover icon is created once and reused on later title-bar builds; onResume
        // refreshes its node with the same two drawables.
        if (leftTitleImage == null) {
            leftTitleImage = TitleBarUtils.createDefaultIconView(context);
            addTitleBarNode(leftTitleImage, R.drawable.discovery_icon_focus, R.drawable.title_bar_discover_normal);
            leftTitleImage.setOnClickListener(new NewsFeedMainFragment$3(this));

        }
        return leftTitleImage;
    }
    private  void initTabLayout(){
        tabLayout = (NewsfeedTitlebarTabLayout)titlebar.findViewById(R.id.tabs);
        // mCurrentIndex already holds the start index read in onCreate, so the strip opens on that
        // tab; this fragment is passed in as the callback.
        tabLayout.setTabInfo(tabNames, R.layout.view_tab_title, mCurrentIndex, this);
        // Only the first tab's label is replaced, and it gets currentTitle.
        tabTitleView = tabLayout.getFirstTabTitle(0);
        // 设置第一个的tab的文字
        tabTitleView.setText(currentTitle);
        tabLayout.setTabClickListener(tabClickListener);
    }
    private  void initViewPager(){
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_viewpager);
        mViewPager.setOnPageChangeListener(new NewsFeedMainFragment$4(this));
        contentFragment = new NewsfeedContentFragment();
        popularityFragment = new NewsfeedPopularityFragment();
        liveFragment = new LiveAggregatePageFragment();
        trailerFragment = new LiveTrailerContentFragment();
        // The order of adds fixes the page indices: 1 is the live page the guide logic checks, and
        // 2 is the page whose selection is logged.
        mFragments.add(contentFragment);
        mFragments.add(liveFragment);
        mFragments.add(popularityFragment);
        mFragments.add(trailerFragment);
        currentFragment = mFragments.get(mCurrentIndex);
        // With a limit of 4 and only four pages, every page stays alive while the user swipes.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter reads mFragments through this fragment, so the list must be filled before
        // the adapter is set.
        pagerAdapter = new NewsFeedMainFragment$5(this, getHostActivity(), null, null);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(mCurrentIndex);
    }
    private void registerTabReceiver(){
        // Registered on the activity during onCreate; onDestroy unregisters it from mActivity,
        // which onCreateView sets to the same activity.
        getActivity().registerReceiver(selectTabReceiver, new IntentFilter(selectTabAction));
    }
    private void resetCurrentTitle(){
        currentTitle = defaultTabTitle;
    }
    /**
     * Start index from the fragment's args; with no args, the field keeps its default of 0.
     */
    private void readShowIndex(){
        if (args != null) {
            mCurrentIndex = args.getInt(showIndexKey, 0);
            // The title is reset only for index 0; any other index leaves currentTitle unchanged.
            if (mCurrentIndex == 0){
                currentTitle = defaultTabTitle;
            }
        }
    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        // Inflated lazily and cached, so repeated title-bar builds reuse one view, and
        // initTabLayout finds the tabs in it.
        if (titlebar == null) {
            titlebar = (TitlebarWithTabLayout) layoutInflater.inflate(R.layout.fragment_titlebar_with_tabhost, null);
        }
        return titlebar;
    }

    @ProguardKeep
    public void returnTop() {
        // Reads the BackTop annotation on the current page's class and calls the public
        // no-argument method it names. For example, a page annotated with method = "returnTop" has
        // its returnTop() invoked. Pages without the annotation are skipped, and reflection
        // failures are only printed.
        if (currentFragment != null) {
        	Class<?> clazz = currentFragment.getClass();
        	BackTop backTop = clazz.getAnnotation(BackTop.class);
        	if(backTop != null) {
        		try {
					clazz.getMethod(backTop.method()).invoke(currentFragment);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
        	}
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is told first, then detached from the pager, and then the receiver from
        // onCreate is removed.
        if (pagerAdapter != null) {
            pagerAdapter.onDestroy();
        }
        mViewPager.setAdapter(null);
        if (mActivity != null && selectTabReceiver != null) {
            mActivity.unregisterReceiver(selectTabReceiver);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, start and stop are each passed on to the adapter when it exists.
        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }
    }

    /**
     * Always reports the bundle as not handled.
     */
    public boolean handleBundle(Bundle bundle) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the discover icon's title-bar node and re-selects the stored tab index.
        addTitleBarNode(leftTitleImage, R.drawable.discovery_icon_focus, R.drawable.title_bar_discover_normal);
        tabLayout.setCurrentTab(mCurrentIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pagerAdapter != null) {
            pagerAdapter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pagerAdapter != null) {
            pagerAdapter.onStop();
        }
    }

    @Override
    public void onTabPageReselected() {
        // A reselect of this tab is passed on to whichever child page is current.
        if (currentFragment != null) {
            currentFragment.onTabPageReselected();
        }
    }

    @Override
    public void onArgsChanged(boolean firstCall, Bundle theLastArg) {
        // Called when new args arrive; with no args, the index and the title stay as they are.
        if (args == null) {
            return;
        }
        mCurrentIndex = args.getInt(showIndexKey, 0);
        // The pager may not exist yet on an early call; initViewPager applies the stored index
        // when it runs.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mCurrentIndex);
        }
        if (mCurrentIndex == 0){
            currentTitle = defaultTabTitle;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy.
        registerTabReceiver();
        readShowIndex();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the live or the content page, whichever is current; the other
        // two pages receive nothing.
        if (currentFragment instanceof LiveAggregatePageFragment) {
            liveFragment.onActivityResult(requestCode, resultCode, data);
        } else if (currentFragment instanceof  NewsfeedContentFragment){
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Used for tab-click logging only; the page switch itself is tracked in onTabSelected.
     */
    private NewsfeedTitlebarTabLayout$OnTabClickListener tabClickListener = new NewsFeedMainFragment$8(this);

    @Override
    public void onTabSelected(int position) {
        // Indices outside 0..size-1 are ignored; for example, 4 with four pages changes nothing.
        if (position >= mFragments.size()) {
            return;
        }
        if (position < 0) {
            return;
        }
        currentFragment = mFragments.get(position);
        // Same guide check as the page listener, so the guide can come up through either path when
        // index 1 is selected.
        if (SettingManager.getInstance().shouldShowLiveGuide()) {
            if (position == 1) {
                showFullScreenGuide();
            }
        }
        mCurrentIndex = position;

    }

    final void showFullScreenGuide() {
        // No guide is shown while the account is locked.
        if (Variables.isAccountLocked) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        FrameLayout mFrameLayout = (FrameLayout) inflater.inflate(R.layout.view_full_screen_guide_layout, null);
        final FullScreenGuideView mFullScreenGuideView = new FullScreenGuideView(getActivity());
        // Fully transparent background, so the inflated layout provides everything visible.
        mFullScreenGuideView.setBackgroundColor(0x00000000);
        mFullScreenGuideView.addView(mFrameLayout, Gravity.CENTER, 0, 0, 0, 0, null);
        mFullScreenGuideView.show();
        // Tapping anywhere on the layout dismisses this guide instance and turns off the setting.
        mFrameLayout.setOnClickListener(new NewsFeedMainFragment$6(this, mFullScreenGuideView));
    }
}
