/*
 * Shows the list of public-account message sessions and keeps it current across the fragment
 * lifecycle. onCreate captures the hosting activity. onViewCreated builds the adapter, the
 * pull-down list, the empty view and the delete dialog. Each onResume shows the progress bar,
 * registers the update receiver and starts a database load, and onPause unregisters that receiver.
 * The load result, a receiver broadcast, a pull-down refresh and a delete all change the shared
 * sessions list, which the adapter and the dialog callbacks read directly.
 */
package com.meltavex.mini.android.videochat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共帐号消息列表
 */
public class PublicAccountFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {

    /**
     * The receiver is registered for this action only, so only broadcasts with this action trigger
     * a reload.
     */
    private static String updateAction = "update_account_groupSysMsg";

    ScrollOverListView listView;
    FlashChatSessionDeleteDialog deleteDialog;

    // 最后一次消息会话列表
    List<Session> sessions = new ArrayList<Session>();

    // 没有消息空布局
    View emptyView;

    private BaseActivity activity;

    PublicAccountFragment$PublicAccountAdapter adapter;

    /**
     * Registered in onResume and unregistered in onPause, both through the activity captured in
     * onCreate.
     */
    private BroadcastReceiver receiver = new PublicAccountFragment$1(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be captured here, because onViewCreated, onResume and onPause all use
        // this field.
        this.activity = getBaseActivity();
    }

    /**
     * 加载数据
     */
    public final void loadSessions() {
        // The query runs through a DB request, and the sessions list is replaced when its finish
        // callback runs.
        DBEvent.sendDbRequest(new PublicAccountFragment$3(this, null));
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_account, null);
        attachLoadingView((ViewGroup)view, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // deleteDialog is assigned in onViewCreated, so this relies on the view having been
        // created before the fragment is destroyed.
        if (deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so each pause must follow a resume or
        // unregisterReceiver throws IllegalArgumentException.
        activity.unregisterReceiver(receiver);
    }


    /**
     * Pull-up loading is not supported, and the method is empty.
     */
    @Override
    public final void onPullUpRefresh() {

    }

    @Override
    public final void onRefresh() {
        loadSessions();
    }

    @Override
    public final void onResume() {
        super.onResume();
        showProgressBar();
        // The receiver is registered before the load starts, so an update broadcast sent while
        // resumed triggers another reload.
        activity.registerReceiver(receiver, new IntentFilter(updateAction));
        loadSessions();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
        
        adapter = new PublicAccountFragment$PublicAccountAdapter(this, activity);
        listView = ((ScrollOverListView)view.findViewById(R.id.list_view));
        
        listView.setOnPullDownListener(this);
        // 设置空布局显示
        emptyView = view.findViewById(R.id.empty_view);
        // The picture inside the shared empty layout is hidden, so only its other content shows.
        emptyView.findViewById(R.id.tv_pic_show).setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        // The empty view starts hidden, and getCount shows it once a load returns no sessions.
        emptyView.setVisibility(View.GONE);
        // The dialog's first action deletes the session at the index set by a row's long-click.
        deleteDialog =  new FlashChatSessionDeleteDialog(activity, false, new PublicAccountFragment$2(this));
        listView.setAdapter(adapter);
    }

    @Override
    public final String getTitle() {
    	return "消息列表";
    }
}
