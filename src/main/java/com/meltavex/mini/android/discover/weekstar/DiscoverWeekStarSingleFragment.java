/*
 * Shows one week star ranking, the one chosen by the type passed in newInstance, as a two-column
 * list of gift rank entries. onViewCreated builds the list, its adapter, the empty/error view, the
 * progress bar and the network response handler, then shows the progress bar and starts the first
 * request. The response handler parses the JSON into GiftRankInfo on the callback thread and then
 * updates the views on the UI thread, either filling the adapter or showing the empty or error
 * message. The isLoading flag lets only one request run at a time. It is set by requestData and
 * cleared only inside the response handler. Pull-to-refresh and refresh() both start a new load.
 */
package com.meltavex.mini.android.discover.weekstar;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.discover.weekstar.adapter.WeekStarAdapter;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.gsonbean.GiftRankInfo;
import com.meltavex.mini.android.gsonbean.GiftRankInfoListBean;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

public class DiscoverWeekStarSingleFragment extends BaseFragment
{
    /**
     * Bundle key for the list type, written by newInstance and read in onCreate.
     */
    private static String TYPE = "type";
    /**
     * Set to the pager position (0 or 1) by the host pager. A nonzero value is passed as true to
     * the third argument of getGiftRankList.
     */
    private int weekType;
    /**
     * Last parsed list, null until a parse succeeds. A failed later request leaves the previous
     * list in place, so the adapter keeps showing the old entries.
     */
    List<GiftRankInfoListBean> mData;
    private FrameLayout contentView;
    private Activity mActivity;
    MultiColumnListView listView;
    WeekStarAdapter adapter;
    EmptyErrorView emptyView;
    /**
     * Set when a request is sent and cleared in the response handler's UI-thread step. While it is
     * set, requestData ignores further calls.
     */
    boolean isLoading;
    private INetResponse responseHandler = null;
    private static int pageCounter;
    private static int initialPage = 1;

    public static DiscoverWeekStarSingleFragment newInstance(int type) {
        DiscoverWeekStarSingleFragment singleFragment = new DiscoverWeekStarSingleFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        singleFragment.args = args;
        return singleFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showTitleBar = false;
        if (this.args != null) {
            // getInt returns 0 when the key is missing, so a fragment created without newInstance
            // shows type 0.
            this.weekType = this.args.getInt(TYPE);
        }
    }

