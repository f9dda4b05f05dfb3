package com.meltavex.mini.android.loginB.register.ui;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.loginB.contact.BackgroundThreads;
import com.meltavex.mini.android.loginB.contact.ContactLoader;
import com.meltavex.mini.android.loginB.contact.LocationLoader;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.loginB.register.adapter.LiveStarListAdapter;
import com.meltavex.mini.android.loginB.register.adapter.StarListAdapter;
import com.meltavex.mini.android.loginB.register.adapter.StarPagerAdapter;
import com.meltavex.mini.android.loginB.register.adapter.StarTagListAdapter;
import com.meltavex.mini.android.loginB.register.data.StarItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registration step that lists recommended users grouped by tag. Each tag gets one ViewPager page,
 * and tagAdapter.selectedIndex keeps the horizontal tag strip and the pager on the same tag.
 */
public class FollowStarFragment extends BaseRegisterFragment implements ITitleBar {
    private RelativeLayout errorContainer;

    private ViewGroup rootView;

    ViewPager pager;

    EmptyErrorView emptyView;

    BaseActivity activity;

    HListView tagListView;

    StarTagListAdapter tagAdapter;

    StarPagerAdapter pagerAdapter;

    private INetResponse tagListResponse;

    private INetResponse starListResponse;

    List<String> tagNames = new ArrayList<String>();

    View contentView;

    /**
     * Stays true until the first tag response has built the pages. While it is false, a tag
     * response only refreshes the tag strip and keeps the existing pages.
     */
    boolean firstLoad = true;

    boolean allSelected = false;

    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Static, so every instance shares it. It is both the number of tags requested and the number
     * of stars asked for per page.
     */
    private static int pageSize = DEFAULT_PAGE_SIZE;

    private static final String GUIDE_TASK_NAME = "3G_GUIDE_TASK";

    /**
     * Keys run from 0 to tagNames.size() - 1. It stays null until buildPagers runs, which is why
     * the select-all and follow methods check for null first.
     */
    Map<Integer, StarPagerAdapter.StarPagerHolder> pagerHolders;

    /**
     * Stays -1 until the client config answers. Only the value 1 leads the next button to the
     * friend step.
     */
    int recommendMode = -1;

    TextView selectAllButton;

    ArrayList<RecomendAndFriendsInfo> recommendList;

