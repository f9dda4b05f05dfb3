/*
 * Shows live rooms for one tag in a pull-down list, paged 20 at a time. onAnimationStart and the
 * pull-down callbacks call loadData. The response is merged into roomList inside the network
 * callback, and the view is then updated through runOnUiThread. roomList, loadedRoomIds, pageNum
 * and isRefreshing are shared with those callback classes, and onRefresh resets them before page
 * one is requested again. onCreateView must run before any load, because it reads tagId and builds
 * the list and adapter the callbacks use.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveFragmentWithLabel extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * True while a pull-to-refresh load is running. It tells appendRooms to drop the old rooms and
     * tells the callbacks to end the refresh animation.
     */
    boolean isRefreshing = false;
    LiveAggregateHotItemAdapter adapter;
    EmptyErrorView emptyErrorView;
    ScrollOverListView listView;
    private INetResponse responseCallback;
    ArrayList<Object> roomList = new ArrayList<>();
    private int tagId;
    String title;
    /**
     * Used as a set of room ids already seen in this load cycle; every value stored is null.
     */
    Map<Long, Object> loadedRoomIds = new HashMap<>();
    /**
     * One-based page index, which loadData turns into the request offset.
     */
    int pageNum = 1;

    private void initArguments() {
        if (this.args != null) {
            this.title = this.args.getString("tagName");
            this.tagId = this.args.getInt("tagId");
        }
    }

    /**
     * Opens this fragment in a TerminalIAcitvity; the bundle is read for tagName and tagId.
     */
    public static void start(BaseActivity baseActivity, Bundle bundle) {
        TerminalIAcitvity.startFragment(baseActivity, LiveFragmentWithLabel.class, bundle);
    }

    /**
     * Syncs the adapter with roomList. For an empty list it shows a no-rooms message naming the
     * title when the network is up, or the no-network view otherwise, and hides the footer.
     */
    void refreshView() {
        if (hasProgressBar() && isProgressBarShowing()) {
            dismissProgressBar();
        }
        if (this.roomList != null) {
            this.adapter.setData(this.roomList);
            if (this.roomList.size() == 0) {
                if (Methods.isNetworkAvailable()) {
                    this.emptyErrorView.showImageMessageNoClick(2131231236, "没有正在直播的" + this.title + "分类主播哦，稍候再试吧~");
                } else {
                    this.emptyErrorView.showAndLogSize();
                }
                this.listView.setHideFooter();
            } else {
                this.emptyErrorView.hide();
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * When z is true the list is cleared first. Each room id is recorded before its state is
     * checked, so a room dropped for a non-zero liveState stays skipped until onRefresh clears the
     * ids.
     */
    void appendRooms(JsonArray jsonArray, boolean z) {
        if (z) {
            this.roomList.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            JsonObject jsonObject;
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                jsonObject = (JsonObject) jsonArray.get(i);
                long ux = jsonObject.getNum("live_room_id");
                // Skip rooms already shown on an earlier page
                if (!this.loadedRoomIds.containsKey(Long.valueOf(ux))) {
                    this.loadedRoomIds.put(Long.valueOf(ux), null);
                    LiveDataItem item = LiveDataItem.parse(jsonObject);
                    if (item.liveState == 0) {
                        this.roomList.add(item);
                    }
                }
            }
        }
    }

    // Requests one page of 20 rooms for the current tag.
    private void loadData() {
        this.responseCallback = new LiveFragmentWithLabel$2(this);
        // The offset is (pageNum - 1) * 20, so pageNum 3 asks for rooms 40 to 59.
        ServiceProvider.getLiveRoomsByTag(this.tagId, (this.pageNum - 1) * 20, 20, false, this.responseCallback);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        if (hasProgressBar()) {
            showProgressBar();
        }
        // The first page is requested when the fragment's animation starts, after the progress bar
        // is shown.
        loadData();
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(2131427784, null);
        if (this.args != null) {
            this.title = this.args.getString("tagName");
            this.tagId = this.args.getInt("tagId");
        }
        this.listView = (ScrollOverListView) viewGroup2.findViewById(2131299358);
        this.emptyErrorView = new EmptyErrorView(getHostActivity(), viewGroup2, this.listView);
        this.adapter = new LiveAggregateHotItemAdapter(getHostActivity(), false);
        this.listView.setOnPullDownListener(this);
        LiveFragmentWithLabel$1 scrollListener = new LiveFragmentWithLabel$1(this, this.adapter, 3);
        this.listView.setOnScrollListener(scrollListener);
        this.listView.setAdapter(this.adapter);
        initProgressBar(viewGroup2);
        return viewGroup2;
    }

    @Override
    public final void onRefresh() {
        this.isRefreshing = true;
        // Refresh reloads from page one and forgets the seen ids, so rooms already listed can be
        // added again after the list is cleared.
        this.pageNum = 1;
        this.loadedRoomIds.clear();
        loadData();
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final void onLoadMore() {
        this.isRefreshing = false;
        // isRefreshing is cleared so the new page is appended to roomList instead of replacing it.
        this.pageNum++;
        loadData();
    }
}