    /**
     * Builds the same response handler that onViewCreated builds inline.
     */
    private void initResponseHandler() {
        this.responseHandler = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                boolean isError = false;
                // The cast assumes a JSON object. Any other JsonValue throws ClassCastException
                // here, before isError is set.
                JsonObject jsonObject = (JsonObject) response;
                if (Methods.noError(request, jsonObject)) {
                    try {
                        // The response is serialized back to a string so Gson can map it onto
                        // GiftRankInfo.
                        GiftRankInfo rankInfo = GsonUtils.fromJson(jsonObject.toJsonString(), GiftRankInfo.class);
                        DiscoverWeekStarSingleFragment.this.mData = rankInfo.getGiftRankInfoList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure counts the same as a server error when choosing between
                        // the error view and the no-data message.
                        isError = true;
                    }
                } else {
                    isError = true;
                }
                // Copied into a final local so the Runnable below can capture it.
                final boolean requestFailed = isError;
                // Views are touched only inside this Runnable, on the UI thread.
                DiscoverWeekStarSingleFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DiscoverWeekStarSingleFragment.this.listView.resetHeaderDelayed();
                        if (DiscoverWeekStarSingleFragment.this.hasProgressBar() && DiscoverWeekStarSingleFragment.this.isProgressBarShowing()) {
                            DiscoverWeekStarSingleFragment.this.dismissProgressBar();
                        }
                        // Cleared before the views are updated, so a pull-to-refresh is accepted
                        // again as soon as this reply has been handled.
                        DiscoverWeekStarSingleFragment.this.isLoading = false;
                        DiscoverWeekStarSingleFragment.this.adapter.setData(DiscoverWeekStarSingleFragment.this.mData);
                        // A null or empty list shows the error view if the request failed, or the
                        // fixed no-data image and message if it succeeded. In both cases the list
                        // footer is hidden.
                        if (DiscoverWeekStarSingleFragment.this.mData == null || DiscoverWeekStarSingleFragment.this.mData.size() == 0) {
                            if (requestFailed) {
                                DiscoverWeekStarSingleFragment.this.emptyView.showAndLogSize();
                            } else {
                                DiscoverWeekStarSingleFragment.this.emptyView.showImageMessageNoClick(R.drawable.common_ic_nothing, "\u6682\u65f6\u8fd8\u6ca1\u6709\u6570\u636e");
                            }
                            DiscoverWeekStarSingleFragment.this.listView.setHideFooter();
                            return;
                        }
                        DiscoverWeekStarSingleFragment.this.emptyView.hide();
                    }
                });
            }
        };
    }

    /**
     * Re-setting the adapter and then selecting row 0 brings the list back to its first entry.
     */
    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setSelection(0);
        }
    }

    /**
     * Only pull-down refresh does anything. onLoadMore is empty and requestData always asks with
     * the same fixed arguments, so the list is loaded as a single batch.
     */
    private MultiColumnListView$OnPullDownListener pullDownListener = new MultiColumnListView$OnPullDownListener() {
        @Override
        public final void onLoadMore() {
        }

        @Override
        public final void onRefresh() {
            requestData();
        }
    };

    /**
     * Same list setup that onViewCreated performs inline.
     */
    private void setupListView() {
        this.listView = (MultiColumnListView) this.contentView.findViewById(R.id.discover_week_star_list);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.listView.getLayoutParams();
        params.leftMargin = DisplayUtil.dipToPx(10.0f);
        params.rightMargin = DisplayUtil.dipToPx(10.0f);
        this.listView.setOffset(Methods.dpToPx(10));
        // Two equal columns. The 30dp taken off the screen width is the 10dp left and right
        // margins set above plus the 10dp passed to setOffset. For example, on a 1080px-wide
        // screen at 3px per dp, 30dp is 90px, so each image is (1080 - 90) / 2 = 495px.
        int imageWidth = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(30.0f)) / 2;
        this.adapter = new WeekStarAdapter(getBaseActivity(), imageWidth, this.weekType);
        this.listView.setOnPullDownListener(this.pullDownListener);
        this.listView.setAdapter(this.adapter);
        DiscoverContentListScrollListener listener = new DiscoverContentListScrollListener(this.adapter);
        this.listView.setOnScrollListener(listener);
        this.listView.setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Same empty view and progress bar setup that onViewCreated performs inline.
     */
    private void setupEmptyView() {
        this.emptyView = new EmptyErrorView(getBaseActivity(), this.contentView);
        initProgressBar(this.contentView);
    }

    final void requestData() {
        if (!this.isLoading) {
            this.isLoading = true;
            // The first two arguments are always 0 and 1. Only the third depends on weekType, and
            // the fourth is always false.
            ServiceProvider.getGiftRankList(0, 1, this.weekType != 0, false, this.responseHandler);
        }
    }

    /**
     * Same choice between the error view, the no-data message and hiding the empty view as in the
     * response handler's UI-thread step.
     */
    private void updateEmptyState(boolean isError) {
        if (this.mData == null || this.mData.size() == 0) {
            if (isError) {
                this.emptyView.showAndLogSize();
            } else {
                this.emptyView.showImageMessageNoClick(R.drawable.common_ic_nothing, "\u6682\u65f6\u8fd8\u6ca1\u6709\u6570\u636e");
            }
            this.listView.setHideFooter();
            return;
        }
        this.emptyView.hide();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView must be a FrameLayout because the list's layout parameters are later cast to
        // FrameLayout.LayoutParams.
        this.contentView = (FrameLayout) inflater.inflate(R.layout.discover_weekstar_single_fragment, (ViewGroup) null, false);
        return this.contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the view returned by onCreateView, so the list is looked up in this
        // fragment's own layout.
        this.listView = (MultiColumnListView) this.contentView.findViewById(R.id.discover_week_star_list);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.listView.getLayoutParams();
        params.leftMargin = DisplayUtil.dipToPx(10.0f);
        params.rightMargin = DisplayUtil.dipToPx(10.0f);
        this.listView.setOffset(Methods.dpToPx(10));
        int imageWidth = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(30.0f)) / 2;
        this.adapter = new WeekStarAdapter(getBaseActivity(), imageWidth, this.weekType);
        this.listView.setOnPullDownListener(this.pullDownListener);
        this.listView.setAdapter(this.adapter);
        DiscoverContentListScrollListener listener = new DiscoverContentListScrollListener(this.adapter);
        this.listView.setOnScrollListener(listener);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.emptyView = new EmptyErrorView(getBaseActivity(), this.contentView);
        initProgressBar(this.contentView);
        // The handler is assigned before requestData below, so the first request already has a
        // callback.
        this.responseHandler = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                boolean isError = false;
                JsonObject jsonObject = (JsonObject) response;
                if (Methods.noError(request, jsonObject)) {
                    try {
                        GiftRankInfo rankInfo = GsonUtils.fromJson(jsonObject.toJsonString(), GiftRankInfo.class);
                        DiscoverWeekStarSingleFragment.this.mData = rankInfo.getGiftRankInfoList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        isError = true;
                    }
                } else {
                    isError = true;
                }
                final boolean requestFailed = isError;
                DiscoverWeekStarSingleFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DiscoverWeekStarSingleFragment.this.listView.resetHeaderDelayed();
                        if (DiscoverWeekStarSingleFragment.this.hasProgressBar() && DiscoverWeekStarSingleFragment.this.isProgressBarShowing()) {
                            DiscoverWeekStarSingleFragment.this.dismissProgressBar();
                        }
                        DiscoverWeekStarSingleFragment.this.isLoading = false;
                        DiscoverWeekStarSingleFragment.this.adapter.setData(DiscoverWeekStarSingleFragment.this.mData);
                        if (DiscoverWeekStarSingleFragment.this.mData == null || DiscoverWeekStarSingleFragment.this.mData.size() == 0) {
                            if (requestFailed) {
                                DiscoverWeekStarSingleFragment.this.emptyView.showAndLogSize();
                            } else {
                                DiscoverWeekStarSingleFragment.this.emptyView.showImageMessageNoClick(R.drawable.common_ic_nothing, "\u6682\u65f6\u8fd8\u6ca1\u6709\u6570\u636e");
                            }
                            DiscoverWeekStarSingleFragment.this.listView.setHideFooter();
                            return;
                        }
                        DiscoverWeekStarSingleFragment.this.emptyView.hide();
                    }
                });
            }
        };
        // The progress bar exists only if initProgressBar created one. The response handler
        // dismisses it when it is showing.
        if (hasProgressBar()) {
            showProgressBar();
        }
        requestData();
    }

    @Override
    public final boolean isArgsChanged(Bundle newArgs) {
        return false;
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Once the view is built, the reload goes through the list itself. Before that, it falls
        // back to the pull-down listener, which calls requestData.
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
            this.listView.refreshIfIdle();
        } else if (this.pullDownListener != null) {
            this.pullDownListener.onRefresh();
        } else {
            requestData();
        }
    }
}
