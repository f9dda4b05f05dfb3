/*
 * Loads one user's short videos page by page, drops repeated ids, and shows them through
 * ProfileShortVideoAdapter while resizing the surrounding view pager. onViewCreated creates the
 * adapter, its load-more controller and the empty view; setProfileModel requests the first page
 * and the controller calls onLoadMore for later ones. Each response updates totalCount, hasMore
 * and page, appends to videos, then updateViews pushes the list, the pager height and the empty
 * state on the UI thread. isRefreshing is set by onLoadMore and cleared by updateViews, so at most
 * one load-more request runs at a time.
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

public class ProfileShortVideoFragment extends BaseFragment implements LoadMoreListener {
    /**
     * Kept in step with videoIds; videos is what the adapter displays.
     */
    ArrayList<ShortVideoModel> videos = new ArrayList<>();
    /**
     * Ids already held, checked before adding a parsed video.
     */
    Vector<Long> videoIds = new Vector<>();
    /**
     * Next page to request; starts at 1 and advances only after a successful response.
     */
    int page = 1;
    EmptyErrorView emptyErrorView;
    private int pageSize = 24;
    /**
     * Server-reported total, used for hasMore and for the pager height.
     */
    long totalCount = 0;
    boolean isRefreshing = false;
    boolean hasMore = false;
    ProfileShortVideoAdapter adapter;
    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private ILoadMoreController loadMoreController;
    private LayoutInflater mInflater;
    private BaseActivity baseActivity;
    private ProfileModel profileModel;
    private View headerView;
    /**
     * Set in onCreateView; adjustListHeight multiplies it by the row count.
     */
    private int rowHeight;
    private NoScrollViewpager viewPager;
    private Context mContext;
    long mUserId = 0;

    private ProfileShortVideoFragment(long mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * The pager is the one whose height adjustListHeight sets.
     */
    public ProfileShortVideoFragment(long mUserId, NoScrollViewpager viewPager) {
        this.mUserId = mUserId;
        this.viewPager = viewPager;
    }

    private void updateViews() {
        // Runs through runOnUiThread since it touches views and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProfileShortVideoFragment.this.adjustListHeight();
                if (ProfileShortVideoFragment.this.isProgressBarShowing()) {
                    ProfileShortVideoFragment.this.dismissProgressBar();
                }
                if (ProfileShortVideoFragment.this.isRefreshing) {
                    ProfileShortVideoFragment.this.isRefreshing = false;
                }
                // The controller hears this response's hasMore, so it asks for no page past the
                // last one.
                ProfileShortVideoFragment.this.loadMoreController.onLoadSuccess(ProfileShortVideoFragment.this.hasMore);
                // Offline, the held list goes to the adapter without showing the no-data view,
                // even when it is empty.
                if (!Methods.isNetworkAvailable()) {
                    ProfileShortVideoFragment.this.adapter.setVideos(ProfileShortVideoFragment.this.videos);
                } else if (ProfileShortVideoFragment.this.videos == null || ProfileShortVideoFragment.this.videos.size() == 0) {
                    // Online with no videos, only the 100dp no-data image and message are shown.
                    ProfileShortVideoFragment.this.emptyErrorView.showNoDataWithSize(R.drawable.no_data_page_night, R.string.profile_votice_has_no_videos, Methods.dpToPx(100), Methods.dpToPx(100));
                } else {
                    ProfileShortVideoFragment.this.adapter.setVideos(ProfileShortVideoFragment.this.videos);
                    ProfileShortVideoFragment.this.emptyErrorView.hide();
                }
            }
        });
    }

    private void initEmptyErrorView() {
        this.emptyErrorView = new EmptyErrorView(this.baseActivity, this.rootView, true);
    }

    private void parseVideos(JsonArray jsonArray, boolean clear) {
        // The only caller passes false, so each page is appended to what is already held.
        if (clear) {
            this.videos.clear();
            this.videoIds.clear();
        }
        if (jsonArray != null) {
            // An empty array returns early; a null array is skipped the same way.
            if (jsonArray.size() == 0) {
                return;
            }
            JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
            jsonArray.toArray(jsonObjects);
            for (JsonObject jsonObject : jsonObjects) {
                if (jsonObject != null) {
                    ShortVideoModel model = ShortVideoModel.fromJson(jsonObject);
                    // Videos whose id is already held are skipped, so overlapping pages do not
                    // repeat a cell.
                    if (model != null && !this.videoIds.contains(model.id)) {
                        // Stamps each video with the profile owner's id.
                        model.mUserId = this.mUserId;
                        this.videoIds.add(Long.valueOf(model.id));
                        this.videos.add(model);
                    }
                }
            }
        }
    }

    private void loadVideos(boolean refresh) {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                // Example: total 30, first page of 24 leaves 30 > 24 so more is asked for; a
                // second page of 6 makes 30 > 30 false.
                if (Methods.noError(iNetRequest, jsonObject)) {
                    JsonArray videoList = jsonObject.getJsonArray("play_short_video_list");
                    ProfileShortVideoFragment.this.totalCount = (int) jsonObject.getNum("total_count");
                    ProfileShortVideoFragment.this.parseVideos(videoList, false);
                    // Compares the total video count with the number of videos held after this
                    // page's videos are parsed.
                    ProfileShortVideoFragment.this.hasMore = ProfileShortVideoFragment.this.totalCount > ProfileShortVideoFragment.this.videos.size();
                    ProfileShortVideoFragment.this.page = ProfileShortVideoFragment.this.page + 1;
                } else {
                    // A failed response stops further load-more and leaves page unchanged.
                    ProfileShortVideoFragment.this.hasMore = false;
                }
                // Runs for success and failure alike, so the progress bar and isRefreshing are
                // reset either way.
                ProfileShortVideoFragment.this.updateViews();
            }
        };
        ServiceProvider.getPlayerShortVideoList(this.mUserId, this.page, this.pageSize, false, iNetResponse);
    }

    /**
     * Same setup as onViewCreated without creating the empty view.
     */
    private void initViews() {
        this.rootView.findViewById(R.id.header);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.listView);
        this.adapter = new ProfileShortVideoAdapter(this.baseActivity);
        this.loadMoreController = this.adapter.getLoadMoreController();
        this.loadMoreController.resetAutoLoad(true);
        // Registers this fragment so the controller calls onLoadMore for later pages.
        this.loadMoreController.setListener(this);
        this.loadMoreController.onLoadSuccess(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onLoadMore() {
        // A load is already pending; a second request would be ignored until updateViews clears
        // the flag.
        if (this.isRefreshing) {
            return;
        }
        this.isRefreshing = true;
        this.loadMoreController.onLoadSuccess(this.hasMore);
        loadVideos(false);
    }

    // Sizes the view pager to the rows of three videos, within the pager's limits
    public final void adjustListHeight() {
        // Only resizes while the pager's current item is 0.
        if (this.viewPager.getCurrentItem() != 0) {
            return;
        }
        int height = ProfileFragment2016.touchLayoutHeight;
        int heightOffset = ProfileFragment2016.topSectionHeight;
        int contentHeight;
        // Row count is totalCount / 3 rounded up: 7 videos give 3 rows, 6 give 2.
        if (this.totalCount % 3 != 0) {
            contentHeight = (int) ((this.totalCount / 3 + 1) * this.rowHeight);
        } else {
            contentHeight = (int) (this.totalCount / 3 * this.rowHeight);
        }
        // Content no taller than the touch layout makes the height the larger of touch height
        // minus top section and content; e.g. 1000 and 300 give 700 for 500 content and 800 for
        // 800; taller content keeps 1000.
        if (contentHeight <= height) {
            height -= heightOffset;
            if (contentHeight > height) {
                height = contentHeight;
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
        layoutParams.height = height;
        this.viewPager.setLayoutParams(layoutParams);
    }

    public final void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
        // Loads the first page unless the profile's userStatus is 6 or 7; a null profile still
        // loads.
        if (this.profileModel == null || !(this.profileModel.userStatus == 6 || this.profileModel.userStatus == 7)) {
            loadVideos(false);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (RelativeLayout) layoutInflater.inflate(R.layout.personal_video_fragment_view, null);
        this.baseActivity = getBaseActivity();
        // A third of the portrait screen width plus 120dp; e.g. width 1080 gives 360 plus
        // dpToPx(120).
        this.rowHeight = (Variables.screenWidthForPortrait / 3) + Methods.dpToPx(120);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // updateViews uses adapter, loadMoreController and emptyErrorView, so these must be set
        // before a load response arrives.
        this.rootView.findViewById(R.id.header);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.listView);
        this.adapter = new ProfileShortVideoAdapter(this.baseActivity);
        this.loadMoreController = this.adapter.getLoadMoreController();
        this.loadMoreController.resetAutoLoad(true);
        this.loadMoreController.setListener(this);
        this.loadMoreController.onLoadSuccess(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.emptyErrorView = new EmptyErrorView(this.baseActivity, this.rootView, true);
    }
}
