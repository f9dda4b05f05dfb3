/*
 * A fragment listing the friends shared with the user whose userId comes in its arguments, shown
 * as a sectioned list with a letter index. onCreate reads userId, onCreateView wraps the common
 * friend-list layout in a FrameLayout with a progress bar, and onViewCreated hooks pull gestures
 * and builds the empty/error view on that wrapper. The end of the entry animation and each pull
 * refresh send the request; the response handler fills the data holder and posts view updates back
 * here through the package-visible fields. The refreshing flag marks a pull refresh, which skips
 * the progress bar and closes the list header.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * returnTop is named here by string, so renaming that method means changing this value too;
 * ProguardKeep on it keeps the name through shrinking.
 */
@BackTop(method = "returnTop")
public class SharedFriendsFragment extends BaseCommonFriendListFragment
        implements ScrollOverListView$OnPullDownListener {
    /**
     * Package-visible, like adapter and emptyErrorView, so the response handler and its Runnables
     * can reach them.
     */
    CommonFriendListLayoutHolder layoutHolder;
    private CommonFriendListDataHolder dataHolder;

    SharedFriendsFragment$SharedFriendsAdapter adapter;
    /**
     * Replaced as a whole by applyFriendList with each successful parse.
     */
    private List friendList = new ArrayList();
    EmptyErrorView emptyErrorView;

    private long userId;
    private FrameLayout container;
    protected boolean refreshing = false;

    private void requestSharedFriends() {
        INetResponse response = new SharedFriendsFragment$GetSharedFriendsINetResponse(this);
        // Each call builds a new response handler tied to this fragment; 2000 is passed on
        // unchanged.
        ServiceProvider.getSharedFriends(userId, 2000, response, false);
    }

    @Override
    public final String getTitle() {
        return "共同好友";
    }

    @Override
    public final void onRefresh() {
        // Set before the request so the response handler knows to close the pull-down header.
        refreshing = true;
        requestSharedFriends();
        if (layoutHolder.friendListView != null) {
            // Scrolls back to the first row while the reload runs.
            layoutHolder.friendListView.setSelection(0);
        }
    }

    @Override
    public final void onLoadMore() {

    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        // The progress bar shows only on a first load, not during a pull refresh; the letter index
        // is hidden until task $3 shows it again once the data arrives.
        if (hasProgressBar() && !refreshing) {
            showProgressBar();
            layoutHolder.letterListView.setVisibility(View.INVISIBLE);
        }
        requestSharedFriends();
    }

    @Override
    public final CommonFriendListAdapter getAdapter() {
        // Built lazily, so layoutHolder.friendListView must already be set the first time this runs.
        if (adapter == null) {
            adapter = new SharedFriendsFragment$SharedFriendsAdapter(this, activity, dataHolder, layoutHolder.friendListView,
                    layoutHolder);
        }
        return adapter;
    }

    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        // Created on first call and reused afterwards; getDataHolder works the same way.
        if (layoutHolder == null) {
            layoutHolder = new CommonFriendListLayoutHolder();
        }
        return layoutHolder;
    }

    @Override
    public final CommonFriendListDataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new CommonFriendListDataHolder();
        }
        return dataHolder;
    }

    public final void applyFriendList(JsonArray jsonArray) {
        // A null or empty parse still replaces friendList but is not sorted into the data holder,
        // which then keeps its earlier data.
        friendList = dataHolder.parseFriends(jsonArray, 3);
        if (friendList != null && friendList.size() > 0) {
            dataHolder.setFriendsSorted(friendList);
        }
    }

    @Override
    public final void clear() {
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The FrameLayout wrapper is both the root view and the host given to initProgressBar and
        // later to EmptyErrorView.
        this.container = new FrameLayout(activity);
        View rootView = inflater.inflate(R.layout.common_friend_list_fragment, null);
        this.container.addView(rootView);
        initProgressBar(this.container);
        return this.container;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId stays 0 and is still sent in the request.
        Bundle data = this.args;
        if (data != null)
            userId = data.getLong("userId");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // layoutHolder.friendListView is expected to be filled by the time the view is created, and pull
        // gestures on it drive onRefresh and onLoadMore.
        layoutHolder.friendListView.setOnPullDownListener(this);
        // container here is the FrameLayout field built in onCreateView, not the ViewGroup
        // parameter of that method.
        emptyErrorView = new EmptyErrorView(activity, container, layoutHolder.friendListView);
    }

    @ProguardKeep
    public void returnTop() {
        // The null check lets the back-to-top action run safely before the list exists.
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.scrollToTop();
        }
    }
}
