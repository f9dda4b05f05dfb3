/*
 * Shows a ranking screen: a banner carousel on top, a horizontal strip of six rank tabs, and a
 * ViewPager holding one rank-list page per tab, all inside a pull-to-refresh scroll layout.
 * onViewCreated wires the views, tabs, pager and listeners in a fixed order. The banner list is
 * fetched once in onAnimationStart and again on pull-down, where it is batched with the selected
 * page's request; rankResponse parses it into bannerList and rebuilds the carousel on the UI
 * thread. autoScrollTask advances the carousel every 3 seconds between onStart and onStop. Tab
 * taps and pager swipes stay in sync through tabAdapter.selectedPosition.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil$ISearchAnimationEnd;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.live.DiscoverBannerAdapter;
import com.meltavex.mini.android.live.view.DiscoverOnlineScrollLinearLayout;
import com.meltavex.mini.android.live.view.IDiscoverOnlineStarRankView;
import com.meltavex.mini.android.live.view.INotifyRequestComplete;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DiscoverOnlineStarFragment extends BaseFragment {
    /**
     * Both the pull-down refresh and the first load in onAnimationStart request banners under this
     * same key.
     */
    private static final String HOT_RANK_BANNER_KEY = "client_2016_hot_rank_banner";
    BaseActivity activity;
    FrameLayout bannerContainer;
    /**
     * Set when the search icon is tapped. onResume reads it once, clears it, brings the title bar
     * back and releases scrollLayout.fixedHeight.
     */
    public boolean pendingSearchAnimation = false;
    private View footerView;
    private Paint titlePaint;
    private RRFragmentAdapter pagerAdapter;
    private Paint mPaint;
    INetResponse rankResponse;
    private FrameLayout rootView;
    private int startIndex = 0;
    private ImageView titleLeftIcon;
    private ImageView titleRightIcon;
    private static final String RANK_NOTICE_URL = "http://events.example/common/views/app/liveRankListnotice.html";
    private static int tabKindOne = 1;
    private static int tabKindTwo = 2;
    private static int tabKindThree = 3;
    private static int tabKindFour = 4;
    private static int tabKindFive = 5;
    private static int defaultTabIndex = 0;
    private final static String TAB1_NAME = "人气日榜";
    private final static String TAB2_NAME = "人气周榜";
    private final static String TAB3_NAME = "人气月榜";
    private final static String TAB4_NAME = "站外影响力周榜";
    private final static String TAB5_NAME = "贡献周榜";
    private final static String TAB6_NAME = "礼物周榜";
    private List<String> tabNames = new ArrayList<String>();
    private static final int SEARCH_HEADER_MIN = 11;
    int tabCount = 0;
    DiscoverBannerAdapter bannerAdapter;
    InnerViewPager bannerPager;
    /**
     * Has one slot per tab, filled lazily by the pager adapter. A slot stays null until its page
     * is created, so every reader checks for null.
     */
    DiscoverOnlineStarBaseSingleFragment[] pageFragments;
    Handler bannerHandler = new Handler();
    /**
     * Raw carousel position. autoScrollTask only ever increments it, and readers reduce it modulo
     * the real banner count. With 3 banners, position 7 shows banner 1.
     */
    int mCurrentIndex = 0;
    RadioGroup bannerIndicator;

    /**
     * 给indicator添加的左间距
     */
    int indicatorPadding = 10;
    /**
     * Filled by rankResponse. updateBannerUi and the tap handler read it by the same index the
     * adapter shows.
     */
    ArrayList<DiscoverBannerData> bannerList = new ArrayList<DiscoverBannerData>();

    /**
     * tab切换
     */
    View tabContainer;
    HListView tabListView;
    DiscoverOnLineStarTagAdapter tabAdapter;
    ViewPager contentPager;
    /**
     * 大背景滚动
     */
    DiscoverOnlineScrollLinearLayout scrollLayout;

    TitleBar titleBar3;
    /**
     * Window Y at or above which the tab strip counts as pinned. With a 75 px status bar and 50 dp
     * = 150 px, the trigger is 225 px.
     */
    private int scrollTriggerY = Variables.statusBarHeight + Methods.dpToPx(50);
    int tabScrollOffset = 0;

    /**
     * On success the response clears bannerList and refills it with each entry that
     * DiscoverBannerData.fromJson turns into a non-null item; entries it rejects are skipped. On
     * an error nothing is cleared.
     */
    private void initRankResponse() {
        rankResponse = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue response) {
                // The cast assumes the body is a JSON object.
                JsonObject jsonObject = (JsonObject) response;
                if (Methods.noError(request, jsonObject)) {
                    if (bannerList != null) {
                        bannerList.clear();
                    }

                    if (jsonObject != null) {
                        JsonArray bannerListArray = jsonObject.getJsonArray("bannerList");
                        if (bannerListArray != null) {
                            bannerList.clear();

                            JsonObject[] bannerListObject = new JsonObject[bannerListArray.size()];
                            bannerListArray.copyTo(bannerListObject);
                            for (JsonObject bannerObj : bannerListObject) {

                                DiscoverBannerData bannerData = DiscoverBannerData.fromJson(bannerObj);
                                if (bannerData != null) {
                                    bannerList.add(bannerData);

                                }
                            }
                        }
                    }

                }
                // Runs on success and on error alike. After an error the carousel is rebuilt from
                // whatever bannerList already held.
                updateBannerUi();
            }
        };
    }

    /**
     * Needs tabCount from initTabNames and tabAdapter from setupTabs. Each page fragment is
     * created on first request, cached in pageFragments so the adapter always returns the same
     * instance, and given requestCompleteListener.
     */
    private void setupPager() {
        if ((tabCount - 1) < 0) {
            startIndex = 0;
        }

        // With six tabs the limit is 6, so every created page is kept alive and its slot in
        // pageFragments stays valid.
        contentPager.setOffscreenPageLimit(tabCount);
        pageFragments = new DiscoverOnlineStarBaseSingleFragment[tabCount];
        pagerAdapter = new RRFragmentAdapter(activity) {

            @Override
            public final BaseFragment createFragment(int position) {

                if (pageFragments[position] == null) {
                    pageFragments[position] = DiscoverOnlineStarRankSingleFragment.newInstance(position);
                    pageFragments[position].setRequestCompleteListener(requestCompleteListener);
                }

                return pageFragments[position];

            }

            @Override
            public int getCount() {
                return tabCount;
            }
        };
        contentPager.setAdapter(pagerAdapter);
        // Opens the tab the strip already marks as selected, without animation.
        contentPager.setCurrentItem(tabAdapter.selectedPosition, false);

    }

    /**
     * Delegates to the scroll layout's own refresh. It does nothing before initViews has found
     * that layout.
     */
    @Override
    public final void refreshData() {

        Methods.logInfo("discoverOnlineScrollLinearLayout", (scrollLayout != null) + "");
        if (scrollLayout != null) {
            scrollLayout.startRefresh();
        }

    }

    /**
     * Fixes the right title view at 150 dp. footerView must already exist, which createRightView
     * ensures.
     */
    private void adjustFooterWidth() {
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.width = Methods.dpToPx(150);
        footerView.setLayoutParams(layoutParams);
    }

    /**
     * Used only to post the list re-alignment in checkTabVisibility.
     */
    private Handler handler = new Handler();

    /**
     * The icon is built once and cached. Its tap logs the event, freezes the scroll layout's
     * height, sets the search hint and hides the title bar to show the search list, then marks
     * pendingSearchAnimation so the title bar is restored on resume.
     */
    @Override
    public final View createLeftView(Context mContext, ViewGroup parent) {

        if (titleLeftIcon == null) {
            titleLeftIcon = TitleBarUtils.createThemedIconView(mContext);
            addTitleBarNode(titleLeftIcon, R.drawable.search_friends_title_icon, R.drawable.search_friends_title_icon_night);

            titleLeftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OpLog.forKey("Bs").setCategory("Ab").submit();
                    // The height stays frozen until the restore animation's onSearchEnd sets it
                    // back to false.
                    scrollLayout.fixedHeight = true;
                    SearchFriendManager.getInstance().setSearchHintText(getResources().getString(R.string.search_star_hint));
                    SearchFriendAnimationUtil.setAnimating(false);
                    SearchFriendAnimationUtil.hideTitleBarAndShowList(activity,
                            view,
                            titleBar3,
                            SEARCH_HEADER_MIN,
                            null);
                    pendingSearchAnimation = true;
                }
            });

        }

        return titleLeftIcon;
    }

    /**
     * Same one-shot restore as in onResume: the flag is cleared before animating, so the restore
     * runs once per search.
     */
    private void playPendingSearchAnimation() {
        if (pendingSearchAnimation) {
            pendingSearchAnimation = false;
            SearchFriendAnimationUtil.showTitleBarWithCallback(activity, view, titleBar3,
                    new SearchFriendAnimationUtil$ISearchAnimationEnd() {
                        @Override
                        public final void onSearchEnd() {

                            scrollLayout.fixedHeight = false;
                        }
                    });
        }
    }

    /**
     * Appends the six names, so tabCount becomes 6. It converts indicatorPadding from dp to px in
     * place: 10 dp at density 3 becomes 30 px. Both the list and the padding change on each call.
     */
    private void initTabNames() {
        tabNames.add(TAB1_NAME);
        tabNames.add(TAB2_NAME);
        tabNames.add(TAB3_NAME);
        tabNames.add(TAB4_NAME);
        tabNames.add(TAB5_NAME);
        tabNames.add(TAB6_NAME);
        tabCount = tabNames.size();
        indicatorPadding = Methods.dpToPx(indicatorPadding);
        tabScrollOffset = (int) activity.getResources().getDimension(R.dimen.live_room_select_top_height);

    }

    /**
     * Called when a page's request finishes, so the scroll layout can settle after its delay. The
     * null check covers completions that arrive before initViews.
     */
    INotifyRequestComplete requestCompleteListener = new INotifyRequestComplete() {

        @Override
        public final void onComplete() {
            if (scrollLayout != null) {
                scrollLayout.settleAfterDelay();
            }
        }
    };

    /**
     * The adapter gets the names after it is attached. A tapped tab goes through selectTab.
     */
    private void setupTabs() {
        tabAdapter = new DiscoverOnLineStarTagAdapter(activity);
        tabListView.setAdapter(tabAdapter);
        tabAdapter.setTabs(tabNames);

        tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiscoverOnlineStarFragment.this.selectTab(position);
            }
        });
    }

    /**
     * Positions 0, 1, 2, 4 and 5 each log their own category. Any other position logs nothing.
     */
    final void logTabClick() {
        if (tabAdapter.selectedPosition == 0) {
            OpLog.forKey("Bs").setCategory("Ac").submit();
        } else if (tabAdapter.selectedPosition == 1) {
            OpLog.forKey("Bs").setCategory("Ad").submit();
        } else if (tabAdapter.selectedPosition == 2) {
            OpLog.forKey("Bs").setCategory("Ah").submit();
        } else if (tabAdapter.selectedPosition == 4) {
            OpLog.forKey("Bs").setCategory("Af").submit();
        } else if (tabAdapter.selectedPosition == 5) {
            OpLog.forKey("Bs").setCategory("Ai").submit();
        }
    }

    /**
     * Runs only once the tab strip has scrolled up to the trigger line. It then posts a scroll of
     * the selected page's list so that list's last header sits tabScrollOffset pixels from the
     * top, lining the new page up under the pinned tabs.
     */
    final void checkTabVisibility() {
        int[] location = new int[2];
        tabContainer.getLocationInWindow(location);
        // location[1] is the strip's Y in the window. With a trigger of 225, a strip at 200
        // re-aligns the list and one at 400 leaves it alone.
        if (location[1] <= scrollTriggerY) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    DiscoverOnlineStarBaseSingleFragment view = pageFragments[tabAdapter.selectedPosition];
                    if (view != null) {
                        ListView listView = view.getListView();
                        if (listView != null) {

                            // With two header views, this selects position 1, the last header.
                            listView.setSelectionFromTop(listView.getHeaderViewsCount() - 1, tabScrollOffset);
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the tab as selected and redraws the strip, then scrolls the tapped item toward the
     * middle over 300 ms. On a 1080 px screen, with itemWidth 100 and a title measuring 56 px, the
     * offset is 540 - 100 - 56 = 384 px from the left.
     */
    final void scrollToTab(int index) {
        tabAdapter.selectedPosition = index;
        tabAdapter.notifyDataSetChanged();

        int itemWidth = tabAdapter.itemWidth;
        int offset = (int) ((Variables.screenWidthForPortrait / 2) - itemWidth
                - mPaint.measureText(tabNames.get(index)));
        tabListView.smoothScrollToPositionFromLeft(index, offset, 300);
    }

    /**
     * scrollToTab sets selectedPosition before the pager moves, so the pager's own onPageSelected
     * sees no change and does not log or scroll a second time.
     */
    private void selectTab(int pos) {
        if (tabAdapter.selectedPosition != pos) {
            scrollToTab(pos);
            contentPager.setCurrentItem(pos, true);
            logTabClick();
            checkTabVisibility();
        }
    }

    /**
     * Wires banner taps, banner page changes, content page changes and pull-down refresh. The
     * adapters must already exist.
     */
    private void setListeners() {
        bannerPager.setOnSingleTouchListener(new InnerViewPager.OnSingleTouchListener() {
            @Override
            public final void onSingleTap() {
                OpLog.forKey("Bs").setCategory("Ag").submit();
                // The modulo needs a real count above zero. With 3 banners and item 7, the tap
                // opens banner 1's jumpUrl.
                int count = bannerAdapter.getRealCount();
                int current = bannerPager.getCurrentItem() % count;
                // Auto-scroll stops while the link opens. It starts again on the next page
                // selection or onStart.
                bannerHandler.removeCallbacks(autoScrollTask);
                BaseWebViewFragment.openIfAllowed(getBaseActivity(), null, bannerList.get(current).jumpUrl);
            }
        });

        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the raw position to a banner index and ignores indexes outside bannerList.
                // It then lights the matching dot and restarts the 3-second timer, so each page
                // change, manual or automatic, gets a full interval.
                int count = bannerAdapter.getRealCount();
                int current = position % count;
                if (current < 0) {
                    return;
                }
                if (current >= bannerList.size()) {
                    return;
                }
                for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
                    ImageView child = (ImageView) bannerIndicator.getChildAt(i);
                    child.setImageResource((i == current) ? R.drawable.live_room_banner_indicator : R.drawable.live_room_banner_normal);
                }
                mCurrentIndex = position;

                // Removing before posting keeps at most one pending autoScrollTask.
                bannerHandler.removeCallbacks(autoScrollTask);

                bannerHandler.postDelayed(autoScrollTask, 3000);
            }
        });
        contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here. A tap already updated selectedPosition in selectTab, so only
                // a real swipe re-syncs the strip and logs.
                if (tabAdapter.selectedPosition != position) {
                    scrollToTab(position);
                    logTabClick();
                    checkTabVisibility();
                }

            }
        });
        scrollLayout.setOnPullDownListener(pullDownListener);
    }

    /**
     * Posted to the UI thread because it touches views, whichever thread delivers the response. It
     * always reveals the tab strip. With no banners it hides the carousel and stops auto-scroll;
     * otherwise it shows the carousel and clears isTopAligned.
     */
    private void updateBannerUi() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tabContainer.getVisibility() != View.VISIBLE) {
                        tabContainer.setVisibility(View.VISIBLE);

                        tabListView.setVisibility(View.VISIBLE);
                    }

                    if (bannerList == null) {
                        if (scrollLayout != null) {
                            scrollLayout.isTopAligned = true;
                        }
                        return;
                    }
                    if (bannerList.size() == 0) {
                        bannerHandler.removeCallbacks(autoScrollTask);
                        bannerContainer.setVisibility(View.GONE);
                        if (scrollLayout != null) {
                            scrollLayout.isTopAligned = true;
                        }
                        return;
                    }
                    if (bannerContainer.getVisibility() != View.VISIBLE) {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }

                    if (scrollLayout != null) {
                        scrollLayout.isTopAligned = false;
                    }

                    // Clears the old dots first, since updateIndicators adds one dot per banner.
                    bannerIndicator.removeAllViews();
                    bannerAdapter.setItems(bannerList);
                    // Restores the raw position, so a refresh keeps the carousel on the same
                    // banner.
                    bannerPager.setCurrentItem(mCurrentIndex);
                    updateIndicators();
                }

            });

        }

    }

    /**
     * Dots stay hidden for zero or one banner. Otherwise one dot per banner is added with left
     * padding, and the current one is highlighted. With mCurrentIndex 5 and 3 banners, dot 2 is
     * lit.
     */
    private void updateIndicators() {

        bannerIndicator.setVisibility(View.GONE);
        if (bannerAdapter == null) {
            return;
        }
        int count = bannerAdapter.getRealCount();
        if (count <= 1) {
            return;
        }
        bannerIndicator.setVisibility(View.VISIBLE);

        int current = mCurrentIndex % count;

        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getBaseActivity());
            indicator.setImageResource((i == current) ? R.drawable.live_room_banner_indicator : R.drawable.live_room_banner_normal);
            indicator.setPadding(indicatorPadding, 0, 0, 0);
            bannerIndicator.addView(indicator);
        }
    }

    // 轮播图自动翻页，每3秒一次
    Runnable autoScrollTask = new Runnable() {
        // Each run moves the raw position forward by one and reposts itself after 3 s. With one
        // banner or none it returns without reposting, which ends the loop until onStart or a page
        // change posts it again.
        public void run() {
            int count = bannerAdapter.getRealCount();
            if (count <= 1) {
                return;
            }
            mCurrentIndex++;
            if (bannerPager != null) {
                bannerPager.setCurrentItem(mCurrentIndex);
            }
            bannerHandler.postDelayed(this, 3000L);
        }
    };

    /**
     * Must run first in onViewCreated, because every later step uses the views it finds. The
     * banner adapter receives the same handler and task that drive auto-scroll.
     */
    private void initViews() {

        scrollLayout = (DiscoverOnlineScrollLinearLayout) rootView.findViewById(R.id.discover_online_scroll_ll);
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.fl_banner_container);
        bannerIndicator = (RadioGroup) rootView.findViewById(R.id.indicator_view);
        bannerPager = (InnerViewPager) rootView.findViewById(R.id.vp_ad_view);

        bannerAdapter = new DiscoverBannerAdapter(activity, bannerHandler, autoScrollTask);
        bannerPager.setAdapter(bannerAdapter);

        tabContainer = rootView.findViewById(R.id.tab_container);
        tabListView = (HListView) tabContainer.findViewById(R.id.tab_list);

        // The scroll layout sizes and scrolls the pager it finds under this id, so the page's
        // content pager is that one.
        contentPager = (ViewPager) rootView.findViewById(R.id.discover_onlinestar_layout_contentpager);
    }

    /**
     * activity is captured here, before the view exists, because initTabNames, the adapters and
     * the title-bar click handlers all use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();

    }

    /**
     * Fetches the banners and the selected page's request together in one batch. If the selected
     * page has not been created yet, neither request is sent.
     */
    private DiscoverOnlineScrollLinearLayout.OnPullDownListener pullDownListener = new DiscoverOnlineScrollLinearLayout.OnPullDownListener() {

        @Override
        public final void onRefresh() {
            IDiscoverOnlineStarRankView view = pageFragments[tabAdapter.selectedPosition];
            if (view != null) {

                INetRequest bannerRequest = ServiceProvider.fetchBannerList(rankResponse, true, HOT_RANK_BANNER_KEY);
                ServiceProvider.runBatch(bannerRequest, view.getNetRequest());

            }

        }
    };

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params declared on the root element are not
        // applied.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_discover_online_star, null, false);
        return rootView;
    }

    /**
     * Order matters: tabCount comes before setupPager, and tabAdapter comes before both setupPager
     * and setListeners. rankResponse and mPaint are read only later, when a fetch or a tab change
     * happens.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initTabNames();
        setupTabs();
        setupPager();
        setListeners();
        initRankResponse();
        titleBar3 = super.titleBar;

        mPaint = new Paint();
        // Paint text size is in pixels. This paint only measures tab titles for the centering
        // offset in scrollToTab.
        mPaint.setTextSize(14);

        titlePaint = new Paint();
        titlePaint.setTextSize(17);
        adjustFooterWidth();

    }

    /**
     * Plays any pending title-bar restore left from a search. Each resume also re-applies the day
     * and night icons to both title views.
     */
    @Override
    public final void onResume() {
        if (pendingSearchAnimation) {
            pendingSearchAnimation = false;
            SearchFriendAnimationUtil.showTitleBarWithCallback(activity, view, titleBar3,
                    new SearchFriendAnimationUtil$ISearchAnimationEnd() {
                        @Override
                        public final void onSearchEnd() {

                            scrollLayout.fixedHeight = false;
                        }
                    });
        }
        addTitleBarNode(titleRightIcon, R.drawable.common_submit, R.drawable.common_submit_night);
        addTitleBarNode(titleLeftIcon, R.drawable.search_friends_title_icon, R.drawable.search_friends_title_icon_night);
    }

    /**
     * Removes before posting so that a restart never leaves two auto-scroll loops running.
     */
    @Override
    public final void onStart() {
        super.onStart();
        bannerHandler.removeCallbacks(autoScrollTask);

        bannerHandler.postDelayed(autoScrollTask, 3000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        bannerHandler.removeCallbacks(autoScrollTask);
    }

    /**
     * The first banner fetch is sent alone, without a page request. Its result still goes through
     * rankResponse.
     */
    @Override
    public final void onAnimationStart(Animation animation) {

        if (canShow()) {
            show();
        }

        ServiceProvider.fetchBannerList(rankResponse, false, HOT_RANK_BANNER_KEY);
    }

    @Override
    public final boolean isArgsChanged(Bundle args) {
        return false;
    }

    /**
     * The view is inflated once and cached. Its title colour follows the theme, and a tap logs the
     * event and opens the rank notice page in the inner web view.
     */
    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.live_room_rank_suggest_view, null);
            TextView tv = (TextView) footerView.findViewById(R.id.textview_title);
            ThemeManager.getInstance().applyNode(tv, "setTextColor", R.color.feed_type_separator_color, int.class);
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OpLog.forKey("Jb").setCategory("Aa").submit();
                    InnerWebViewFragment.show(activity, RANK_NOTICE_URL, false);

                }
            });
        }
        return footerView;
    }

    /**
     * The icon is built once with its day and night drawables. A tap logs the event and opens
     * DiscoverRelationshipFragment.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        if (titleRightIcon == null) {
            titleRightIcon = TitleBarUtils.createDefaultIconView(context);
            addTitleBarNode(titleRightIcon, R.drawable.common_submit, R.drawable.common_submit_night);
            titleRightIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OpLog.forKey("Bs").setCategory("Aa").submit();
                    activity.startFragment(DiscoverRelationshipFragment.class, null, null);
                }
            });
        }
        return titleRightIcon;
    }

    /**
     * Clears the banners, stops auto-scroll and removes the relation listener registered under
     * this key.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerHandler.removeCallbacks(autoScrollTask);
        RelationSynchManager.getInstance().removeListener("key_discover_onlinestar");
    }

}
