/*
 * Lists the user's joined groups so that one can be picked for invitations. onCreate reads the
 * current group from the arguments. onCreateView maps the views, wires the adapter and
 * pull-to-refresh, starts a background handler thread and sends it code 1, which shows the
 * refreshing state and requests the joined groups. The response callback fills groupItems without
 * the current group and posts UI-thread updates that hand the list to the adapter and set the
 * empty or error view. A pull down repeats the same path, and onDestroyView stops the background
 * thread.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群组页面，点击进入选择好友Fragment
 *
 */
@ViewMapping(2131428504)
@SuppressWarnings("rawtypes")
public class LbsInviteGroupListFragment extends BaseFragment{

    private static final String TAG = "LbsInviteGroupListFragment";

    //GroupInfo 为上个页面的相关参数
    GroupInfo groupInfo;
    /**
     * Shared state: the response callback clears and refills it, and the UI-thread runnables read
     * it. The adapter keeps its own copy.
     */
    List<LbsInviteGroupListFragment$GroupItem> groupItems = new ArrayList<LbsInviteGroupListFragment$GroupItem>();

    @ViewMapping(R.id.list_view)
    ScrollOverListView listView;

    LbsInviteGroupListFragment$GroupAdapter adapter;

    EmptyErrorView errorView;
    /**
     * Background handler for reload requests. Code 1 is the only code it acts on.
     */
    Handler mHandler;
    private HandlerThread mHandlerThread;
    private Handler mMainHandler;

    public LbsInviteGroupListFragment() {
        new LbsInviteGroupListFragment$1(this);
    }

    // 请求已加入的群组列表
    private void loadGroups() {
        ServiceProvider.getJoinedGroups(new LbsInviteGroupListFragment$4(this), Variables.user_id, false);
    }

    static void loadGroupsFor(LbsInviteGroupListFragment fragment) {
        ServiceProvider.getJoinedGroups(new LbsInviteGroupListFragment$4(fragment), Variables.user_id, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupInfo must be non-null before a response arrives, because its groupId is compared
        // with every parsed group.
        groupInfo = (GroupInfo) args.getSerializable("group_info");
    }
    @SuppressWarnings("unchecked")
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View root = ViewMapUtil.inflateWithInflater(this, inflater, null);

        ClickMapping.bindOnClick(root, this);

        adapter = new LbsInviteGroupListFragment$GroupAdapter(this);

        listView.setAdapter(adapter);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(true);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));

        listView.setOnPullDownListener(new LbsInviteGroupListFragment$2(this));

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new LbsInviteGroupListFragment$3(this, mHandlerThread.getLooper());
        // The first load is sent only after the adapter and the pull-down listener exist, since
        // the refresh and response path uses them.
        mHandler.sendEmptyMessage(1);

        setTitleFromRes(getBaseActivity(), 2131756126);
        errorView = new EmptyErrorView(getBaseActivity(), (ViewGroup) root, (ListView) null);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (mHandlerThread != null) {
            // Quitting ends the background thread so that it does not outlive the view. Messages
            // still queued, such as a pending reload, are dropped.
            mHandlerThread.quit();
        }
        super.onDestroyView();
    }

}
