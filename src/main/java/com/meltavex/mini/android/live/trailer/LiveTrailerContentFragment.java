/*
 * Shows a pull-to-refresh list of live trailer items below a header ViewPager of live room
 * banners, filled by paged calls to ServiceProvider.getPgcBannerTvList. loadData stamps each
 * request with a new loadSeq and the current isRefresh. The UI-thread callback drops any stale
 * reply, updates the paging cursor, rebuilds the banners only on refresh, and replaces or appends
 * itemList before handing it to the list adapter. onRefresh resets the cursor and releases banner
 * playback, while onLoadMore keeps the cursor. currentIndex tracks the selected banner and drives
 * the dot indicator and which banner plays on start or page change.
 */
package com.meltavex.mini.android.live.trailer;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.trailer.adapter.LiveTrailerContentAdapter;
import com.meltavex.mini.android.live.trailer.adapter.TrailerTVPageAdapter;
import com.meltavex.mini.android.live.trailer.adapter.TrailerTVPageAdapter$ViewHolder;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.live.trailer.data.TrailerTVInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class LiveTrailerContentFragment extends BaseFragment {
    private static String TAG = "LiveTrailerContentFragment";
    private BaseActivity activity; // 上下文
    private FrameLayout rootView;

    EmptyErrorView emptyErrorView;

    private int COUNT;

    ScrollOverListView listView;
    View headerView;
    RelativeLayout headerLayout;
    ViewPager viewPager;
    /**
     * Banner entries, cleared and refilled by bindTrailerTVs on each refresh reply that has
     * banners, then handed to a new page adapter.
     */
    List<TrailerTVInfo> trailerList = new ArrayList<>();

    TrailerTVPageAdapter pageAdapter;

    TextView tipText;
    LinearLayout indicatorLayout;

    LiveTrailerContentAdapter contentAdapter = null;
    List<LiveTrailerItem> itemList = new ArrayList<>();
    /**
     * Mode of the next loadData: true replaces items and banners, false appends items. It starts
     * true, so the first load is a refresh.
     */
    boolean isRefresh = true;
    /**
     * Paging cursor sent with every request; zero on the first request and after onRefresh.
     */
    int lastId = 0;
    long lastStartTime = 0;
    /**
     * Starts at 1 and grows only on successful replies; only the value 1 matters, for hiding the
     * footer after a short first page.
     */
    int page = 1;
    /**
     * Incremented by each loadData; a callback whose captured value no longer matches is ignored.
     */
    int loadSeq = 0;
    /**
     * True from a refresh request until the current reply arrives, success or failure.
     */
    boolean refreshPending = false;

    /**
     * Selected banner page; reset to 0 by onRefresh and used by onStart, onPageSelected and
     * updateIndicator.
     */
    int currentIndex = 0;

    /**
     * Cleared when a reply has no items, and set back only by onRefresh.
     */
    boolean hasMore = true;

    private void initEmptyView() {
        emptyErrorView = new EmptyErrorView(activity, rootView, listView);
    }

    private INetResponse netResponse;

    /**
     * isRefresh and seq are captured per request, so each callback keeps its own mode even after
     * the fields change. Example: a refresh sends seq 1, and the user reaches the bottom before it
     * returns. onLoadMore leaves isRefresh true, so seq 2 is also a refresh. The seq 1 reply is
     * dropped and the seq 2 reply replaces the list and banners.
     */
    private INetResponse createNetResponse(final boolean isRefresh, final int seq) {
        return new INetResponse() {
        @Override
        public final void response(final INetRequest request, final JsonValue response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A response to a request that a later loadData superseded is dropped.
                    if (seq != loadSeq) {
                        return;
                    }
                    refreshPending = false;
                    if (response instanceof JsonObject) {
                        JsonObject res = (JsonObject) response;
                        if (Methods.noError(request, res)) {
                            Methods.logInfo(TAG, res.toJsonString());
                            // lastId and lastStartTime form the paging cursor that the next
                            // loadData sends back. They are taken from every handled successful response,
                            // whether it was a refresh or a load-more.
                            lastId = (int) res.getNum("lastId");
                            lastStartTime = res.getNum("lastStartTime");

                            if (isRefresh) {
                                JsonArray bannerArray = res.getJsonArray("liveRoomInfoList");
                                bindTrailerTVs(bannerArray);
                            }

                            JsonArray itemArray = res.getJsonArray("liveBannerInfoList");
                            // A missing or empty item array marks the end, so later load-more
                            // replies still show the no-more footer until a refresh.
                            if (itemArray == null || itemArray.size() == 0) {
                                hasMore = false;
                            }

                            // On a refresh this clears itemList even when the array is empty, so
                            // an empty refresh shows the no-content view.
                            parseLiveItems(itemArray, isRefresh);

                            if (isProgressBarReady() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }

                            if (isRefresh) {
                                listView.refreshComplete();
                            }

                            contentAdapter.setItems(itemList);

                            if (hasMore) {
                                listView.setShowFooter();
                            } else {
                                listView.setFooterState(false, 1);
                                listView.setShowFooterNoMoreComments();
                            }

                            listView.setStatusTexts(2131756246, 2131756282);

                            updateEmptyState(false);

                            // Runs after the footer state above and overrides its visibility.
                            // Example: page 1 with 4 items hides the footer; page 2 with 3 items
                            // shows it.
                            if (itemArray != null) {
                                if (itemArray.size() <= 5 && page == 1) {
                                    listView.setFooterViewVisible(View.GONE);
                                } else {
                                    listView.setFooterViewVisible(View.VISIBLE);
                                }
                            }

                            page++;

                        } else {
                            // 隐藏dialog，刷新ptr view
                            if (isProgressBarReady() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }

                            if (isRefresh) {
                                listView.refreshComplete();
                            }

                            // Items already loaded are kept; updateEmptyState shows the error view
                            // only when itemList is empty.
                            listView.notifyLoadFailed();
                            updateEmptyState(true);

                            // Only load-more network errors get a toast; a failed refresh is shown
                            // by the pull header and the error view.
                            if (!isRefresh && Methods.isNetworkError(res)) {
                                Context context = RenrenApplication.getContext();
                                Methods.showToast(context.getResources().getString(R.string.errors_please_try_again), false);
                            }
                        }
                    }
                }
            });
        }
    };
    }

    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override
        public void onLoadMore() {
            // Clearing isRefresh makes the response append items and leaves the banners untouched.
            // While a refresh is still pending, the request stays a refresh.
            if (!refreshPending) {
                isRefresh = false;
            }
            loadData(false);
        }

        @Override
        public void onRefresh() {
            // Releases the current banner players before bindTrailerTVs replaces the adapter with
            // a new one.
            if (pageAdapter != null) {
                pageAdapter.releaseAll();
            }

            currentIndex = 0;
            isRefresh = true;
            page = 1;
            lastId = 0;
            lastStartTime = 0;
            hasMore = true;
            // No progress bar here, since the pull-down header already shows progress.
            loadData(false);
        }
    };

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated attaches it through attachToContainer.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_live_trailer_content, null);
        BaseActivity baseActivity = getBaseActivity();
        activity = baseActivity;
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OpLog.forKey("Au").setAction("Aa").commit();

        // Bind all the views
        initViews();

        // Needs listView, so it must run after initViews.
        initEmptyView();

        setPageChangeListener();

        // Attach the view to container
        attachToContainer(rootView);

        // isRefresh is still true here, so the first load fetches banners and shows the progress
        // bar.
        loadData(true);
    }

    @Override
    public final void refresh() {
        // When the views exist, the list runs its own autoRefresh. Otherwise the listener's
        // onRefresh resets state directly.
        if (listView != null) {
            listView.autoRefresh();
        } else if (pullDownListener != null) {
            pullDownListener.onRefresh();
        } else {
            isRefresh = true;
            page = 1;
            lastId = 0;
            lastStartTime = 0;
            loadData(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // pageAdapter is null until a refresh reply carries banners, so nothing resumes before
        // that.
        if (pageAdapter != null) {
            pageAdapter.togglePlay(currentIndex);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (pageAdapter != null) {
            pageAdapter.pauseAll();
        }
    }

    private void initViews() {
        headerView = View.inflate(getBaseActivity(), R.layout.trailer_viewpager, null);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.headerlayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header's height is set to the portrait screen width.
        lp.height = Variables.screenWidthForPortrait;
        viewPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so nearby banner views
        // are not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(3);

        tipText = (TextView) headerView.findViewById(R.id.tip);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);

        listView = (ScrollOverListView) rootView.findViewById(R.id.trailer_list);
        // The header is added before setAdapter below.
        listView.addHeaderView(headerView);
        contentAdapter = new LiveTrailerContentAdapter(activity);
        listView.setOnPullDownListener(pullDownListener);

        // The scroll listener is given the same adapter that the list displays.
        ListViewScrollListener scrollListener = new ListViewScrollListener(contentAdapter);
        listView.setOnScrollListener(scrollListener);

        listView.setAdapter(contentAdapter);
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // updateTipView already cleared the setting, so once hidden the tip stays hidden.
                if (tipText.getVisibility() == View.VISIBLE) {
                    tipText.setVisibility(View.GONE); // 滑过一个页面就不能再显示tipText
                }

                // 让以前那个playview停下来
                if (currentIndex >= 0 && currentIndex < pageAdapter.getCount()) {
                    // The bounds check above keeps an old currentIndex from reaching past a
                    // smaller, newer adapter.
                    TrailerTVPageAdapter$ViewHolder holder = pageAdapter.getHolder(currentIndex);
                    if (holder.state != 0) {
                        holder.pause();
                    }
                }
                // 让当前playview开始播放
                currentIndex = position;
                updateIndicator();

                // Banners autoplay only on Wi-Fi; otherwise only the indicator moves.
                if (Methods.isWifiConnected(getBaseActivity())) {
                    pageAdapter.togglePlay(currentIndex);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Acts only when no items are loaded: an error shows the error view, success shows the
     * no-content image, and both hide the footer. Any loaded items hide the view.
     */
    private void updateEmptyState(boolean isError) {
        if (itemList.size() == 0) {
            if (isError) {
                emptyErrorView.showAndLogSize();
                listView.setHideFooter();
            } else {
                emptyErrorView.show(R.drawable.live_no_content, R.string.sub_live_no_content);
                listView.setHideFooter();
            }
        } else {
            emptyErrorView.hide();
        }
    }

    /**
     * The progress bar appears only when the caller asks for it and the base fragment reports it
     * ready.
     */
    final void loadData(boolean needLoading) {
        if (isProgressBarReady() && needLoading) {
            showProgressBar();
        }
        // Recorded before the request so that onLoadMore, firing while a refresh is in flight,
        // keeps the refresh mode.
        refreshPending = isRefresh;
        netResponse = createNetResponse(isRefresh, ++loadSeq);
        // The first call sends lastId 0 and lastStartTime 0; later calls send the cursor from the
        // last handled success.
        ServiceProvider.getPgcBannerTvList(lastId, 10, lastStartTime, netResponse, false);
    }

    /**
     * Each array element is cast to JsonObject and converted by LiveTrailerItem.fromRoomJson in
     * array order.
     */
    private void parseLiveItems(JsonArray rooms, boolean isRefresh) {
        if (isRefresh) {
            itemList.clear();
        }
        if (rooms != null && rooms.size() > 0) {
            int len = rooms.size();
            for (int i = 0; i < len; i++) {
                JsonObject jsonObject = (JsonObject) rooms.get(i);
                LiveTrailerItem item = LiveTrailerItem.fromRoomJson(jsonObject);
                itemList.add(item);
            }
        }
    }

    /**
     * A null or empty array hides the header but leaves the old trailerList and pageAdapter in
     * place.
     */
    private void bindTrailerTVs(JsonArray bannerArray) {
        if (bannerArray != null && bannerArray.size() > 0) {
            int len = bannerArray.size();

            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerView.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                }
            });

            trailerList.clear();
            for (int i = 0; i < len; i++) {
                JsonObject json = (JsonObject) bannerArray.get(i);
                TrailerTVInfo tvInfo = new TrailerTVInfo();
                tvInfo.userName = json.getString("name");
                JsonObject userUrlsJson = json.getJsonObject("userUrls");
                tvInfo.userHeadUrl = userUrlsJson.getString("main_url");
                tvInfo.tagTitle = json.getString("cover_img_url");
                tvInfo.title = json.getString("title");
                json.getNum("cover_img_width");
                json.getNum("cover_img_height");
                tvInfo.roomId = (int) json.getNum("live_room_id");
                json.getNum("player_id");
                tvInfo.viewCount = (int) json.getNum("viewer_total_count");
                tvInfo.liveState = (int) json.getNum("live_state");
                trailerList.add(tvInfo);
            }

            // A new adapter is made on each refresh with banners, and the pager is reset to the
            // first page.
            pageAdapter = new TrailerTVPageAdapter(getBaseActivity());
            pageAdapter.setData(trailerList);
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(0);
            setupIndicator();

            updateTipView();
        } else {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerView.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The tip shows once, only with two or more banners while the setting allows it. The setting
     * is cleared immediately, so later refreshes hide it.
     */
    private void updateTipView() {
        if (SettingManager.getInstance().isShowTrailerTip() && trailerList != null && trailerList.size() > 1) {
            SettingManager.getInstance().setShowTrailerTip(false);
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one dot per banner with 10dp between neighbours; a single banner hides the layout.
     */
    private void setupIndicator() {
        // indicator
        if (trailerList != null && trailerList.size() > 1) {
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < trailerList.size(); i++) {
                ImageView imageView = new ImageView(getBaseActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                if (i != 0) {
                    lp.leftMargin = Methods.dpToPx(10);
                }
                indicatorLayout.addView(imageView, lp);
            }
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }

        updateIndicator();
    }

    /**
     * Only currentIndex's dot gets the selected image. Example: with 3 dots and currentIndex 1,
     * the middle dot is selected and the outer two get the plain dot.
     */
    final void updateIndicator() {
        int childCount = indicatorLayout.getChildCount();
        if (childCount <= 1) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            ImageView curChild = (ImageView) indicatorLayout.getChildAt(i);
            curChild.setImageResource(currentIndex == i ? R.drawable.setting_pop_selected : R.drawable.ic_dot_bg);
        }
    }

    /**
     * Opens this fragment through the activity's startFragment with null for both remaining
     * arguments.
     */
    private static void startFragment(BaseActivity activity) {
        activity.startFragment(LiveTrailerContentFragment.class, null, null);
    }
}
