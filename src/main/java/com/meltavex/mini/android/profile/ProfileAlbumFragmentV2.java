/*
 * Shows a user's photo albums in a pull-to-refresh list, ten per page. A pull-down refresh or the
 * start of the entrance animation calls loadAlbums with isRefresh true, which resets curPage and
 * asks for page one. Reaching the bottom calls it with false, which asks for curPage + 1. Each
 * request gets a fresh response handler that fills albumList, the state shared with that handler
 * and the adapter, and posts UI tasks that rebind the adapter and update the footer, dialog and
 * empty view. onDestroy sets isDestroyed so that late replies are dropped, and releases the list
 * data.
 */
package com.meltavex.mini.android.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import java.util.ArrayList;

public class ProfileAlbumFragmentV2 extends BaseFragment implements ITitleBar, ScrollOverListView$OnPullDownListener {
    private int PAGE_SIZE;
    /**
     * Read by the response handler; once it is true, replies are ignored.
     */
    boolean isDestroyed = false;
    private boolean isEmbedded = false;
    private boolean isLoading;
    /**
     * Counts pages received since the last refresh; the response handler advances it, and
     * loadAlbums resets it on refresh.
     */
    int curPage = 0;
    /**
     * Derived by the response handler from the server's total album count.
     */
    int totalPage = 0;
    /**
     * True until the first reply of either kind arrives. It gates both the loading dialog and the
     * bad-network footer message.
     */
    boolean isFirstLoad = true;
    EmptyErrorView emptyErrorView;
    /**
     * Shared with the response handler and the UI tasks; onDestroy sets it to null.
     */
    ArrayList<ProfileAlbumFragmentV2$ProfileAlbumInfo> albumList = new ArrayList<>();
    private ViewGroup rootView;
    private LayoutInflater mLayoutInflater;
    BaseActivity activity;
    private TextView titleView;
    /**
     * Defaults to the signed-in user. onCreate replaces it from the arguments only while it still
     * equals that default.
     */
    long userId = Variables.user_id;
    String mUserName = Variables.user_name;
    ProgressDialog progressDialog;
    ScrollOverListView listView;
    ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter adapter;

    final void hideEmptyView() {
        runOnUiThread(new ProfileAlbumFragmentV2$2(this));
    }

    private void showEmptyView() {
        runOnUiThread(new ProfileAlbumFragmentV2$3(this));
    }

    /**
     * Lets the failure task show the empty view, since showEmptyView is private.
     */
    static void showEmptyViewOf(ProfileAlbumFragmentV2 fragment) {
        fragment.runOnUiThread(new ProfileAlbumFragmentV2$3(fragment));
    }

    public ProfileAlbumFragmentV2() {
    }

    public ProfileAlbumFragmentV2(long userId, String userName, boolean isEmbedded2) {
        this.userId = userId;
        this.mUserName = userName;
        this.isEmbedded = true;
    }

    private ProfileAlbumFragmentV2(long userId, String userName) {
        this.userId = userId;
        this.mUserName = userName;
    }

    private void initViews() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.scroll_profile_album_list);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setDividerHeight(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setSelector(2131100333);
        this.adapter = new ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter(this, this.activity);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this.adapter);
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getResources().getString(R.string.loading_text));
        this.progressDialog.setCancelable(true);
        this.progressDialog.setIndeterminate(true);
    }

    /**
     * Opens this fragment in its own host activity, passing the user id that onCreate reads back
     * from the arguments.
     */
    public static void startProfileAlbum(Context context, long uid) {
        Bundle args = new Bundle();
        args.putLong("user_id", uid);
        TerminalIAcitvity.startFragment(context, ProfileAlbumFragmentV2.class, args);
    }

    private void loadAlbums(boolean isRefresh) {
        hideEmptyView();
        // The dialog appears only for a refresh before the first reply. Later refreshes and
        // load-mores rely on the list's own indicators.
        if (isRefresh && !this.progressDialog.isShowing() && this.isFirstLoad) {
            this.progressDialog.show();
        }
        ProfileAlbumFragmentV2$1 response = new ProfileAlbumFragmentV2$1(this);
        if (isRefresh) {
            // Reset before the request so that page one is asked for; the handler then advances
            // curPage to 1.
            this.curPage = 0;
        }
        // Asks for page curPage + 1 with 10 albums per page, so with curPage 2 a load-more asks
        // for page 3. Only the page number changes between calls.
        ServiceProvider.getAlbumsByPage(-1L, this.userId, this.curPage + 1, 10, response, false, false, false);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The entrance animation starting triggers the first load.
        loadAlbums(true);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        ImageView centerView = (ImageView) super.createCenterView(context, container);
        centerView.setImageDrawable(getResources().getDrawable(R.drawable.common_ic_title_camera_3));
        return centerView;
    }

    @Override
    public final void bindCenterView(ViewGroup container) {
        container.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        this.titleView = TitleBarUtils.createEllipsizedTextView(getBaseActivity());
        this.titleView.setText("相册");
        this.titleView.setTextColor(getResources().getColor(R.color.common_top_bar_text_select));
        return this.titleView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is used only when the constructor left the default user, so a user id
        // passed to the constructor wins.
        if (this.args != null && this.userId == Variables.user_id) {
            this.userId = this.args.getLong("user_id");
        }
        this.activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mLayoutInflater = inflater;
        // Embedded instances hide the fragment's own title bar.
        this.showTitleBar = !this.isEmbedded;
        this.rootView = (ViewGroup) this.mLayoutInflater.inflate(R.layout.profile_album_list, null);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set so that replies still in flight stop touching albumList, which is nulled just below.
        this.isDestroyed = true;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.adapter != null) {
            this.adapter.clear();
        }
        if (this.albumList != null) {
            this.albumList.clear();
            this.albumList = null;
        }
    }

    @Override
    public final void onRefresh() {
        // The list enters its refresh state, and then page one is requested so that albumList will
        // be replaced.
        this.listView.prepareRefresh();
        loadAlbums(true);
    }

    @Override
    public final void onLoadMore() {
        // Asks for the next page, which the handler appends to albumList.
        loadAlbums(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the list, adapter, empty view and progress dialog after onCreate has set
        // activity. loadAlbums and the UI tasks depend on all of them.
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.scroll_profile_album_list);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setDividerHeight(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setSelector(2131100333);
        this.adapter = new ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter(this, this.activity);
        this.listView.setAdapter(this.adapter);
        // The adapter doubles as the scroll listener, so bottom detection and the image cache flag
        // follow this list.
        this.listView.setOnScrollListener(this.adapter);
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getResources().getString(R.string.loading_text));
        this.progressDialog.setCancelable(true);
        this.progressDialog.setIndeterminate(true);
    }
}
