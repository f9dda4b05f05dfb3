/*
 * Shows a paged list of live rooms for one tag, plus a title-bar button that reads and changes the
 * user's subscription to that tag. onViewCreated reads the tag from the fragment arguments, wires
 * the list view, adapter and empty view, and builds three network callbacks. It then calls
 * refreshData, which batches a subscription-state query with the first page request.
 * Pull-to-refresh resets paging to page 1 and repeats that batch, while reaching the list end
 * fetches only the next page. The callbacks share pageIndex, isRefresh, dataList and subscribed
 * with the request methods, and post their view updates to the UI thread.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import android.view.Gravity;

public class LiveTagAggreateFragment extends BaseFragment {
    /**
     * Values of the "from" argument: 1 maps to log source "Ab", 2 maps to "Aa", and any other
     * value gives a null source.
     */
    private static int SOURCE_TYPE_ONE = 1;
    private static int SOURCE_TYPE_TWO = 2;
    BaseActivity activity;
    LiveAggregateCommonItemAdapter adapter = null;
    private int COUNT;
    EmptyErrorView emptyErrorView;
    /**
     * Entry source passed through start; it stays 0 when no arguments were given.
     */
    private int from = 0;
    ScrollOverListView listView;
    private INetResponse liveListResponse;
    List<LiveDataItem> dataList = new ArrayList<>();
    /**
     * True while the pending list request came from a refresh. The list callback then clears
     * dataList before adding rows and calls refreshComplete; when false, new rows are appended.
     */
    boolean isRefresh = false;
    /**
     * 1-based number of the next page to fetch, at 10 rooms per page, with request offset
     * (pageIndex - 1) * 10, so page 3 starts at offset 20. It only advances after a successful
     * list response, so a failed page is asked for again.
     */
    int pageIndex = 1;
    private FrameLayout rootView;
    /**
     * Tag whose rooms and subscription are shown; it is sent with every request and with the
     * change broadcast.
     */
    int tagId;
    private String tagName;
    /**
     * Callback for the subscription-state query sent by refreshData; it sets subscribed from the
     * answer and reveals the button.
     */
    private INetResponse subscribeStatusResponse;
    /**
     * Callback for the button's subscribe and unsubscribe requests; it changes state only when the
     * server answers result 1.
     */
    INetResponse subscribeResponse;
    TextView subscribeButton;
    /**
     * Last known subscription state; it decides the button's look and whether a click asks to
     * unsubscribe.
     */
    boolean subscribed = false;
    /**
     * The state asked for by the latest subscribe or unsubscribe request.
     */
    boolean requestedSubscribed = false;
    /**
     * Button labels for the two states, loaded from resources in onViewCreated before any callback
     * reads them.
     */
    String subscribedText;
    String unsubscribedText;
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
        public final void onRefresh() {
            LiveTagAggreateFragment.this.isRefresh = true;
            LiveTagAggreateFragment.this.pageIndex = 1;
            LiveTagAggreateFragment.this.refreshData(false);
        }

        @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
        public final void onMore() {
            LiveTagAggreateFragment.this.isRefresh = false;
            LiveTagAggreateFragment.this.loadMoreData(false);
        }
    };

    /**
     * Reads the keys written by start. With no arguments, tagId and from stay 0 and tagName stays
     * null, and Bundle gives 0 or null for a missing key.
     */
    private void loadArguments() {
        if (this.args != null) {
            this.tagId = this.args.getInt("tagId");
            this.tagName = this.args.getString("tagName");
            this.from = this.args.getInt("from");
        }
    }

    /**
     * Builds the same three callbacks that onViewCreated assigns, except that its subscribe
     * callback flips subscribed rather than copying requestedSubscribed.
     */
    private void initResponses() {
        // On success the list callback fills rows and updates paging and footers; on a server
        // error it only ends the loading indicators and shows the error state.
        this.liveListResponse = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                boolean hasMore;
                // A response that is not a JsonObject is ignored, so the progress bar and footers
                // stay as they are.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (LiveMethods.noError(iNetRequest, jsonObject)) {
                        Methods.logInfo("liveResponseliveResponse", jsonObject.toJsonString());
                        // More pages exist while total_count exceeds the rooms loaded so far,
                        // checked before pageIndex advances. With total_count 25, page 1 gives 25
                        // > 10 and page 2 gives 25 > 20, but page 3 gives 25 > 30, which is false.
                        // A missing total_count reads as 0, meaning no more pages.
                        if (jsonObject.getNum("total_count", 0L) > LiveTagAggreateFragment.this.pageIndex * 10) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // dataList is filled in the callback itself, before the UI-thread post; a
                        // refresh clears it first so page 1 replaces the old rows.
                        LiveTagAggreateFragment.this.fillDataList(jsonObject.getJsonArray("live_room_info_list"), LiveTagAggreateFragment.this.isRefresh);
                        LiveTagAggreateFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                // Paging advances only here, on success, so the next load-more
                                // asks for the following offset.
                                LiveTagAggreateFragment.this.pageIndex++;
                                if (LiveTagAggreateFragment.this.hasProgressBar() && LiveTagAggreateFragment.this.isProgressBarShowing()) {
                                    LiveTagAggreateFragment.this.dismissProgressBar();
                                }
                                if (LiveTagAggreateFragment.this.isRefresh) {
                                    LiveTagAggreateFragment.this.listView.refreshComplete();
                                }
                                LiveTagAggreateFragment.this.adapter.setItems(LiveTagAggreateFragment.this.dataList);
                                if (hasMore) {
                                    LiveTagAggreateFragment.this.listView.setShowFooter();
                                } else {
                                    // With no further pages, load-more is switched off and the
                                    // end-of-list footer is shown.
                                    LiveTagAggreateFragment.this.listView.enableLoadMore(false, 1);
                                    LiveTagAggreateFragment.this.listView.setShowFooterNoMoreComments();
                                }
                                LiveTagAggreateFragment.this.listView.notifyLoadMoreComplete();
                                // False picks the empty-content view, not the error view, when no
                                // rows were loaded.
                                LiveTagAggreateFragment.this.updateEmptyState(false);
                            }
                        });
                        return;
                    }
                    // On the error path dataList and pageIndex are left unchanged, so rows already
                    // shown stay visible and the same page is fetched next time.
                    LiveTagAggreateFragment.this.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (LiveTagAggreateFragment.this.hasProgressBar() && LiveTagAggreateFragment.this.isProgressBarShowing()) {
                                LiveTagAggreateFragment.this.dismissProgressBar();
                            }
                            if (LiveTagAggreateFragment.this.isRefresh) {
                                LiveTagAggreateFragment.this.listView.refreshComplete();
                            }
                            LiveTagAggreateFragment.this.listView.notifyLoadMoreComplete();
                            LiveTagAggreateFragment.this.updateEmptyState(true);
                            // The toast appears only for a failed load-more that
                            // Methods.isGeneralError accepts; a failed refresh relies on the error
                            // view when the list is empty.
                            if (!LiveTagAggreateFragment.this.isRefresh && Methods.isGeneralError(jsonObject)) {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_message_common_error), false);
                            }
                        }
                    });
                }
            }
        };
        this.subscribeStatusResponse = new INetResponseWrapper() {
            @Override // com.meltavex.mini.net.INetResponseWrapper
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                if (jsonObject != null) {
                    // Any result other than 1 counts as not subscribed.
                    if (((int) jsonObject.getNum("result")) == 1) {
                        LiveTagAggreateFragment.this.subscribed = true;
                    } else {
                        LiveTagAggreateFragment.this.subscribed = false;
                    }
                    // The button starts INVISIBLE in createLeftView and is shown only once the
                    // state is known; a null body leaves it hidden.
                    LiveTagAggreateFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (LiveTagAggreateFragment.this.subscribeButton.getVisibility() != View.VISIBLE) {
                                LiveTagAggreateFragment.this.subscribeButton.setVisibility(View.VISIBLE);
                            }
                            LiveTagAggreateFragment.this.updateSubscribeButton(LiveTagAggreateFragment.this.subscribeButton);
                        }
                    });
                }
            }
        };
        this.subscribeResponse = new INetResponseWrapper() {
            @Override // com.meltavex.mini.net.INetResponseWrapper
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                if (jsonObject != null && ((int) jsonObject.getNum("result")) == 1) {
                    LiveTagAggreateFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Flips the local state on success rather than reading the new state
                            // from the response.
                            LiveTagAggreateFragment.this.subscribed = !LiveTagAggreateFragment.this.subscribed;
                            LiveTagAggreateFragment.this.updateSubscribeButton(LiveTagAggreateFragment.this.subscribeButton);
                            LiveTagAggreateFragment.this.broadcastSubscribeChange();
                        }
                    });
                }
            }
        };
    }

    private void initEmptyView() {
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
    }

    /**
     * Opens this fragment in baseActivity; the bundle keys must match those read by loadArguments.
     */
    public static void start(BaseActivity baseActivity, int tagId, String tagName, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("tagName", tagName);
        bundle.putInt("from", from);
        baseActivity.startFragment(LiveTagAggreateFragment.class, bundle, null);
    }

    /**
     * Chooses between the error view, the empty view and no overlay by the size of dataList, not
     * of the latest page. A failed load-more with rows already shown therefore just hides the
     * overlay.
     */
    private void updateEmptyState(boolean isError) {
        if (this.dataList.size() == 0) {
            if (isError) {
                this.emptyErrorView.showAndLogSize();
                this.listView.setHideFooter();
                return;
            }
            this.emptyErrorView.show(R.drawable.common_ico_nothing, R.string.common_no_content_tips2);
            this.listView.setHideFooter();
            return;
        }
        this.emptyErrorView.hide();
    }

    /**
     * From 1 gives source "Ab", 2 gives "Aa", and anything else gives a null source; the tag name
     * is sent as the extra under key "Bp".
     */
    private void logPageView() {
        String str = null;
        if (this.from == SOURCE_TYPE_ONE) {
            str = "Ab";
        } else if (this.from == SOURCE_TYPE_TWO) {
            str = "Aa";
        }
        OpLog.forKey("Bp").setSource(str).setExtra(this.tagName).submit();
    }

    private void initSubscribeTexts() {
        this.subscribedText = this.activity.getResources().getString(R.string.live_room_subscribed);
        this.unsubscribedText = this.activity.getResources().getString(R.string.live_room_content_subscribe);
    }

    /**
     * Receivers get the action string plus subscribed and tagId extras, so subscribed must already
     * hold the new state when this runs.
     */
    private void broadcastSubscribeChange() {
        Intent intent = new Intent();
        intent.putExtra("subscribed", this.subscribed);
        intent.putExtra("tagId", this.tagId);
        intent.setAction("com.meltavex.mini.android.SUB_CHANGED_ACTION");
        this.activity.sendBroadcast(intent);
    }

    /**
     * Shows the progress bar only when asked and when the fragment has one: the first load passes
     * true, pull-to-refresh passes false.
     */
    final void refreshData(boolean showProgress) {
        if (hasProgressBar() && showProgress) {
            showProgressBar();
        }
        // Sends the subscription-state query and the page request together through runBatch, so
        // every refresh also updates the button. The offset is 0 here whenever callers have reset
        // pageIndex to 1, as onRefresh does and as the first load starts.
        INetRequest statusRequest = ServiceProvider.getTagSubscribeState(this.tagId, true, this.subscribeStatusResponse);
        INetRequest listRequest = ServiceProvider.getTagLiveList(this.tagId, (this.pageIndex - 1) * 10, 10, true, this.liveListResponse);
        ServiceProvider.runBatch(statusRequest, listRequest);
    }

    /**
     * Requests only the page at pageIndex, calling getTagLiveList directly; unlike refreshData it
     * does not re-query subscription state.
     */
    final void loadMoreData(boolean showProgress) {
        if (hasProgressBar() && showProgress) {
            showProgressBar();
        }
        ServiceProvider.getTagLiveList(this.tagId, (this.pageIndex - 1) * 10, 10, false, this.liveListResponse);
    }

    /**
     * Adds one LiveDataItem per array element in server order, casting each element to JsonObject
     * before parsing. A null or empty array adds nothing, which after a clear leaves the list
     * empty so the empty view is shown.
     */
    private void fillDataList(JsonArray jsonArray, boolean clearFirst) {
        if (clearFirst) {
            this.dataList.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                LiveDataItem item = LiveDataItem.parse((JsonObject) jsonArray.get(i));
                this.dataList.add(item);
            }
        }
    }

    private void initViews() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.scrollover_listview);
        this.adapter = new LiveAggregateCommonItemAdapter(this.activity);
        this.listView.setOnPullDownListener(this.pullDownListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void refresh() {
        if (this.listView != null) {
            this.listView.startRefresh();
        } else if (this.pullDownListener != null) {
            this.pullDownListener.onRefresh();
        } else {
            this.isRefresh = true;
            this.pageIndex = 1;
            loadMoreData(true);
        }
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final String getTitle() {
        return this.tagName;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        this.subscribeButton = new TextView(context);
        this.subscribeButton.setTextSize(14.0f);
        this.subscribeButton.setGravity(Gravity.CENTER);
        this.subscribeButton.setText("订阅");
        this.subscribeButton.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(R.color.live_subscribe_color_btn_selector));
        this.subscribeButton.setBackgroundResource(R.drawable.common_btn_title_selector);
        // Sized from the title-bar dimensions, with a 10 dp right margin converted to pixels.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.title_left_width1);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.title_left_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize2);
        layoutParams.rightMargin = DisplayUtil.dipToPx(10.0f);
        this.subscribeButton.setLayoutParams(layoutParams);
        this.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Unsubscribing needs confirmation in a dialog, while subscribing is sent at once.
                // The second argument to updateTagSubscription is 1 on the unsubscribe path and 0
                // on the subscribe path.
                if (LiveTagAggreateFragment.this.subscribed) {
                    new RenrenConceptDialog$Builder(getBaseActivity()).setMessage(R.string.live_room_quxiao_dingyue).setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View view2) {
                            // Set before sending so that the success callback knows which state
                            // was asked for.
                            LiveTagAggreateFragment.this.requestedSubscribed = false;
                            ServiceProvider.updateTagSubscription(LiveTagAggreateFragment.this.tagId, 1, false, LiveTagAggreateFragment.this.subscribeResponse);
                        }
                    }).setNegativeButton("取消", null).setCanceledOnTouchOutside(false).create().show();
                    return;
                }
                LiveTagAggreateFragment.this.requestedSubscribed = true;
                ServiceProvider.updateTagSubscription(LiveTagAggreateFragment.this.tagId, 0, false, LiveTagAggreateFragment.this.subscribeResponse);
            }
        });
        this.subscribeButton.setVisibility(View.INVISIBLE);
        return this.subscribeButton;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.live_tag_aggreate_fragment, null);
        this.activity = getBaseActivity();
        return this.rootView;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        loadArguments();
        this.subscribedText = this.activity.getResources().getString(R.string.live_room_subscribed);
        this.unsubscribedText = this.activity.getResources().getString(R.string.live_room_content_subscribe);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.scrollover_listview);
        this.adapter = new LiveAggregateCommonItemAdapter(this.activity);
        this.listView.setOnPullDownListener(this.pullDownListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
        // Same list callback as in initResponses: success fills rows and advances paging, a server
        // error only ends the loading state.
        this.liveListResponse = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                boolean hasMore;
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (LiveMethods.noError(iNetRequest, jsonObject)) {
                        Methods.logInfo("liveResponseliveResponse", jsonObject.toJsonString());
                        // For example, total_count 25 after page 2 gives 25 > 20, so more pages
                        // remain.
                        if (jsonObject.getNum("total_count", 0L) > LiveTagAggreateFragment.this.pageIndex * 10) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        LiveTagAggreateFragment.this.fillDataList(jsonObject.getJsonArray("live_room_info_list"), LiveTagAggreateFragment.this.isRefresh);
                        LiveTagAggreateFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                LiveTagAggreateFragment.this.pageIndex++;
                                if (LiveTagAggreateFragment.this.hasProgressBar() && LiveTagAggreateFragment.this.isProgressBarShowing()) {
                                    LiveTagAggreateFragment.this.dismissProgressBar();
                                }
                                if (LiveTagAggreateFragment.this.isRefresh) {
                                    LiveTagAggreateFragment.this.listView.refreshComplete();
                                }
                                LiveTagAggreateFragment.this.adapter.setItems(LiveTagAggreateFragment.this.dataList);
                                if (hasMore) {
                                    LiveTagAggreateFragment.this.listView.setShowFooter();
                                } else {
                                    LiveTagAggreateFragment.this.listView.enableLoadMore(false, 1);
                                    LiveTagAggreateFragment.this.listView.setShowFooterNoMoreComments();
                                }
                                LiveTagAggreateFragment.this.listView.notifyLoadMoreComplete();
                                LiveTagAggreateFragment.this.updateEmptyState(false);
                            }
                        });
                        return;
                    }
                    LiveTagAggreateFragment.this.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (LiveTagAggreateFragment.this.hasProgressBar() && LiveTagAggreateFragment.this.isProgressBarShowing()) {
                                LiveTagAggreateFragment.this.dismissProgressBar();
                            }
                            if (LiveTagAggreateFragment.this.isRefresh) {
                                LiveTagAggreateFragment.this.listView.refreshComplete();
                            }
                            LiveTagAggreateFragment.this.listView.notifyLoadMoreComplete();
                            LiveTagAggreateFragment.this.updateEmptyState(true);
                            if (!LiveTagAggreateFragment.this.isRefresh && Methods.isGeneralError(jsonObject)) {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_message_common_error), false);
                            }
                        }
                    });
                }
            }
        };
        // Same status handling: result 1 means subscribed, and the button is revealed on the UI
        // thread.
        this.subscribeStatusResponse = new INetResponseWrapper() {
            @Override // com.meltavex.mini.net.INetResponseWrapper
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                if (jsonObject != null) {
                    if (((int) jsonObject.getNum("result")) == 1) {
                        LiveTagAggreateFragment.this.subscribed = true;
                    } else {
                        LiveTagAggreateFragment.this.subscribed = false;
                    }
                    LiveTagAggreateFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (LiveTagAggreateFragment.this.subscribeButton.getVisibility() != View.VISIBLE) {
                                LiveTagAggreateFragment.this.subscribeButton.setVisibility(View.VISIBLE);
                            }
                            LiveTagAggreateFragment.this.updateSubscribeButton(LiveTagAggreateFragment.this.subscribeButton);
                        }
                    });
                }
            }
        };
        // Unlike initResponses, this subscribe callback takes its new state from
        // requestedSubscribed, set by the click handler.
        this.subscribeResponse = new INetResponseWrapper() {
            @Override // com.meltavex.mini.net.INetResponseWrapper
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                // A null body or a result other than 1 leaves the state, the button and the
                // broadcast untouched.
                if (jsonObject != null && ((int) jsonObject.getNum("result")) == 1) {
                    LiveTagAggreateFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Set to the state the accepted request asked for.
                            LiveTagAggreateFragment.this.subscribed = LiveTagAggreateFragment.this.requestedSubscribed;
                            LiveTagAggreateFragment.this.updateSubscribeButton(LiveTagAggreateFragment.this.subscribeButton);
                            LiveTagAggreateFragment.this.broadcastSubscribeChange();
                        }
                    });
                }
            }
        };
        attachToContainer(this.rootView);
        // The first load shows the progress bar, and pageIndex is still 1, so the offset is 0.
        refreshData(true);
        setTitle(this.tagName);
        // Logs the page view under key "Bp" with the entry source and the tag name, using the same
        // mapping as logPageView.
        if (this.from == SOURCE_TYPE_ONE) {
            str = "Ab";
        } else if (this.from == SOURCE_TYPE_TWO) {
            str = "Aa";
        } else {
            str = null;
        }
        OpLog.forKey("Bp").setSource(str).setExtra(this.tagName).submit();
    }

    /**
     * Switches background, label and text color together: subscribed uses gray 64, giving rgb(64,
     * 64, 64), and unsubscribed uses 255, giving white.
     */
    private void updateSubscribeButton(TextView textView) {
        int gray;
        if (this.subscribed) {
            textView.setBackgroundResource(R.drawable.share_follow_btn);
            textView.setText(this.subscribedText);
            gray = 64;
        } else {
            textView.setBackgroundResource(R.drawable.share_unfollow_btn);
            textView.setText(this.unsubscribedText);
            gray = 255;
        }
        textView.setTextColor(Color.rgb(gray, gray, gray));
    }
}
