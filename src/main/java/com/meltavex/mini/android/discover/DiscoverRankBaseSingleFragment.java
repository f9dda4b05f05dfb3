/*
 * Shared base for one rank list page. onViewCreated builds the optional tag bar, the pull list
 * with a header, the empty view and the response listener, then calls the subclass requestPage.
 * Each successful response increments pageIndex, appends parsed entries to starList (cleared first
 * on pull refresh) and, on the UI thread, gives the first three entries to the header and the rest
 * to the adapter. isPullRefresh and isLoadMore are set by the pull listener and read later by the
 * response and display code. A relation listener keyed by rankDuration is added in onCreate and
 * removed in onDestroy.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.view.DiscoverOnlineStarHeaderLayout;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单Fragment的基类
 */
public abstract class DiscoverRankBaseSingleFragment extends BaseFragment {
    // 头部
    DiscoverOnlineStarHeaderLayout headerLayout;
    // 空页面
    EmptyErrorView emptyErrorView;
    protected DiscoverRankBaseAdapter adapter;
    ScrollOverListView listView;
    Activity mActivity;
    //时段
    protected int rankDuration;
    /**
     * All loaded entries in rank order across pages; the header receives a subList view of it,
     * while the adapter copies the part after the first three.
     */
    protected List<DiscoverOnlineStarInfo> starList = new ArrayList<DiscoverOnlineStarInfo>();
    //每次加载更多添加的Item个数
    private static int COUNT = 10;
    /**
     * Must equal the key the subclass factory uses; Bundle.getInt returns 0 when the key is
     * absent.
     */
    private static String rankDurationKey = "arg_rank_gagduration";
    private ListViewScrollListener listViewScrollListener;

    private FrameLayout rootView;
    /**
     * Created in onViewCreated just before the first requestPage, and handed by subclasses to
     * their page request.
     */
    protected INetResponse responseListener = null;
    // 是否为下拉刷新
    protected boolean isPullRefresh = false;
    // 是否为加载更多
    protected boolean isLoadMore = false;
    /**
     * Count of pages received; reset to 0 on refresh and incremented per successful response, so
     * subclasses derive the next offset from it.
     */
    protected int pageIndex;

    // Tag Bar
    protected String[] tagNames = null;
    private int tagIndex = 0;

