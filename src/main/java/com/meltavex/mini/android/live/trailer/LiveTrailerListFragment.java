/*
 * Shows a paged list of live trailers with pull-to-refresh and load-more. loadData requests a
 * page, and the response handler fills items through parseItems, updates hasMore and pageIndex,
 * and calls updateEmptyState. Whether the next response replaces or extends items depends on the
 * refreshing flag set by onRefresh or onLoadMore.
 */
package com.meltavex.mini.android.live.trailer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.trailer.adapter.LiveTrailerListAdapter;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveTrailerListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private static String TAG = "LiveTrailerListFragment";
    private int COUNT;
    private BaseActivity activity;
    EmptyErrorView emptyErrorView;
    private long lastLoadTime;
    ScrollOverListView listView;
    private int loadedCount;
    private FrameLayout rootView;
    LiveTrailerListAdapter adapter = null;
    /**
     * Backing list shared with the response handler, which hands it to the adapter through
     * setItems after each successful page.
     */
    List<LiveTrailerItem> items = new ArrayList<>();
    boolean hasMore = true;
    boolean refreshing = false;
    int pageIndex = 0;
    private INetResponse responseListener = new LiveTrailerListFragment$1(this);

    public static void open(BaseActivity activity) {
        TerminalIAcitvity.startFragment(activity, LiveTrailerListFragment.class, null);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (FrameLayout) inflater.inflate(2131427623, null);
        this.activity = getBaseActivity();
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run first because initData uses listView, and bindListeners comes after
        // initData because the scroll listener is built with the adapter.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.lv_live_list_show);
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
        initProgressBar(this.rootView);
    }

    private void initData() {
        setTitle("直播预告");
        this.adapter = new LiveTrailerListAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        // Only this first load shows the progress bar; later loads pass false and rely on the
        // list's own refresh or footer indicators.
        loadData(true);
    }

    private void bindListeners() {
        this.listView.setOnPullDownListener(this);
        ListViewScrollListener listener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listener);
    }

    /**
     * With pageIndex 2, the request asks for 10 items starting at offset 20; pageIndex is advanced
     * only by the response handler, not here.
     */
    private void loadData(boolean displayDialog) {
        if (hasProgressBar() && displayDialog) {
            showProgressBar();
        }
        // Pages of 10 items, offset by the current page index
        ServiceProvider.fetchLatestLivePreview(this.responseListener, false, this.pageIndex * 10, 10, false);
    }

    void updateEmptyState(boolean networkError) {
        // The empty or error view appears only when no items are held at all, so a failed
        // load-more keeps the existing list visible and just hides the view.
        if (this.items.size() == 0) {
            if (networkError) {
                this.emptyErrorView.showAndLogSize();
                this.listView.setHideFooter();
                return;
            }
            this.emptyErrorView.show(2131232288, 2131756245);
            this.listView.setHideFooter();
            return;
        }
        this.emptyErrorView.hide();
    }

    void parseItems(JsonArray array, boolean clearOld) {
        if (clearOld) {
            this.items.clear();
        }
        if (array != null && array.size() > 0) {
            int count = array.size();
            for (int i = 0; i < count; i++) {
                this.items.add(LiveTrailerItem.fromShowJson((JsonObject) array.get(i)));
            }
        }
    }

    @Override
    public final void onLoadMore() {
        // Clearing refreshing makes the next response append rather than replace, and pageIndex is
        // kept so the next page is fetched.
        this.refreshing = false;
        loadData(false);
    }

    public final void onPullDown() {
        // When the list exists, refresh goes through its startRefresh; onRefresh is called
        // directly only when listView is null.
        if (this.listView != null) {
            this.listView.startRefresh();
            return;
        }
        onRefresh();
    }

    @Override
    public final void onRefresh() {
        this.refreshing = true;
        // Resetting pageIndex and hasMore restarts paging from offset 0, and setting refreshing
        // makes the handler clear items and complete the pull-down.
        this.pageIndex = 0;
        this.hasMore = true;
        loadData(false);
    }
}
