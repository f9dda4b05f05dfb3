/*
 * Fragment that shows a user's photo feed as a list with pull-to-refresh and load-more. Both
 * actions go through loadPhotos, which asks ServiceProvider.getFeedPhotos for page currentPage + 1
 * with a new ProfilePhotoFragment$2 as the response handler. That handler updates feedItems and
 * currentPage and posts the runnables that bind the adapter, footer and empty view. Those helper
 * classes read and change the package-visible fields directly, so listView, photoAdapter,
 * emptyErrorView and progressDialog must be set up in onViewCreated before the first load.
 */
package com.meltavex.mini.android.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;

public class ProfilePhotoFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    ArrayList<NewsfeedItem> feedItems = new ArrayList<>();
    private long userId = Variables.user_id;
    private String mUserName = Variables.user_name;
    /**
     * Set in onDestroy and checked first by the response handler, so replies that arrive after
     * destruction are dropped.
     */
    boolean destroyed = false;
    /**
     * Number of pages received so far: a refresh resets it to 0 and each successful response
     * increments it.
     */
    int currentPage = 0;
    /**
     * True until the first response is handled; it limits the progress dialog to the first refresh
     * and keeps footer error text off a first failure.
     */
    boolean isFirstLoad = true;
    private boolean refreshing;
    private ViewGroup rootView;

    ScrollOverListView listView;
    ProfilePhotoFragment$ProfileNewVersionPhotoAdapter photoAdapter;
    EmptyErrorView emptyErrorView;
    BaseActivity activity;
    ProgressDialog progressDialog;
    private LayoutInflater mLayoutInflater;

    public ProfilePhotoFragment(long userId, String username) {
        this.userId = userId;
    }

    /**
     * Posts the hide to the UI thread, so it can be called from loadPhotos and from result
     * runnables alike.
     */
    final void showContent() {
        runOnUiThread(new ProfilePhotoFragment$3(this));
    }

    // 出错的情况调用
    private void showEmptyState() {
        runOnUiThread(new ProfilePhotoFragment$4(this));
    }

    /**
     * Used by the error runnable to end the first-load phase.
     */
    static boolean clearFirstLoad(ProfilePhotoFragment fragment, boolean value) {
        fragment.isFirstLoad = false;
        return false;
    }

    private void initListView() {
        listView = (ScrollOverListView) rootView.findViewById(R.id.home_listview);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setDividerHeight(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setSelector(2131100333);
        photoAdapter = new ProfilePhotoFragment$ProfileNewVersionPhotoAdapter(this, activity);
        listView.setAdapter(photoAdapter);
        listView.setOnScrollListener(photoAdapter);
        emptyErrorView = new EmptyErrorView(activity, rootView, listView);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.network_request_data_loading));
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
    }

    private void loadPhotos(final boolean isPull2Refresh) {

        // Hides any empty or error view left over from an earlier result before the new request
        // goes out.
        showContent();
        // The dialog appears only for a refresh during the first load; the success or error
        // runnable dismisses it.
        if (isPull2Refresh && !progressDialog.isShowing() && isFirstLoad) {
            progressDialog.show();
        }

        final INetResponse mLocalResponse = new ProfilePhotoFragment$2(this);
        // Example: on a refresh, currentPage becomes 0 and page 1 is requested; after two
        // successful pages currentPage is 2, so a load-more requests page 3.
        if (isPull2Refresh) {
            currentPage = 0;
        }
        ServiceProvider.getFeedPhotos(userId, currentPage + 1, mLocalResponse, 10);
    }

    static void showEmptyViewOnUi(ProfilePhotoFragment fragment) {
        fragment.runOnUiThread(new ProfilePhotoFragment$4(fragment));
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Starts the initial load as a refresh, which shows the progress dialog while isFirstLoad
        // is still true.
        loadPhotos(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the helper classes use activity to post to the UI thread and to
        // start activities.
        activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mLayoutInflater = inflater;
        this.showTitleBar = false;
        rootView = (ViewGroup) mLayoutInflater.inflate(R.layout.profile_photo_fragment, null);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set before feedItems is nulled, so a response handled afterwards returns early instead
        // of reaching the null list.
        destroyed = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (photoAdapter != null) {
            photoAdapter.clear();
        }
        if (feedItems != null) {
            feedItems.clear();
            feedItems = null;
        }
    }

    @Override
    public final void onRefresh() {

        // prepareRefresh is called on the list before the page-1 request is sent.
        listView.prepareRefresh();
        loadPhotos(true);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Wires the list to this fragment and the adapter, which also serves as the scroll
        // listener. It also builds the empty view and progress dialog that loadPhotos and the
        // result runnables rely on.
        listView = (ScrollOverListView) rootView.findViewById(R.id.home_listview);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setDividerHeight(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setSelector(2131100333);
        photoAdapter = new ProfilePhotoFragment$ProfileNewVersionPhotoAdapter(this, activity);
        listView.setAdapter(photoAdapter);
        listView.setOnScrollListener(photoAdapter);
        emptyErrorView = new EmptyErrorView(activity, rootView, listView);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.network_request_data_loading));
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
    }

    @Override
    public final void onLoadMore() {
        // The request goes out first, and the footer is then shown on the UI thread; the result
        // runnable later sets the final footer state.
        loadPhotos(false);
        activity.runOnUiThread(new ProfilePhotoFragment$1(this));
    }
}
