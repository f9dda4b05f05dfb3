/*
 * Base for the live-connect list screens. It inflates one layout in onCreateView, then looks up
 * the views and wires the refresh, close and cancel buttons in onViewCreated. Clicks go to
 * subclass hooks, and subclasses fill the list, refresh it and handle cancel. requestConnect
 * routes a chosen item to the shared LiveConnectHelper. The views are usable only after
 * onViewCreated, because initView reads the rootView that onCreateView sets.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.util.List;

public abstract class BaseLiveConnectListFragment extends BaseFragment implements View.OnClickListener{

    protected View rootView;
    protected TextView headerText;
    protected HListView friendListView;
    protected TextView closeButton;
    protected TextView cancelButton;
    private TextView refreshView;
    protected View mEmptyView;
    protected TextView hintView;
    protected View emptyHintView;
    protected LiveConnectListAdapter adapter;
    protected BaseActivity activity;

    protected LiveConnectHelper helper;

    /**
     * The constructor is package-private, so only classes in this package can subclass; the helper
     * is kept for connect requests.
     */
    BaseLiveConnectListFragment(LiveConnectHelper helper) {
        this.helper = helper;
    }

    /**
     * Runs from onViewCreated. Refresh, close and cancel get this fragment as their click
     * listener; the other views are only stored for subclasses.
     */
    private void initView() {
        headerText = (TextView) rootView.findViewById(2131297188);
        refreshView = (TextView) rootView.findViewById(2131297190);
        mEmptyView = rootView.findViewById(2131297830);
        hintView = (TextView) rootView.findViewById(R.id.live_connect_hint);
        emptyHintView = rootView.findViewById(R.id.live_connect_empty_hint);
        friendListView = (HListView) rootView.findViewById(2131297189);
        closeButton = (TextView) rootView.findViewById(2131297183);
        cancelButton = (TextView) rootView.findViewById(2131297184);
        refreshView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    protected abstract void setData(List<LiveConnectItem> liveConnectItems);

    protected abstract void onRefresh();
    protected abstract void refreshList(List<LiveConnectItem> liveConnectItems);

    /** The settings entry of the list; a list without settings keeps this empty. */
    protected void onSettingClick() {
    }

    /** Opens the friends to invite; a list without friends keeps this empty. */
    protected void showFriendList() {
    }

    protected abstract void onCancel();

    /**
     * Does nothing when helper.liveCaller is not registered, so a request made then is dropped
     * without notice.
     */
    protected final void requestConnect(LiveConnectItem userId) {
        if (helper.liveCaller.isRegistered()) {
            // 仅在允许连线时发起请求
            helper.requestConnect(userId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and cancel both end in onCancel; a click from any other view falls through the
        // switch and is ignored.
        switch (id) {
            case 2131297190:
                onRefresh();
                break;
            case 2131297184:
            case 2131297183:
                onCancel();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the hosting activity from creation on, for subclasses to use.
        activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(2131427775, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
