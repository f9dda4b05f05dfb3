/*
 * Shows a paged list of the users who liked the target named by the gid argument. onCreateView
 * reads the arguments, inflates the root layout and builds the list and the empty/error view.
 * onAnimationStart fires the first request, onRefresh restarts from page 1, and onLoadMore asks
 * for the page at pageIndex. Every request reports to responseCallback. On the UI thread it parses
 * the users and either replaces or appends to mItems, depending on refreshing. It then advances
 * pageIndex, sets the footer and error views and ends the pull-down and load-more indicators.
 */
package com.meltavex.mini.android.like;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.LikePkgListFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 赞列表界面
 * 必须指定gid参数（用于获取资源）
 */
public class LikeListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {

    /**
     * 上下文
     */
    BaseActivity activity;
    /**
     * 底层的layout
     */
    private FrameLayout rootLayout;
    /**
     * 主列表
     */
    RenrenBaseListView listView;
    /**
     * 列表适配器
     */
    LikeUserAdapter adapter;
    /**
     * 列表滚动监听器
     */
    private ListViewScrollListener scrollListener;

    /**
     * Kept from onCreateView so initListView can inflate the loading footer; initListView must not
     * run before this is set.
     */
    private LayoutInflater mInflater;
    /**
     * 列表底部正在显示加载view
     */
    LinearLayout footerView;
    /**
     * 列表底部正在显示加载的文本
     */
    private TextView footerHint;

    /**
     * 列表底部加载出错时显示的文本
     */
    TextView footerText;
    /**
     * 加载出错或者无网络状态view
     */
    EmptyErrorView emptyErrorView;

    /**
     * 是否为刷新，刷新时收到数据后清空旧数据
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * 列表是否加载完毕
     */
    AtomicBoolean hasNoMore = new AtomicBoolean(false);

    /**
     * 列表数据
     */
    ArrayList<LikeUser> mItems = new ArrayList<LikeUser>();
    /**
     * 请求的页码，从1开始
     */
    int pageIndex = 1;
    /**
     * Sent as the page size with every request; together with pageIndex it selects the slice the
     * server returns.
     */
    private int pageSize = 28;

    private long userId;
    private String gid;

    /**
     * Opens this fragment inside TerminalIAcitvity; only gid is put in the bundle, under the same
     * "gidStr" key that readArguments reads it back from.
     */
    public static void start(Context context, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("gidStr", gid);
        TerminalIAcitvity.startFragment(context, LikeListFragment.class, bundle);
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // Needs activity (set in readArguments) and later rootLayout (inflated in onCreateView),
        // so onCreateView calls readArguments and inflates the root before this method.
        listView = new RenrenBaseListView(activity);

        // 设置下拉刷新、加载更多的回调
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);

        // 去除分割线
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // 先隐藏footerview
        setFooterVisible(false);

