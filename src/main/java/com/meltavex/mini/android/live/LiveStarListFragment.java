/*
 * Shows a paged, pull-to-refresh list of live hosts fetched from the server, keeping only hosts
 * the user does not yet watch. Refresh and load-more callbacks from the list view set isRefreshing
 * and call requestData, which asks the service for one page at the current offset.
 * responseListener then, on the UI thread, parses that page with parseStarList, merges entries
 * with unseen playerIds into mItems, and updates the adapter, footer and empty view. offset,
 * isRefreshing and hasNoMore are state shared between these callbacks and the response handler.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveStarPerson;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveStarListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private BaseActivity activity;
    private FrameLayout container;
    RenrenBaseListView listView;
    private ListViewScrollListener scrollListener;
    EmptyErrorView emptyErrorView;
    LiveStarPersonAdapter adapter;
    private AutoAttachRecyclingImageView headImage;
    private LayoutInflater mInflater;
    /**
     * Backing list handed to the adapter; a refresh response clears it first, and any other
     * successful response appends to it.
     */
    ArrayList<LiveStarPerson> mItems = new ArrayList<LiveStarPerson>();
    /**
     * onRefresh and onAnimationStart set this to true and onLoadMore sets it to false; the
     * response handler reads it to decide whether mItems is cleared before merging.
     */
    AtomicBoolean isRefreshing = new AtomicBoolean(false);
    /**
     * Set once a page comes back with fewer than pageSize rows, and cleared only by onRefresh;
     * while it is set, every response ends by showing the no-more footer.
     */
    AtomicBoolean hasNoMore = new AtomicBoolean(false);
    /**
     * offset grows by pageSize on every successful response, refreshes included: a refresh sends 0
     * and then leaves 15, so the next load-more sends 15 and then leaves 30.
     */
    int offset = 0, pageSize = 15;

    /**
     * Builds one LiveStarPerson for each JSON element, copying its scalar fields and filling
     * liveRoomInfos[k] for each entry of its room array, then returns only those whose status is
     * NO_WATCH. A null or empty array yields an empty list.
     */
    private static List<LiveStarPerson> parseStarList(JsonArray array) {
        List<LiveStarPerson> list = new ArrayList<LiveStarPerson>();
        RelationStatus relationStatus;
        if (array != null && array.size() > 0) {
            int count = array.size();
            JsonObject jsonObject;
            LiveStarPerson person;
            int relationship;
            for (int i = 0; i < count; i++) {
                person = new LiveStarPerson();
                jsonObject = (JsonObject) array.get(i);
                person.playerId = jsonObject.getNum("redPersonId");
                person.coverUrl = jsonObject.getString("name");
                person.personId = jsonObject.getNum("starCount");
                person.isRedHost = jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum(
                        "red_host_flag") == 6L;
                person.lastLiveTime = jsonObject.getNum("subCount");
                person.mainUrl = jsonObject.getString("headUrl");
                relationship = (int) jsonObject.getNum("relationship");
                JsonArray array2 = jsonObject.getJsonArray("liveRoomInfoList");
                // level holds the number of listed live rooms, and is 0 when the array is absent.
                person.level = (array2 != null) ? array2.size() : 0;
                if (array2 != null && array2.size() > 0) {
                    JsonObject liveInfoObject = null;
                    for (int k = 0; k < array2.size(); k++) {
                        liveInfoObject = (JsonObject) array2.get(k);
                        person.liveRoomInfos[k].title = liveInfoObject.getString("title");
                        person.liveRoomInfos[k].startTime = liveInfoObject.getNum("start_time");
                        liveInfoObject.getNum("subCount");
                        person.liveRoomInfos[k].roomId = liveInfoObject.getNum("live_room_id");
                        person.liveRoomInfos[k].coverUrl = liveInfoObject
                                .getString("cover_img_url");
                    }
                }
                relationStatus = RelationStatus.NO_WATCH;
                // relationship 3 maps to DOUBLE_WATCH, 2 to SINGLE_WATCH and anything else to
                // NO_WATCH. The current user's own entry skips the mapping and stays NO_WATCH, so
                // it passes the filter below.
                if (person.playerId != Variables.user_id) {
                    if (relationship == 3) {
                        relationStatus = RelationStatus.DOUBLE_WATCH;
                    } else if (relationship == 2) {
                        relationStatus = RelationStatus.SINGLE_WATCH;
                    } else {
                        relationStatus = RelationStatus.NO_WATCH;
                    }
                }
                person.relationStatus = relationStatus;
                // Only stars the user does not watch yet are listed
                if (person.relationStatus == RelationStatus.NO_WATCH) {
                    list.add(person);
                }
            }
        }
        return list;
    }

    /**
     * The list is fetched for either the logged-in user or the fixed account, depending on a
     * setting, asking for pageSize rows starting at offset; the reply arrives at responseListener.
     */
    private void requestData() {
        final long uid;
        if (SettingManager.getInstance().useOwnUserIdForLiveList()) {
            uid = Variables.user_id;
        } else {
            // Fixed account whose list is shown otherwise
            uid = 883392782l;
        }
        ServiceProvider.fetchNewPlayerRoomList(this.responseListener, false, uid, offset, pageSize);
    }

    private INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(final INetRequest headerList, JsonValue response) {
            final JsonObject object = (JsonObject) response;
            // All of the work is posted to the UI thread because it changes the adapter, mItems
            // and the list views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Methods.noError(headerList, object)) {
                        if (isRefreshing.get()) {
                            mItems.clear();
                        }
                        // This advances before parsing, so the next request starts after this page
                        // even if every row gets filtered out.
                        offset += pageSize;
                        JsonArray rawList = object.getJsonArray("redPersonRoomInfoList");
                        List<LiveStarPerson> starList = parseStarList(rawList);
                        boolean hasMore = false;
                        // hasMore depends on how many rows the server sent, not on how many survive
                        // the watched-star filter, so a full page with watched stars is not the last.
                        if (rawList != null && rawList.size() >= pageSize) {
                            hasMore = true;
                        }
                        // A linear scan by playerId skips any star already in mItems, so the same
                        // host is never listed twice across pages.
                        for (LiveStarPerson member : starList) {
                            boolean isNewMember = true;
                            for (LiveStarPerson old : mItems) {
                                if (member.playerId == old.playerId) {
                                    isNewMember = false;
                                    break;
                                }
                            }
                            if (isNewMember) {
                                mItems.add(member);
                            }
                        }
                        adapter.setItems(mItems);
                        adapter.notifyDataSetChanged();
                        setFooterVisible(hasMore);
                        if (!hasMore) {
                            hasNoMore.set(true);
                        }
                        emptyErrorView.hide();
                    } else {
                        // On failure the empty view appears only when nothing is listed yet, so a
                        // failed load-more keeps the rows already shown.
                        if (adapter != null && adapter.getCount() == 0) {
                            emptyErrorView.showAndLogSize();
                        }
                        if (Methods.isGeneralError(object)) {
                            setFooterVisible(false);
                            Methods.showToast(getResources().getString(R.string.commentlist_text_net_error),
                                    false);
                        }
                    }
                    // This runs after both success and failure, so the pull-down and load-more
                    // indicators always stop.
                    if (listView != null) {
                        listView.refreshComplete();
                        listView.notifyLoadMoreComplete();
                        if (hasNoMore.get()) {
                            runOnUiThread(new Runnable() {

                                @Override

                                public void run() {
                                    listView.setShowFooterNoMoreComments();
                                }

                            });
                        }
                    }
                    // The progress bar shown by onAnimationStart is dismissed here on both paths.
                    dismissProgressBar();
                }
            });
        }
    };

    @Override
    public final void onAnimationStart(Animation animation) {
        isRefreshing.set(true);
        showProgressBar();
        requestData();
    }

    @Override
    public final void clear() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        activity = getBaseActivity();
        this.container = (FrameLayout) inflater.inflate(R.layout.live_list_fragment_layout, null, false);
        this.initListView();
        this.emptyErrorView = new EmptyErrorView(activity, this.container, this.listView);
        attachToContainer(this.container);
        return this.container;
    }

    @Override
    public final void onRefresh() {
        isRefreshing.set(true);
        offset = 0;
        hasNoMore.set(false);
        requestData();
    }

    @Override
    public final String getTitle() {
        return "新晋主播";
    }

    @Override
    public final void onLoadMore() {
        isRefreshing.set(false);
        requestData();
    }

    /**
     * Posts the change to the UI thread; it is called while setting up the list and from the
     * response handler.
     */
    protected final void setFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {

            @Override

            public void run() {
                if (visible) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                }
            }

        });
    }

    /**
     * Posts to the UI thread so the no-more footer can be requested from any thread.
     */
    protected final void showNoMoreFooter() {
        runOnUiThread(new Runnable() {

            @Override

            public void run() {
                listView.setShowFooterNoMoreComments();
            }
        });
    }

    /**
     * Creates the list view, its adapter and its scroll listener, and makes the list the only
     * child of the inflated container. The footer starts hidden until a response reports more
     * rows.
     */
    private void initListView() {
        listView = new RenrenBaseListView(activity);
        listView.setOnPullDownListener(this);

        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        setFooterVisible(false);

        // Views leaving the screen are passed to NewsfeedUtils.recycleView as they move to the
        // scrap heap.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                NewsfeedUtils.recycleView(view);
            }
        });
        adapter = new LiveStarPersonAdapter(activity);
        // The scroll listener receives the same adapter that backs the list.
        scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setScrollingCacheEnabled(false);
        listView.setSelector(R.drawable.feed_item_selector);
        listView.setAdapter(adapter);

        // Anything already inflated inside the container is removed, so the list view is its only
        // child.
        container.removeAllViews();
        container.addView(listView);

        ThemeManager.getInstance().applyNode(listView, "setBackgroundColor", R.color.black_1f2125, int.class);
    }
}
