/*
 * Shows a paged, pull-to-refresh list of the user's followed live rooms. onViewCreated wires the
 * list view, adapter, scroll listener and empty view, then requests the first page. Pulling down
 * resets to page one and scrolling to the end asks for the next page; both send the same request
 * with offset (pageIndex - 1) * 10 and limit 10. responseListener handles each reply on the UI
 * thread, appending parsed rooms, updating footer and empty view, and advancing pageIndex.
 * isRefreshing, pageIndex and hasMore are set by whichever trigger started the request and read by
 * the response handler.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowAggregateFragment extends BaseFragment {
    LiveAggregateFollowItemAdapter adapter = null;
    EmptyErrorView emptyErrorView;
    private BaseActivity baseActivity;
    List<LiveDataItem> items = new ArrayList<>();
    ScrollOverListView listView;
    /**
     * True while the pending request came from a refresh; the response handler then clears items
     * before appending and ends the pull-down animation.
     */
    boolean isRefreshing = false;
    private int COUNT;
    /**
     * One-based index of the next page to request, advanced after each successful response and
     * reset to 1 by onRefresh.
     */
    int pageIndex = 1;
    private FrameLayout rootView;
    /**
     * Cleared once a response carries a missing or empty room list, and set again only by
     * onRefresh.
     */
    boolean hasMore = true;
    private static int LOAD_MODE_REFRESH = 1;
    private static int LOAD_MODE_MORE = 2;
    private INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Responses that are not JSON objects are ignored, so the progress bar and
                    // loading footers are left as they were.
                    if (jsonValue instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(iNetRequest, jsonObject)) {
                            Methods.logInfo("liveResponseliveResponse", jsonObject.toJsonString());
                            JsonArray roomList = jsonObject.getJsonArray("live_room_info_list");
                            // An empty page marks the end: if page three returns zero rooms,
                            // hasMore becomes false, fetch-more is disabled and the footer shows
                            // the no-more state.
                            if (roomList == null || roomList.size() == 0) {
                                hasMore = false;
                            }
                            // With isRefreshing set, the old items are cleared first, so a refresh
                            // replaces the list instead of extending it.
                            appendItems(jsonObject.getJsonArray("live_room_info_list"), isRefreshing);
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                            if (isRefreshing) {
                                listView.refreshComplete();
                            }
                            adapter.setItems(items);
                            if (hasMore) {
                                listView.setShowFooter();
                            } else {
                                listView.setFetchMoreEnabled(false, 1);
                                listView.setShowFooterNoMoreComments();
                            }
                            listView.loadMoreComplete();
                            updateEmptyView(false);
                            // A short first page hides the footer
                            if (roomList != null) {
                                // For example a first page of 3 rooms gets 8, a first page of 7
                                // rooms gets 0, and any later page gets 0 whatever its size.
                                if (roomList.size() > 5 || pageIndex != 1) {
                                    listView.setFooterViewVisible(0);
                                } else {
                                    listView.setFooterViewVisible(8);
                                }
                            }
                            // Advanced only on success, so a failed load-more asks for the same
                            // page again on the next attempt.
                            pageIndex++;
                        } else {
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                            // A failed refresh drops the old list so the error view can show; a
                            // failed load-more keeps what is already displayed.
                            if (isRefreshing) {
                                listView.refreshComplete();
                                if (items != null) {
                                    items.clear();
                                }
                                adapter.setItems(items);
                            }
                            listView.loadMoreComplete();
                            // Passing true makes updateEmptyView show the error variant, but only
                            // when no items remain.
                            updateEmptyView(true);
                            // The toast appears only for load-more failures that
                            // Methods.isGeneralError accepts, not during a refresh.
                            if (!isRefreshing && Methods.isGeneralError(jsonObject)) {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.fans_list_not_exist), false);
                            }
                        }
                    }
                }
            });
        }
    };
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override
        public final void onRefresh() {
            LiveFollowAggregateFragment.this.isRefreshing = true;
            LiveFollowAggregateFragment.this.pageIndex = 1;
            LiveFollowAggregateFragment.this.hasMore = true;
            // Passes false so no progress bar is added on top of the pull-down indicator.
            LiveFollowAggregateFragment.this.loadFollowList(false);
        }

        @Override
        public final void onMore() {
            LiveFollowAggregateFragment.this.isRefreshing = false;
            // pageIndex is left as the last success advanced it, so the request asks for the
            // following page.
            LiveFollowAggregateFragment.this.reloadFollowList(false);
        }
    };

    private void initEmptyView() {
        this.emptyErrorView = new EmptyErrorView(this.baseActivity, this.rootView, this.listView);
    }

    /**
     * With items present the empty view is hidden; with none it shows the error view when
     * checkErrorNetwork is true, otherwise the empty icon and text, and hides the list footer in
     * both cases.
     */
    void updateEmptyView(boolean checkErrorNetwork) {
        if (this.items.size() == 0) {
            if (checkErrorNetwork) {
                this.emptyErrorView.showAndLogSize();
                this.listView.setHideFooter();
                return;
            }
            this.emptyErrorView.show(R.drawable.common_ico_empty, R.string.fans_list_no_resutl);
            this.listView.setHideFooter();
            return;
        }
        this.emptyErrorView.hide();
    }

    public static void launch(BaseActivity activity) {
        activity.pushFragment(LiveFollowAggregateFragment.class, null, null);
    }

    /**
     * Offset follows from pageIndex: page 3 requests offset 20, limit 10. The flag only decides
     * whether the progress bar is shown first.
     */
    final void loadFollowList(boolean showFeedingAfterRequest) {
        if (hasProgressBar() && showFeedingAfterRequest) {
            showProgressBar();
        }
        ServiceProvider.getFollowedLiveRooms((this.pageIndex - 1) * 10, 10, false, this.responseListener);
    }

    /**
     * Sends the same request as loadFollowList; the flag again only controls the progress bar.
     */
    final void reloadFollowList(boolean isHome) {
        if (hasProgressBar() && isHome) {
            showProgressBar();
        }
        ServiceProvider.getFollowedLiveRooms((this.pageIndex - 1) * 10, 10, false, this.responseListener);
    }

    /**
     * Each element is cast to JsonObject and parsed; a null or empty array appends nothing, though
     * clear still empties the list.
     */
    void appendItems(JsonArray rawMessageArray, boolean clear) {
        if (clear) {
            this.items.clear();
        }
        if (rawMessageArray != null && rawMessageArray.size() > 0) {
            int i;
            int size = rawMessageArray.size();
            for (i = 0; i < size; i++) {
                LiveDataItem liveDataItem = LiveDataItem.parse((JsonObject) rawMessageArray.get(i));
                // Label and description text are blanked for every room in this list.
                liveDataItem.labelText = "";
                liveDataItem.descText = "";
                this.items.add(liveDataItem);
            }
        }
    }

    private void initViews() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.rec_listview);
        this.adapter = new LiveAggregateFollowItemAdapter(this.baseActivity);
        this.listView.setOnPullDownListener(this.pullDownListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Prefers the list view's own autoRefresh; without a list view it runs the refresh steps
     * directly, and the final branch also shows the progress bar.
     */
    @Override
    public final void refresh() {
        if (this.listView != null) {
            this.listView.autoRefresh();
        } else if (this.pullDownListener != null) {
            this.pullDownListener.onRefresh();
        } else {
            this.isRefreshing = true;
            this.pageIndex = 1;
            reloadFollowList(true);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated later adds it through attachToContainer.
        this.rootView = (FrameLayout) inflater.inflate(R.layout.live_aggregate_simple_listview, null);
        this.baseActivity = getBaseActivity();
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.rec_listview);
        this.adapter = new LiveAggregateFollowItemAdapter(this.baseActivity);
        this.listView.setOnPullDownListener(this.pullDownListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.emptyErrorView = new EmptyErrorView(this.baseActivity, this.rootView, this.listView);
        attachToContainer(this.rootView);
        // The first load runs with isRefreshing false and pageIndex 1, showing the progress bar;
        // items are empty here, so not clearing them is harmless.
        loadFollowList(true);
    }

    @Override
    public final String getTitle() {
        // Fixed title text shown for this screen.
        return "你关注的主播";
    }
}