    private void initResponses() {
        tagListResponse = new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest request,
                    final JsonObject responseObject) {
                // The empty check uses the server's count, not the array size. When the count is
                // zero the empty page is shown and buildPagers never runs, so pagerHolders stays
                // null.
                final int count = (int) responseObject.getNum("count");
                JsonArray array = responseObject.getJsonArray("tag_list");
                addTags(array);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 0) {
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                            emptyView.show(R.drawable.errorpage_view_icon, R.string.errorpage_group_response_empty);
                            return;
                        }
                        contentView.setVisibility(View.VISIBLE);
                        tagAdapter.setItems(tagNames);
                        // The first response creates one holder per tag. This has to happen before
                        // loadCurrentTagStars, which reads pagerHolders.
                        if (firstLoad) {
                            tagListView.setAdapter(tagAdapter);
                            buildPagers();
                        } else {
                            tagAdapter.notifyDataSetChanged();
                        }
                        // Loading always starts from the first tag, whatever was selected before.
                        tagAdapter.selectedIndex = 0;
                        firstLoad = false;
                        loadCurrentTagStars();
                        // The selected tag loads at once. The second to fourth tags are queued in
                        // a delayed batch.
                        loadAllTagStars();
                    }
                });
            }

            @Override
            public void onErrorResponse(INetRequest request, JsonValue response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasProgressBar() && isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                        emptyView.showAndLogSize();
                    }
                });
            }
        };
        // The target page is taken from selectedIndex when the response arrives, not when the
        // request was sent.
        starListResponse = new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest request,
                    JsonObject responseObject) {
                handleStarPage(responseObject, tagAdapter.selectedIndex);
            }

            @Override
            public void onErrorResponse(INetRequest request, JsonValue response) {
                handleStarError((JsonObject) response, tagAdapter.selectedIndex);
            }
        };

    }

    private void initEmptyView() {
        emptyView = new EmptyErrorView(getBaseActivity(), errorContainer, true);
    }

    private void initPager() {
        pagerAdapter = new StarPagerAdapter();
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // A tag click sets selectedIndex before it calls setCurrentItem. The resulting
                // page callback returns here, so the load is not triggered twice.
                if (i == tagAdapter.selectedIndex) {
                    return;
                }
                new StringBuilder("i = ").append(i);
                tagAdapter.selectedIndex = i;
                loadMoreIfNeeded();

                // getChildAt takes a position relative to the first visible cell. It returns null
                // when the tag is scrolled out of view, and then the strip is not moved.
                View view = tagListView.getChildAt(i
                        - tagListView.getFirstVisiblePosition());
                if (view != null) {
                    // This offset centres the tag cell on the screen. For example, on a 720 px
                    // screen a cell at left 500 that is 100 wide gives 500 - 360 + 50 = 190.
                    tagListView.scrollToCenter(view.getLeft()
                            - Variables.screenWidthForPortrait / 2
                            + view.getWidth() / 2, 300, true);
                }
                tagAdapter.notifyDataSetChanged();

            }
        });

    }

    private void initTagList() {
        tagListView = (HListView) view.findViewById(R.id.star_tag_list);
        tagAdapter = new StarTagListAdapter(activity);
        tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedIndex is set before setCurrentItem, so onPageSelected sees a match and
                // returns early.
                if (tagAdapter.selectedIndex != position) {
                    tagAdapter.selectedIndex = position;
                    loadMoreIfNeeded();
                    tagAdapter.notifyDataSetChanged();

                    tagListView.scrollToCenter(view.getLeft()
                            - Variables.screenWidthForPortrait / 2
                            + view.getWidth() / 2, 300, true);
                    pager.setCurrentItem(position, true);
                }
            }
        });

    }

    private void requestTags() {
        // Resetting the flag makes the next tag response rebuild the pages.
        firstLoad = true;
        ServiceProvider.getPopularTagList(tagListResponse, pageSize,
                GUIDE_TASK_NAME, false);
    }

    /**
     * Requests the next page of the selected tag. Type is 1 only for the live tag's page,
     * otherwise 0. The page number comes from the holder and goes up only on success.
     */
    void loadCurrentTagStars() {
        // Marked as loading first, so loadMoreIfNeeded does not send a second request while this
        // one is pending.
        pagerHolders.get(tagAdapter.selectedIndex).loading = true;
        int type = (pagerHolders.get(tagAdapter.selectedIndex).type == 1) ? 1
                : 0;
        ServiceProvider.getPopularRcdByTag(starListResponse, type, 1, 1,
                4,
                pagerHolders.get(tagAdapter.selectedIndex).page, pageSize,
                tagNames.get(tagAdapter.selectedIndex), false);
    }

    /**
     * Does nothing while a load is pending. needReload restarts the tag from page 0 behind the
     * progress bar. needLoadMore shows stars that are already fetched, without a request.
     */
    private void loadMoreIfNeeded() {
        if (pagerHolders.get(tagAdapter.selectedIndex).loading) {
            return;
        }
        if (pagerHolders.get(tagAdapter.selectedIndex).needReload) {
            pagerHolders.get(tagAdapter.selectedIndex).page = 0;
            showProgressBar();
            loadCurrentTagStars();
        } else if (pagerHolders.get(tagAdapter.selectedIndex).needLoadMore) {
            // The runnable reads selectedIndex again when it runs after 300 ms, so it fills
            // whichever tag is selected at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pagerHolders.get(tagAdapter.selectedIndex).type == 0) {
                        ((StarListAdapter) pagerHolders
                                .get(tagAdapter.selectedIndex).adapter)
                                .setItems(pagerHolders
                                        .get(tagAdapter.selectedIndex).stars);
                    } else {
                        ((LiveStarListAdapter) pagerHolders
                                .get(tagAdapter.selectedIndex).adapter)
                                .setItems(pagerHolders
                                        .get(tagAdapter.selectedIndex).stars);
                    }
                    pagerHolders.get(tagAdapter.selectedIndex).needLoadMore = false;
                    pagerHolders.get(tagAdapter.selectedIndex).listView.setShowFooter();
                }
            }, 300);
        }
    }

    // Number of leading stars that start out selected on the page of the given tag index
    private static void setPreloadCount(StarPagerAdapter.StarPagerHolder holder,
            int index) {
        // The earlier tags get more preselected stars. Index 0 gets 8, indices 1 and 2 get 4, 3
        // and 4 get 3, 5 and 6 get 2, 7 and 8 get 1, and index 9 and later get 0.
        switch (index) {
        case 0:
            holder.preloadCount = 8;
            break;
        case 1:
            holder.preloadCount = 4;
            break;
        case 2:
            holder.preloadCount = 4;
            break;
        case 3:
            holder.preloadCount = 3;
            break;
        case 4:
            holder.preloadCount = 3;
            break;
        case 5:
            holder.preloadCount = 2;
            break;
        case 6:
            holder.preloadCount = 2;
            break;
        case 7:
            holder.preloadCount = 1;
            break;
        case 8:
            holder.preloadCount = 1;
            break;
        default:
            holder.preloadCount = 0;
            break;
        }
    }

    /**
     * Only appends and never clears. A second tag response adds its names after the ones already
     * held. Each element must be an object with a "tag" field.
     */
    private void addTags(JsonArray array) {
        if (array != null && array.size() > 0) {
            int length = array.size();
            for (int i = 0; i < length; ++i) {
                JsonObject object = (JsonObject) array.get(i);
                String tag = object.getString("tag");
                tagNames.add(tag);
            }
        }
    }

    /**
     * Works on the selected tag, not on the tag whose load just finished. On error, an empty page
     * shows the error view and hides the footer. On success, an empty page shows the empty icon.
     */
    private void updateEmptyState(boolean isError) {
        if (pagerHolders.get(tagAdapter.selectedIndex).stars.size() == 0) {
            if (isError) {
                pagerHolders.get(tagAdapter.selectedIndex).emptyView.showAndLogSize();
                pagerHolders.get(tagAdapter.selectedIndex).listView.setHideFooter();
            } else {
                pagerHolders.get(tagAdapter.selectedIndex).emptyView.show(
                        R.drawable.errorpage_view_icon,
                        R.string.errorpage_group_response_empty);
            }
        } else {
            pagerHolders.get(tagAdapter.selectedIndex).emptyView.hide();
        }
    }

    /**
     * Sets isLive on every star loaded so far in every page and refreshes each adapter. Stars that
     * arrive later get the flag from allSelected in addStars.
     */
    private void markAllSelected() {
        if (pagerHolders == null) {
            return;
        }
        // The index loop depends on the keys being 0 to size - 1 with no gaps, as buildPagers puts
        // them.
        for (int i = 0; i < pagerHolders.size(); ++i) {
            int length = pagerHolders.get(i).stars.size();
            List<StarItem> stars = pagerHolders.get(i).stars;
            for (int j = 0; j < length; ++j) {
                stars.get(j).isLive = true;
            }

            // The cast has to match the adapter class that buildPagers chose for this type.
            if (pagerHolders.get(i).type == 1) {
                ((LiveStarListAdapter) pagerHolders.get(i).adapter)
                        .setItems(stars);
            } else {
                ((StarListAdapter) pagerHolders.get(i).adapter).setItems(stars);
            }
            pagerHolders.get(i).adapter.notifyDataSetChanged();
        }
    }

    /**
     * Besides clearing isLive, this also zeroes preloadCount so that pages loaded later do not
     * preselect their leading stars.
     */
    private void clearAllSelected() {
        if (pagerHolders == null) {
            return;
        }
        for (int i = 0; i < pagerHolders.size(); ++i) {
            List<StarItem> stars = pagerHolders.get(i).stars;
            int length = stars.size();
            for (int j = 0; j < length; ++j) {
                stars.get(j).isLive = false;
            }

            if (pagerHolders.get(i).type == 1) {
                ((LiveStarListAdapter) pagerHolders.get(i).adapter)
                        .setItems(stars);
            } else {
                ((StarListAdapter) pagerHolders.get(i).adapter).setItems(stars);
            }
            pagerHolders.get(i).adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < pagerHolders.size(); ++i) {
            pagerHolders.get(i).preloadCount = 0;
        }
    }

    /**
     * "content" is parsed as an integer. If it is missing or empty, recommendMode keeps its value.
     * If it is not numeric, the exception is caught and recommendMode also stays unchanged.
     */
    private void fetchClientConfig() {
        ServiceProvider.getClientConfig(false, "reg_strategy_show_comu",
                null, new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request,
                            final JsonObject responseObject) {
                        new StringBuilder("getClientConfig = ")
                                .append(responseObject.toJsonString());
                        try {
                            if (responseObject.containsKey("content")
                                    && !responseObject.getString("content")
                                            .equals("")) {
                                recommendMode = Integer
                                        .valueOf(responseObject
                                                .getString("content"));
                                // Recommended friends are only fetched in mode 1.
                                if (recommendMode == 1) {
                                    fetchRecommendFriends();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * recommendList stays null on error or when "friends_recommend" is absent. The next button
     * then goes straight to the desktop.
     */
    private void fetchRecommendFriends() {
        INetResponse listener = new INetResponse() {
            @Override
            public void onResponse(INetRequest request,
                    final JsonValue response) {
                JsonObject responseObject = (JsonObject) response;
                new StringBuilder("friends_recommend = ").append(responseObject.toJsonString());
                if (Methods.noError(request, responseObject)) {
                    if (responseObject.getJsonObject("friends_recommend") != null) {
                        JsonArray array = responseObject.getJsonObject("friends_recommend")
                                .getJsonArray("friends");
                        recommendList = RecomendAndFriendsInfo
                                .parseFriendList(array);
                    }
                }
            }
        };
        ServiceProvider.recommendGroupsAndFriends(Variables.maxCacheSizeA,
                Variables.maxCacheSizeB,
                "", 0L, "", 1, 50, "3", listener);
    }

    /**
     * Builds one holder per tag. The tag named 主播 gets the live adapter and type 1, and every
     * other tag gets type 0.
     */
    private void buildPagers() {
        pagerHolders = new HashMap<Integer, StarPagerAdapter.StarPagerHolder>();
        selectAllButton.setEnabled(true);
        ScrollOverListView listView = null;
        ListViewScrollListener scrollListener = null;
        for (int i = 0; i < tagNames.size(); ++i) {
            final StarPagerAdapter.StarPagerHolder holder = new StarPagerAdapter.StarPagerHolder();
            holder.contentLayout = (FrameLayout) LayoutInflater
                    .from(activity).inflate(R.layout.list_layout, null);

            BaseAdapter adapter = null;
            if (tagNames.get(i).equals("主播")) {
                holder.type = 1;
                adapter = new LiveStarListAdapter(activity);
            } else {
                holder.type = 0;
                adapter = new StarListAdapter(activity);
            }
            holder.adapter = adapter;
            listView = (ScrollOverListView) holder.contentLayout
                    .findViewById(R.id.list_view);
            listView.setAdapter(holder.adapter);
            listView.setOnPullDownListener(pullDownListener);
            scrollListener = new ListViewScrollListener(holder.adapter);
            listView.setOnScrollListener(scrollListener);
            EmptyErrorView emptyView = new EmptyErrorView(activity,
                    holder.contentLayout, listView);
            holder.listView = listView;
            // Pull-to-refresh is off, so pullDownListener only ever receives load-more.
            holder.listView.setRefreshable(false);
            holder.emptyView = emptyView;
            // This is the same index-to-count table as setPreloadCount.
            switch (i) {
            case 0:
                holder.preloadCount = 8;
                break;
            case 1:
                holder.preloadCount = 4;
                break;
            case 2:
                holder.preloadCount = 4;
                break;
            case 3:
                holder.preloadCount = 3;
                break;
            case 4:
                holder.preloadCount = 3;
                break;
            case 5:
                holder.preloadCount = 2;
                break;
            case 6:
                holder.preloadCount = 2;
                break;
            case 7:
                holder.preloadCount = 1;
                break;
            case 8:
                holder.preloadCount = 1;
                break;
            default:
                holder.preloadCount = 0;
                break;
            }
            pagerHolders.put(i, holder);
        }
        listView.setOnScrollListener(scrollListener);
        // The holders are handed over before the adapter is attached to the pager.
        pagerAdapter.pagerHolders = pagerHolders;
        pager.setAdapter(pagerAdapter);
    }

    // Preloads the pages of the second to fourth tags as one delayed batch
    void loadAllTagStars() {
        // Assumes there are at least four tags, since indices 1 to 3 must exist. The loading flags
        // are set first so that switching to these tags during the one-second delay sends no
        // second request.
        pagerHolders.get(1).loading = true;
        pagerHolders.get(2).loading = true;
        pagerHolders.get(3).loading = true;
        int[] types = new int[] { 0, 0, 0 };
        for (int i = 1; i <= 3; ++i) {
            if (pagerHolders.get(i).type == 1) {
                types[i - 1] = 1;
            }
        }
        // This request and the two below are returned here and only sent together by runBatch.
        final INetRequest firstRequest = ServiceProvider.getPopularRcdByTag(
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request,
                            JsonObject responseObject) {
                        // If the user is already on this tag, the result is handled as the visible
                        // page. Otherwise it only appends stars and advances the page, with no UI
                        // update.
                        if (tagAdapter.selectedIndex == 1) {
                            handleStarPage(responseObject, 1);
                        } else {
                            handleNextStarPage(responseObject, 1);
                        }
                    }

                    @Override
                    public void onErrorResponse(INetRequest request,
                            JsonValue response) {
                        // A failure only clears loading and leaves the page number unchanged.
                        pagerHolders.get(1).loading = false;
                    }
                }, types[0], 1, 1, 4,
                pagerHolders.get(1).page, pageSize, tagNames.get(1), true);

        final INetRequest secondRequest = ServiceProvider.getPopularRcdByTag(
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request,
                            JsonObject responseObject) {
                        if (tagAdapter.selectedIndex == 2) {
                            handleStarPage(responseObject, 2);
                        } else {
                            handleNextStarPage(responseObject, 2);
                        }
                    }

                    @Override
                    public void onErrorResponse(INetRequest request,
                            JsonValue response) {
                        pagerHolders.get(2).loading = false;
                    }
                }, types[1], 1, 1, 4,
                pagerHolders.get(2).page, pageSize, tagNames.get(2), true);

        final INetRequest thirdRequest = ServiceProvider.getPopularRcdByTag(
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request,
                            JsonObject responseObject) {
                        if (tagAdapter.selectedIndex == 3) {
                            handleStarPage(responseObject, 3);
                        } else {
                            handleNextStarPage(responseObject, 3);
                        }
                    }

                    @Override
                    public void onErrorResponse(INetRequest request,
                            JsonValue response) {
                        pagerHolders.get(3).loading = false;
                    }
                }, types[2], 1, 1, 4,
                pagerHolders.get(3).page, pageSize, tagNames.get(3), true);
        // The batch is sent one second after the visible tag's request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceProvider.runBatch(new INetRequest[] { firstRequest,
                        secondRequest, thirdRequest });
            }
        }, 1000);
    }

    private void followSelectedStars() {
        if (pagerHolders == null) {
            return;
        }
        StringBuilder followRequest = new StringBuilder();
        int count = 0;
        // At most 180 ids are sent in one request
        for (int i = 0; i < pagerHolders.size(); ++i) {
            StarPagerAdapter.StarPagerHolder holder = pagerHolders.get(i);
            // Holders with no ids are skipped, so no empty segment ends up between commas.
            if (holder.getIdList() == null || holder.getIdList().equals("")) {
                continue;
            }
            // Once the cap would be passed, only the remaining quota is taken and the loop stops.
            // For example, holders with 100 and 120 ids send 100 plus the first 80.
            if (count + holder.getIdCount() > 180) {
                // A comma is added only between segments, never in front of the first one.
                if (!followRequest.toString().equals("")) {
                    followRequest.append(",");
                }
                followRequest.append(holder.getIdListLimited(180 - count));
                break;
            } else {
                if (!followRequest.toString().equals("")) {
                    followRequest.append(",");
                }
                followRequest.append(holder.getIdList());
                count += holder.stars.size();
            }
        }
        ServiceProvider.modifyRelationBatch(false, followRequest.toString(),
                new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request,
                            JsonValue response) {
                        new StringBuilder("关注结果:")
                                .append(response.toJsonString());
                    }
                });
    }

    /**
     * onRefresh is empty because refresh is disabled. Load-more fetches the next page of the
     * selected tag.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            loadCurrentTagStars();
        }
    };

    /**
     * Sends the tag request and shows the progress bar. This relies on initResponses having
     * already run in onViewCreated.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        firstLoad = true;
        ServiceProvider.getPopularTagList(tagListResponse, pageSize,
                GUIDE_TASK_NAME, false);
        showProgressBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit dialog is shown, but the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDefaultExitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is assigned in createContentView, which runs before this method.
        contentView = rootView.findViewById(R.id.content);
        rootView.findViewById(R.id.next_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpLog.forPage("Zp")
                                .setAction("Dd").send();
                        followSelectedStars();
                        // The friend step is shown only in mode 1 with a non-empty list. Otherwise
                        // the user goes to the desktop.
                        if (recommendMode != 1 || recommendList == null
                                || recommendList.size() == 0) {
                            jumpToDesktop();
                        } else {
                            OpLog.forPage("Zp")
                                    .setAction("Ca").send();
                            RegisterAddFriend.start(getBaseActivity(),
                                    1,
                                    recommendList);
                        }

                    }
                });
        errorContainer = (RelativeLayout) rootView
                .findViewById(R.id.error_container);
        pagerAdapter = new StarPagerAdapter();
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == tagAdapter.selectedIndex) {
                    return;
                }
                new StringBuilder("i = ").append(i);
                tagAdapter.selectedIndex = i;
                loadMoreIfNeeded();

                View view = tagListView.getChildAt(i
                        - tagListView.getFirstVisiblePosition());
                if (view != null) {
                    tagListView.scrollToCenter(view.getLeft()
                            - Variables.screenWidthForPortrait / 2
                            + view.getWidth() / 2, 300, true);
                }
                tagAdapter.notifyDataSetChanged();

            }
        });
        initTagList();
        initEmptyView();
        // Replaces the location and contact loaders on the shared singleton with new instances
        // before starting them.
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getBaseActivity()
                .getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(
                BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();

        SettingManager.getInstance().setContactUploadEnabled(true);
        SettingManager.getInstance().setContactObserveEnabled(true);
        getBaseActivity().startService(new Intent(getBaseActivity(),
                ContactObserveService.class));
        PreferenceManager.getDefaultSharedPreferences(getBaseActivity());
        // When contact loading finishes, contacts are marked as loaded and the client config is
        // fetched. So recommendMode depends on the contact load finishing.
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader
                    .setResponseListener(new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request,
                                JsonValue response) {
                            // The loader's callback is moved onto the UI thread before touching
                            // settings and sending the next request.
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SettingManager.getInstance()
                                            .setContactLoaded(true);
                                    fetchClientConfig();
                                }
                            });
                        }
                    });
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
        // The response handlers must exist before onAnimationStart sends the tag request.
        initResponses();
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        View centerView = super.createCenterView(context, parent);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultExitDialog();
            }
        });
        return centerView;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        selectAllButton = TitleBarUtils.createSelectorTextView(activity, "全部选中");
        // The button stays disabled until buildPagers enables it, so toggling cannot run before
        // the holders exist.
        selectAllButton.setEnabled(false);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the state, and the label switches between select-all and cancel.
                allSelected = !allSelected;
                if (allSelected) {
                    selectAllButton.setText("取消全选");
                    OpLog.forPage("Zp")
                            .setAction("Db").send();
                    markAllSelected();
                } else {
                    OpLog.forPage("Zp")
                            .setAction("Dc").send();
                    selectAllButton.setText("全部选中");
                    clearAllSelected();
                }
            }
        });
        return selectAllButton;
    }

    @Override
    public String getTitle() {
        return "用户推荐";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(
                R.layout.follow_star_layout, parent, false);
        return rootView;
    }

    /**
     * Appends parsed stars to the holder of the given tag index. A star starts with isLive set
     * when allSelected is on or when its index within this response is below preloadCount.
     */
    void addStars(JsonArray array, int tag) {
        if (array != null && array.size() > 0) {
            int length = array.size();
            for (int i = 0; i < length; ++i) {
                StarItem item = new StarItem();
                JsonObject starObject = (JsonObject) array.get(i);
                new StringBuilder("star item data = ").append(starObject.toJsonString());
                item.uid = starObject.getNum("user_id");
                item.name = starObject.getString("user_name");
                item.liveTitle = starObject.getString("gender");
                item.headImageUrl = starObject.getString("head_url");
                item.reason = starObject.getString("reason");
                item.subtitle = starObject.getString("personal_info");
                // The star and red-host flags are only read when this block is present. Otherwise
                // the item's fields keep their defaults.
                if (starObject.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject redAndVipInfo = starObject
                            .getJsonObject("userRedAndVipInfoResponse");
                    item.fansCount = (int) redAndVipInfo
                            .getNum("star_icon_flag");
                    item.rank = (int) redAndVipInfo.getNum("red_host_flag");
                }
                if (starObject.containsKey("photo_list")) {
                    JsonArray tagsArray = starObject.getJsonArray("photo_list");
                    item.tags = new ArrayList<String>();
                    for (int j = 0; j < tagsArray.size(); ++j) {
                        JsonObject tagObject = (JsonObject) tagsArray.get(j);
                        item.tags.add(tagObject.getString("img_main"));
                    }
                }
                if (starObject.containsKey("liveroom_list")) {
                    JsonArray liveArray = starObject.getJsonArray("liveroom_list");
                    new StringBuilder("直播信息：").append(liveArray.get(0));
                    // Live data is parsed only when there are at least two entries. The first
                    // entry is the live info and the second is the replay.
                    if (liveArray.size() >= 2) {
                        item.liveInfo = StarItem
                                .parseLiveInfo((JsonObject) liveArray.get(0));
                        item.replayInfo = StarItem
                                .parseLiveInfo((JsonObject) liveArray.get(1));
                    }
                }
                if (allSelected || i < pagerHolders.get(tag).preloadCount) {
                    item.isLive = true;
                } else {
                    item.isLive = false;
                }

                // preloadCount is zeroed as soon as a response reaches past it. For example, tag 0
                // with a preload of 8 and a page of 10 selects items 0 to 7, and later pages
                // select none. With a page of 5, the count stays 8, so the first 8 items of the
                // next page are selected too.
                if (i >= pagerHolders.get(tag).preloadCount) {
                    pagerHolders.get(tag).preloadCount = 0;
                }

                pagerHolders.get(tag).stars.add(item);
            }
        }
    }

    /**
     * The flags and the appended stars are set on the calling thread. The page counter, adapters
     * and footer are updated on the UI thread.
     */
    private void handleStarPage(JsonObject object, final int tag) {
        pagerHolders.get(tag).needReload = false;
        pagerHolders.get(tag).loading = false;
        final boolean hasMore = object.getBool("has_more");
        addStars(object.getJsonArray("friends"), tag);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // page counts pages loaded successfully, and the next request asks for that
                // number.
                pagerHolders.get(tag).page += 1;
                if (hasProgressBar() && isProgressBarShowing()) {
                    dismissProgressBar();
                }
                if (pagerHolders.get(tag).type == 0) {
                    ((StarListAdapter) pagerHolders.get(tag).adapter)
                            .setItems(pagerHolders.get(tag).stars);
                } else {
                    ((LiveStarListAdapter) pagerHolders.get(tag).adapter)
                            .setItems(pagerHolders.get(tag).stars);
                }
                pagerHolders.get(tag).needLoadMore = false;
                // The footer offers more only when the server reports has_more.
                if (hasMore) {
                    pagerHolders.get(tag).listView.setShowFooter();
                } else {
                    pagerHolders.get(tag).listView.setShowFooterNoMoreComments();
                }
                pagerHolders.get(tag).listView.notifyLoadMoreComplete();
                updateEmptyState(false);
            }
        });
    }

    /**
     * Clearing loading lets the next selection or load-more try again. The response is cast to an
     * object, so a non-object failure body would throw.
     */
    private void handleStarError(final JsonObject object, final int tag) {
        pagerHolders.get(tag).loading = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasProgressBar() && isProgressBarShowing()) {
                    dismissProgressBar();
                }
                pagerHolders.get(tag).listView.notifyLoadMoreComplete();
                updateEmptyState(true);
                if (Methods.isGeneralError(object)) {
                    Methods.showToast(getResources().getString(
                            R.string.errorpage_for_net_error), false);
                }
            }
        });
    }

    /**
     * Background variant: it appends stars and advances the page, but touches no views.
     */
    private void handleNextStarPage(JsonObject object, final int tag) {
        pagerHolders.get(tag).loading = false;
        pagerHolders.get(tag).needReload = false;
        object.getBool("has_more");
        addStars(object.getJsonArray("friends"), tag);
        pagerHolders.get(tag).page += 1;
    }

    /**
     * Runs the same loader and contact setup sequence as onViewCreated.
     */
    void startBackgroundLoaders() {
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getBaseActivity()
                .getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(
                BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();

        SettingManager.getInstance().setContactUploadEnabled(true);
        SettingManager.getInstance().setContactObserveEnabled(true);
        getBaseActivity().startService(new Intent(getBaseActivity(),
                ContactObserveService.class));
        PreferenceManager.getDefaultSharedPreferences(getBaseActivity());
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader
                    .setResponseListener(new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request,
                                JsonValue response) {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SettingManager.getInstance()
                                            .setContactLoaded(true);
                                    fetchClientConfig();
                                }
                            });
                        }
                    });
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
    }
}
