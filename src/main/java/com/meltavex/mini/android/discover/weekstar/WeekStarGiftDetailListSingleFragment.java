/*
 * Loads and shows one ranking list for a gift in a pull-to-refresh list, where type 0 or 1 picks
 * which ranking is requested. onCreate reads the type and gift id from args. onViewCreated builds
 * the list, the empty view and the response callback before the first loadData, because the
 * callback's UI step uses all three. loadData sends at most one request at a time. Its response is
 * parsed with Gson, padded with blank rows, and then handed to the adapter on the UI thread, where
 * the empty or error state is chosen.
 */
package com.meltavex.mini.android.discover.weekstar;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.weekstar.adapter.WeekStarGiftDetailAdapter;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.gsonbean.GiftDetailRankInfo;
import com.meltavex.mini.android.gsonbean.GiftWeekRecordListBean;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class WeekStarGiftDetailListSingleFragment extends BaseFragment {
    /**
     * The gift id is stored under the literal "GIFT_ID", which matches the key the parent fragment
     * uses.
     */
    private static String TYPE = "type";
    private static int pageFirst;
    private static int pageSecond = 1;
    /**
     * 0 is the default ranking; 1 flips the request flag and selects the previous-week empty
     * message.
     */
    int type;
    ScrollOverListView listView;
    WeekStarGiftDetailAdapter adapter;
    List<GiftWeekRecordListBean> mData;
    EmptyErrorView emptyView;
    /**
     * Set by loadData and cleared only in the response's UI runnable, so refreshes made while a
     * request is pending are dropped.
     */
    boolean isLoading;

    private String giftId;
    private FrameLayout rootLayout;

    private INetResponse responseCallback;

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            // Re-setting the adapter before selecting position 0 jumps the list back to its first
            // row.
            listView.setAdapter(adapter);
            listView.setSelection(0);
        }
    }

    private void createResponseCallback() {
        responseCallback = new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                final JsonObject json = (JsonObject) response;
                boolean isError = false;
                // A failed check or any parse exception marks an error; mData then keeps whatever
                // value it already held.
                if (Methods.noError(req, json)) {
                    try {
                        GiftDetailRankInfo giftDetailRankInfo = GsonUtils.fromJson(json.toJsonString(), GiftDetailRankInfo.class);
                        mData = giftDetailRankInfo.getGiftWeekRecordList();
                        // An absent list becomes empty, so the padding loop and updateEmptyState
                        // can rely on a non-null list.
                        if (mData == null) {
                            mData = new ArrayList<>();
                        }
                        // One blank bean is shared by every filler row.
                        GiftWeekRecordListBean giftDetailListBean = new GiftWeekRecordListBean();
                        // 不足 10 条时用空条目补齐到 10 条
                        if (giftDetailRankInfo.getCount() > 0 && giftDetailRankInfo.getCount() < 10) {
                            // For example, a count of 3 with 3 records adds 7 fillers, making 10
                            // rows; a count of 0, or of 10 or more, leaves the list as it is.
                            for (int i = mData.size(); i < 10; i++) {
                                mData.add(giftDetailListBean);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isError = true;
                    }
                } else {
                    isError = true;
                }
                // A final copy is needed so the anonymous Runnable can capture the flag.
                final boolean error = isError;
                // Views and the adapter are touched only inside this runnable on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the pull indicator whether the request succeeded or failed.
                        listView.refreshComplete();
                        if (hasProgressBar() && isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                        // Clearing the guard here lets the next pull or resume start a new
                        // request.
                        isLoading = false;
                        adapter.setData(mData);
                        updateEmptyState(error);
                    }
                });

            }
        };

    }

    private void initListView(){
        listView = (ScrollOverListView) this.rootLayout.findViewById(R.id.list_view);
        listView.setOnPullDownListener(pullDownListener);
        // The adapter is told whether this page is the type 0 list.
        adapter = new WeekStarGiftDetailAdapter(getBaseActivity(), isDefaultType());
        listView.setAdapter(adapter);
    }

    private void initEmptyView(){
        emptyView = new EmptyErrorView(this.getBaseActivity(), this.rootLayout);
        this.attachToContainer(this.rootLayout);
    }

    /**
     * Stores the args directly on the field; onCreate reads them back before any view exists.
     */
    public static WeekStarGiftDetailListSingleFragment newInstance(int type,String id) {
        WeekStarGiftDetailListSingleFragment instance = new WeekStarGiftDetailListSingleFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString("GIFT_ID", id);
        instance.args = args;
        return instance;
    }

    @Override
    public final void refresh() {
        super.refresh();
        // With the list built, the refresh goes through the list's own pull refresh; before that
        // it calls the pull listener, which loads directly.
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.autoRefresh();
        } else if (pullDownListener != null) {
            pullDownListener.onRefresh();
        } else {
            loadData();
        }

    }


    @Override
    public final boolean isArgsChanged(Bundle newBundle) {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar for this page.
        showTitleBar = false;
        // Without args, the type stays 0 and giftId stays null.
        if (args != null) {
            type = args.getInt(TYPE);
            giftId = args.getString("GIFT_ID");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        this.rootLayout = (FrameLayout) inflater.inflate(
                R.layout.week_star_gift_detail_list_single_fragment_layout, null,
                false);
        return this.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback's runnable uses listView, adapter and emptyView, and loadData passes
        // responseCallback, so these calls must come first.
        initListView();
        initEmptyView();
        createResponseCallback();

        if (hasProgressBar()) {
            // The response runnable dismisses this bar once it is showing.
            showProgressBar();
        }
        loadData();
    }

    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {

        @Override
        public void onRefresh() {
            loadData();
        }

        // Load more does nothing; each request replaces the whole list.
        @Override
        public void onLoadMore() {

        }

    };

    final void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The second argument is true only for the type 1 list.
        ServiceProvider.requestWeekStarList(giftId, !isDefaultType(), false, responseCallback);

    }

    private boolean isDefaultType() {
        return type == 0;
    }

    private void updateEmptyState(boolean isError) {
        // Filler rows count as data, so the empty view appears only when nothing came back at all.
        if (mData != null && mData.size() != 0) {
            emptyView.hide();
        } else {
            if (isError) {
                // A failed request shows the error variant; an empty success shows a message that
                // depends on the type.
                emptyView.showAndLogSize();
            } else {
                if (type == 1) {
                    emptyView.showImageMessageNoClick(R.drawable.list_no, "该礼物上周还不是周星礼物");
                } else {
                    emptyView.showImageMessageNoClick(R.drawable.list_no, "暂时没有数据");
                }
            }
            // The list footer is hidden whenever the empty view is showing.
            listView.setHideFooter();
        }

    }

}
