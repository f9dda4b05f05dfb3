/*
 * Fragment that lists the people taking part in a group activity, loaded page by page from the
 * server. launch passes the activity and group ids in a Bundle, and onCreateView reads them back
 * and wires the list, adapter, pull-down listener and empty view. The first page is requested when
 * the enter animation starts, a pull-down refresh restarts from offset 0, and load-more continues
 * from offset. Each request's response handler updates members, offset and hasMore, then posts
 * runnables that refresh the list's views.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;

// 活动详情页 参与数点击后  的界面
@ViewMapping(R.layout.lbsgroup_activity_detail_participants)
public class LbsGroupActivityDetailParticipants extends BaseFragment implements
        ScrollOverListView$OnPullDownListener {

    // 活动ID
    private int activityId;
    // group ID
    private long groupId;
    // 单页拉取数量
    private int pageSize = 40;
    
    BaseActivity activity;

    /**
     * Set by onRefresh and onLoadMore; the response handler clears members before appending only
     * when it is true.
     */
    boolean isRefreshing = false;
    
    /**
     * Nonzero while more pages may exist; reset to 1 on refresh.
     */
    int hasMore = 1;

    /**
     * Number of members received so far, used as the position of the next page.
     */
    int offset = 0;

    EmptyErrorView emptyView;

    LbsGroupActivityDetailParticipants$MembersListAdapter adapter = new LbsGroupActivityDetailParticipants$MembersListAdapter(this);
    final ArrayList<FreshmanMembersData> members = new ArrayList<FreshmanMembersData>();

    // 成员列表
    @ViewMapping(R.id.activity_members_list)
    ScrollOverListView listView;
    
    public static void launch(Context context, long activityId, long groupId) {

        Bundle bundle = new Bundle();
        bundle.putLong("activity_id",
                activityId);
        bundle.putLong("group_id", groupId);

        // Other kinds of context start nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startFragment(
                    LbsGroupActivityDetailParticipants.class, bundle, null);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);

        ClickMapping.bindOnClick(view, this);

        activity = this.getBaseActivity();

        if (args != null) {
            // The id is stored as a long in the bundle but kept as an int, so only its low 32 bits
            // survive.
            this.activityId = (int) args
                    .getLong("activity_id");
            this.groupId = args
                    .getLong("group_id");
        }
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(itemClickListener);

        listView.setRefreshable(true, 1);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setFooterDividersEnabled(false);

        // Created only after activity has been assigned, because activity is its first argument.
        emptyView = new EmptyErrorView(activity, (ViewGroup) null, listView);

        attachToContainer((ViewGroup) view.getRootView());

        return view;
    }

    @Override
    public final String getTitle() {
        return "参加的人";
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (hasProgressBar()) {
            showProgressBar();
        }
        // On first display isRefreshing is still false, so this load keeps offset 0 and hasMore 1
        // from their initial values.
        fetchMembers(isRefreshing);
    }

    @Override
    public final void onRefresh() {
        isRefreshing = true;
        fetchMembers(isRefreshing);
    }

    @Override
    public final void onLoadMore() {
        isRefreshing = false;
        fetchMembers(isRefreshing);
    }

    void showEmptyView() {
        this.runOnUiThread(new LbsGroupActivityDetailParticipants$2(this));
    }

    private void loadPage(int pageNo, int pageSize) {
        LbsGroupActivityDetailParticipants$3 response = new LbsGroupActivityDetailParticipants$3(this);
        // offset goes in the page-number argument, together with 0 and the page size of 40.
        ServiceProvider.requestGroupActivityMembers(
                groupId, activityId, pageNo, 0, pageSize, response);

    }

    private void fetchMembers(boolean reset) {
        if (reset) {
            offset = 0;
            hasMore = 1;
        }
        loadPage(offset, pageSize);
    }

    private AdapterView.OnItemClickListener itemClickListener = new LbsGroupActivityDetailParticipants$1(this);

}
