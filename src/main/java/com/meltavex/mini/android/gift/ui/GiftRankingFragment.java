/*
 * Full-screen list of gift-sending rankings for one resource, loaded in pages of 15. start stores
 * the resource id and type in static fields and opens the fragment; onViewCreated builds the list,
 * its pull listener and the network callback; the enter animation shows the progress bar and
 * requests the first page. Pull and load-more requests go through GiftRankingFragment$2. Each
 * reply goes to GiftRankingFragment$1, which fills rankingList and hasMore and then posts a UI
 * runnable that advances pageIndex and updates the views.
 */
package com.meltavex.mini.android.gift.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.gift.adapter.GiftRankingListAdapter;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingFragment extends BaseFragment {

    private FrameLayout rootView;
    ScrollOverListView listView;
    EmptyErrorView emptyErrorView;

    LiveRoomGiftRankingAdapter rankingAdapter;
    List<GiftRankingPersonInfo> rankingList = new ArrayList<GiftRankingPersonInfo>();

    private INetResponse rankingResponse;

    /**
     * Static because start passes no arguments bundle, so a later start call changes the resource
     * for any instance still open.
     */
    private static long resourceId;
    private static int resourceType;

    /**
     * Index of the next page to request: 0 for a refresh, increased by one after each successful
     * reply.
     */
    int pageIndex = 0;
    private int pageSize = 15;

    /**
     * True for a pull refresh and false for load-more; the reply handlers use it to close the
     * refresh header and to show the offline tip.
     */
    boolean isRefreshing;

    /**
     * Copied from has_more in the last successful reply; 1 allows load-more and shows the footer.
     */
    int hasMore;

    private TextView mTitleView;

    /**
     * Must run before the fragment's first request, because requestRanking reads these static
     * values.
     */
    public static void start(Context context, long resourceId, int resourceType) {
        GiftRankingFragment.resourceId = resourceId;
        GiftRankingFragment.resourceType = resourceType;
        TerminalIAcitvity.startFragment(context, GiftRankingFragment.class, null);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        if (mTitleView == null) {
            mTitleView = TitleBarUtils.createEllipsizedTextView(context);
            mTitleView.setText("礼物排名");
            mTitleView.setTextSize(17f);
        }
        return mTitleView;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_gift_ranking, null, false);
        return rootView;
    }

    /**
     * Order matters: initViews finds listView before setupListView attaches the adapter and
     * listeners, and rankingResponse exists before the first request from onAnimationStart.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new StringBuilder("resource_id: ").append(resourceId).append(", resource_type: ").append(resourceType);

        attachToContainer(rootView);

        initViews();

        setupListView();

        initRankingResponse();
    }

    private void initViews() {
        listView = (ScrollOverListView) rootView.findViewById(R.id.gift_ranking_listview);
        emptyErrorView = new EmptyErrorView(this.getHostActivity(), rootView, listView);
    }

    /**
     * Created with the fragment so the same listener is set on the list in setupListView.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new GiftRankingFragment$2(this);

    private void setupListView() {
        rankingAdapter = new GiftRankingListAdapter(this.getHostActivity(), "key_gift_ranking_in_live_room");
        listView.setAdapter(rankingAdapter);
        listView.setOnPullDownListener(pullDownListener);
        listView.setOnScrollListener(new ListViewScrollListener(rankingAdapter));
        listView.setRefreshable(true, 1);
    }

    private void initRankingResponse() {
        rankingResponse = new GiftRankingFragment$1(this);
    }

    /**
     * Sends the current pageIndex and pageSize for the stored resource; the reply goes to
     * rankingResponse, which must already be created.
     */
    final void requestRanking() {
        ServiceProvider.getGiftSendRecordRank(rankingResponse, resourceId, resourceType, pageIndex, pageSize, false, 1);
    }

    /**
     * The first page is requested when the enter animation starts, behind a progress bar that the
     * reply runnables dismiss.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        showProgressBar();
        requestRanking();
    }

}
