/*
 * Shows a paged list of nearby live rooms. It gets the device position, asks the server for rooms
 * near it 14 at a time, and merges each page into mDataList while skipping room ids it has already
 * seen. The merged list then goes to LbsLiveAggregateAdapter. Pull-to-refresh starts again at page
 * 1, either locating again or reusing the stored coordinates, and load-more asks for the page in
 * mPage. RoomListResponse parses each reply, advances mPage on the UI thread, and drives the list
 * footer, the empty/error view and an optional gift banner.
 */
package com.meltavex.mini.android.live.lbs;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation names returnTop, the method further down that scrolls the list back to its first
 * row.
 */
@BackTop(method = "returnTop")
public class LBSLiveAggregatePageFragment extends BaseFragment {
    // Coordinate value stored when locating fails
    private static final double INVALID_COORD = 255.0;
    private static String TAG = "LBSLiveAggregatePageFragment";
    private BaseActivity mActivity;
    LbsLiveAggregateAdapter mAdapter = null;
    private int COUNT;
    private View mBannerCloseButton;
    View mBannerView;
    EmptyErrorView mEmptyErrorView;
    List<Object> mDataList = new ArrayList();
    /**
     * Set only while merging a refresh (page 1) reply that contains a room whose roomType is 2;
     * while true the gift banner is hidden.
     */
    boolean mHasPinnedRoom = false;
    /**
     * True for page-1 loads: appendRooms then replaces mDataList instead of extending it, and the
     * response ends the pull-to-refresh animation.
     */
    boolean mIsRefreshing = false;
    ScrollOverListView mListView;
    private BDMapLocationImpl mLocation;
    private RelativeLayout mContentLayout;
    private View mBannerOpenButton;
    private RelativeLayout mRootView;
    INetResponse mNetResponse;
    /**
     * Page number sent with the next request; it goes back to 1 on refresh and grows by one only
     * after a successful reply.
     */
    int mPage = 1;
    /**
     * Used as a set of room ids already in mDataList, and its values are always null. onDestroy
     * sets it to null, after which appendRooms ignores any late reply.
     */
    Map<Long, Object> mRoomIds = new HashMap();
    private Map<Integer, TextView> mTextViews = new HashMap();
    /**
     * Both coordinates 0 means no location yet and both 255 means locating failed; onRefresh
     * locates again in either case.
     */
    double mLongitude = 0.0d;
    double mLatitude = 0.0d;
    /**
     * Cleared by the banner's close button. On a later refresh it is set back to mHasPinnedRoom,
     * so a closed banner returns only after a refresh with a pinned room is followed by one
     * without.
     */
    boolean mShowBanner = true;
    private FullScreenGuideView mFullScreenGuide;
    private ScrollOverListView$OnPullDownListener mPullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override
        public final void onRefresh() {
            // Refresh starts over: back to page 1, pinned flag reset, and ids forgotten so the
            // first page is not filtered against old rooms.
            LBSLiveAggregatePageFragment.this.mIsRefreshing = true;
            LBSLiveAggregatePageFragment.this.mPage = 1;
            LBSLiveAggregatePageFragment.this.mHasPinnedRoom = false;
            LBSLiveAggregatePageFragment.this.mRoomIds.clear();
            // No usable location yet: locate first, otherwise request with the known one
            if (((LBSLiveAggregatePageFragment.this.mLongitude == 0.0d && LBSLiveAggregatePageFragment.this.mLatitude == 0.0d) || (LBSLiveAggregatePageFragment.this.mLongitude == 255.0d && LBSLiveAggregatePageFragment.this.mLatitude == 255.0d))) {
                // With true, locate attaches a listener and requests rooms on success or failure.
                LBSLiveAggregatePageFragment.this.locate(true);
            } else {
                // Coordinates are already known, so page 1 is requested at once, without the
                // progress bar.
                LBSLiveAggregatePageFragment.this.requestRoomsWithLocation(false);
            }
        }

