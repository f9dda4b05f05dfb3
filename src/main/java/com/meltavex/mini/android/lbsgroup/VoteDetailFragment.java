/*
 * Screen for one group vote. The header shows the creator, title, deadline, vote limit and
 * participant count, the list holds the choices, and the footer holds the vote and end-vote
 * buttons. loadData requests the detail, the response fills voteInfo and displayItems, and
 * updateView pushes both into the header and adapter. Submitting sends selectedItems and reloads
 * on success, while ending the vote updates the screen in place. voteId and groupId come only from
 * the arguments bundle that start builds.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbsgroup.model.VoteInfo;
import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 投票详情界面
 *
 */
@ViewMapping(2131428720)
public class VoteDetailFragment extends BaseFragment implements
        ScrollOverListView$OnPullDownListener {
    private static final String TAG = "VoteDetailFragment";
    /**
     * Header views carry these annotations for ViewMapUtil.inflateView, which onCreateView calls
     * with this fragment.
     */
    @ViewMapping(2131298546)
    private RoundedImageView avatarView;
    @ViewMapping(2131302765)
    private TextView titleText4;
    @ViewMapping(2131297030)
    private TextView creatorNameText;
    @ViewMapping(2131302757)
    private TextView statusText;
    @ViewMapping(2131297239)
    private TextView contentText;
    @ViewMapping(2131299946)
    private TextView deadlineText;
    @ViewMapping(2131302223)
    private TextView userCountText;
    private View footerView;
    ScrollOverListView listView;
    VoteDetailFragment$VoteAdapter adapter;
    private Button actionButton;
    Button deleteVoteButton;
    /**
     * Rows to show, with a trailing add row when present; the detail response fills it, loadData
     * clears it, and updateView and onActivityResult hand it to the adapter.
     */
    List<VoteItemInfo> displayItems = new ArrayList();
    /**
     * Items the user has ticked, kept by the row click listener; submitVote sends it and every
     * reload clears it.
     */
    ArrayList<VoteItemInfo> selectedItems = new ArrayList();
    /**
     * Null until a detail load succeeds, and replaced by a new object on each successful load.
     */
    VoteInfo voteInfo;
    long voteId;
    long groupId;
    BaseActivity activity;
    /**
     * Row type values stored in VoteItemInfo.type; ITEM_TYPE_SELECTABLE is 0 by default.
     */
    private static int ITEM_TYPE_ADD = 1;
    private static int ITEM_TYPE_SELECTABLE;
    private static int ITEM_TYPE_READONLY = 2;
    private static int maxDisplayCount = 1000;
    /**
     * Row cap used by onActivityResult; the adapter and the detail response use the literal 10.
     */
    private static int maxItemCount = 10;

    /**
     * Stores the ids under the keys that onCreate reads back, then opens this fragment.
     */
    public static void start(BaseActivity baseActivity, long voteId, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("vote_id", voteId);
        bundle.putLong("group_id", groupId);
        baseActivity.startFragment(VoteDetailFragment.class, bundle, null);
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        if (args != null) {
            this.voteId = args.getLong("vote_id");
            this.groupId = args.getLong("group_id");
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The first load starts here, when the fragment animation begins, not in onCreate.
        if (hasProgressBar()) {
            showProgressBar();
        }
        loadData();

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On OK, each item from the "new_items" extra is inserted as selectable before the
            // last row, which is expected to be the add row.
            case 801:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VoteItemInfo> items = (ArrayList<VoteItemInfo>) data.getSerializableExtra("new_items");
                    for (VoteItemInfo item : items) {
                        item.type = ITEM_TYPE_SELECTABLE;
                        // Inserting at size() - 1 keeps the add row last: 5 items plus add with 2
                        // new items becomes 7 items plus add.
                        this.displayItems.add(this.displayItems.size() - 1, item);
                    }
                    // 9 items plus add plus 1 new item makes 11 rows, so the last row, the add
                    // row, is dropped, leaving 10 items.
                    if (displayItems.size() > maxItemCount) {
                        this.displayItems.remove(this.displayItems.size() - 1);
                    }
                    this.adapter.setData(this.displayItems);
                } else {
                    // Otherwise it only redraws, which restores the add row's colour changed by
                    // its listener.
                    this.adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this.getBaseActivity();
        if (this.args != null) {
            this.voteId = this.args.getLong("vote_id");
            this.groupId = this.args.getLong("group_id");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(2131428721, null);
        this.listView = (ScrollOverListView) v.findViewById(2131302758);
        View headerView = ViewMapUtil.inflateView(this, inflater, null);
        this.footerView = inflater.inflate(2131428719, null);
        // Header and footer are added before setAdapter, which older Android list views require.
        this.listView.addHeaderView(headerView);
        this.listView.addFooterView(footerView);
        this.listView.setDivider(null);
        this.listView.setOnPullDownListener(this);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setFooterDividersEnabled(true);
        this.actionButton = (Button) footerView.findViewById(2131297175);
        this.actionButton.setOnClickListener(new VoteDetailFragment$1(this));
        this.deleteVoteButton = (Button) footerView.findViewById(2131296783);
        this.deleteVoteButton.setOnClickListener(new VoteDetailFragment$2(this));
        // 初始化列表适配器
        this.adapter = new VoteDetailFragment$VoteAdapter(this);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setAdapter(adapter);
        attachToContainer((ViewGroup) headerView.getRootView());
        return v;
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // Both lists must be cleared because the detail response only appends; without this, rows
        // would repeat on every refresh.
        displayItems.clear();
        selectedItems.clear();
        ServiceProvider.getVoteDetail(new VoteDetailFragment$3(this), this.voteId, this.groupId, false);
    }

    /**
     * 更新投票信息UI
     */
    private void updateView() {
        // Runs on the UI thread after a successful load, so voteInfo is set.
        this.adapter.setData(this.displayItems);
        this.creatorNameText.setText(this.voteInfo.creatorName);
        TextUtils.isEmpty(this.voteInfo.headUrl);
        avatarView.setOnClickListener(new VoteDetailFragment$4(this));
        TextUtils.isEmpty(this.voteInfo.createTime);
        this.titleText4.setText(this.voteInfo.title);
        // Over means disabled with the finished label and no delete; voted means disabled;
        // otherwise enabled for voting, with delete shown only to the creator.
        if (this.voteInfo.isOver) {
            this.setButtonState(false, 2131757124);
            this.deleteVoteButton.setVisibility(View.GONE);
        } else {
            if (this.voteInfo.isVote) {
                this.setButtonState(false, 2131757125);
            } else {
                this.setButtonState(true, 2131755880);
            }

            if (this.voteInfo.creatorId == Variables.user_id) {
                this.deleteVoteButton.setVisibility(View.VISIBLE);
            }
        }
        String deadlineMsg = "";
        // With expiredTime 0 no date is formatted, and one of two fixed texts is chosen by isOver.
        if (this.voteInfo.expiredTime == 0) {
            deadlineMsg = this.voteInfo.isOver ? getResources().getString(2131757124) :
                getResources().getString(2131757126);
            this.deadlineText.setText(deadlineMsg);
        } else {
            try {
                // For a finished vote, endTime (yyyy-MM-dd HH:mm:ss) is compared with expiredTime
                // in epoch milliseconds; an expiry later than the actual end selects the early-end
                // text.
                if (this.voteInfo.isOver) {
                    Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(this.voteInfo.endTime);
                    // 提前结束
                    if (this.voteInfo.expiredTime > endDate.getTime()) {
                        this.deadlineText.setText(2131757123);
                    } else {
                        this.deadlineText.setText(2131757124);
                    }
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月dd日HH:mm");

                    String deadline = RenrenApplication.getContext().getResources()
                            .getString(2131757405, formatter.format(new Date(voteInfo.expiredTime)));
                    this.deadlineText.setText(deadline);
                }
            } catch (ParseException e) {
                // A malformed endTime leaves deadlineText unchanged.
                e.getMessage();
            }
        }

        // 1 means single choice, -1 means unlimited, and any other value is shown as a numeric
        // cap.
        if (this.voteInfo.maxVoteCount == 1) {
            this.userCountText.setText(2131757416);
        } else if (this.voteInfo.maxVoteCount != -1) {
            String maxCountText = RenrenApplication.getContext().getResources()
                    .getString(2131757409, Integer.valueOf(this.voteInfo.maxVoteCount));
            this.userCountText.setText(maxCountText);
        } else {
            this.userCountText.setText(2131757410);
        }
        // With a userCount of 0, statusText keeps what it showed before.
        if (this.voteInfo.userCount != 0) {
            this.statusText.setText(getResources()
                    .getString(2131757174, Integer.valueOf(this.voteInfo.userCount)));
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public final void onRefresh() {
        loadData();
    }

    @Override
    public final void onLoadMore() {
    }

    /**
     * 提交投票
     */
    private void submitVote() {
        // An empty selection gets a toast instead of a request; a single choice also passes its
        // itemId, and several choices pass 0.
        if (this.selectedItems.size() > 0) {
            if (hasProgressBar()) {
                showProgressBar();
            }
            ServiceProvider.submitVote(new VoteDetailFragment$5(this), voteId, groupId,
                    selectedItems.size() == 1 ? selectedItems.get(0).itemId : 0L, selectedItems, false);

            return;
        } else {
            Methods.showToast(2131757167, true);
            return;
        }
    }

    /**
     * 提交投票，不检查是否已选择选项
     */
    private void sendVote() {
        // Sends the same request as submitVote without the empty check, so an empty selection goes
        // out with itemId 0.
        if (hasProgressBar()) {
            showProgressBar();
        }
        ServiceProvider.submitVote(new VoteDetailFragment$5(this), voteId, groupId,
                selectedItems.size() == 1 ? selectedItems.get(0).itemId : 0L, selectedItems, false);
    }

    /**
     * 设置按钮状态
     *
     * @param enable
     * @param text
     */
    final void setButtonState(boolean enable, int text) {
        this.actionButton.setEnabled(enable);
        this.actionButton.setText(text);
    }

    /**
     * 确认结束投票
     */
    private void showConfirmDialog() {
        VoteDetailFragment$6 onPositive = new VoteDetailFragment$6(this);
        // Ending happens only through the positive button; the negative button has no listener.
        new RenrenConceptDialog$Builder(getBaseActivity())
                .setMessage(2131757168)
                .setPositiveButton(2131756096, onPositive)
                .setNegativeButton(2131756095, null)
                .create()
                .show();
    }

    /**
     * 结束投票
     */
    private void deleteVote() {
        if (hasProgressBar()) {
            showProgressBar();
        }
        // Sends the current user's id with the vote and group ids; VoteDetailFragment$7 handles
        // the reply.
        ServiceProvider.endVote(new VoteDetailFragment$7(this), this.voteId, this.groupId, Variables.user_id, false);
    }

    // 以下静态方法供同包的监听器类调用私有成员
    static void callSubmitVote(VoteDetailFragment fragment) {
        fragment.submitVote();
    }

    static void callSetButtonState(VoteDetailFragment fragment, boolean enable, int text) {
        // Both callers pass false, and the button is disabled whatever enable holds.
        fragment.setButtonState(false, text);
    }

    static void callShowConfirmDialog(VoteDetailFragment fragment) {
        fragment.showConfirmDialog();
    }

    static void callUpdateView(VoteDetailFragment fragment) {
        fragment.updateView();
    }

    static void callDeleteVote(VoteDetailFragment fragment) {
        fragment.deleteVote();
    }

    static TextView getDeadlineText(VoteDetailFragment fragment) {
        // Gives VoteDetailFragment$7$1 access to the private deadlineText.
        return fragment.deadlineText;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131755823);
    }
}