    /**
     * Set by subclasses to ask for an online-state reload on resume.
     */
    protected boolean needsRefresh;
    /**
     * Updates an entry only when its stored status equals currentStatus and differs from
     * newStatus, then redraws on the UI thread and stops at the first such entry; a stale
     * currentStatus leaves entries unchanged.
     */
    private RelationSynchManager$IRelationChangedListener relationChangedListener = new RelationSynchManager$IRelationChangedListener() {

        @Override
        public void onRelationChanged(long userId,
                RelationStatus currentStatus, RelationStatus newStatus) {
            if (starList != null && starList.size() > 0) {
                for (DiscoverOnlineStarInfo info : starList) {
                    if (info.userId == userId) {
                        if (info.relationStatus == currentStatus) {
                            if (info.relationStatus != newStatus) {
                                info.relationStatus = newStatus;
                                mActivity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Clearing isLoadMore lets showStars rewrite the header
                                        // too, since the changed user may be among the first
                                        // three.
                                        isLoadMore = false;
                                        showStars(starList, false);
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Load more keeps pageIndex so the next page is requested and appended; refresh resets it to 0
     * and flags the response to clear starList first.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {

        @Override
        public void onLoadMore() {
            isPullRefresh = false;
            isLoadMore = true;
            requestPage();
        }

        @Override
        public void onRefresh() {
            isPullRefresh = true;
            isLoadMore = false;
            pageIndex = 0;
            requestPage();
        }
    };


    /**
     * 子类加载数据
     */
    public abstract void requestPage();

    public abstract boolean hasMoreItems(JsonObject jsonObject);

    public abstract JsonArray getItemList(JsonObject jsonObject);

    /**
     * 默认false
     */
    public boolean hasTagBar() {
        return false;
    }

    /**
     * Subclasses reporting a tag bar fill tagNames here; it runs before the bar is built, and null
     * tagNames leaves the stub uninflated.
     */
    public void setupTags() {
    }


    /**
     * headerLayout exists only after initListView, so this needs onViewCreated to have run.
     */
    public final void refreshHeader() {
        headerLayout.refreshStars();
    }

    public final boolean restoreFromBundle(Bundle savedInstanceState) {
        return false;
    }

    /**
     * parseStarInfo gets the index within this page, so the first entry of every page receives 0;
     * each kept entry records the duration it came from in pageSource.
     */
    protected void appendItems(JsonArray jsonArray, boolean isPullRefresh,
            int rankDurationSourch) {
        if (isPullRefresh) {
            starList.clear();
        }
        // The clear above runs first, so a refresh that returns no items empties the list.
        if ((jsonArray == null) || (jsonArray.size() <= 0)) {
            return;
        }
        int length = jsonArray.size();
        for (int i = 0; i < length; i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            DiscoverOnlineStarInfo info = parseStarInfo(jsonObject, i);
            // Entries the subclass cannot parse come back null and are skipped, so starList can be
            // shorter than the array.
            if (info != null) {
                info.pageSource = rankDurationSourch;
                starList.add(info);
            }
        }
    }

    /**
     * @param position 在列表中的位置
     */
    public abstract DiscoverOnlineStarInfo parseStarInfo(
            JsonObject jsonObject, int position);

    public abstract DiscoverRankBaseAdapter createAdapter(Context context);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar = false;
        mActivity = getHostActivity();
        if (args != null) {
            rankDuration = args.getInt(rankDurationKey);
        }
        RelationSynchManager instance = RelationSynchManager.getInstance();
        // The key includes rankDuration so fragments for different durations register separately;
        // onDestroy must build the same key to remove this listener.
        String key1 = "key_discover_onlinestar" + rankDuration;
        instance.addListener(key1, relationChangedListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_discover_online_star_single, null, false);
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        RelationSynchManager instance = RelationSynchManager.getInstance();
        String str = "key_discover_onlinestar" + rankDuration;
        instance.removeListener(str);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are built before initResponseListener and requestPage because the response handler
        // uses listView, headerLayout, adapter and emptyErrorView.
        initTagBar();
        initListView();
        initEmptyView();
        initResponseListener();
        if (hasProgressBar()) {
            showProgressBar();
        }
        requestPage();
    }

    private void initTagBar() {
        // Tag
        if (hasTagBar()) {
            setupTags();
            if (tagNames != null) {
                ViewStub tagBarStub = (ViewStub) rootView.findViewById(R.id.discover_online_star_tab_viewstub);
                tagBarStub.inflate();
                LinearLayout tagBar = (LinearLayout) rootView.findViewById(R.id.discover_online_star_tab);
                // Width 0 with weight 1 splits the bar evenly among the tags; -1 is MATCH_PARENT
                // height.
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(0, -1);
                tagParams.weight = 1;
                for (int i = 0, tagNamesLength = tagNames.length; i < tagNamesLength; i++) {
                    String tag = tagNames[i];
                    TextView textView = new TextView(mActivity);
                    textView.setText(tag);
                    textView.setTextSize(13);
                    int textColor = 0;
                    // Only the tag at tagIndex, initially 0, gets the highlight colour.
                    if (i == tagIndex) {
                        textColor = Color.rgb(53, 162, 231);
                    } else {
                        textColor = Color.rgb(160, 160, 160);
                    }
                    textView.setTextColor(textColor);
                    textView.setGravity(Gravity.CENTER);
                    tagBar.addView(textView, tagParams);
                }
            }
        }
    }

    private void initListView() {
        // header:
        headerLayout = (DiscoverOnlineStarHeaderLayout) LayoutInflater
                .from(mActivity).inflate(R.layout.fragment_discover_online_star_header,
                        null);
        adapter = createAdapter(mActivity);
        listView = (ScrollOverListView) rootView
                .findViewById(R.id.discover_pull_listview);
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(pullDownListener);

        listViewScrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(listViewScrollListener);

        // The header is a list header view, so it scrolls with the rows.
        listView.addHeaderView(headerLayout);
    }

    private void initEmptyView() {
        emptyErrorView = new EmptyErrorView(getHostActivity(), rootView);
        attachToContainer(rootView);
    }

    private void initResponseListener() {
        responseListener = new INetResponse() {

            @Override
            public void response(final INetRequest req, JsonValue jsonValue) {

                // Responses that are not JSON objects are ignored.
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(req, jsonObject)) {
                        // pageIndex and starList change before the view work is posted to the UI
                        // thread; hasMoreItems is captured in a final local for the Runnable.
                        pageIndex++;
                        final boolean hasMoreItems = hasMoreItems(jsonObject);

                        appendItems(getItemList(jsonObject), isPullRefresh,
                                rankDuration);

                        runOnUiThread(new Runnable() {
                            public void run() {

                                if (hasProgressBar() && isProgressBarShowing()) {
                                    dismissProgressBar();
                                }

                                // A pull refresh must end the pull-down animation, while
                                // notifyLoadMoreComplete runs in both cases to end any load-more
                                // state.
                                if (isPullRefresh) {
                                    listView.refreshComplete();
                                }
                                showStars(starList, false);
                                if (hasMoreItems) {
                                    // The footer offers more pages only when the response says so;
                                    // otherwise it shows the no-more footer.
                                    listView.setHasMore(true, 1);
                                    listView.setShowFooter();
                                } else {
                                    listView.setHasMore(false, 1);
                                    listView.setShowFooterNoMoreComments();
                                }
                                listView.notifyLoadMoreComplete();
                                updateEmptyView(false);
                            }
                        });
                        return;
                    }
                    // On error starList is kept, so the error view appears only when nothing has
                    // been loaded yet.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }

                            if (isPullRefresh) {
                                listView.refreshComplete();
                            }
                            listView.notifyLoadMoreComplete();
                            updateEmptyView(true);
                        }
                    });
                }
            }
        };
    }

    /**
     * 无网络 服务错误或者数据为空的处理状态流程 公用
     * */
    private void updateEmptyView(boolean isServerError) {
        // Any loaded entry hides the empty view; with none, the footer is hidden and either the
        // error view or the no-data image and text are shown.
        if (starList.size() == 0) {
            if (isServerError) {
                emptyErrorView.showAndLogSize();
                listView.setHideFooter();
            } else {
                emptyErrorView.show(R.drawable.common_ic_no_share,
                        R.string.discover_common_rank_empty_new);
                listView.setHideFooter();
            }
        } else {
            emptyErrorView.hide();
        }
    }

    /**
     * With five entries, entries 0 to 2 go to the header and 3 to 4 to the adapter; with one to
     * three the adapter is cleared and all go to the header. A load more leaves the header alone,
     * since new pages only add rows, unless isUpdateStateOnly is set, which leaves the adapter's
     * copied rows in place and relies on notifyDataSetChanged because the entries are shared
     * objects.
     */
    private void showStars(List<DiscoverOnlineStarInfo> starList, boolean isUpdateStateOnly) {
        if (starList == null || starList.size() == 0) {
            adapter.replaceItems(null);
            if (!isLoadMore) {
                headerLayout.setStarList(null);
            }
            return;
        }
        if (starList.size() <= 3) {
            adapter.replaceItems(null);
            if (!isLoadMore || isUpdateStateOnly) {
                headerLayout.setStarList(starList);
            }
        } else {
            // Both parts are subList views of starList, not copies.
            List<DiscoverOnlineStarInfo> headStarList = starList.subList(0, 3);
            List<DiscoverOnlineStarInfo> bodyStarList = starList.subList(3, starList.size());
            if (!isLoadMore || isUpdateStateOnly) {

                headerLayout.setStarList(headStarList);

            }
            if (!isUpdateStateOnly) {
                adapter.replaceItems(bodyStarList);
            }
        }
    }

    /**
     * 将List的user_id组成以;分隔的String
     */
    protected static String joinUserIds(List<DiscoverOnlineStarInfo> starList) {
        // Ids are joined without a trailing separator: ids 7, 9 and 12 give "7;9;12"; an empty or
        // null list gives "".
        if (starList == null) {
            return "";
        }

        String useridString = "";
        // The flag records whether an id has been written yet, so only later ids get a leading
        // separator.
        boolean first = false;
        for (int i = 0; i < starList.size(); i++) {
            if (first) {
                useridString = useridString + ";" + starList.get(i).userId;
            } else {
                useridString = useridString + starList.get(i).userId;
                first = true;
            }
        }
        return useridString;
    }

    /**
     * 刷新头部和列表
     */
    @Override
    public final void refresh() {
        // headerLayout exists only after onViewCreated, so the header is refreshed only then.
        if (listView != null) {
            listView.startRefresh();
        } else {
            // Before the views exist, the pull listener's refresh path runs directly, resetting
            // pageIndex and requesting the first page.
            if (pullDownListener != null) {
                pullDownListener.onRefresh();
            } else {
                isPullRefresh = true;
                isLoadMore = false;
                pageIndex = 0;
                requestPage();
            }
        }
        //刷新头部的在线状态
        if (headerLayout != null) {
            headerLayout.refreshStars();
        }
    }

    /**
     * 获取用户在线状态并刷新列表
     * 
     * @param usersStr
     */
    protected final void loadOnlineStates(String usersStr) {
        // 是否需要获取在线状态
        if (SettingManager.getInstance().isOnlineStateEnabled()) {
            // Runs only when online state is enabled in the settings; usersStr is normally built
            // by joinUserIds from starList.
            ServiceProvider.getOnlineState(usersStr, new INetResponseWrapper() {

                @Override
                public final void onSuccessResponse(INetRequest request,
                        JsonObject jsonObject) {
                    JsonArray arrayValue = jsonObject.getJsonArray("onlineState_list");
                    int onlineStateListSize = arrayValue == null ? 0
                            : arrayValue.size();
                    int starAssistantListSize = starList == null ? 0 : starList
                            .size();
                    for (int i = 0; i < onlineStateListSize; i++) {
                        JsonObject jobj = (JsonObject) arrayValue.get(i);
                        // Each returned uid is matched against every entry, so duplicate user ids
                        // in starList all receive the same state.
                        long uid = jobj.getNum("uid");
                        for (int j = 0; j < starAssistantListSize; j++) {
                            if (starList.get(j).userId == uid) {
                                // The numeric state is narrowed to int by the cast.
                                starList.get(j).onlineStatus = (int) jobj
                                        .getNum("online_state");
                            }
                        }
                    }

                    // showStars with isUpdateStateOnly true rewrites the header even during load
                    // more and keeps the adapter's rows, which the preceding notify redraws.
                    getHostActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showStars(starList, true);
                        }
                    });

                }

                @Override
                public final void onErrorResponse(INetRequest request,
                        JsonValue response) {
                    // On error the rows are only redrawn; stored online states stay as they were.
                    getHostActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });

                }
            }, false);
        }

    }
}