        @Override
        public final void onLoadMore() {
            // mPage is not touched here; the last successful reply already advanced it to the next
            // page.
            LBSLiveAggregatePageFragment.this.mIsRefreshing = false;
            LBSLiveAggregatePageFragment.this.requestRoomsInternal(false);
        }
    };

    /**
     * Handles every room-list reply, for both refresh and load-more. Parsing and merging happen
     * where the reply arrives, and all view updates are posted to the UI thread.
     */
    class RoomListResponse implements INetResponse {
        RoomListResponse() {
        }

        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    // More pages exist when the total is larger than the rooms covered so far. For
                    // example, totalCount 30 with mPage 2 gives 30 > 28, so the footer offers
                    // more; with mPage 3 it gives 30 > 42, which is false.
                    final boolean z = jsonObject.getNum("totalCount", 0L) > LBSLiveAggregatePageFragment.this.mPage * 14;
                    // Merges before posting, so the runnable below hands the adapter a list that
                    // already holds this page.
                    LBSLiveAggregatePageFragment.this.appendRooms(jsonObject.getJsonArray("NearByRoomList"), LBSLiveAggregatePageFragment.this.mIsRefreshing);
                    LBSLiveAggregatePageFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Advanced only on success, so the next load-more asks for the
                            // following page.
                            LBSLiveAggregatePageFragment.this.mPage++;
                            if (LBSLiveAggregatePageFragment.this.hasProgressBar() && LBSLiveAggregatePageFragment.this.isProgressBarShowing()) {
                                LBSLiveAggregatePageFragment.this.dismissProgressBar();
                            }
                            if (LBSLiveAggregatePageFragment.this.mIsRefreshing) {
                                LBSLiveAggregatePageFragment.this.mListView.refreshComplete();
                                if (!LBSLiveAggregatePageFragment.this.mShowBanner) {
                                    // A closed banner gets its flag back from this refresh's
                                    // pinned state. The visibility check below still hides it
                                    // whenever a pinned room is present.
                                    LBSLiveAggregatePageFragment.this.mShowBanner = LBSLiveAggregatePageFragment.this.mHasPinnedRoom;
                                }
                                if (LBSLiveAggregatePageFragment.this.mBannerView != null) {
                                    // 8 is GONE and 0 is VISIBLE: the banner shows only when no
                                    // pinned room came back and the user has not closed it.
                                    LBSLiveAggregatePageFragment.this.mBannerView.setVisibility((LBSLiveAggregatePageFragment.this.mHasPinnedRoom || !LBSLiveAggregatePageFragment.this.mShowBanner) ? 8 : 0);
                                }
                            }
                            LBSLiveAggregatePageFragment.this.mAdapter.updateData(LBSLiveAggregatePageFragment.this.mDataList);
                            if (z) {
                                LBSLiveAggregatePageFragment.this.mListView.setShowFooter();
                            } else {
                                // No further pages: the footer is switched to its end state
                                // instead of offering more.
                                LBSLiveAggregatePageFragment.this.mListView.setFooterState(true, 1);
                                LBSLiveAggregatePageFragment.this.mListView.setShowFooterNoMoreComments();
                            }
                            LBSLiveAggregatePageFragment.this.mListView.notifyLoadMoreComplete();
                            // false selects the plain "empty list" picture when the merged list is
                            // still empty.
                            LBSLiveAggregatePageFragment.this.updateEmptyState(false);
                        }
                    });
                    return;
                }
                // Error path: mPage stays the same, so the next load-more asks for the same page
                // again.
                LBSLiveAggregatePageFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (LBSLiveAggregatePageFragment.this.hasProgressBar() && LBSLiveAggregatePageFragment.this.isProgressBarShowing()) {
                            LBSLiveAggregatePageFragment.this.dismissProgressBar();
                        }
                        if (LBSLiveAggregatePageFragment.this.mIsRefreshing) {
                            LBSLiveAggregatePageFragment.this.mListView.refreshComplete();
                        }
                        LBSLiveAggregatePageFragment.this.mListView.notifyLoadMoreComplete();
                        // true selects the error form of the empty view when nothing is loaded.
                        LBSLiveAggregatePageFragment.this.updateEmptyState(true);
                        // The toast appears only for a failed load-more that counts as a general
                        // error; a failed refresh relies on the empty view instead.
                        if (!LBSLiveAggregatePageFragment.this.mIsRefreshing && Methods.isGeneralError(jsonObject)) {
                            Resources resources = RenrenApplication.getContext().getResources();
                            Methods.showToast(resources.getString(R.string.live_room_request_error), false);
                        }
                    }
                });
            }
        }
    }

    private void initNetResponse() {
        this.mNetResponse = new RoomListResponse();
    }

    private void initEmptyErrorView() {
        this.mEmptyErrorView = new EmptyErrorView(this.mActivity, this.mRootView, this.mListView);
    }

    /**
     * Adds rooms from one reply page to mDataList, keeping the first copy of each live_room_id. z
     * true (refresh) clears the list first and lets a roomType of 2 set mHasPinnedRoom. Example:
     * page 1 gave ids 5 and 6, and page 2 returns 6 and 7, so only 7 is added.
     */
    private void appendRooms(JsonArray jsonArray, boolean z) {
        if (this.mRoomIds == null) {
            return;
        }
        if (z) {
            this.mDataList.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                long roomId = jsonObject.getNum("live_room_id");
                if (!this.mRoomIds.containsKey(roomId)) {
                    this.mRoomIds.put(roomId, null);
                    LiveDataItem item = LiveDataItem.parse(jsonObject);
                    this.mDataList.add(item);
                    if (z && jsonObject.getNum("roomType") == 2) {
                        this.mHasPinnedRoom = true;
                    }
                }
            }
        }
    }

    /**
     * Does nothing when rooms are present except hide the view. With an empty list, z picks the
     * error form (true) or the empty picture (false), and the footer is hidden in both cases.
     */
    private void updateEmptyState(boolean z) {
        if (this.mDataList != null) {
            if (this.mDataList.size() == 0) {
                if (z) {
                    this.mEmptyErrorView.showAndLogSize();
                    this.mListView.setHideFooter();
                    return;
                }
                this.mEmptyErrorView.show(R.drawable.common_ic_empty, R.string.live_room_list_empty);
                this.mListView.setHideFooter();
                return;
            }
            this.mEmptyErrorView.hide();
        }
    }

    /**
     * Always marks the load as a refresh, so the reply replaces mDataList. It requests whatever
     * page mPage holds, and callers reset it to 1. The page size 14 must match the 14 used by
     * RoomListResponse to decide whether more pages exist.
     */
    final void requestRoomsWithLocation(boolean z) {
        this.mIsRefreshing = true;
        if (hasProgressBar() && z) {
            showProgressBar();
        }
        ServiceProvider.getLbsLiveRoomList(false, this.mNetResponse, this.mPage, 14, this.mLatitude, this.mLongitude);
    }

    /**
     * Unlike requestRoomsWithLocation, this leaves mIsRefreshing as the caller set it, so
     * load-more replies are appended.
     */
    private void requestRoomsInternal(boolean z) {
        if (hasProgressBar() && z) {
            showProgressBar();
        }
        ServiceProvider.getLbsLiveRoomList(false, this.mNetResponse, this.mPage, 14, this.mLatitude, this.mLongitude);
    }

    /**
     * With z true, starts a locate whose success or failure stores the coordinates and requests
     * page 1, showing the progress bar. With z false, it only calls onStart on the locator and
     * sends no request. mLocation is created in initViews, so this must not run before
     * onViewCreated.
     */
    final void locate(final boolean z) {
        if (z) {
            this.mLocation.setListening(false);
            this.mLocation.startLocate(new BDMapLocationImpl$LocateStatusListener() {
                @Override
                public final void onLocateCancel() {
                }

                @Override
                public final void onLocateFailed(String str) {
                    // 255 marks a failed locate, and the request is still sent with these
                    // coordinates so the list is not left blank.
                    LBSLiveAggregatePageFragment.this.mLatitude = 255.0d;
                    LBSLiveAggregatePageFragment.this.mLongitude = 255.0d;
                    LBSLiveAggregatePageFragment.this.requestRoomsWithLocation(z);
                }

                @Override
                public final void onLocateStart() {
                }

                @Override
                public final void onLocateSuccess(double d, double d2) {
                    LBSLiveAggregatePageFragment.this.mLatitude = d;
                    LBSLiveAggregatePageFragment.this.mLongitude = d2;
                    LBSLiveAggregatePageFragment.this.requestRoomsWithLocation(z);
                }
            });
            return;
        }
        this.mLocation.onStart();
    }

    /**
     * Looks up the list and, when the setting allows it, adds the gift banner as a list header. It
     * then attaches the adapter, the scroll listener and the pull listener, and finally creates
     * the locator. With the banner disabled, mBannerView stays null, which RoomListResponse
     * checks.
     */
    private void initViews() {
        RecyclingImageLoader.clearMemoryCache();
        this.mListView = (ScrollOverListView) this.mRootView.findViewById(R.id.user_live_list_listview);
        if (SettingManager.getInstance().isLiveGiftBannerEnabled()) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(this.mActivity).inflate(R.layout.live_gift_banner, null);
            this.mBannerView = inflate.findViewById(R.id.live_gift_banner);
            this.mBannerOpenButton = inflate.findViewById(R.id.live_gift_banner_text);
            this.mBannerOpenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banner's open action works only when the host activity is
                    // NewDesktopActivity; in any other host the click does nothing.
                    if (LBSLiveAggregatePageFragment.this.getBaseActivity() instanceof NewDesktopActivity) {
                        ((NewDesktopActivity) LBSLiveAggregatePageFragment.this.getBaseActivity()).triggerGiftClick();
                    }
                }
            });
            this.mBannerCloseButton = inflate.findViewById(R.id.live_gift_banner_close);
            this.mBannerCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LBSLiveAggregatePageFragment.this.mBannerView.setVisibility(View.GONE);
                    LBSLiveAggregatePageFragment.this.mShowBanner = false;
                }
            });
            // Added as a header so the banner scrolls with the rooms rather than sitting above the
            // list.
            this.mListView.addHeaderView(inflate);
        }
        this.mAdapter = new LbsLiveAggregateAdapter(this.mActivity);
        this.mListView.setOnScrollListener(new ListViewScrollListener(this.mAdapter));
        this.mListView.setOnPullDownListener(this.mPullDownListener);
        this.mListView.setAdapter(this.mAdapter);
        this.mLocation = new BDMapLocationImpl(getBaseActivity().getApplicationContext());
    }

    @Override
    public final void refresh() {
        // Prefers the list's own auto-refresh; the other branches call the refresh logic directly
        // when the list has not been built yet.
        if (this.mListView != null) {
            this.mListView.autoRefresh();
        } else if (this.mPullDownListener != null) {
            this.mPullDownListener.onRefresh();
        } else {
            this.mIsRefreshing = true;
            this.mPage = 1;
            requestRoomsWithLocation(false);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Starts locating with a callback, so page 1 is requested once the position is known or
        // locating fails.
        locate(true);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mRootView = (RelativeLayout) layoutInflater.inflate(R.layout.live_lbs_aggregate_page_layout, null);
        this.mActivity = getBaseActivity();
        return this.mRootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the data, and nulling mRoomIds makes appendRooms return early for any reply that
        // arrives after destruction.
        if (this.mDataList != null) {
            this.mDataList.clear();
        }
        if (this.mRoomIds != null) {
            this.mRoomIds.clear();
            this.mRoomIds = null;
        }
        if (this.mTextViews != null) {
            this.mTextViews.clear();
            this.mTextViews = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Views come first: the empty view needs mListView and mRootView, and initProgressBar
        // needs mRootView.
        initViews();
        initEmptyErrorView();
        initNetResponse();
        initProgressBar(this.mRootView);
    }

    /**
     * Kept under its name because the class annotation refers to it only by the string returnTop.
     */
    @ProguardKeep
    public void returnTop() {
        if (this.mListView != null) {
            this.mListView.setSelection(0);
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbs_live_aggregate_page_title_text);
    }

}