        // 设置RecycleListener, 当view被回收的时候会调用
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                // Each row view leaving the screen for the scrap heap is handed to
                // NewsfeedUtils.recycleView before it is reused.
                NewsfeedUtils.recycleView(view);
            }
        });

        // 创建列表适配器
        adapter = new LikeUserAdapter(activity);

        // The scroll listener is built around the adapter, so the adapter has to exist before this
        // line.
        scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);

        listView.setScrollingCacheEnabled(false);

        // 初始化footerview
        footerView = (LinearLayout) this.mInflater.inflate(R.layout.list_loading_footer, null);
        footerView.findViewById(R.id.view_loading_indicator);
        footerText = (TextView) footerView.findViewById(R.id.view_loading_label);

        // 添加底部view
        listView.addFooterView(footerView);

        // 设置listView的共有属性
        listView.setSelector(R.drawable.group_selector);

        listView.setDividerHeight(40);

        listView.setAdapter(adapter);

        // Clears whatever the inflated layout held and makes the list the root's only child.
        rootLayout.removeAllViews();
        rootLayout.addView(listView);

        // Passes the method name, color resource and parameter type to the theme manager, which
        // applies setBackgroundColor with that color to the list and, on the next line, to the
        // footer.
        ThemeManager.getInstance().applyNode(listView, "setBackgroundColor", R.color.poster_content_text, int.class);

        ThemeManager.getInstance().applyNode(footerView, "setBackgroundColor", R.color.poster_content_text, int.class);
    }

    /**
     * 获得列表位置
     */
    private void measureListLocation() {
        int screenHeight;
        int listTopY;
        int listBottomY;
        int[] location = new int[2];

        int viewHeight = 0;

        rootLayout.getLocationOnScreen(location);

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        listTopY = location[1];
        listBottomY = listTopY + viewHeight;

    }

    private void readArguments() {
        activity = getBaseActivity();
        // args must be non-null here; getLong returns 0 when "uid" is absent.
        Bundle bundle = this.args;
        userId = bundle.getLong("uid");
        gid = bundle.getString("gidStr");
    }

    private void requestData() {
        // Always sends the current pageIndex, so the page fetched depends on whether onRefresh or
        // a successful response ran last; the answer arrives in responseCallback.
        ServiceProvider.fetchUsersByGid(gid, pageIndex, pageSize, responseCallback,
                false);
    }

    /**
     * Hides both the footer container and its label; it is posted to the UI thread like the other
     * view changes in this class.
     */
    private void hideFooterViews() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        });
    }

    private INetResponse responseCallback = new INetResponse() {

        @Override
        public void onResponse(final INetRequest request, final JsonValue response) {
            // Casts without a check, so a response that is not a JSON object throws
            // ClassCastException here, before anything reaches the UI thread.
            final JsonObject jsonObj = (JsonObject) response;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Methods.noError(request, jsonObj)) {
                        // Set by onRefresh and onAnimationStart, and by onLoadMore only for page
                        // 1, so the fresh rows replace the old ones instead of joining them.
                        if (refreshing.get()) {
                            mItems.clear();
                        }
                        // Advanced only on success, so a failed load-more retries the same page.
                        // Example: page 1 succeeds, pageIndex becomes 2, and the next onLoadMore
                        // asks for page 2 with refreshing false.
                        pageIndex++;
                        List<LikeUser> userList = parseUsers(jsonObj);
                        // Only has_more equal to 1 counts as "more"; any other value ends paging.
                        boolean deliverHasMore = (jsonObj.getNum("has_more") == 1); // 0表示没有更多数据
                        if (userList != null) {
                            mItems.addAll(userList);
                        }
                        adapter.setItems(mItems);
                        adapter.notifyDataSetChanged();
                        setFooterVisible(deliverHasMore);
                        // hasNoMore is only ever set here and only cleared again by onRefresh.
                        if (!deliverHasMore) {
                            hasNoMore.set(true);
                        }
                        footerView.setVisibility(View.GONE);
                        emptyErrorView.hide();
                    } else if (Methods.isGeneralError(jsonObj)) {
                        setFooterVisible(false);
                        if (adapter != null && adapter.getCount() == 0) {
                            emptyErrorView.showAndLogSize();
                        }
                    }
                    // Runs after success, after a general error and after any other error alike,
                    // so the pull-down and load-more indicators never stay stuck.
                    if (listView != null) {
                        listView.refreshComplete();
                        listView.notifyLoadMoreComplete();
                    }
                    dismissProgressBar();
                }
            });
        }
    };

    /**
     * Falls back to an empty list when the parser returns null; getUserList may still give null,
     * which the caller checks before addAll.
     */
    private static List<LikeUser> parseUsers(JsonObject jsonObj) {
        List<LikeUser> userList = new ArrayList<LikeUser>();
        LikeData likeData = LikeJsonParser.parseLikeData(jsonObj, 0);
        if (likeData != null) {
            userList = likeData.getUserList();
        }
        return userList;
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView iconView = TitleBarUtils.createDefaultIconView(context);
        addTitleBarNode(iconView, R.drawable.common_back_btn_selector, R.string.common_back_desc);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xh").setAction("Ba").commit();
                LikePkgListFragment.start(activity);
            }
        });
        return iconView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        refreshing.set(true);
        showProgressBar();
        measureListLocation();
        requestData();
    }

    /**
     * Past page 1, refreshing is false, so the next page at the current pageIndex is appended to
     * mItems rather than replacing it. A request for page 1 replaces the rows.
     */
    @Override
    public void onLoadMore() {
        refreshing.set(pageIndex == 1);
        requestData();
    }


    @Override
    public void clear() {

    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before readArguments and initListView, which rely on the inflater and on activity
        // being ready.
        this.mInflater = mInflater;

        readArguments();

        OpLog.forKey("Xh").setAction("Aa").commit();

        rootLayout = (FrameLayout) mInflater.inflate(R.layout.new_like_list, null, false);

        initListView();

        // Empty or error view
        emptyErrorView = new EmptyErrorView(activity, rootLayout, listView);

        // The same rootLayout is both attached to the container and returned.
        this.attachToContainer(rootLayout);
        return rootLayout;
    }

    /**
     * 设置底部footerView显示或隐藏
     */
    protected void setFooterVisible(final boolean visible) {
        // Posted to the UI thread because responseCallback and onRefresh call it; listView must
        // already exist when the Runnable runs.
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

    @Override
    public void onRefresh() {
        // Resets paging to page 1 and clears hasNoMore before requesting, so the response replaces
        // mItems and can turn the footer on again.
        refreshing.set(true);
        pageIndex = 1;
        hideFooterViews();
        hasNoMore.set(false);
        requestData();
    }

    @Override
    public String getTitle() {
        // Fixed title text shown for this screen.
        return "赞列表";
    }
}
