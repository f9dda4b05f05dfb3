/*
 * Shows the gift-contribution ranking for one user: a header card with the top three records above
 * a pull-to-refresh list of the following ones, inside a view pager with one page per tab title.
 * onViewCreated reads the arguments, builds one page holder per title (list, adapter, empty view
 * and header) into pagerHolders keyed by tab index, and installs the shared response callback; the
 * first request goes out from onAnimationStart. Each request sends the selected tab's pageIndex,
 * and the callback parses records into that tab's personInfos, then on the UI thread binds the
 * first three to the header, the ones from index 3 up to 49 to the list adapter, and sets the
 * footer and empty state. The shared isRefresh flag, set by the pull-down listener, decides
 * whether a response replaces or extends the records. The title bar's right view shows a two-line
 * title with contributed and received star counts when both were passed in.
 */
package com.meltavex.mini.android.live.giftRanking;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftRankingFragment extends BaseFragment {
    /**
     * Holds 10, the same count of records that requestRanking asks for on each page.
     */
    private static int pageSize = 10;
    /**
     * Id of the user whose ranking is shown; set by parseArguments, cast to int when sent to the
     * service, and compared with Variables.user_id to pick the empty-list message.
     */
    long userId;
    HListView topTabList;
    ViewPager mViewPager;
    private GiftRankingPageAdapter pageAdapter;
    GiftRankingTopTabAdapter topTabAdapter;
    /**
     * Page holders keyed by tab index from 0 to the number of titles minus one. Nearly every
     * method looks up the entry for topTabAdapter.selectedPosition, so the selected index must
     * have one.
     */
    Map<Integer, GiftRankingPagerHolder> pagerHolders;
    /**
     * One tab and one page holder are created per entry, and each tab is the screen width divided
     * by the number of entries.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Callback passed to every ranking request; it must be assigned before requestRanking runs.
     */
    private INetResponse rankingResponse;
    BaseActivity activity;
    /**
     * True for a pull refresh and false for load more. Read when the response arrives: when true,
     * fillRecords clears the old records and refreshComplete is called. It starts false, so the
     * first load from onAnimationStart appends.
     */
    boolean isRefresh = false;
    /**
     * True while headerView is detached from the selected list because that list had no records;
     * the next response re-adds the header before binding and clears this flag.
     */
    boolean headerRemoved = false;
    private FrameLayout rootView;
    /**
     * Avatar options built in initHeaderView: default head image as stub and as failure image,
     * decoded at 100 by 100. All three header avatars share them.
     */
    LoadOptions imageOptions;
    /**
     * Shared by every page's list, so both callbacks act on the tab selected at the moment of the
     * gesture.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        // Pull refresh resets the selected tab's pageIndex to 0 so the first page is fetched again
        // and the response replaces the old records.
        @Override
        public final void onRefresh() {
            GiftRankingFragment.this.isRefresh = true;
            GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).pageIndex = 0;
            GiftRankingFragment.this.requestRanking();
        }

        // Load more keeps pageIndex as it is; it was incremented after the last successful
        // response, so the next page is fetched and appended.
        @Override
        public final void onMore() {
            GiftRankingFragment.this.isRefresh = false;
            GiftRankingFragment.this.requestRanking();
        }
    };
    private LayoutInflater mInflater;
    /**
     * Header views of the first place; the second and third groups below hold the same set.
     * initHeaderView overwrites all of them on each call, so they refer to the header inflated
     * last.
     */
    CommonHeadImageView firstAvatar;
    IconImageView firstIcon;
    IconImageView firstBadge;
    TextView firstName;
    TextView firstLevel;
    TextView firstScore;
    TextView firstCountView;
    RelativeLayout firstScoreLayout;
    CommonHeadImageView secondAvatar;
    IconImageView secondIcon;
    IconImageView secondBadge;
    TextView secondName;
    TextView secondLevel;
    TextView secondScore;
    TextView secondCountView;
    RelativeLayout secondScoreLayout;
    CommonHeadImageView thirdAvatar;
    IconImageView thirdIcon;
    IconImageView thirdBadge;
    TextView thirdName;
    TextView thirdLevel;
    TextView thirdScore;
    TextView thirdCountView;
    RelativeLayout thirdScoreLayout;
    LinearLayout rankingContainer;
    LinearLayout firstPlaceLayout;
    LinearLayout secondPlaceLayout;
    LinearLayout thirdPlaceLayout;
    /**
     * Header card holding the three places; updateEmptyState detaches it from an empty list and
     * the response callbacks re-attach it.
     */
    FrameLayout headerView;
    AutoAttachRecyclingImageView secondAnimatedImage;
    AutoAttachRecyclingImageView firstAnimatedImage;
    AutoAttachRecyclingImageView thirdAnimatedImage;
    /**
     * Star counts from the arguments. They are -1 when the argument key is missing, which makes
     * updateTitle show only the plain title; with no arguments at all they stay 0.
     */
    private long incomeStarCount;
    private long outcomeStarCount;
    private TextView mTitleView;

    /**
     * Builds a ranking callback with the same steps as the one onViewCreated assigns. The response
     * is stored into the tab that is selected when it arrives, and view work is posted through
     * runOnUiThread.
     */
    private void initResponseListener() {
        this.rankingResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // Responses that are not JSON objects are dropped without touching the views, so
                // the progress bar and refresh header stay as they are.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    GiftRankingPagerHolder GiftRankingPagerHolder = pagerHolders.get(topTabAdapter.selectedPosition);
                    // Marked loaded even when the server reports an error, so switching back to
                    // this tab does not request again; a pull refresh still does.
                    GiftRankingPagerHolder.hasLoaded = true;
                    if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                        // A value of 1 means the server has more pages; it is only combined with
                        // the 50-record cap further down.
                        final int checkJsonResult = (int) jsonObject.getNum("has_more");
                        GiftRankingFragment.this.fillRecords(jsonObject.getJsonArray("recordList"), GiftRankingFragment.this.isRefresh);
                        GiftRankingFragment.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-attaches a header that updateEmptyState removed from an empty
                                // list, before the new records are bound into it.
                                if (GiftRankingFragment.this.headerView != null && GiftRankingFragment.this.headerRemoved) {
                                    pagerHolders.get(topTabAdapter.selectedPosition).listView.addHeaderView(GiftRankingFragment.this.headerView);
                                    GiftRankingFragment.this.headerRemoved = false;
                                }
                                // Only a successful response advances the page, so after an error
                                // the next load more asks for the same page again.
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).pageIndex++;
                                if (GiftRankingFragment.this.hasProgressBar() && GiftRankingFragment.this.isProgressBarShowing()) {
                                    GiftRankingFragment.this.dismissProgressBar();
                                }
                                if (GiftRankingFragment.this.isRefresh) {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.refreshComplete();
                                }
                                // The header gets the first three records when there are more than
                                // three, otherwise the whole list; with no records bindTopThree
                                // returns at once.
                                GiftRankingFragment.this.bindTopThree(GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 3 ? pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(0, 3) : pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos);
                                if (pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 3) {
                                    // The list shows indices 3 up to 49, so at most 47 rows,
                                    // giving 50 records with the header. With three records or
                                    // fewer the adapter is not given new data.
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personAdapter.setTabData(pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 50 ? pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(3, 50) : pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(3, GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size()), GiftRankingFragment.this.topTabAdapter.selectedPosition);
                                }
                                // Example: has_more 1 with 40 records shows the footer; with 50
                                // records, or has_more 0, it is hidden, so loading stops at 50.
                                if (checkJsonResult == 1 && GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() < 50) {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.setShowFooter();
                                } else {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.setHideFooter();
                                }
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();
                                // Passing false selects the image message rather than the offline
                                // view when the list turns out empty.
                                GiftRankingFragment.this.updateEmptyState(false, GiftRankingFragment.this.isRefresh);
                            }
                        });
                        return;
                    }
                    // Error path: the same cleanup as on success, but pageIndex is not advanced
                    // and nothing is bound.
                    GiftRankingFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GiftRankingFragment.this.headerView != null && GiftRankingFragment.this.headerRemoved) {
                                pagerHolders.get(topTabAdapter.selectedPosition).listView.addHeaderView(GiftRankingFragment.this.headerView);
                                GiftRankingFragment.this.headerRemoved = false;
                            }
                            if (GiftRankingFragment.this.hasProgressBar() && GiftRankingFragment.this.isProgressBarShowing()) {
                                GiftRankingFragment.this.dismissProgressBar();
                            }
                            if (GiftRankingFragment.this.isRefresh) {
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.refreshComplete();
                            }
                            pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();
                            // The offline flag is read now; when the device is online and the
                            // server still failed, an empty list shows the image message.
                            GiftRankingFragment.this.updateEmptyState(!Methods.isNetworkAvailable(), GiftRankingFragment.this.isRefresh);
                        }
                    });
                }
            }
        };
    }

    /**
     * Creates the page adapter and the pager's listener; onViewCreated performs the same steps
     * inline.
     */
    private void initPager() {
        this.pageAdapter = new GiftRankingPageAdapter();
        this.mViewPager = (ViewPager) this.view.findViewById(R.id.gift_raning_ViewPager);
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // A tab click sets selectedPosition before calling setCurrentItem, so the page
                // change it causes stops here and does not load or scroll twice.
                if (position == topTabAdapter.selectedPosition) {
                    return;
                }
                topTabAdapter.selectedPosition = position;
                loadCurrentTabIfNeeded();
                // Example: with a 1080-pixel screen and two tabs, tabWidth is 540 and the offset
                // is 540 - 540 = 0.
                int startY = Variables.screenWidthForPortrait / 2 - topTabAdapter.tabWidth;
                topTabList.smoothScrollToPositionFromLeft(position, startY, 300);
                topTabAdapter.notifyDataSetChanged();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Requests 10 records starting at the selected tab's pageIndex for this user; the response
     * goes to rankingResponse.
     */
    final void requestRanking() {
        LiveRoomService.getGiftSendUidRank((int) this.userId, (this.pagerHolders.get(Integer.valueOf(this.topTabAdapter.selectedPosition))).pageIndex, 10, 0, this.rankingResponse, false);
    }

    /**
     * Builds the tab strip and one page holder per title; onViewCreated performs the same steps
     * inline.
     */
    private void initTabsAndPages() {
        this.tabTitles.add("总排名");
        this.topTabList = (HListView) this.view.findViewById(R.id.gift_raning_top_tab_list);
        // With a single title, as here when the list starts empty, the tab strip and its divider
        // are hidden.
        if (tabTitles == null || tabTitles.size() > 1) {
            this.topTabList.setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.div_gap).setVisibility(View.VISIBLE);
        } else {
            this.topTabList.setVisibility(View.GONE);
            this.rootView.findViewById(R.id.div_gap).setVisibility(View.GONE);
        }
        // The title list holds at least one entry after the add above, so the division cannot be
        // by zero.
        this.topTabAdapter = new GiftRankingTopTabAdapter(this.activity, Variables.screenWidthForPortrait / tabTitles.size());
        this.topTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching tabs updates the selection first, loads that tab if it never loaded,
                // redraws the tabs, centres the clicked tab and moves the pager.
                if (topTabAdapter.selectedPosition != position) {
                    GiftRankingFragment.this.topTabAdapter.selectedPosition = position;
                    loadCurrentTabIfNeeded();
                    GiftRankingFragment.this.topTabAdapter.notifyDataSetChanged();
                    GiftRankingFragment.this.topTabList.smoothScrollBy((view.getLeft() - Variables.screenWidthForPortrait / 2) + (GiftRankingFragment.this.topTabAdapter.tabWidth / 2), 300, true);
                    GiftRankingFragment.this.mViewPager.setCurrentItem(position, true);
                }
                // Runs even when the selected tab is clicked again, so a repeat click scrolls its
                // list back to the top.
                pagerHolders.get(topTabAdapter.selectedPosition).listView.setSelection(0);
            }
        });
        this.topTabAdapter.setTabs(this.tabTitles);
        this.topTabList.setAdapter(this.topTabAdapter);
        this.pagerHolders = new HashMap<>();
        ScrollOverListView scrollOverListView = null;
        ListViewScrollListener listViewScrollListener = null;
        for (int i = 0; i < this.tabTitles.size(); i++) {
            GiftRankingPagerHolder GiftRankingPagerHolder = new GiftRankingPagerHolder();
            // Each page gets its own container, adapter, list, empty view and header.
            GiftRankingPagerHolder.container = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.fragment_gift_ranking_tab_page, null);
            GiftRankingPagerHolder.personAdapter = new GiftRankingPersonListAdapter(this.activity, i);
            scrollOverListView = (ScrollOverListView) GiftRankingPagerHolder.container.findViewById(R.id.gift_raning_pager_list);
            scrollOverListView.setAdapter(GiftRankingPagerHolder.personAdapter);
            scrollOverListView.setOnPullDownListener(this.pullDownListener);
            listViewScrollListener = new ListViewScrollListener(GiftRankingPagerHolder.personAdapter);
            scrollOverListView.setOnScrollListener(listViewScrollListener);
            scrollOverListView.setRefreshable(true, 1);
            // The empty view shares the page container with the list and is shown or hidden by
            // updateEmptyState.
            EmptyErrorView emptyErrorView = new EmptyErrorView(this.activity, GiftRankingPagerHolder.container, scrollOverListView);
            GiftRankingPagerHolder.listView = scrollOverListView;
            // Adds a fresh header to this list and repoints the place fields to it.
            initHeaderView(GiftRankingPagerHolder.listView);
            GiftRankingPagerHolder.emptyView = emptyErrorView;
            this.pagerHolders.put(i, GiftRankingPagerHolder);
        }
        scrollOverListView.setOnScrollListener(listViewScrollListener);
        this.pageAdapter.pagerHolders = this.pagerHolders;
        this.mViewPager.setAdapter(this.pageAdapter);
        // Matches the pager's first item, which every later selectedPosition lookup relies on.
        this.topTabAdapter.selectedPosition = 0;
    }

    /**
     * Only a tab that never got a response is fetched, starting from page 0 with the progress bar
     * shown.
     */
    private void loadCurrentTabIfNeeded() {
        if (!this.pagerHolders.get(this.topTabAdapter.selectedPosition).hasLoaded) {
            this.pagerHolders.get(this.topTabAdapter.selectedPosition).pageIndex = 0;
            showProgressBar();
            requestRanking();
        }
    }

    /**
     * The first ranking request is sent when the base fragment reports its animation starting.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        showProgressBar();
        requestRanking();
    }

    // Counts above 9999 are shown in units of ten thousand with one decimal; the unit view is shown then.
    private static String formatCount(int rankPeopleCount, TextView rankingScoreCountView) {
        if (rankPeopleCount <= 9999) {
            rankingScoreCountView.setVisibility(View.GONE);
            return String.valueOf(rankPeopleCount);
        } else {
            rankingScoreCountView.setVisibility(View.VISIBLE);
            // Example: 12345 gives 1 and 2345 / 1000 = 2, so "1.2"; 19999 gives "1.9", because the
            // decimal is cut off, not rounded.
            return (rankPeopleCount / 10000) + "." + ((rankPeopleCount % 10000) / 1000);
        }
    }

    /**
     * Draws the consume-level badge into the view through ProfileIconUtils.
     */
    private static void showLevelBadge(ConsumeLevelModel consumeLevel, TextView view) {
        ProfileIconUtils.getInstance().setConsumeLevelDefault(consumeLevel, view);
    }

    private void initHeaderView(ScrollOverListView scrollOverListView) {
        // A null list gets no header, and the place fields keep their earlier values.
        if (scrollOverListView == null) {
            return;
        }
        // Each place layout holds the same child ids, so each lookup is scoped to its place layout
        // rather than to the whole header.
        this.headerView = (FrameLayout) this.mInflater.inflate(R.layout.fragment_gift_ranking_live_header, null);
        this.rankingContainer = (LinearLayout) this.headerView.findViewById(R.id.gift_ranking_container);
        this.secondPlaceLayout = (LinearLayout) this.headerView.findViewById(R.id.gift_ranking_second_place_layout);
        this.secondAvatar = (CommonHeadImageView) this.secondPlaceLayout.findViewById(R.id.gift_ranking_avatar);
        this.secondIcon = (IconImageView) this.secondPlaceLayout.findViewById(R.id.first_place_icon);
        this.secondAnimatedImage = (AutoAttachRecyclingImageView) this.secondPlaceLayout.findViewById(R.id.nobility_animated_image);
        this.secondBadge = (IconImageView) this.secondPlaceLayout.findViewById(R.id.gift_ranking_badge);
        this.secondName = (TextView) this.secondPlaceLayout.findViewById(R.id.gift_ranking_name);
        this.secondLevel = (TextView) this.secondPlaceLayout.findViewById(R.id.first_place_level);
        this.secondScore = (TextView) this.secondPlaceLayout.findViewById(R.id.gift_ranking_score_count);
        this.secondScoreLayout = (RelativeLayout) this.secondPlaceLayout.findViewById(R.id.score_layout);
        this.secondCountView = (TextView) this.secondPlaceLayout.findViewById(R.id.ranking_score_searial);
        this.firstPlaceLayout = (LinearLayout) this.headerView.findViewById(R.id.gift_ranking_first_place_layout);
        this.firstAvatar = (CommonHeadImageView) this.firstPlaceLayout.findViewById(R.id.gift_ranking_avatar);
        this.firstIcon = (IconImageView) this.firstPlaceLayout.findViewById(R.id.first_place_icon);
        this.firstAnimatedImage = (AutoAttachRecyclingImageView) this.firstPlaceLayout.findViewById(R.id.nobility_animated_image);
        this.firstBadge = (IconImageView) this.firstPlaceLayout.findViewById(R.id.gift_ranking_badge);
        this.firstName = (TextView) this.firstPlaceLayout.findViewById(R.id.gift_ranking_name);
        this.firstLevel = (TextView) this.firstPlaceLayout.findViewById(R.id.first_place_level);
        this.firstScore = (TextView) this.firstPlaceLayout.findViewById(R.id.gift_ranking_score_count);
        this.firstScoreLayout = (RelativeLayout) this.firstPlaceLayout.findViewById(R.id.score_layout);
        this.firstCountView = (TextView) this.firstPlaceLayout.findViewById(R.id.ranking_score_searial);
        this.thirdPlaceLayout = (LinearLayout) this.headerView.findViewById(R.id.gift_ranking_third_place_layout);
        this.thirdAvatar = (CommonHeadImageView) this.thirdPlaceLayout.findViewById(R.id.gift_ranking_avatar);
        this.thirdIcon = (IconImageView) this.thirdPlaceLayout.findViewById(R.id.first_place_icon);
        this.thirdAnimatedImage = (AutoAttachRecyclingImageView) this.thirdPlaceLayout.findViewById(R.id.nobility_animated_image);
        this.thirdBadge = (IconImageView) this.thirdPlaceLayout.findViewById(R.id.gift_ranking_badge);
        this.thirdName = (TextView) this.thirdPlaceLayout.findViewById(R.id.gift_ranking_name);
        this.thirdLevel = (TextView) this.thirdPlaceLayout.findViewById(R.id.first_place_level);
        this.thirdScore = (TextView) this.thirdPlaceLayout.findViewById(R.id.gift_ranking_score_count);
        this.thirdScoreLayout = (RelativeLayout) this.thirdPlaceLayout.findViewById(R.id.score_layout);
        this.thirdCountView = (TextView) this.thirdPlaceLayout.findViewById(R.id.ranking_score_searial);
        this.imageOptions = new LoadOptions();
        this.imageOptions.stubImage = R.drawable.head_default_boy;
        this.imageOptions.imageOnFail = R.drawable.head_default_boy;
        this.imageOptions.setSize(100, 100);
        // The header is added before any data arrives; bindTopThree fills it later.
        scrollOverListView.addHeaderView(this.headerView);
    }

    /**
     * Fills the header card from up to three records; tops[0] is first place, tops[1] second and
     * tops[2] third. An empty or null list leaves the header as it is.
     */
    private void bindTopThree(final List<GiftRankingPersonInfo> tops) {
        if (tops == null || tops.size() == 0) {
            return;
        }
        // The container is made transparent once there is at least one record to show.
        this.rankingContainer.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        if (this.firstPlaceLayout != null) {
            this.firstPlaceLayout.setBackgroundResource(R.drawable.gift_ranking_rect_gradient_bg);
            // The listener captures tops and reads the name and id when clicked to open that
            // user's profile.
            this.firstPlaceLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ProfileFragment2016.startProfileWithName(GiftRankingFragment.this.activity, tops.get(0).name, tops.get(0).id);
                }
            });
        }
        if (this.firstBadge != null) {
            this.firstBadge.setBackgroundResource(R.drawable.gift_ranking_gold_badge);
            this.firstBadge.setVisibility(View.VISIBLE);
        }
        if (this.firstAvatar != null) {
            if (!TextUtils.isEmpty(tops.get(0).headUrl)) {
                this.firstAvatar.loadHeadImage(tops.get(0).headUrl, tops.get(0).headFrameUrl, this.imageOptions, null);
                this.firstAvatar.setVisibility(View.VISIBLE);
            } else {
                this.firstAvatar.setVisibility(View.GONE);
            }
        }
        if (this.firstIcon != null) {
            // The animated image is used for nobility type 1; otherwise the live-VIP logo is shown
            // when liveVipState is 1 and both icons are hidden when it is not.
            if (this.firstAnimatedImage == null || tops.get(0).nobilityType != 1) {
                if (tops.get(0).liveVipState == 1) {
                    this.firstIcon.loadImage(tops.get(0).liveVipLogo);
                    this.firstIcon.setVisibility(View.VISIBLE);
                } else {
                    this.firstIcon.setVisibility(View.GONE);
                }
                this.firstAnimatedImage.setVisibility(View.GONE);
            } else {
                this.firstAnimatedImage.loadImage(tops.get(0).nobilityLogo);
                this.firstAnimatedImage.setVisibility(View.VISIBLE);
                this.firstIcon.setVisibility(View.GONE);
            }
        }
        if (this.firstName != null) {
            if (!TextUtils.isEmpty(tops.get(0).name)) {
                this.firstName.setText(tops.get(0).name);
                this.firstName.setVisibility(View.VISIBLE);
            } else {
                this.firstName.setVisibility(View.GONE);
            }
        }
        if (this.firstLevel != null) {
            // The level badge is hidden when either the image level or the level is 0.
            if (tops.get(0).consumeLevel.imageLevel == 0 || tops.get(0).consumeLevel.level == 0) {
                this.firstLevel.setVisibility(View.GONE);
            } else {
                showLevelBadge(tops.get(0).consumeLevel, this.firstLevel);
                this.firstLevel.setVisibility(View.VISIBLE);
            }
        }
        if (this.firstScore != null) {
            // A zero star count hides the whole score layout; other counts go through formatCount,
            // which also toggles the unit view.
            if (tops.get(0).giftStars != 0) {
                this.firstScore.setText(formatCount(tops.get(0).giftStars, this.firstCountView));
                this.firstScoreLayout.setVisibility(View.VISIBLE);
            } else {
                this.firstScoreLayout.setVisibility(View.GONE);
            }
        }
        // Second place is bound only when at least two records exist. Otherwise its layout is
        // hidden and not clickable.
        if (tops.size() >= 2) {
            if (this.secondPlaceLayout != null) {
                this.secondPlaceLayout.setVisibility(View.VISIBLE);
                this.secondPlaceLayout.setBackgroundResource(R.drawable.gift_ranking_rect_gradient_bg);
                this.secondPlaceLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ProfileFragment2016.startProfileWithName(GiftRankingFragment.this.activity, tops.get(1).name, tops.get(1).id);
                    }
                });
            }
            if (this.secondBadge != null) {
                this.secondBadge.setBackgroundResource(R.drawable.gift_ranking_silver_badge);
                this.secondBadge.setVisibility(View.VISIBLE);
            }
            if (this.secondAvatar != null) {
                if (!TextUtils.isEmpty(tops.get(1).headUrl)) {
                    this.secondAvatar.loadHeadImage(tops.get(1).headUrl, tops.get(1).headFrameUrl, this.imageOptions, null);
                    this.secondAvatar.setVisibility(View.VISIBLE);
                } else {
                    this.secondAvatar.setVisibility(View.GONE);
                }
            }
            if (this.secondIcon != null) {
                if (this.secondAnimatedImage == null || tops.get(1).nobilityType != 1) {
                    if (tops.get(1).liveVipState == 1) {
                        this.secondIcon.loadImage(tops.get(1).liveVipLogo);
                        this.secondIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.secondIcon.setVisibility(View.GONE);
                    }
                    this.secondAnimatedImage.setVisibility(View.GONE);
                } else {
                    this.secondAnimatedImage.loadImage(tops.get(1).nobilityLogo);
                    this.secondAnimatedImage.setVisibility(View.VISIBLE);
                    this.secondIcon.setVisibility(View.GONE);
                }
            }
            if (this.secondName != null) {
                if (!TextUtils.isEmpty(tops.get(1).name)) {
                    this.secondName.setText(tops.get(1).name);
                    this.secondName.setVisibility(View.VISIBLE);
                } else {
                    this.secondName.setVisibility(View.GONE);
                }
            }
            if (this.secondLevel != null) {
                if (tops.get(1).consumeLevel.imageLevel == 0 || tops.get(1).consumeLevel.level == 0) {
                    this.secondLevel.setVisibility(View.GONE);
                } else {
                    showLevelBadge(tops.get(1).consumeLevel, this.secondLevel);
                    this.secondLevel.setVisibility(View.VISIBLE);
                }
            }
            if (this.secondScore != null) {
                if (tops.get(1).giftStars != 0) {
                    this.secondScore.setText(formatCount(tops.get(1).giftStars, this.secondCountView));
                    this.secondScoreLayout.setVisibility(View.VISIBLE);
                } else {
                    this.secondScoreLayout.setVisibility(View.GONE);
                }
            }
        } else if (this.secondPlaceLayout != null) {
            this.secondPlaceLayout.setOnClickListener(null);
            this.secondPlaceLayout.setVisibility(View.INVISIBLE);
        }
        // Third place needs at least three records. Otherwise its layout is hidden and not clickable.
        if (tops.size() >= 3) {
            if (this.thirdPlaceLayout != null) {
                this.thirdPlaceLayout.setVisibility(View.VISIBLE);
                this.thirdPlaceLayout.setBackgroundResource(R.drawable.gift_ranking_rect_gradient_bg);
                this.thirdPlaceLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ProfileFragment2016.startProfileWithName(GiftRankingFragment.this.activity, tops.get(2).name, tops.get(2).id);
                    }
                });
            }
            if (this.thirdBadge != null) {
                this.thirdBadge.setBackgroundResource(R.drawable.gift_ranking_copper_badge);
                this.thirdBadge.setVisibility(View.VISIBLE);
            }
            if (this.thirdAvatar != null) {
                if (!TextUtils.isEmpty(tops.get(2).headUrl)) {
                    this.thirdAvatar.loadHeadImage(tops.get(2).headUrl, tops.get(2).headFrameUrl, this.imageOptions, null);
                    this.thirdAvatar.setVisibility(View.VISIBLE);
                } else {
                    this.thirdAvatar.setVisibility(View.GONE);
                }
            }
            if (this.thirdIcon != null) {
                if (this.thirdAnimatedImage == null || tops.get(2).nobilityType != 1) {
                    if (tops.get(2).liveVipState == 1) {
                        this.thirdIcon.loadImage(tops.get(2).liveVipLogo);
                        this.thirdIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.thirdIcon.setVisibility(View.GONE);
                    }
                    this.thirdAnimatedImage.setVisibility(View.GONE);
                } else {
                    this.thirdAnimatedImage.loadImage(tops.get(2).nobilityLogo);
                    this.thirdAnimatedImage.setVisibility(View.VISIBLE);
                    this.thirdIcon.setVisibility(View.GONE);
                }
            }
            if (this.thirdName != null) {
                if (!TextUtils.isEmpty(tops.get(2).name)) {
                    this.thirdName.setText(tops.get(2).name);
                    this.thirdName.setVisibility(View.VISIBLE);
                } else {
                    this.thirdName.setVisibility(View.GONE);
                }
            }
            if (this.thirdLevel != null) {
                if (tops.get(2).consumeLevel.imageLevel == 0 || tops.get(2).consumeLevel.level == 0) {
                    this.thirdLevel.setVisibility(View.GONE);
                } else {
                    showLevelBadge(tops.get(2).consumeLevel, this.thirdLevel);
                    this.thirdLevel.setVisibility(View.VISIBLE);
                }
            }
            if (this.thirdScore != null) {
                if (tops.get(2).giftStars != 0) {
                    this.thirdScore.setText(formatCount(tops.get(2).giftStars, this.thirdCountView));
                    this.thirdScoreLayout.setVisibility(View.VISIBLE);
                } else {
                    this.thirdScoreLayout.setVisibility(View.GONE);
                }
            }
        } else if (this.thirdPlaceLayout != null) {
            this.thirdPlaceLayout.setOnClickListener(null);
            this.thirdPlaceLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the target user id and the two star counts from the arguments; without arguments the
     * current user is shown.
     */
    private void parseArguments() {
        if (this.args != null) {
            this.userId = this.args.getLong("user_id", Variables.user_id);
            // -1 marks a missing count; updateTitle treats any negative value as absent.
            this.incomeStarCount = this.args.getLong("incomeStarCount", -1);
            this.outcomeStarCount = this.args.getLong("outcomeStarCount", -1);
            return;
        }
        this.userId = Variables.user_id;
    }

    /**
     * Adds parsed records to the selected tab; on refresh it clears the old ones first so the
     * page-0 response replaces them.
     */
    private void fillRecords(JsonArray jsonArray, boolean isRefresh) {
        if (isRefresh) {
            pagerHolders.get(this.topTabAdapter.selectedPosition).personInfos.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                // Each element is cast to JsonObject; a record that fromJson returns as null is
                // skipped.
                GiftRankingPersonInfo giftRankingPersonInfo = GiftRankingPersonInfo.fromJson((JsonObject) jsonArray.get(i));
                if (giftRankingPersonInfo != null) {
                    pagerHolders.get(this.topTabAdapter.selectedPosition).personInfos.add(giftRankingPersonInfo);
                }
            }
        }
    }

    /**
     * The first flag means show the offline view and the second means the response answered a pull
     * refresh. An empty list detaches the header; otherwise the empty view is hidden.
     */
    private void updateEmptyState(boolean z, boolean z2) {
        if (pagerHolders.get(this.topTabAdapter.selectedPosition).personInfos.size() == 0) {
            if (this.headerView != null) {
                // headerRemoved tells the next response to put the header back.
                pagerHolders.get(this.topTabAdapter.selectedPosition).listView.removeHeaderView(this.headerView);
                this.headerRemoved = true;
            }
            if (!z) {
                // The message depends on whether the ranking belongs to the current user or to
                // someone else.
                if (this.userId == Variables.user_id) {
                    pagerHolders.get(this.topTabAdapter.selectedPosition).emptyView.showImageMessageNoClick(R.drawable.gift_ranking_empty_pic, "马上开启直播，收获自己的守护者吧！");
                } else {
                    pagerHolders.get(this.topTabAdapter.selectedPosition).emptyView.showImageMessageNoClick(R.drawable.gift_ranking_empty_pic, "TA还没有守护者哦，赶快送TA礼物成为TA的NO.1吧！");
                }
            } else {
                // Offline: the empty view is shown and the footer hidden so load more cannot
                // start.
                pagerHolders.get(this.topTabAdapter.selectedPosition).emptyView.showAndLogSize();
                pagerHolders.get(this.topTabAdapter.selectedPosition).listView.setHideFooter();
                // The network tip is shown only for a pull refresh while the device is offline.
                if (z2 && !Methods.isNetworkAvailable()) {
                    pagerHolders.get(this.topTabAdapter.selectedPosition).listView.showErrorTip(getBaseActivity().getResources().getString(R.string.common_network_is_invalid));
                }
            }
        } else {
            pagerHolders.get(this.topTabAdapter.selectedPosition).emptyView.hide();
            // With records on screen a failed refresh keeps them and only shows the network tip.
            if (z2 && !Methods.isNetworkAvailable()) {
                pagerHolders.get(this.topTabAdapter.selectedPosition).listView.showErrorTip(getBaseActivity().getResources().getString(R.string.common_network_is_invalid));
            }
        }
    }

    /**
     * Shows the plain title unless both star counts are non-negative; then a second line lists
     * contributed and received counts.
     */
    public final void updateTitle() {
        if (this.incomeStarCount < 0 || this.outcomeStarCount < 0) {
            this.mTitleView.setText("贡献榜");
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("贡献榜");
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("贡献 ");
            spannableStringBuilder.append(Profile2015Util.formatCount((int) this.outcomeStarCount));
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append("获得 ");
            spannableStringBuilder.append(Profile2015Util.formatCount((int) this.incomeStarCount));
            // The title text is three characters plus the line break, so index 4 starts the style
            // at the second line and runs to the end; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.live_gift_ranking_title_income), 4, spannableStringBuilder.length(), 33);
            this.mTitleView.setText(spannableStringBuilder);
        }
        // The size is set again after either text so both forms of the title use 17.
        this.mTitleView.setTextSize(17.0f);
    }

    /**
     * Creates the title view once and returns the same view on later calls.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        if (this.mTitleView == null) {
            this.mTitleView = TitleBarUtils.createEllipsizedTextView(context);
            this.mTitleView.setSingleLine(false);
            this.mTitleView.setMaxLines(2);
            // Room for the second line of the title; 7 sp is converted to pixels for the extra
            // spacing.
            this.mTitleView.setLineSpacing(Methods.spToPx(7), 1.0f);
            this.mTitleView.setText("贡献榜");
            this.mTitleView.setTextSize(17.0f);
            // updateTitle is posted so that it runs on a later pass of the UI loop, where it can
            // replace the plain title set just above.
            this.mTitleView.post(new Runnable() {
                @Override
                public void run() {
                    GiftRankingFragment.this.updateTitle();
                }
            });
        }
        return this.mTitleView;
    }

    /**
     * Keeps the base activity, which is used as context for adapters, inflation, styles and
     * profile navigation.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getBaseActivity();
    }

    /**
     * The root layout is inflated without being attached; onViewCreated hands it to
     * attachToContainer.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        this.rootView = (FrameLayout) inflater.inflate(R.layout.fragment_gift_ranking, null, false);
        return this.rootView;
    }

    /**
     * Removes the relation-sync listeners under the keys for tabs 0, 1 and 2.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_gift_ranking_tab_0");
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_gift_ranking_tab_1");
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_gift_ranking_tab_2");
    }

    /**
     * Order matters: arguments are read first because requests use userId, the root is attached
     * before views are looked up through the base view field, pages are built before the callback
     * that indexes them, and the callback is set before the first request.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int pageCount = 0;
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        attachToContainer(this.rootView);
        this.pageAdapter = new GiftRankingPageAdapter();
        this.mViewPager = (ViewPager) this.view.findViewById(R.id.gift_raning_ViewPager);
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Returns early when a tab click already set this position; a swipe selects the tab,
            // loads it if needed and scrolls the tab strip.
            public void onPageSelected(int position) {
                if (position == topTabAdapter.selectedPosition) {
                    return;
                }
                topTabAdapter.selectedPosition = position;
                loadCurrentTabIfNeeded();
                int startY = Variables.screenWidthForPortrait / 2 - topTabAdapter.tabWidth;
                topTabList.smoothScrollToPositionFromLeft(position, startY, 300);
                topTabAdapter.notifyDataSetChanged();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // The list starts empty, so after this add it holds one title and the strip below is
        // hidden.
        this.tabTitles.add("总排名");
        this.topTabList = (HListView) this.view.findViewById(R.id.gift_raning_top_tab_list);
        if (tabTitles == null || tabTitles.size() > 1) {
            this.topTabList.setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.div_gap).setVisibility(View.VISIBLE);
        } else {
            this.topTabList.setVisibility(View.GONE);
            this.rootView.findViewById(R.id.div_gap).setVisibility(View.GONE);
        }
        // Example: a 1080-pixel screen with one title gives a tab width of 1080.
        this.topTabAdapter = new GiftRankingTopTabAdapter(this.activity, Variables.screenWidthForPortrait / tabTitles.size());
        this.topTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (topTabAdapter.selectedPosition != position) {
                    GiftRankingFragment.this.topTabAdapter.selectedPosition = position;
                    loadCurrentTabIfNeeded();
                    GiftRankingFragment.this.topTabAdapter.notifyDataSetChanged();
                    // Centres the clicked tab: with a 1080-pixel screen and three 360-pixel tabs,
                    // a tab at left 720 scrolls by 720 - 540 + 180 = 360.
                    GiftRankingFragment.this.topTabList.smoothScrollBy((view.getLeft() - Variables.screenWidthForPortrait / 2) + (GiftRankingFragment.this.topTabAdapter.tabWidth / 2), 300, true);
                    GiftRankingFragment.this.mViewPager.setCurrentItem(position, true);
                }
                pagerHolders.get(topTabAdapter.selectedPosition).listView.setSelection(0);
            }
        });
        this.topTabAdapter.setTabs(this.tabTitles);
        this.topTabList.setAdapter(this.topTabAdapter);
        this.pagerHolders = new HashMap<>();
        ScrollOverListView scrollOverListView = null;
        ListViewScrollListener listViewScrollListener = null;
        // Builds one holder per title with its list, adapter, header and empty view, keyed by its
        // index.
        while (pageCount < this.tabTitles.size()) {
            GiftRankingPagerHolder GiftRankingPagerHolder = new GiftRankingPagerHolder();
            GiftRankingPagerHolder.container = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.fragment_gift_ranking_tab_page, null);
            GiftRankingPagerHolder.personAdapter = new GiftRankingPersonListAdapter(this.activity, pageCount);
            scrollOverListView = (ScrollOverListView) GiftRankingPagerHolder.container.findViewById(R.id.gift_raning_pager_list);
            scrollOverListView.setAdapter(GiftRankingPagerHolder.personAdapter);
            scrollOverListView.setOnPullDownListener(this.pullDownListener);
            listViewScrollListener = new ListViewScrollListener(GiftRankingPagerHolder.personAdapter);
            scrollOverListView.setOnScrollListener(listViewScrollListener);
            scrollOverListView.setRefreshable(true, 1);
            EmptyErrorView emptyErrorView = new EmptyErrorView(this.activity, GiftRankingPagerHolder.container, scrollOverListView);
            GiftRankingPagerHolder.listView = scrollOverListView;
            initHeaderView(GiftRankingPagerHolder.listView);
            GiftRankingPagerHolder.emptyView = emptyErrorView;
            this.pagerHolders.put(pageCount, GiftRankingPagerHolder);
            pageCount++;
        }
        scrollOverListView.setOnScrollListener(listViewScrollListener);
        this.pageAdapter.pagerHolders = this.pagerHolders;
        this.mViewPager.setAdapter(this.pageAdapter);
        // Selection starts at tab 0, matching the pager's first page.
        this.topTabAdapter.selectedPosition = 0;
        // Callback for every request. It files the response under the tab selected when it
        // arrives; on success it advances pageIndex and binds header and list, and on error it
        // only clears the loading state and shows the empty state.
        this.rankingResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    GiftRankingPagerHolder GiftRankingPagerHolder = pagerHolders.get(topTabAdapter.selectedPosition);
                    GiftRankingPagerHolder.hasLoaded = true;
                    if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                        // 1 means more pages exist; the footer is shown only while fewer than 50
                        // records are held.
                        final int checkJsonResult = (int) jsonObject.getNum("has_more");
                        GiftRankingFragment.this.fillRecords(jsonObject.getJsonArray("recordList"), GiftRankingFragment.this.isRefresh);
                        GiftRankingFragment.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (GiftRankingFragment.this.headerView != null && GiftRankingFragment.this.headerRemoved) {
                                    pagerHolders.get(topTabAdapter.selectedPosition).listView.addHeaderView(GiftRankingFragment.this.headerView);
                                    GiftRankingFragment.this.headerRemoved = false;
                                }
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).pageIndex++;
                                if (GiftRankingFragment.this.hasProgressBar() && GiftRankingFragment.this.isProgressBarShowing()) {
                                    GiftRankingFragment.this.dismissProgressBar();
                                }
                                if (GiftRankingFragment.this.isRefresh) {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.refreshComplete();
                                }
                                // The header receives the first three records, or all of them when
                                // there are three or fewer.
                                GiftRankingFragment.this.bindTopThree(GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 3 ? pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(0, 3) : pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos);
                                if (pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 3) {
                                    // Records from index 3 up to 49 fill the list below the
                                    // header.
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personAdapter.setTabData(pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() > 50 ? pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(3, 50) : pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.subList(3, GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size()), GiftRankingFragment.this.topTabAdapter.selectedPosition);
                                }
                                if (checkJsonResult == 1 && GiftRankingFragment.this.pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).personInfos.size() < 50) {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.setShowFooter();
                                } else {
                                    pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.setHideFooter();
                                }
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();
                                GiftRankingFragment.this.updateEmptyState(false, GiftRankingFragment.this.isRefresh);
                            }
                        });
                        return;
                    }
                    GiftRankingFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GiftRankingFragment.this.headerView != null && GiftRankingFragment.this.headerRemoved) {
                                pagerHolders.get(topTabAdapter.selectedPosition).listView.addHeaderView(GiftRankingFragment.this.headerView);
                                GiftRankingFragment.this.headerRemoved = false;
                            }
                            if (GiftRankingFragment.this.hasProgressBar() && GiftRankingFragment.this.isProgressBarShowing()) {
                                GiftRankingFragment.this.dismissProgressBar();
                            }
                            if (GiftRankingFragment.this.isRefresh) {
                                pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.refreshComplete();
                            }
                            pagerHolders.get(GiftRankingFragment.this.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();
                            // Shows the offline view when the device has no network, otherwise the
                            // image message, once the list is found empty.
                            GiftRankingFragment.this.updateEmptyState(!Methods.isNetworkAvailable(), GiftRankingFragment.this.isRefresh);
                        }
                    });
                }
            }
        };
    }
}
