/*
 * Shows a paged, pull-to-refresh, multi-column list of short videos, plus an upload-progress
 * banner. The list's pull-down and load-more callbacks set isRefreshing or isLoadingMore, move
 * currentPage and request a page. The shared response callback parses results into videoList, then
 * posts UI tasks that dismiss the progress bar and rebuild the adapter and the empty view.
 * parseVideoList reads isLoadingMore to decide between replacing and appending, so the flag must
 * be set before the request; only the later UI task clears it. A broadcast receiver, registered in
 * onViewCreated and unregistered in onDestroy, drives the banner's percentage and its slide-out
 * hide.
 */
package com.meltavex.mini.android.video;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * The annotation names returnTop as a string, so renaming that method breaks the link.
 */
@BackTop(method = "returnTop")
public class ShortVideoAggregatePageFragment extends BaseFragment implements MultiColumnListView$OnPullDownListener {
    private BaseActivity activity;
    ShortVideoAggregatePageAdapter adapter;
    /**
     * Set in onCreateView; onStop measures time spent on the page from this value.
     */
    private long createTime;
    EmptyErrorView emptyErrorView;
    LinearLayout progressLayout;
    TextView progressText;
    private FrameLayout rootView;
    MultiColumnListView listView = null;
    /**
     * Filled by parseVideoList on the response path, then read by the $3 UI task to fill the
     * adapter and choose the empty view.
     */
    ArrayList<ShortVideoAggregateModel> videoList = new ArrayList<>();
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    boolean hasMore = false;
    int pageSize = 10;
    /**
     * currentPage starts at 1. With pageSize 10, page n covers items up to 10·n, and
     * parseVideoList compares that count with total_count.
     */
    int currentPage = 1;
    /**
     * One callback serves both refresh and load-more; they are told apart only by isLoadingMore.
     */
    private INetResponse responseCallback = new ShortVideoAggregatePageFragment$1(this);
    private BroadcastReceiver progressReceiver = new ShortVideoAggregatePageFragment$4(this);
    private static String guideKey = "novel_short_video_guide";

    void updateLoadingState() {
        runOnUiThread(new ShortVideoAggregatePageFragment$3(this));
    }

    void parseVideoList(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JsonArray videoArray = jsonObject.getJsonArray("new_short_video_list");
        // A missing or empty array returns before hasMore or the list is touched, so a refresh
        // that yields nothing keeps the old items.
        if (videoArray == null || videoArray.size() == 0) {
            return;
        }
        long totalCount = jsonObject.getNum("total_count", 0L);
        // Example: total_count 25 on page 2 gives 25 > 20, so hasMore is true; on page 3, 25 > 30
        // is false.
        if (totalCount > this.pageSize * this.currentPage) {
            this.hasMore = true;
        } else {
            this.hasMore = false;
        }
        JsonObject[] jsonObjectArr = new JsonObject[videoArray.size()];
        videoArray.copyInto(jsonObjectArr);
        // The list is cleared only after a non-empty page has arrived, and only when this is not a
        // load-more.
        if (!this.isLoadingMore && this.videoList != null) {
            this.videoList.clear();
        }
        for (JsonObject jsonObject2 : jsonObjectArr) {
            ShortVideoAggregateModel model = ShortVideoAggregateModel.fromJson(jsonObject2);
            // Items for which fromJson returns null are skipped, so the list can grow by fewer
            // than pageSize.
            if (model != null) {
                this.videoList.add(model);
            }
        }
    }

