/*
 * Shows a user's short videos as a paged list inside one page of a profile ViewPager, and resizes
 * that pager to fit them. setProfileModel starts the first request unless the user status is 6 or
 * 7. loadVideos asks for pageSize videos at the current offset, merges them into the list without
 * duplicate ids, recomputes hasMore from the reported total and advances pageIndex.
 * refreshVideosOnUi then updates the adapter, empty view, load-more controller and pager height on
 * the UI thread. The adapter's load-more controller calls onLoadMore for later pages, and the
 * loadingMore flag keeps those requests one at a time.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.loadmore.ILoadMoreController;
import com.meltavex.mini.android.profile.loadmore.LoadMoreListener;
import com.meltavex.mini.android.profile.shortVideo.ShortVideoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NoScrollViewpager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Vector;

public class ProfileLikeShortVideoFragment extends BaseFragment implements LoadMoreListener {
    private View unusedView;
    private Context mContext;
    private BaseActivity activity;
    private LayoutInflater mInflater;
    /**
     * videos and videoIds grow together. videoIds serves only the duplicate check in appendVideos.
     */
    ArrayList<ShortVideoModel> videos = new ArrayList<ShortVideoModel>();;
    Vector<Long> videoIds = new Vector<Long>();
    /**
     * A 1-based page counter: with pageSize 12, page 3 asks for offset 24.
     */
    int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Holds the total reported by the server, used for hasMore and for the pager height instead of
     * the loaded count.
     */
    long totalCount = 0;
    boolean loadingMore = false;
    long mUserId = 0;
    boolean hasMore = false;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    ProfileShortVideoAdapter adapter;
    private ILoadMoreController loadMoreController;
    EmptyErrorView emptyView;
    private int itemHeight;
    private ProfileModel profileModel;
    private NoScrollViewpager viewPager;


    private ProfileLikeShortVideoFragment(long mUserId) {
        this.mUserId = mUserId;
    }

    public ProfileLikeShortVideoFragment(long userId, NoScrollViewpager viewpager) {
        this.mUserId = userId;
        this.viewPager = viewpager;
    }

    /**
     * Offline, the adapter simply gets the held list and the empty view is left as it is. Online,
     * an empty list shows the no-data view at 100dp by 100dp.
     */
    private void refreshVideosOnUi() {
        runOnUiThread(new Runnable() {
            public void run() {
                adjustViewPagerHeight();

                if (isProgressBarShowing()) {
                    dismissProgressBar();
                }
                // Clearing the flag here lets the next onLoadMore through.
                if (loadingMore) {
                    loadingMore = false;
                }
                // The controller hears this response's hasMore, so it may ask again, and asks no
                // more once the last page is in.
                loadMoreController.onLoadSuccess(hasMore);
                if (!Methods.isNetworkAvailable()) {
                    adapter.setVideos(videos);
                    return;
                }
                if (videos == null || videos.size() == 0) {
                    emptyView.showNoDataWithSize(R.drawable.common_btn_empty,
                            R.string.common_error_none_hint, Methods.dip2px(100), Methods.dip2px(100));
                } else {
                    adapter.setVideos(videos);
                    emptyView.hide();
                }
            }
        });
    }

    private void initEmptyView() {
        emptyView = new EmptyErrorView(activity, rootLayout, true);
    }


    /**
     * first empties both collections, but the only caller passes false, so pages accumulate. A
     * null or empty array adds nothing, and an id already held from an earlier page is skipped.
     */
    private void appendVideos(JsonArray array, boolean first) {
        if(first) {
            videos.clear();
            videoIds.clear();
        }
        if(array == null) {
            return;
        }
        if (array.size() == 0) {
            return;
        }
        JsonObject[] objects = new JsonObject[array
                .size()];
        array
                .copyInto(objects);

        for (JsonObject object : objects) {
            if (object != null) {
                ShortVideoModel model = ShortVideoModel.fromJson(object);
                if (model != null && !videoIds.contains(model.id)) {
                    // Each kept model is stamped with this profile's user id.
                    model.mUserId = mUserId;
                    videoIds.add(model.id);
                    videos.add(model);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Drops calls while a request is outstanding. The controller is told the hasMore from the
        // previous response before the next request is sent.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        loadMoreController.onLoadSuccess(hasMore);
        loadVideos(false);
    }

    public final void adjustViewPagerHeight() {
        // Acts only while the pager shows index 2. Rows are totalCount divided by 3 and rounded
        // up, times itemHeight: 7 videos at 300px give 3 rows, or 900px. With a maximum of 1200
        // and a tab height of 200, 900 fits, the floor becomes 1000 and the pager gets 1000.
        // Content of 1500px exceeds 1200, so the pager stays at 1200.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem != 2) {
            return;
        }
        int minTopPaddingBottom = ProfileFragment2016.touchLayoutHeight;
        int tabHeight = ProfileFragment2016.topSectionHeight;
        int helf = 0;
        if (totalCount % 3 != 0) {
            helf = (int) ((totalCount / 3 + 1) * itemHeight);
        } else {
            helf = (int) ((totalCount / 3) * itemHeight);
        }
        // 内容不超过最大高度时，高度取内容高度与（最大高度 - tab 高度）中较大者
        if (helf <= minTopPaddingBottom) {
            minTopPaddingBottom -= tabHeight;
            if (helf > minTopPaddingBottom) {
                minTopPaddingBottom = helf;
            }
        }
        // The cast needs the pager's layout params to be LinearLayout ones, as when its parent is
        // a LinearLayout.
        LinearLayout.LayoutParams rLayout = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        rLayout.height = minTopPaddingBottom;
        viewPager.setLayoutParams(rLayout);
    }

    public final void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
        // Statuses 6 and 7 skip loading, while a null model still loads. Each call requests the
        // next page, since pageIndex keeps advancing.
        if (this.profileModel != null && (this.profileModel.userStatus == 6 || this.profileModel.userStatus == 7)) {
            return;
        }
        loadVideos(false);
    }

    private void loadVideos(boolean first) {
        ServiceProvider.getVideoListByIds(mUserId, (pageIndex - 1) * pageSize, pageSize, false, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // On error the page counter stays where it is, so the next load asks for the same
                // page, and hasMore becomes false.
                if (Methods.noError(request, (JsonObject) response)) {
                    JsonArray array = ((JsonObject) response).getJsonArray(
                            "playShortVideoInfoList");
                    // The count is narrowed to int before it is stored in the long field.
                    totalCount = (int) ((JsonObject) response)
                            .getNum("count");
                    appendVideos(array, false);
                    // Compared after this page is appended, so the list holds every page so far.
                    if (totalCount > videos.size()) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    pageIndex++;
                } else {
                    hasMore = false;
                }
                // Runs on success and failure alike, so the progress bar and loadingMore are
                // always reset.
                refreshVideosOnUi();
            }

        });
    }
    /**
     * Performs the same adapter and controller wiring as onViewCreated, without the empty view.
     */
    private void initViews() {
        rootLayout.findViewById(R.id.profile_like_short_video_fragment);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recycler_view);
        adapter = new ProfileShortVideoAdapter(activity);
        loadMoreController = adapter.getLoadMoreController();
        loadMoreController.resetAutoLoad(true);
        loadMoreController.setListener(this);
        loadMoreController.onLoadSuccess(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.profile_short_video_fragment_layout, null);
        activity = getBaseActivity();
        // A third of the portrait screen width plus 120dp: a 1080px width gives 360px plus
        // dip2px(120).
        itemHeight = Variables.screenWidthForPortrait / 3 + Methods.dip2px(120);
        return rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        rootLayout.findViewById(R.id.profile_like_short_video_fragment);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recycler_view);
        adapter = new ProfileShortVideoAdapter(activity);
        loadMoreController = adapter.getLoadMoreController();
        // Turns auto-load on, sets this fragment as listener, and treats more pages as available
        // until the first response says otherwise.
        loadMoreController.resetAutoLoad(true);
        loadMoreController.setListener(this);
        loadMoreController.onLoadSuccess(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Created after the layout exists, since refreshVideosOnUi shows or hides it over
        // rootLayout.
        emptyView = new EmptyErrorView(activity, rootLayout, true);
    }
}
