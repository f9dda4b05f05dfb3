/*
 * Full-screen fragment listing the friends a user shares with the current account. start()
 * validates the user id and packs it into a bundle; onCreateView reads it back and builds the list
 * view, adapter and empty view. Loading starts when the entry animation begins and again on
 * pull-to-refresh, and both issue the same getSharedFriends request. The response listener parses
 * the JSON into mItems and updates the adapter on the UI thread. Load-more does nothing, so each
 * request replaces the whole list.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharedFriendsGridFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    @Override
    public final String getTitle() {
        return "共同好友";
    }

    private BaseActivity activity;
    private long uid;
    private FrameLayout container;
    /**
     * The non-private fields are read and written directly by the response and footer runnables in
     * this package.
     */
    SharedFriendsGridFragment$FriendGridAdapter adapter;
    private int scrollPosition;
    /**
     * Set before each request; the response handler clears mItems while it is true.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    RenrenBaseListView listView;
    ProfileEmptyView emptyView;
    private ListViewScrollListener scrollListener;
    /**
     * Backing list handed to the adapter through setItems and refilled in place by parseFriends.
     */
    ArrayList<FriendItem> mItems = new ArrayList<>();


    @Override
    public final void onAnimationStart(Animation animation) {
        this.loading.set(true);
        showProgressBar();
        measureContainer();
        ServiceProvider.getSharedFriends(this.uid, 1, 2000, responseListener, false, 2);
    }

    protected final void setFooterVisible(boolean flag) {
        // Posting to the UI thread lets callers use this from any thread; the runnable needs
        // listView to be assigned.
        runOnUiThread(new SharedFriendsGridFragment$2(this, flag));
    }

    @Override
    public final void onRefresh() {
        loading.set(true);
        ServiceProvider.getSharedFriends(uid, 1, 2000, responseListener, false, 2);
    }

    @Override
    public final void onLoadMore() {
    }

    /**
     * Built in a field initializer, so it exists before any lifecycle callback sends a request.
     */
    private INetResponse responseListener = new SharedFriendsGridFragment$1(this);

    public final void parseFriends(JsonArray result) {
        if (result == null) {
            return;
        }
        // Clearing first makes each parse replace the current items instead of appending to them.
        mItems.clear();
        LinkedList<FriendItem> list = new LinkedList<>();
        for (int i = 0, cur = result.size(); i < cur; i++) {
            // Each array element is cast to a JsonObject, so a non-object element throws
            // ClassCastException.
            JsonObject obj = (JsonObject) result.get(i);
            FriendItem item = FriendFactory.parseFriendByType(obj, 3);
            list.add(item);
        }
        mItems.addAll(list);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        activity = getBaseActivity();
        // Reads the uid that start() put into the bundle; Bundle.getLong gives 0 when the key is
        // absent.
        uid = args.getLong("uid");
        this.container = (FrameLayout) inflater.inflate(R.layout.address_book_find_contact_friend_list_fragment, null, false);
        // initListView uses activity and container, so it must follow these assignments; the empty
        // view then needs the finished list view.
        initListView();
        emptyView = new ProfileEmptyView(activity, this.container, listView);
        attachToContainer(this.container);
        return this.container;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onDestroy() {
        if (this.mItems != null) {
            this.mItems.clear();
        }
        if (emptyView != null) {
            emptyView = null;
        }
        super.onDestroy();
    }

    private void initListView() {
        listView = new RenrenBaseListView(activity);
        // Routes pull-down refresh and load-more gestures to this fragment.
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // listView is already assigned above, which the posted footer runnable depends on.
        setFooterVisible(false);
        this.adapter = new SharedFriendsGridFragment$FriendGridAdapter(this, activity, this.uid);
        this.scrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setAdapter(this.adapter);
        // Removes the inflated layout's own children so the list view is the container's only
        // child.
        container.removeAllViews();
        container.addView(listView);
        // Applies the themed background color resource through setBackgroundColor.
        ThemeManager.getInstance().applyNode(listView, "setBackgroundColor", R.color.background, int.class);
    }

    private void measureContainer() {
        final int[] position = new int[2];
        container.getLocationOnScreen(position);
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    private void loadArguments() {
        activity = getBaseActivity();
        uid = args.getLong("uid");
    }

    /**
     * Rejects a null activity or a negative uid, then opens the fragment in TerminalIAcitvity with
     * the uid in its bundle; uid 0 passes the check.
     */
    public static void start(BaseActivity activity, long uid) {
        if (activity == null) {
            throw new NullPointerException("Application context must not be null!");
        }
        if (uid < 0) {
            throw new IllegalArgumentException("Illegal user id!");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        TerminalIAcitvity.showFragment(activity, SharedFriendsGridFragment.class, bundle, null);
    }
}
