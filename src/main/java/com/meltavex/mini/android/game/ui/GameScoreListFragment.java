/*
 * Shows a paged game score ranking as a pull-to-refresh list of LikeUser rows. Callers open it
 * through start, and readArguments reads that bundle back. onCreateView builds the list and its
 * footer, but the first fetch waits until the enter animation ends. Each request sends the current
 * page and pageSize. On the UI thread, responseListener parses gameScoreInfoList, then replaces or
 * extends users according to isRefreshing, advances page, and shows the footer only while has_more
 * is 1. A pull-down refresh starts again at page 1, and onMore asks for the next page.
 */
package com.meltavex.mini.android.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.like.LikeUserAdapter;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 游戏排行列表页面
 * 
 */
public class GameScoreListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private static final String TAG = "GameScoreListFragment";

    private FrameLayout rootView;

    private RenrenBaseListView listView;

    private LikeUserAdapter adapter;

    private BaseActivity activity;

    /**
     * mSourceId and mSourceType come from the start bundle and are sent again with every score
     * request.
     */
    private long mSourceId;

    private int mSourceType;

    private LinearLayout footerView;

    private ListViewScrollListener scrollListener;

    private TextView emptyTextView;

    private EmptyErrorView errorView;

    /**
     * When set, the next successful response replaces users instead of appending to it. onRefresh and
     * onEnterAnimationEnd set it; onMore clears it.
     */
    AtomicBoolean isRefreshing = new AtomicBoolean(false);

    /**
     * Set when a response reports has_more other than 1; onRefresh resets it.
     */
    AtomicBoolean noMoreData = new AtomicBoolean(false);

    /**
     * Every row fetched since the last refresh, in the order the replies arrived.
     */
    ArrayList<LikeUser> users = new ArrayList<LikeUser>();

    /** 当前页码 */
    int page = 1;

    private int pageSize = 28;

    private LayoutInflater inflater;

    TextView footerText;

    private int sourceCount;

    long feedId;

    private LikeDataImpl likeData;

    @Override
    public final String getTitle() {
        return "游戏排行";
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // readArguments must run first, because it sets activity, which the list view, the adapter
        // and EmptyErrorView are all built with.
        readArguments();
        OpLog.forKey("Xh").setCategory("Aa").submit();
        // rootView must exist before initListView, which empties it and adds the list as its only
        // child.
        rootView = (FrameLayout) inflater.inflate(R.layout.friend_list_base, null, false);
        initListView();
        // Created after initListView because it is given the list view.
        errorView = new EmptyErrorView(activity, rootView, listView);
        initProgressBar(rootView);
        return rootView;
    }

    /**
     * Creates the list with this fragment as its pull-down listener and wraps the adapter in the
     * scroll listener. It adds the loading footer and replaces whatever the inflated layout held
     * with the list. The footer starts hidden until a reply reports has_more.
     */
    private void initListView() {
        listView = new RenrenBaseListView(activity);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        setFooterVisible(false);
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                NewsfeedUtils.recycleView(view);
            }
        });
        adapter = new LikeUserAdapter(activity);
        scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setScrollingCacheEnabled(false);
        footerView = (LinearLayout) inflater.inflate(R.layout.register_more_ui_item, null);
        footerView.findViewById(R.id.more_ui_item_progress);
        footerText = (TextView) footerView.findViewById(R.id.more_ui_item_text);
        listView.addFooterView(footerView);
        listView.setSelector(R.drawable.listview_item_shape);
        listView.setDividerHeight(40);
        listView.setAdapter(adapter);
        rootView.removeAllViews();
        rootView.addView(listView);
        ThemeManager.getInstance().applyNode(listView, "setBackgroundColor", R.color.page_item_bg_color,int.class);
        ThemeManager.getInstance().applyNode(footerView, "setBackgroundColor", R.color.page_item_bg_color,int.class);
    }

    @Override
    public final void clear() {
    }

    private void measureRootLocation() {
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        int height = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取intent传过来的数据
     */
    private void readArguments() {
        activity = getBaseActivity();
        mSourceId = args.getLong("source_id");
        mSourceType = args.getInt("source_type");
        args.getParcelable("like_data");
    }

    /**
     * 向服务器请求数据
     */
    private void requestScores(){
    	// page is read when this request is built, so callers set it first and the reply handler
    	// advances it afterwards.
    	ServiceProvider.a(mSourceId, mSourceType, 0, page, pageSize, responseListener, false);
    }

    /**
     * Receives the server reply, and all view and field updates run inside runOnUiThread. If
     * isRefreshing is set, a successful reply empties users first. So a 28-row page 1 leaves
     * exactly those 28 rows, and a later onMore reply for page 2 adds its 28 to make 56.
     */
    private INetResponse responseListener = new INetResponse() {
        @Override
        public void response(final INetRequest request, JsonValue response) {
            final JsonObject object = (JsonObject) response;
            new StringBuilder("obj").append(response.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Methods.noError(request, object)) {
                        if(isRefreshing.get()){
                            users.clear();
                        }
                        // Advances even when the page is empty. For example, after page 1 arrives,
                        // onMore requests page 2.
                        page++;
                        List<LikeUser> list = parseUsers(object);
                        boolean hasMore = false;
                        if (object.getNum("has_more") == 1L) {
                            hasMore = true;
                        }
                        // users is the whole built-up list, so the adapter gets every row each
                        // time, not just the new page.
                        if (list!=null) {
                        	users.addAll(list);
                            adapter.setItems(users);
                            adapter.notifyDataSetChanged();
                        }
                        // The footer shows only when has_more is exactly 1. Any other value hides
                        // it and sets noMoreData.
                        setFooterVisible(hasMore);
                        if (!hasMore) {
                            noMoreData.set(true);
                        }
                        footerView.setVisibility(View.GONE);
                        errorView.hide();
                    } else if(Methods.isNetworkError(object)){
                    	setFooterVisible(false);
                        // errorView is used only when the list has no rows; rows already on screen
                        // stay, and only the footer hides.
                        if(adapter != null && adapter.getCount() == 0){
                            errorView.Hn();
                        }
                    }
                    // These list calls and dismissProgressBar() run after every response, whether or not it
                    // succeeded.
                    if (listView != null) {
                        listView.onRefreshComplete();
                        listView.notifyLoadMoreComplete();
                    }
                    dismissProgressBar();
                }
            });
        }
    };

    /**
     * Turns each gameScoreInfoList entry into a LikeUser and narrows score to an int, stored in
     * likeCount. It returns an empty list, never null, when the array is missing or empty.
     */
    private List<LikeUser> parseUsers(JsonObject jsonObject) {
        List<LikeUser> list = new ArrayList<LikeUser>();
        JsonObject[] jArray = JsonParser.getObjectArray(jsonObject, "gameScoreInfoList");
        if (jArray != null && jArray.length > 0) {
            for (int i = 0; i < jArray.length; i++) {
                LikeUser item = new LikeUser();
                item.uid = jArray[i].getNum("userId");
                item.name = jArray[i].getString("userName");
                item.headUrl = jArray[i].getString("headUrl");
                item.likeCount = (int)jArray[i].getNum("score");
                // feedId keeps the first nonzero value it sees and is not overwritten after that,
                // even by a refresh. For entries with feedId 0 and then 42, it ends as 42.
                if (feedId==0) {
                    feedId = jArray[i].getNum("feedId");
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Runs through runOnUiThread, so initListView and the reply handler can both call it. It
     * switches only the list's footer, not footerView's own visibility.
     */
    protected final void setFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                }
            }
        });
    }

    /**
     * 启动游戏排行页面
     * 
     * @param context
     * @param likeData
     * @param sourceId
     * @param sourceType
     */
    public static void start(Context context, LikeData likeData, long sourceId, int sourceType) {
        Bundle args = new Bundle();
        // These keys must match the ones readArguments reads back.
        args.putLong("source_id", sourceId);
        args.putInt("source_type", sourceType);
        // likeData is wrapped in a LikeDataImpl so it can go into the bundle as a Parcelable.
        args.putParcelable("like_data", new LikeDataImpl(likeData));
        TerminalIAcitvity.startFragment(context, GameScoreListFragment.class, args);
    }

    /**
     * isRefreshing and page are set before the request, so the reply clears users and page goes
     * from 1 to 2. noMoreData is cleared as well, because the list starts over.
     */
    @Override
    public final void onRefresh() {
        isRefreshing.set(true);
        page = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The footer and its text stay hidden while the refresh is loading.
                footerView.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        });
        noMoreData.set(false);
        requestScores();
    }

    /**
     * page stays where the last reply left it, so this fetches the next page and its rows are
     * added to users.
     */
    @Override
    public final void onMore() {
        isRefreshing.set(false);
        requestScores();
    }

    /**
     * Runs the first load once the enter animation ends. isRefreshing is set so the reply replaces
     * users, and dismissProgressBar in the reply handler closes the progress bar shown here.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        isRefreshing.set(true);
        showProgressBar();
        measureRootLocation();
        requestScores();
    }

    private void hideFooter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        });
    }
}
