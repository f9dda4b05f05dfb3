/*
 * A profile tab showing one owner's latest photos in a multi-column list, with a header that opens
 * the full album. Pages of 36 photos are requested at the current offset; the response handler
 * merges them into photoInfo and calls notifyDataLoaded, which posts the runnable that feeds the
 * adapter and picks the empty or error view. Most fields are package-visible because those
 * companion classes read and write them directly. onCreateView must run before onViewCreated,
 * since the list setup uses rootLayout and headerView.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;

import java.util.ArrayList;

/**
 * The annotation names returnTop by string, so renaming that method needs this value changed too.
 */
@BackTop(method = "returnTop")
public class ProfileSubPhotoFragment extends BaseFragment implements
        MultiColumnListView$OnPullDownListener {
    private DiscoverContentListScrollListener scrollListener;

    MultiColumnListView listView;
    EmptyErrorView emptyView;
    ProfileSubPhotoAdapter photoAdapter;
    private FrameLayout rootLayout;

    boolean isRefreshing = false;
    boolean hasMore = false;

    ArrayList<Profile2015NewPhoto> photoList = new ArrayList<Profile2015NewPhoto>();
    long ownerId = 0;
    /**
     * Starts at 1 and is overwritten only from a failed response's error_code; the UI update
     * treats 200 as its own empty state.
     */
    int errorCode = 1;
    View headerView;
    ProfileModel profileModel;
    /**
     * Reused buffer for the header's window position, so isHeaderVisible allocates nothing per
     * call.
     */
    private int[] location = new int[2];
    /**
     * Holds every page loaded so far; photoList points at its photos list after each successful
     * response.
     */
    Profile2015NewPhotoInfo photoInfo = new Profile2015NewPhotoInfo();
    ArrayList<Profile2015NewPhoto> pendingPhotos = new ArrayList<Profile2015NewPhoto>();
    /**
     * Offset for the next page request, taken from each successful response and reset to 0 by
     * reloadPhotos.
     */
    int nextOffset = 0;

    public ProfileSubPhotoFragment() {
    }

    private ProfileSubPhotoFragment(long ownerId) {
        this.ownerId = ownerId;
    }

    final void notifyDataLoaded() {
        // The runnable touches views, so it is posted to the UI thread.
        runOnUiThread(new ProfileSubPhotoFragment$3(this));
    }

    /**
     * 初始化
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter doubles as a built-once flag, so a view recreated from the kept root layout
        // is not set up twice.
        if (photoAdapter != null) {
            return;
        }
        photoAdapter = new ProfileSubPhotoAdapter(getHostActivity());
        listView = (MultiColumnListView) rootLayout
                .findViewById(R.id.listview);
        listView.addHeaderView(headerView);
        listView.setOffset(Methods.dpToPx(-2));
        listView.setOnPullDownListener(this);
        listView.setAdapter(photoAdapter);
        // Pull-to-refresh is disabled here, and onRefresh does nothing.
        listView.setRefreshable(false);
        listView.setSelector(2131234143);
        scrollListener = new DiscoverContentListScrollListener(photoAdapter);
        listView.setOnScrollListener(scrollListener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        emptyView = new EmptyErrorView(getHostActivity(), rootLayout,
                listView);
    }

    private void reloadPhotos() {
        nextOffset = 0;
        loadPhotos(true);
    }

    private void loadPhotos(final boolean refresh) {
        ProfileSubPhotoFragment$2 response = new ProfileSubPhotoFragment$2(this, refresh);
        // Each request asks for 12 * 3 = 36 photos.
        ServiceProvider.getLatestPhotoList(ownerId,
                12 * 3, nextOffset, response, false);
    }

    private void initView() {
        photoAdapter = new ProfileSubPhotoAdapter(getHostActivity());
        listView = (MultiColumnListView) rootLayout
                .findViewById(R.id.listview);
        listView.addHeaderView(headerView);
        listView.setOffset(Methods.dpToPx(-2));
        listView.setOnPullDownListener(this);
        listView.setAdapter(photoAdapter);
        listView.setRefreshable(false);
        listView.setSelector(2131234143);
        scrollListener = new DiscoverContentListScrollListener(photoAdapter);
        listView.setOnScrollListener(scrollListener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        emptyView = new EmptyErrorView(getHostActivity(), rootLayout,
                listView);
    }

    private void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
        // For status 6 or 7 the UI update runs straight away, so its status branches show the
        // matching empty view.
        if (profileModel != null) {
            if (this.profileModel.userStatus == 6
                    || this.profileModel.userStatus == 7) {
                notifyDataLoaded();
            }
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        loadPhotos(false);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // The first page is fetched when the fragment's animation starts, unless the owner's
        // status already rules the list out.
        if (profileModel != null) {
            if (profileModel.userStatus == 6
                    || profileModel.userStatus == 7) {
                notifyDataLoaded();
                return;
            }
        }
        loadPhotos(false);
    }

    public final int getScrollOffset() {
        if (scrollListener != null) {
            // Returns the listener's scroll state, or -1 before the list has been set up.
            return scrollListener.scrollState;
        } else {
            return -1;
        }
    }

    public final boolean isHeaderVisible() {
        headerView.getLocationInWindow(location);

        // True while the header's top sits below 84 dp plus the status bar; at density 3 with a
        // 72-pixel status bar, a top at y 400 clears 252 + 72 = 324 and counts as visible.
        if (location[1] > Methods.dpToPx(84) + Variables.statusBarHeight) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root layout and the header are inflated once and reused if the view is created again.
        if (null == rootLayout) {
            rootLayout = (FrameLayout) inflater.inflate(
                    2131427503, null);
            this.headerView = inflater.inflate(
                    2131428251, null);
            headerView
                    .setOnClickListener(new ProfileSubPhotoFragment$1(this));
        }
        attachToContainer(rootLayout);
        if (hasProgressBar()) {
            showProgressBar();
        }
        return rootLayout;
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            // The adapter is set again before selecting row 0 to bring the list back to its top.
            listView.setAdapter(photoAdapter);
            listView.setSelection(0);
        }
    }
}
