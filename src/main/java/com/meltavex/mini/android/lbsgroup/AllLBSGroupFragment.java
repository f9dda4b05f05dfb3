/*
 * Lists the user's fresh-man groups, with pull-to-refresh. onCreate reads the chat action and its
 * extras from args, and these decide what a row click does. onCreateView builds the list and
 * adapter, then sends messages 0 and 1 to mHandler. Message 0 shows rooms cached in the database.
 * Message 1 fetches groups from the server, saves them and shows the saved rooms. Both results
 * return as message 0 on mMainHandler, which fills the adapter and switches the empty view.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatAction;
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
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人群
 */
@ViewMapping(R.layout.all_lbsgroup_first)
public class AllLBSGroupFragment extends BaseFragment{
    private static final String TAG = AllLBSGroupFragment.class.getSimpleName();
    @ViewMapping(R.id.list_view)
    ScrollOverListView listView;
    /**
     * Created in onCreateView; the main handler and the pull-down callback both reach the rows
     * through this field.
     */
    AllLBSGroupFragment$LBSGroupAdapter adapter;
    EmptyErrorView emptyView;
    /**
     * Left null unless chatAction is APPSHARE_TO_TALK; the row click then does nothing in the
     * app-share branch.
     */
    Bundle shareArgs = null;
    ChatAction chatAction;
    MessageHistory forwardMessage;

    String sourceFilter;

    //feeds转发到新人群时所使用的变量
    long feedId;
    int feedModel;
    int hashCode;


    private String pendingSource;

    /*
     * 是否从聊天中进入
     */
    boolean isFromChat;

    /**
     * 群名片推荐用到
     */
    GroupInfo groupInfo;
    /**
     * 公众号推荐用到
     */
    String accountName;
    String accountIntro;
    String accountHeadUrl;
    long accountUid;
    /**
     * Set in onCreateView, so a pull-down refresh can only send to it once the view exists.
     */
    Handler mHandler;
    Activity mActivity;

    /**
     * Shared target for the database and network callbacks, which send their room lists here as
     * message 0.
     */
    Handler mMainHandler = new AllLBSGroupFragment$1(this);

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken first, because the empty view and row clicks both use mActivity.
        mActivity = getBaseActivity();

        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(view, this);
        adapter = new AllLBSGroupFragment$LBSGroupAdapter(this);
        listView.setAdapter(adapter);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(true);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setOnPullDownListener(new AllLBSGroupFragment$2(this));

        // The empty view is tied to listView; the main handler shows or hides it by the adapter's
        // count.
        emptyView = new EmptyErrorView(mActivity, (ViewGroup) null, listView);
        mHandler = new AllLBSGroupFragment$3(this);
        // Message 0 is queued before message 1, so cached rooms are read first. The server result
        // arrives later and replaces them.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessage(1);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no actionType, chatAction stays null and every row click opens a plain group chat.
        if (!TextUtils.isEmpty(args
                .getString("actionType"))) {
            // valueOf throws IllegalArgumentException for a name that is not a ChatAction
            // constant.
            chatAction = ChatAction.valueOf(args
                    .getString("actionType"));
            forwardMessage = (MessageHistory) args
                    .getSerializable("forwardMessage");
            // Feed extras are read only for FEED_TO_TALK; for other actions, sourceFilter stays
            // null and the numbers stay 0.
            if (chatAction == ChatAction.FEED_TO_TALK) {
                sourceFilter = args
                        .getString("source_filter");
                feedId = args
                        .getLong("feed_id");
                feedModel = args
                        .getInt("model");
                hashCode = args
                        .getInt("hash_code");
            }


            if (chatAction == ChatAction.GROUP_CARD) {
                groupInfo = (GroupInfo) args
                        .getSerializable("group_info");
                isFromChat = args.getBoolean("is_from_chat");
                args.getString("from_fragment");
            }

            if (chatAction == ChatAction.PUBLIC_ACCOUNT) {
                accountName = args.getString("account_name");
                accountIntro = args.getString("account_intro");
                accountHeadUrl = args.getString("account_head_url");
                accountUid = args.getLong("account_uid");
            }

            if (chatAction == ChatAction.APPSHARE_TO_TALK) {
                // The whole argument bundle is kept; the row click converts it into the share
                // bundle.
                shareArgs = args;
            }
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.all_lbs_first);
    }

    /**
     * 载入群信息
     */
    private void loadGroups() {

        // Builds the same server request as message 1 of mHandler, without showing the action bar
        // first.
        List<Room> rooms = new ArrayList<Room>();

        ServiceProvider.getGroupsForUser(new AllLBSGroupFragment$4(this, rooms),
                (int) Variables.user_id, 0L, 0L, false);

    }

    @Override
    public final void clear() {
    }

}
