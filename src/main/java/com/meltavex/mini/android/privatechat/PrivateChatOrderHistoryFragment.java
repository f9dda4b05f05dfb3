/*
 * Shows the host's monthly statistics history as a paged list, opened through TerminalIAcitvity.
 * The first page loads when the enter animation starts. onLoadMore pages forward. Each response
 * appends its parsed models to historyList and sets hasMore. The UI work is posted to the
 * application handler: postShowData shows the whole accumulated list or the empty view, and
 * postUpdateFooter shows or hides the load-more footer.
 */
package com.meltavex.mini.android.privatechat;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class PrivateChatOrderHistoryFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private LinearLayout rootView;
    ScrollOverListView listView;
    EmptyErrorView emptyView;
    PrivateChatOrderHistoryAdapter adapter;

    /**
     * Pages start at 1; only onLoadMore advances this.
     */
    int pageNo = 1;//当前页
    int pageSize = 12;//每页数据
    /**
     * Grows across pages and is never cleared, so each setData hands the adapter every page loaded
     * so far.
     */
    ArrayList<PrivateChatOrderHistoryModel> historyList = new ArrayList();//历史数据
    boolean hasMore = false;//是否有更多数据

    public static void open(Context context) {
        TerminalIAcitvity.startFragment(context, PrivateChatOrderHistoryFragment.class,null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (LinearLayout) inflater.inflate(R.layout.fragment_private_chat_order_history, null);
        initViews();
        return rootView;
    }

    @Override
    public String getTitle() {
        return "历史数据";
    }

    private void initViews() {
        adapter = new PrivateChatOrderHistoryAdapter(getBaseActivity());
        listView = (ScrollOverListView) rootView.findViewById(R.id.history_listvie);
        emptyView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        // Pull-to-refresh is turned off, and onRefresh does nothing.
        listView.setRefreshable(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(true);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
    }

    @Override
    public void startEnterAnimation() {
        super.startEnterAnimation();
        // Triggers the first request, not onCreateView, so loading begins with the enter
        // animation.
        loadPage();
    }

    // 在主线程展示数据，无数据时显示空页面
    private void postShowData() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // If the network is unavailable when the runnable runs, neither the list nor the
                // empty view is updated.
                if (!Methods.isNetworkAvailable()) {
                    return;
                }
                if (null != historyList && historyList.size() != 0) {
                    adapter.setData(historyList);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyView.showImageMessageNoClick(R.drawable.failure_icon, "这里什么也没有");
                }
            }
        });
    }

    // 在主线程根据是否有更多数据显示或隐藏底部栏
    private void postUpdateFooter() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                }
            }
        });
    }

    private void loadPage() {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject rootObject = (JsonObject) response;
                // On an error response nothing is appended. The footer hides, and the rows already
                // loaded are shown again, or the empty view if there are none.
                if (!Methods.noError(request, rootObject)) {//接口数据返回是错的
                    hasMore = false;
                    postShowData();
                    postUpdateFooter();
                    return;
                }
                //数据返回是没问题
                JsonArray list = null;
                list = rootObject.getJsonArray("statisticsDataInfoList");
                // With pageSize 12, a page of 12 items sets hasMore true, and a page of 7 sets it
                // false.
                if (list != null) {
                    // The returned list holds one page. A full page means there may be more.
                    hasMore = list.size() >= pageSize;//是否还有更多数据
                }
                // For an empty or missing list, there is no more data and the footer hides.
                if (list == null || list.size() == 0) {//空数据展示
                    hasMore = false;
                    postShowData();
                    postUpdateFooter();
                } else {//有数据
                    JsonObject[] jsonList = new JsonObject[list.size()];
                    // The array is filled from the JSON list, and null entries are skipped in the
                    // loop.
                    list.copyTo(jsonList);
                    PrivateChatOrderHistoryModel historyMdel;

                    for (JsonObject object : jsonList) {
                        if (object == null) {
                            continue;
                        }
                        historyMdel = PrivateChatOrderHistoryModel.fromJson(object);
                        historyList.add(historyMdel);
                    }

                    postShowData();
                    postUpdateFooter();
                }

            }
        };
        // Requests page pageNo of size pageSize for Variables.user_id. The callback changes views
        // only through the two post methods.
        ServiceProvider.getHostHistoryData(Variables.user_id, pageNo, pageSize, false, iNetResponse);
    }


    @Override
    public void onLoadMore() {
        // pageNo advances before the request and is not reduced if it fails, so the next load asks
        // for the page after.
        pageNo++;
        loadPage();
    }

    @Override
    public void onRefresh() {

    }
}
