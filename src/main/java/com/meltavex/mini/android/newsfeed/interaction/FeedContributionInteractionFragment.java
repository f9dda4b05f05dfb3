/*
 * Shows a user's gift contribution ranking as a pull-to-refresh list, with the first three entries
 * in a header view and the rest in the adapter. Requests go through LiveRoomService with one
 * shared response listener. The refreshing flag and pageIndex, set here, tell that listener
 * whether to replace or append and which page comes next. The listener fills allList, topThreeList
 * and restList, and UI-thread runnables read them back through buildTopThreeData, showError and
 * the list view. The first load starts in onAnimationStart; later loads come from the list's
 * pull-down and load-more callbacks.
 */
package com.meltavex.mini.android.newsfeed.interaction;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView$TopThreeData;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.newsfeed.interaction.adapter.ContributionListAdapter;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.IntercomponentCommunicatableFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedContributionInteractionFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * The same page size goes with every request: the first load, refreshes and load-mores.
     */
    private static final int PAGE_SIZE = 20;
    EmptyErrorView errorView;

    ScrollOverListView listView;
    private long userId;
    private IntercomponentCommunicatableFragment parentFragment;
    private RelativeLayout errorContainer;
    private ViewGroup rootView;
    /**
     * Starts true, so the first response, from onAnimationStart, is handled as a refresh that
     * fills the header.
     */
    boolean refreshing = true;
    /**
     * Goes up by one on the UI thread after every successful response, refreshes included.
     * onRefresh resets it to 0.
     */
    int pageIndex;
    ContributionListAdapter adapter;
    TopThreeView topThreeView;
    /**
     * allList holds every entry received, and topThreeList and restList split it between the
     * header and the adapter. The response handler and its runnables read and write these lists
     * directly.
     */
    List<GiftRankingPersonInfo> allList = new ArrayList<>();
    List<GiftRankingPersonInfo> topThreeList = new ArrayList<>();
    List<GiftRankingPersonInfo> restList = new ArrayList<>();

    private INetResponse responseListener = new FeedContributionInteractionFragment$1(this);

    /**
     * The bundle is stored in args, which onCreate reads for the user id.
     */
    public FeedContributionInteractionFragment(Bundle bundle, IntercomponentCommunicatableFragment fragment) {
        args = bundle;
    }

    // The first three entries go to the header view, the rest to the list.
    void splitTopThree(List<GiftRankingPersonInfo> list) {
        // Example: five entries put indices 0 to 2 in topThreeList and 3 and 4 in restList, while
        // two entries all go to topThreeList and restList gains nothing. Both lists are only
        // appended to, so the refresh path clears them first.
        int size = list.size();
        if (size <= 3) {
            for (GiftRankingPersonInfo giftRankingPersonInfo : list) {
                topThreeList.add(giftRankingPersonInfo);
            }
            return;
        }
        for (int i = 0; i < 3; i++) {
            topThreeList.add(list.get(i));
        }
        for (int i2 = 3; i2 < list.size(); i2++) {
            restList.add(list.get(i2));
        }
    }

    void showError(boolean failed) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the error view
        // shows.
        listView.setVisibility(View.INVISIBLE);
        // true shows the failure view; false shows the blank-list icon and text.
        if (failed) {
            errorView.showAndLogSize();
        } else {
            errorView.show(R.drawable.common_blank_icon, R.string.common_list_blank);
        }
    }

    /**
     * Builds header items in ranking order from topThreeList, so there are at most three. The
     * consume level is passed to copyFrom on each item's own consumeLevel object instead of being
     * assigned.
     */
    List<TopThreeView$TopThreeData> buildTopThreeData() {
        List<TopThreeView$TopThreeData> arrayList = new ArrayList<>();
        for (int i = 0; i < topThreeList.size(); i++) {
            GiftRankingPersonInfo giftRankingPersonInfo = topThreeList.get(i);
            TopThreeView$TopThreeData topThreeData = new TopThreeView$TopThreeData();
            topThreeData.uid = giftRankingPersonInfo.id;
            topThreeData.avatarUrl = giftRankingPersonInfo.headUrl;
            topThreeData.name = giftRankingPersonInfo.name;
            topThreeData.count = giftRankingPersonInfo.giftStars;
            topThreeData.consumeLevel.copyFrom(giftRankingPersonInfo.consumeLevel);
            arrayList.add(topThreeData);
        }
        return arrayList;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The first request asks for page 0, and the response runnables dismiss the progress bar
        // shown here.
        showProgressBar();
        LiveRoomService.getGiftRankingList(
                (int)userId,
                0, PAGE_SIZE, 0, responseListener, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showTitleBar = false;
        // Without arguments userId stays 0, and that is the id the requests send.
        if (args != null) {
            userId = args.getLong("uid");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.guanqia_common_only_list_fragment, null);
        errorContainer = (RelativeLayout) rootView.findViewById(R.id.error_container);
        listView = (ScrollOverListView) rootView.findViewById(R.id.fans_following_listview);
        topThreeView = (TopThreeView) View.inflate(getActivity(), R.layout.fre_newsfeed_interaction_top_three_view, null);
        // On older Android versions ListView needs header views added before setAdapter, so the
        // header goes in first.
        listView.addHeaderView(topThreeView);
        adapter = new ContributionListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setRefreshable(true, 1);
        this.errorView = new EmptyErrorView(getActivity(), errorContainer, true);
        attachToContainer(rootView);
        // Registered last, so onRefresh and onLoadMore are reached only after the adapter and
        // error view exist.
        listView.setOnPullDownListener(this);
        return this.rootView;
    }

    @Override
    public final void onRefresh() {
        // Resetting pageIndex means the response's increment leaves it at 1. So after a refresh
        // asks for page 0, the next load-more asks for page 1.
        refreshing = true;
        pageIndex = 0;
        LiveRoomService.getGiftRankingList(
                (int)userId,
                0, PAGE_SIZE, 0, responseListener, false);
    }

    @Override
    public final void onLoadMore() {
        // refreshing false makes the handler append this page. pageIndex counts responses since
        // the last reset, for example 2 after a refresh and one load-more.
        refreshing = false;
        LiveRoomService.getGiftRankingList(
                (int)userId,
                pageIndex, PAGE_SIZE, 0, responseListener, false);
    }

    private void JL() {
        this.listView.setOnPullDownListener(this);
    }

    /**
     * Repeats the view setup of onCreateView without returning the root or registering the
     * pull-down listener, which JL does.
     */
    private void initViews() {
        errorContainer = (RelativeLayout) rootView.findViewById(R.id.error_container);
        listView = (ScrollOverListView) rootView.findViewById(R.id.fans_following_listview);
        topThreeView = (TopThreeView) View.inflate(getActivity(), R.layout.fre_newsfeed_interaction_top_three_view, null);
        listView.addHeaderView(topThreeView);
        adapter = new ContributionListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setRefreshable(true, 1);
        this.errorView = new EmptyErrorView(getActivity(), errorContainer, true);
        attachToContainer(rootView);
    }


    /**
     * The reverse of showError: the list is made visible again and the error view is hidden.
     */
    private void showList() {
        listView.setVisibility(View.VISIBLE);
        errorView.hide();
    }
}
