/*
 * Shows a three-tab like ranking (daily, weekly, total), each tab a pull-to-refresh list in a
 * ViewPager with a tab strip above it. Each tab owns a holder with its list view, adapter, empty
 * view, person list, page counter and loaded flag. topTabAdapter.selectedPosition chooses which
 * holder every listener and callback acts on. A request goes from requestData to the response
 * listener, which fills the list through appendPersons and then updates the screen on the UI
 * thread through updateFooterState. The title popup switches the scope between the whole-network
 * ranking and the host ranking.
 */
package com.meltavex.mini.android.like.likeRanking;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeRankingFragment extends BaseFragment {

    private INetResponse responseListener;
    /**
     * Number of people asked for per request.
     */
    private static int pageSize = 10;
    private FrameLayout rootLayout;
    private List<String> tabTitles = new ArrayList<String>();
    private LikeRankingPageAdapter pageAdapter;
    
    TextView mTitleView;
    PopupWindow popupWindow;

    ViewPager mViewPager;
    HListView topTabList;
    LikeRankingTopTabAdapter topTabAdapter;
    /**
     * Keys are tab indexes 0 to 2, filled once in initTabsAndPages.
     */
    Map<Integer, LikeRankingPagerHolder> pagerHolders;
    private ImageView titleIcon;
    /**
     * 1 is the whole-network ranking, which matches the title's starting text, and 2 is the host
     * ranking.
     */
    int scope = 1;
    /**
     * Shared with the response callbacks: when true, the next response replaces the selected tab's
     * list instead of appending to it.
     */
    boolean refreshing = false;

    BaseActivity activity;

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {

        ImageView refreshImage = TitleBarUtils.createDefaultIconView(context);
        // The icon opens the like package list.
        addTitleBarNode(refreshImage, 2131232029, 2131232030);
        refreshImage.setOnClickListener(new LikeRankingFragment$8(this));
        return refreshImage;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // The first load starts with the fragment's animation. selectedPosition is already 0 by
        // then, so the daily tab loads.
        showProgressBar();
        requestData();
    }
    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        // The title view is created once and reused on later calls, which keeps the scope text
        // that the popup set.
        if (mTitleView == null) {
            mTitleView = TitleBarUtils.createEllipsizedTextView(context);
            mTitleView.setText("全网排行");
            mTitleView.setTextSize(17.0f);
            // A tap on the title opens the scope popup.
            mTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.showAsDropDown(v);
                }
            });
        }
        return mTitleView;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for inflating views and for the title-bar icon's click handler.
        activity = getBaseActivity();
    }

    /**
     * 返回当前Fragment的布局
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        // Kept because initProgressBar and initTabsAndPages both use this root.
        rootLayout = (FrameLayout) inflater.inflate(2131427745, null, false);
        return rootLayout;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RelationSynchManager.getInstance().removeListener("key_like_ranking_tab_0");
        RelationSynchManager.getInstance().removeListener("key_like_ranking_tab_1");
        RelationSynchManager.getInstance().removeListener("key_like_ranking_tab_2");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initTabsAndPages needs the pager and its adapter from initViewPager,
        // and requestData needs responseListener to be set.
        super.onViewCreated(view, savedInstanceState);
        initProgressBar(rootLayout);
        initViewPager();
        initTabsAndPages();
        initPopupWindow();
        initResponseListener();
    }
    private void initResponseListener() {
        responseListener = new LikeRankingFragment$6(this);
    }
    private void initViewPager() {
        pageAdapter = new LikeRankingPageAdapter();

        mViewPager = (ViewPager) view.findViewById(R.id.like_ranking_view_pager);
        mViewPager.setOnPageChangeListener(new LikeRankingFragment$1(this));
    }
    private void initPopupWindow() {
        LinearLayout popupWindowLayout = (LinearLayout) LayoutInflater.from(activity).inflate(2131427747, null);
        popupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus, outside touch and a non-null background together let a tap outside the popup
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindowLayout.setOnTouchListener(new LikeRankingFragment$2(this));

        // Each scope option resets the selected tab to page 0, updates the title and reloads the
        // tab.
        popupWindowLayout.findViewById(R.id.flen_like_ranking_popup_header_all).setOnClickListener(new LikeRankingFragment$3(this));
        popupWindowLayout.findViewById(R.id.flen_like_ranking_popup_header_special).setOnClickListener(new LikeRankingFragment$4(this));
    }
    private void initTabsAndPages() {
        tabTitles.add("日排名");
        tabTitles.add("周排名");
        tabTitles.add("总排名");

        topTabList = (HListView) view.findViewById(R.id.like_ranking_top_hlist_view);
        // Each tab is a third of the portrait screen width; for example, 1080 / 3 = 360 px.
        topTabAdapter = new LikeRankingTopTabAdapter(activity, Variables.screenWidthForPortrait / tabTitles.size());
        topTabList.setOnItemClickListener(new LikeRankingFragment$5(this));

        rootLayout.findViewById(R.id.title_more_for_like_popup).setVisibility(View.VISIBLE);

        topTabAdapter.setItems(tabTitles);
        topTabList.setAdapter(topTabAdapter);

        pagerHolders = new HashMap<Integer, LikeRankingPagerHolder>();
        ScrollOverListView scrollOverListView = null;

        ListViewScrollListener mlistener = null;
        // 初始化三个listView，以及每个listView的item对应的adapter。
        for (int i = 0; i < tabTitles.size(); i++) {
            LikeRankingPagerHolder holder = new LikeRankingPagerHolder();

            holder.contentView = (FrameLayout) LayoutInflater.from(activity).inflate(2131427744, null);

            // 每个adapter的标志位对应listView的位置
            holder.adapter = new LikeRankingPersonListAdapter(activity, i);

            scrollOverListView = (ScrollOverListView) holder.contentView.findViewById(R.id.like_ranking_list_view);
            scrollOverListView.setAdapter(holder.adapter);
            // Every list shares the same pull-down listener, which always acts on the selected
            // tab.
            scrollOverListView.setOnPullDownListener(pullDownListener);
            mlistener = new ListViewScrollListener(holder.adapter);
            scrollOverListView.setOnScrollListener(mlistener);
            scrollOverListView.enableAutoFetchMore(true, 1);

            // 设置每个listView的emptyView
            EmptyErrorView mEmptyView = new EmptyErrorView(activity, holder.contentView, scrollOverListView);

            holder.listView = scrollOverListView;
            holder.emptyView = mEmptyView;

            pagerHolders.put(Integer.valueOf(i), holder);
        }

        scrollOverListView.setOnScrollListener(mlistener);

        pageAdapter.pagerHolders = pagerHolders;
        mViewPager.setAdapter(pageAdapter);
        // Set before any request, because requestData reads the selected position.
        topTabAdapter.selectedPosition = 0;
    }
    final void requestData() {
        // The ranking type is the tab index plus one. Example: the weekly tab (index 1) on page 2
        // asks for type 2, page 2, 10 people, in the current scope.
        ServiceProvider.getTopLikeUsers(responseListener, scope, topTabAdapter.selectedPosition + 1, pagerHolders.get(topTabAdapter.selectedPosition).page, pageSize, false);
    }
    private ScrollOverListView$OnPullDownListener pullDownListener = new LikeRankingFragment$7(this);
    // 根据selectedPosition显示页面的数据
    void loadCurrentTab() {
        if (topTabAdapter.selectedPosition == 0) {
            OpLog.forKey("Al").setCategory("Ba").setAction("Aa").submit();
        } else if (topTabAdapter.selectedPosition == 1) {
            OpLog.forKey("Al").setCategory("Ba").setAction("Ab").submit();
        } else {
            OpLog.forKey("Al").setCategory("Ba").setAction("Ac").submit();
        }

        // Only the first visit to a tab requests data. Later visits show the list already held.
        if (!pagerHolders.get(topTabAdapter.selectedPosition).loaded) {
            pagerHolders.get(topTabAdapter.selectedPosition).page = 0;
            showProgressBar();
            requestData();
        }
    }
    /**
     * Called on the response thread. It fills the selected tab's person list from the "list"
     * array.
     */
    void appendPersons(JsonArray array, boolean refresh) {
        // Clearing happens before the empty check, so a refresh that returns no items leaves the
        // tab empty.
        if (refresh) {
            pagerHolders.get(topTabAdapter.selectedPosition).personList.clear();
        }

        // 没有数据直接返回
        if (array == null || array.size() <= 0) {
            return;
        }

        int size = array.size();
        JsonObject object = null;
        LikeRankingPersonInfo personInfo = null;
        for (int i = 0; i < size; i++) {
            personInfo = new LikeRankingPersonInfo();

            // Each element must be a JSON object, or the cast throws.
            object = (JsonObject) array.get(i);

            // 获取人物信息
            personInfo.id = object.getNum("uid");
            personInfo.name = object.getString("name");
            personInfo.avatarUrl = object.getString("headUrl");
            personInfo.rank = (int)object.getNum("rank");

            personInfo.likeCount = object.getNum("count");

            personInfo.secondaryDescription = object.getString("univName");
            // Without this object, isVerified and isVip keep their defaults.
            if (object.containsKey("userRedAndVipInfoResponse")) {
                // Verified when star_icon_flag is 1, and VIP when red_host_flag is 6.
                personInfo.isVerified = object.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag") == 1;
                personInfo.isVip = object.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag") == 6;
            }
            personInfo.authDescription = object.getString("authDescription");

            personInfo.relationship = (int)object.getNum("relationship");
            personInfo.isSpecial = object.getBool("ahasRequestB");

            // 根据relationship和isSpecial确定状态
            RelationStatus relationStatus = RelationStatus.NO_WATCH;
            // The mapping is relationship 1 with a request to APPLY_WATCH, 1 without one to
            // NO_WATCH, 2 to SINGLE_WATCH, 3 to DOUBLE_WATCH, and any other value to NO_WATCH.
            if (personInfo.relationship == 1) {
                if (personInfo.isSpecial) {
                    relationStatus = RelationStatus.APPLY_WATCH;
                } else {
                    relationStatus = RelationStatus.NO_WATCH;
                }
            } else if (personInfo.relationship == 2) {
                relationStatus = RelationStatus.SINGLE_WATCH;
            } else if (personInfo.relationship == 3) {
                relationStatus = RelationStatus.DOUBLE_WATCH;
            } else {
                relationStatus = RelationStatus.NO_WATCH;
            }
            personInfo.relationStatus = relationStatus;

            // 添加人物信息到展示列表
            pagerHolders.get(topTabAdapter.selectedPosition).personList.add(personInfo);
        }
    }
    /**
     * Chooses the selected tab's empty-state display after a response. An empty list shows the
     * no-data message on success, or the error view with the footer hidden on failure. A non-empty
     * list hides the empty view. In both cases a refresh with no network also shows an error tip.
     */
    void updateFooterState(boolean loadFailed, boolean isRefresh) {
        if (pagerHolders.get(topTabAdapter.selectedPosition).personList.size() == 0) {
            if (!loadFailed) {
                // 加载数据时网络正常
                pagerHolders.get(topTabAdapter.selectedPosition)
                        .emptyView.showImageMessageNoClick(2131231236, "暂时没有排行数据哦");
            } else {
                // 加载不到数据
                pagerHolders.get(topTabAdapter.selectedPosition).emptyView.showAndLogSize();
                pagerHolders.get(topTabAdapter.selectedPosition).listView.setHideFooter();
                // Example: a failed pull refresh with no network and an empty list shows the error
                // view, hides the footer and shows the tip.
                if (isRefresh) {
                    if (!Methods.isNetworkAvailable()) {
                        pagerHolders.get(topTabAdapter.selectedPosition)
                                .listView.showErrorTip(getBaseActivity().getResources().getString(2131756355));
                    }
                }
            }
        } else {
            // A refresh that fails while offline still shows the earlier entries, with the tip
            // shown above them.
            pagerHolders.get(topTabAdapter.selectedPosition).emptyView.hide();
            if (isRefresh) {
                if (!Methods.isNetworkAvailable()) {
                    pagerHolders.get(topTabAdapter.selectedPosition)
                            .listView.showErrorTip(getBaseActivity().getResources().getString(2131756355));
                }
            }
        }
    }


}