    private void initViews() {
        this.progressLayout = (LinearLayout) this.rootView.findViewById(R.id.progress_layout);
        this.progressText = (TextView) this.rootView.findViewById(R.id.upload_progress_text);
        this.listView = (MultiColumnListView) this.rootView.findViewById(R.id.list_view);
        // The adapter exists before setOffset, setAdapter and the scroll listener use it.
        this.adapter = new ShortVideoAggregatePageAdapter(getBaseActivity(), 0);
        this.listView.setOnPullDownListener(this);
        this.listView.setOffset(Methods.dpToPx(5));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new DiscoverContentListScrollListener(this.adapter));
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setItemsCanFocus(true);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setDivider(null);
        this.listView.setSelector(R.drawable.common_transparent_selector);
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootView, this.listView);
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        if (this.listView != null) {
            // The adapter is attached again before the list is asked to start refreshing.
            this.listView.setAdapter(this.adapter);
            this.listView.startRefresh();
        }
    }

    void checkAttachedAndRefresh() {
        runOnUiThread(new ShortVideoAggregatePageFragment$2(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.short_video_aggregate_page_layout, null);
        this.activity = getBaseActivity();
        attachToContainer(this.rootView);
        // Starts the stay-time clock that onStop reports.
        this.createTime = System.currentTimeMillis();
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.progressReceiver != null) {
            // Unregisters from the same activity that onViewCreated registered the receiver with.
            this.activity.unregisterReceiver(this.progressReceiver);
        }
    }

    @Override
    public final void onRefresh() {
        this.isRefreshing = true;
        // A refresh always goes back to page 1, so the hasMore check restarts from 10 items.
        this.currentPage = 1;
        ServiceProvider.requestHotShortVideoList(false, this.responseCallback, this.currentPage, this.pageSize, "1,2,3");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Report the time spent on this page (in seconds), at most once per interval
        if (System.currentTimeMillis() - SettingManager.getInstance().getStayTimeLogTime() > 8640000) {
            // Integer division truncates: 95,999 ms since onCreateView logs "95".
            long currentTimeMillis = (System.currentTimeMillis() - this.createTime) / 1000;
            OpLog.forKey("Aw").withAction("Aa").withValue("" + currentTimeMillis).commit();
            // The stamp changes only when a log is sent, so the gap is measured from the last
            // report.
            SettingManager.getInstance().setStayTimeLogTime(System.currentTimeMillis());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.progressLayout = (LinearLayout) this.rootView.findViewById(R.id.progress_layout);
        this.progressText = (TextView) this.rootView.findViewById(R.id.upload_progress_text);
        this.listView = (MultiColumnListView) this.rootView.findViewById(R.id.list_view);
        this.adapter = new ShortVideoAggregatePageAdapter(getBaseActivity(), 0);
        this.listView.setOnPullDownListener(this);
        this.listView.setOffset(Methods.dpToPx(5));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new DiscoverContentListScrollListener(this.adapter));
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setItemsCanFocus(true);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setDivider(null);
        this.listView.setSelector(R.drawable.common_transparent_selector);
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootView, this.listView);
        // Views and the adapter must be set up before this call, because refreshData uses listView
        // and adapter.
        refreshData();
        IntentFilter intentFilter = new IntentFilter("ShortVideoNewUploaderChain_send_to_preview");
        // Registered here, after the views exist, because the $4$1 task writes to progressLayout
        // and progressText.
        this.activity.registerReceiver(this.progressReceiver, intentFilter);
    }

    @ProguardKeep
    public void returnTop() {
        if (this.listView != null) {
            // The adapter is attached again before scrolling to the first item.
            this.listView.setAdapter(this.adapter);
            this.listView.setSelection(0);
        }
    }

    @Override
    public final void onLoadMore() {
        this.isLoadingMore = true;
        // Clearing isRefreshing makes the later replaceData call treat this as an append;
        // isLoadingMore makes parseVideoList keep the existing items.
        this.isRefreshing = false;
        // The pre-increment requests the next page: on page 1 this asks for page 2 and stores 2.
        ServiceProvider.requestHotShortVideoList(false, this.responseCallback, ++this.currentPage, this.pageSize, "1,2,3");
    }

    void hideProgressBar() {
        // Posted from the $4$1 progress task when the value reaches 100, or when it is -1 while
        // the banner is visible.
        runOnUiThread(new ShortVideoAggregatePageFragment$5(this));
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("ShortVideoNewUploaderChain_send_to_preview");
        this.activity.registerReceiver(this.progressReceiver, intentFilter);
    }

    private void unregisterProgressReceiver() {
        if (this.progressReceiver != null) {
            this.activity.unregisterReceiver(this.progressReceiver);
        }
    }
}
