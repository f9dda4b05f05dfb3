/*
 * Shows one paged ranking list with a podium header and a my-rank bar. The first request is sent
 * from onAnimationStart, and the response listener applies each reply. Reaching the list end calls
 * onMore, which advances offset by one page and requests again until 200 entries have been
 * covered. parseItem turns each JSON entry into an AnswerRankingItem for both the list and the
 * my-rank bar.
 */
package com.meltavex.mini.android.livetv.ranking;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直答榜列表
 */
public class AnswerRankingListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {

    private View rootView;
    Activity activity;
    ScrollOverListView listView;
    AnswerRankingListAdapter adapter;
    /**
     * Page size sent with each request; the response handler also uses it to spot a short, final
     * page.
     */
    int PAGE_SIZE = 20;
    /**
     * Start index of the next request; it only grows, in steps of PAGE_SIZE.
     */
    private int offset = 0;
    List<AnswerRankingItem> items = new ArrayList<>();

    AnswerRankingListAdapter$AnswerRankingHolder myRankHolder;
    /**
     * Set by the response handler so that the my-rank bar is filled only once.
     */
    boolean hasLoadedMyRank = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        this.showTitleBar = false;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_livetv_ranking_list, null);
        return rootView;
    }


    @Override
    public final void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        listView = (ScrollOverListView) rootView.findViewById(R.id.activity_list);
        // The header carries the three podium slots that the adapter binds in setData.
        View headerView = activity.getLayoutInflater().inflate(R.layout.fragment_livetv_ranking_top, null);
        listView.addHeaderView(headerView);

        adapter = new AnswerRankingListAdapter(activity, headerView);
        listView.setAdapter(adapter);
        ListViewScrollListener listener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(listener);

        listView.setOnPullDownListener(this);
        // Pull-to-refresh is off, so only load-more paging is active; onRefresh just closes any
        // refresh state.
        listView.setRefreshable(false);

        // 返回
        rootView.findViewById(R.id.back_btn).setOnClickListener(new AnswerRankingListFragment$2(this));

        // The fragment layout itself carries the row view ids, so the row holder type also drives
        // the my-rank bar.
        myRankHolder = AnswerRankingListAdapter.createHolder(rootView);
        myRankHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#5118d6"));
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        super.onAnimationStart(animation);
        // 加载页面数据
        loadPage();
    }

    /**
     * 加载数据
     */
    private void loadPage() {
        ServiceProvider.getAnswerShowRankList(responseListener, offset, PAGE_SIZE, false);
    }


    private INetResponse responseListener = new AnswerRankingListFragment$1(this);

    @Override
    public final void onRefresh() {
        listView.refreshComplete();
    }

    @Override
    public final void onMore() {
        // Requests start at offsets 0, 20, …, 180, which makes at most ten pages; the call that
        // brings offset to 200 stops loading instead of requesting.
        offset += PAGE_SIZE;
        if (offset >= 200) {
            listView.notifyLoadMoreComplete();
            listView.setHideFooter();
        } else {
            loadPage();
        }
    }

    /**
     * json 转换成条目
     */
    static AnswerRankingItem parseItem(JsonObject object) {
        AnswerRankingItem item = new AnswerRankingItem();
        item.headUrl = object.getString("headUrl");
        item.totalReward = object.getString("totalReward");
        // Keeps only the integer part: "12.50" becomes "12", and "8" stays "8".
        if (!TextUtils.isEmpty(item.totalReward)) {
            item.totalReward = item.totalReward.split("\\.")[0];
        }
        item.name = object.getString("name");
        // A missing rankNum gives rank 0.
        item.rank = (int) object.getNum("rankNum", 0L);
        return item;
    }

}
