/*
 * Shows a paged, pull-to-refresh list of ranked entries from a discovery request, with two entries
 * per row. loadFirstPage and loadNextPage send requests whose offset comes from the shared
 * pageIndex, and both reply to responseListener. That listener parses the reply into models
 * through handleResponse, then calls refreshViews, which copies models into the adapter on the UI
 * thread and shows the empty or network-error view. A successful first-page reply is cached per
 * user id, and when a request fails while nothing is shown, that cache is parsed instead.
 * initViews must run before any request, because the reply path uses listView, adapter and
 * emptyErrorView.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.newsfeed.model.PopularityPopStarModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

@BackTop(method = "returnTop")
public class NewsfeedPopularityFragment extends BaseFragment {
    /**
     * Serves as both the page length and the offset stride, so page n starts at offset 16 * n.
     */
    private static int pageSize = 16;
    private static String TAG = "NewsfeedPopularityFragment";
    protected ScrollOverListView listView;
    protected NewsfeedPopularityListAdapter adapter;
    protected List<PopularityPopStarModel> models = new ArrayList<PopularityPopStarModel>();
    protected EmptyErrorView emptyErrorView;
    /**
     * Set by loadNextPage and cleared in refreshViews. While it is set, handleResponse appends,
     * the reply is not cached, and a failure rolls pageIndex back.
     */
    protected boolean isLoadingMore;
    /**
     * Set by loadFirstPage and cleared in refreshViews. While it is set, handleResponse clears
     * models before adding the new page.
     */
    protected boolean isRefreshing;
    /**
     * Taken from "has_more" == 1 in handleResponse, and picks the footer that refreshViews shows.
     */
    protected boolean hasMore;

    /**
     * Both page requests share this listener, so the flags above are its only way of telling a
     * first page from a later one.
     */
    private INetResponse responseListener = new INetResponse() {

        @Override
        public final void onResponse(INetRequest request,
                JsonValue jsonValue) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // Parsing runs before refreshViews because refreshViews clears isRefreshing and
                // isLoadingMore, and handleResponse needs them to choose between replacing and
                // appending.
                NewsfeedPopularityFragment.this.handleResponse(jsonObject);
                NewsfeedPopularityFragment.this.dismissProgressBar();
                NewsfeedPopularityFragment.this.refreshViews();
                if (!NewsfeedPopularityFragment.this.isLoadingMore) {
                    // A load-more reply is kept out of the cache because the per-user key holds
                    // one reply, and a later page would replace the first page that loadFromCache
                    // expects.
                    JasonFileUtil.saveJsonWithSuffix(
                            JasonFileUtil$JASONCACHETYPE.NEWSFEED_POPULARITY,
                            String.valueOf(Variables.user_id), jsonObject);
                }
            } else {
                // The cache is read only while no models are shown. A failed pull-to-refresh or
                // load-more keeps the models already shown.
                if (!NewsfeedPopularityFragment.this.isLoadingMore
                        && NewsfeedPopularityFragment.this.models.size() == 0) {
                    // isRefreshing is still set at this point, so handleResponse clears models and
                    // refills them from the cached first page.
                    NewsfeedPopularityFragment.this.loadFromCache();
                }
                if (NewsfeedPopularityFragment.this.isLoadingMore) {
                    // loadNextPage has already advanced pageIndex. Stepping it back makes the next
                    // load-more retry the same offset: pageIndex 2 requests offset 32 and leaves
                    // 3, and a failure sets it back to 2.
                    NewsfeedPopularityFragment.this.pageIndex--;
                }
                NewsfeedPopularityFragment.this.dismissProgressBar();
                NewsfeedPopularityFragment.this.refreshViews();
            }
            return;
        }
    };

    /**
     * Kept from onCreateView so that initViews can inflate the header view.
     */
    private LayoutInflater mInflater;
    private ViewGroup rootView;
    private ViewGroup headerView;
    private RelativeLayout headerLayout;

    /**
     * Index of the next page to request. It is advanced inside the request argument, so it is
     * already one ahead while a request is pending.
     */
    private int pageIndex;
    /**
     * Pulling down reloads from offset 0, and reaching the end asks for the page at pageIndex.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override
        public final void onRefresh() {
            NewsfeedPopularityFragment.this.loadFirstPage();
        }

        @Override
        public final void onLoadMore() {
            NewsfeedPopularityFragment.this.loadNextPage();
        }
    };
    /**
     * Tapping the list header opens DiscoverRelationshipFragment with no arguments.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TerminalIAcitvity.startFragment(getBaseActivity(),
                    DiscoverRelationshipFragment.class, null);
        }
    };

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater,
            ViewGroup container, Bundle bundle) {
        mInflater = layoutInflater;
        // The view is inflated without a parent. It is also the root that initViews hands to
        // EmptyErrorView.
        rootView = (ViewGroup) mInflater.inflate(
                R.layout.layout_newsfeed_popularity, null, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Views are created first because the reply path dereferences listView, adapter and
        // emptyErrorView without null checks.
        initViews();
        loadFirstPage();
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        // listView is null until onViewCreated has run initViews.
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    protected final void loadFirstPage() {
        isRefreshing = true;
        // The reset makes the offset 16 * 0 = 0 and leaves pageIndex at 1, so the next load-more
        // asks for offset 16.
        pageIndex = 0;
        ServiceProvider.getDiscoverContentWithChampion(pageSize, pageSize
                * (pageIndex++), Variables.user_id, responseListener, false, 0,
                0L, 0L, true);
    }

    /**
     * The offset uses pageIndex before the increment: with pageIndex 1 it requests offset 16 and
     * leaves 2, then offset 32. pageIndex is stepped back if the request later fails.
     */
    protected final void loadNextPage() {
        // isRefreshing stays false here, so handleResponse appends to models instead of replacing
        // them.
        isLoadingMore = true;
        ServiceProvider.getDiscoverContentWithChampion(pageSize, pageSize
                * (pageIndex++), Variables.user_id, responseListener, false, 0,
                0L, 0L, true);
    }

    protected final void refreshViews() {
        // The UI steps are posted to the UI thread. The flags are cleared inside the runnable, so
        // they keep their values until it runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    listView.setShowFooter();
                } else {
                    listView.setShowFooterNoMoreComments();
                }
                listView.refreshComplete();
                listView.notifyLoadMoreComplete();
                if (isRefreshing) {
                    isRefreshing = false;
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
                // The adapter copies the list it is given, so this must run after every change to
                // models for the change to show.
                if (models != null && models.size() > 0) {
                    adapter.setData(models);
                } else {
                    adapter.clearData();
                }
                // When models are empty, the footer shown above is hidden again. A missing network
                // takes priority over the plain no-data message.
                if (models.size() == 0 && !Methods.isNetworkAvailable()) {
                    listView.setHideFooter();
                    emptyErrorView.show(R.drawable.common_ico_netbroken,
                            R.string.common_network_broken);
                } else if (models.size() == 0) {
                    emptyErrorView.show(R.drawable.common_ico_emptydata,
                            R.string.no_data);
                    listView.setHideFooter();
                } else {
                    emptyErrorView.hide();
                }
            }
        });
    }

    protected final void loadFromCache() {
        // Reads the last first-page reply saved for the current user and parses it the same way as
        // a network reply.
        JsonObject jsonObject = (JsonObject) JasonFileUtil.readJson(
                JasonFileUtil$JASONCACHETYPE.NEWSFEED_POPULARITY,
                String.valueOf(Variables.user_id));
        handleResponse(jsonObject);
        if (jsonObject != null) {
            // The progress bar is dismissed here only if a cached reply existed, although
            // responseListener dismisses it again right after.
            dismissProgressBar();
        }

    }

    protected final void handleResponse(JsonObject jsonObject) {
        // A null reply leaves models and hasMore unchanged.
        if (jsonObject == null) {
            return;
        }
        JsonArray discoveryListArray = jsonObject.getJsonArray("discovery_list");
        long j = jsonObject.getNum("has_more");
        // hasMore is updated before the list checks, so a reply with an empty or missing list
        // still changes the footer.
        hasMore = j == 1;
        if (models == null) {
            models = new ArrayList<PopularityPopStarModel>();
        }
        if (isRefreshing) {
            // The clear happens before the empty-list returns, so an empty first page empties the
            // shown list.
            models.clear();
        }
        if (discoveryListArray == null) {
            return;
        }
        if (discoveryListArray.size() == 0) {
            return;
        }

        JsonObject[] jsonObjects = new JsonObject[discoveryListArray.size()];
        // The JSON array is copied into a JsonObject array so that each element can be handed to
        // parseModel.
        discoveryListArray.copyInto(jsonObjects);
        if (isRefreshing) {
            for (int i = 0; i < jsonObjects.length; i++) {
                PopularityPopStarModel popStarModel = parseModel(
                        jsonObjects[i], i);
                if (popStarModel != null) {
                    models.add(popStarModel);
                }
            }
        } else {
            // Appended entries are parsed after the entries already in models; every parsed entry
            // that is not null is added in reply order.
            int startIndex = models.size() + 2;
            for (int i = 0; i < jsonObjects.length; i++) {
                int popRank = startIndex + i;
                PopularityPopStarModel popStarModel = parseModel(
                        jsonObjects[i], popRank);
                if (popStarModel != null) {
                    models.add(popStarModel);
                }
            }
        }
    }

    /**
     * Builds one model from a list entry, and returns null for a null entry so that callers skip
     * it. "ugcType" is stored as rank and selects which nested object ("photo", "blog" or "video")
     * fills nickName, userId and avatarUrl. Other values, or a missing nested object, leave those
     * fields at their defaults.
     */
    private static PopularityPopStarModel parseModel(JsonObject items,
            int position) {
        if (items == null) {
            return null;
        }
        PopularityPopStarModel model = new PopularityPopStarModel();
        JsonObject jsonObject;
        long isPopular;
        model.rank = (int) items.getNum("ugcType");
        JsonObject fromJson = items.getJsonObject("from");
        if (fromJson != null) {
            model.starId = fromJson.getNum("id");
            model.starAvatarUrl = fromJson.getString("name");
            model.starName = fromJson.getString("tinyUrl");
        }
        // The flags default to 0 when absent, so a missing field reads as false.
        isPopular = items.optNum("isPopular", 0L);
        model.isVip = (isPopular == 1);
        model.isOnline = (items.optNum("redHostFlag", 0L) == 1);
        switch (model.rank) {
            case 1:
                JsonObject photoJson = items.getJsonObject("photo");
                if (photoJson != null) {
                    model.nickName = photoJson.getString("lUrl");
                    model.userId = photoJson.getNum("id");
                    model.avatarUrl = photoJson.getString("title");
                    model.level = (int) photoJson.getNum("lWidth");
                    model.rankChange = (int) photoJson.getNum("lHeight");
                    // The trim runs only for a non-empty URL, so null stays null.
                    if (!TextUtils.isEmpty(model.avatarUrl)) {
                        model.avatarUrl = model.avatarUrl.trim();
                    }
                    long isVoice = photoJson.getNum("isVoice");
                }
                break;
            case 2:
                jsonObject = items.getJsonObject("blog");
                if (jsonObject != null) {
                    model.nickName = jsonObject.getString("pic");
                    model.userId = jsonObject.getNum("id");
                    model.avatarUrl = jsonObject.getString("title");
                }
                break;
            case 3:
                jsonObject = items.getJsonObject("video");
                if (jsonObject != null) {
                    model.nickName = jsonObject.getString("lUrl");
                    model.userId = jsonObject.getNum("id");
                    model.avatarUrl = jsonObject.getString("title");
                }
                break;
        }
        jsonObject = items.getJsonObject("championBean");
        if (jsonObject != null) {
            String mainUrl = jsonObject.getString("mainUrl");
            String userName = jsonObject.getString("userName");
            long userId = jsonObject.optNum("userId", 0L);
            long numOfStars = jsonObject.optNum("star", 0L);
            // position comes from "giftPeopleCount" and stays 0 when absent or when "championBean"
            // is missing.
            model.position = (int) jsonObject.optNum("giftPeopleCount", 0L);
            JsonObject userRedAndVipBean = jsonObject
                    .getJsonObject("userRedAndVipBean");
            if (userRedAndVipBean != null) {
                long starIconFlag = userRedAndVipBean
                        .optNum("star_icon_flag", 0L);
                long redHostFlag = userRedAndVipBean.optNum(
                        "red_host_flag", 0L);
            }
        }

        items.getNumber("hotValue");
        return model;
    }

    private void initViews() {
        listView = (ScrollOverListView) view.findViewById(R.id.listview);
        headerView = (ViewGroup) mInflater.inflate(
                R.layout.layout_newsfeed_popularity_header, null, false);
        headerLayout = (RelativeLayout) headerView
                .findViewById(R.id.layout_newsfeed_popularity_header);
        headerLayout.setOnClickListener(headerClickListener);

        // The header is added before setAdapter because older Android ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        adapter = new NewsfeedPopularityListAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(pullDownListener);
        listView.setOnScrollListener(new ListViewScrollListener(adapter, 3));
        // This view is placed over rootView and listView, and refreshViews toggles it for the
        // empty and network-error states.
        emptyErrorView = new EmptyErrorView(getBaseActivity(), rootView, listView);
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }
}
