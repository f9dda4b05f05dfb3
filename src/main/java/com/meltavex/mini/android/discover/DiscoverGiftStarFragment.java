/*
 * Shows the gift star ranking as a pull-to-refresh list. onViewCreated builds the title, adapter,
 * list and empty view, creates the response callback and sends the first request. Later refreshes
 * and load-mores go through the pull-down listener, which sets isRefreshing before calling
 * requestData. The response callback parses into starList, then on the UI thread hands it to the
 * adapter and updates the empty view, reading isRefreshing to tell a refresh from a load-more.
 */
package com.meltavex.mini.android.discover;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGiftStarFragment extends BaseFragment {

    private FrameLayout rootLayout;
    ScrollOverListView listView;
    private INetResponse responseCallback = null;
    DiscoverGiftStarRankAdapter rankAdapter;
    EmptyErrorView emptyErrorView;
    /**
     * Holds every star parsed so far across refresh and load-more; the adapter gets a copy of it
     * after each successful response.
     */
    List<DiscoverGiftStarInfo> starList = new ArrayList<DiscoverGiftStarInfo>();
    private ListViewScrollListener scrollListener;
    private Activity mActivity;
    
    /**
     * True while the pending request came from a pull-down refresh. It starts false, so the first
     * request from onViewCreated appends to the empty list.
     */
    boolean isRefreshing = false;

    public static DiscoverGiftStarFragment newInstance() {
        return new DiscoverGiftStarFragment();
    }

    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        showTitleBar = false;
        super.onCreate(savedInstanceState);
        mActivity = getHostActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(
                R.layout.discover_gift_star_list_layout, null, false);
        return rootLayout;
    }

    /**
     * Uses the list's own auto-refresh once the view exists. Before that it calls the pull-down
     * listener directly, which marks the request as a refresh.
     */
    @Override
    public final void refreshData() {

        if (listView != null) {
            listView.autoRefresh();
        } else {
            if (pullDownListener != null) {
                pullDownListener.onRefresh();
            } else {
                requestData();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewStub viewStub = (ViewStub) rootLayout
                .findViewById(R.id.discover_gift_star_title_viewstub);

        viewStub.inflate();
        LinearLayout titleLayout = (LinearLayout) rootLayout
                .findViewById(R.id.gift_star_title_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        TextView text = new TextView(mActivity);
        text.setText("周榜");
        text.setTextSize(13f);

        text.setTextColor(Color.rgb(53, 162, 231));
        text.setGravity(Gravity.CENTER);
        titleLayout.addView(text, params);

        rankAdapter = new DiscoverGiftStarRankAdapter(mActivity);

        listView = (ScrollOverListView) rootLayout
                .findViewById(R.id.gift_start_rank_list);
        listView.setAdapter(rankAdapter);
        listView.setOnPullDownListener(pullDownListener);
        
        scrollListener = new ListViewScrollListener(rankAdapter);
        listView.setOnScrollListener(scrollListener);

        emptyErrorView = new EmptyErrorView(getHostActivity(), rootLayout);
        attachToContainer(rootLayout);

        // Must run before requestData, which passes the current responseCallback to the service.
        initResponseCallback();

        if (hasProgressBar()) {
            showProgressBar();
        }

        requestData();
    }

    private void initResponseCallback() {
        responseCallback = new DiscoverGiftStarFragment$1(this);
    }

    /**
     * A refresh replaces the list and a load-more appends to it: three refreshed stars followed by
     * two loaded-more gives five. Elements are cast to JsonObject, and those that fromJson rejects
     * are skipped.
     */
    void parseStarList(JsonArray array,boolean isRefresh) {
        if (isRefresh) {
            starList.clear();
        }

        if (array != null && array.size() > 0) {
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonObject object = (JsonObject) array.get(i);
                DiscoverGiftStarInfo info = DiscoverGiftStarInfo
                        .fromJson(object);
                if (info != null) {
                    starList.add(info);
                }
            }
        }
    }

    /**
     * With no stars, shows either the error view or the no-data view and hides the footer. With
     * any stars it hides the empty view whatever isError says.
     */
    void updateEmptyState(boolean isError) {
        if (starList.size() == 0) {
            if (isError) {
                emptyErrorView.showAndLogSize();
                listView.setHideFooter();
            } else {
                emptyErrorView.show(R.drawable.common_icon_no_data,
                        R.string.common_no_data_recommend);
                listView.setHideFooter();
            }
        } else {
            emptyErrorView.hide();
        }
    }

    /**
     * Initialised with the field, so it exists before onViewCreated attaches it and before
     * refreshData may call it.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new DiscoverGiftStarFragment$2(this);

    /**
     * Asks for the ranking with the same arguments each time; whether the result replaces or
     * extends starList depends only on isRefreshing.
     */
    final void requestData() {

        ServiceProvider
                .getLovestGiftStarRankRequest(responseCallback, false);
    }
}
