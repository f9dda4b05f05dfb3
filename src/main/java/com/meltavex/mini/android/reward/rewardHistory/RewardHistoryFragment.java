/*
 * Fragment that shows one of five record lists in a single paged list view: activity, earnings,
 * reward, withdraw and consume. A title-bar popup switches between them. Each type keeps its own
 * row list, page offset and server total on the fragment. The package's response callbacks fill
 * those fields and rebind the shared adapter, and the scroll listener reads them to request
 * further pages. The first load starts from onAnimationStart using the type argument, and later
 * switches go through onClick, which reuses rows already loaded and fetches only when the chosen
 * list is empty. Call order matters: onCreateView supplies the inflater and views,
 * createCenterView the title text, and onViewCreated the adapter, footer and progress dialog.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 用于展示赏金提现记录
 * 
 */
public class RewardHistoryFragment extends BaseFragment implements View.OnClickListener {
    ScrollOverListView listView;

    /**
     * There is one row list per record type. They are package-visible because the response
     * callbacks and runnables clear and append to them directly, and the adapter is rebound to
     * whichever list mType selects.
     */
    ArrayList<RewardHistoryData> rewardList = new ArrayList<RewardHistoryData>();
    ArrayList<RewardHistoryData> withdrawList = new ArrayList<RewardHistoryData>();
    ArrayList<RewardHistoryData> likeList = new ArrayList<RewardHistoryData>();
    ArrayList<RewardHistoryData> activityList= new ArrayList<RewardHistoryData>();
    ArrayList<RewardHistoryData> consumeList = new ArrayList<RewardHistoryData>();
    BaseActivity activity;
    private ArrayList<RewardHistoryData> cachedRewardList = new ArrayList<RewardHistoryData>();
    private ArrayList<RewardHistoryData> cachedActivityList = new ArrayList<RewardHistoryData>();

    private HashMap<String,Double> cachedRewardAmounts = new HashMap<String, Double>();
    private HashMap<String,Double> cachedWithdrawAmounts = new HashMap<String, Double>();

    private TextView titleText9;
    private TextView yearText;
    private TextView balanceText;
    private RenrenConceptProgressDialog progressDialog;
    private int pageSize = 20;
    /**
     * pageSize is the page length sent with reward and withdraw requests, and pageStep is how far
     * each offset advances after a page arrives; the other three loads send a literal 20. Keeping
     * these equal keeps pages contiguous: with size 20 and step 20, offsets 0, 20 and 40 request
     * rows 0–19, 20–39 and 40–59.
     */
    int pageStep = 20;
    /**
     * 活动记录 = 0  收益记录 = 1  赏金记录 = 2  提现记录 = 3  消费记录 = 4
     */
    int mType = 0;
    /**
     * Replaced each time the title bar is clicked; onClick and the touch listener dismiss
     * whichever instance is current.
     */
    PopupWindow filterPopup;
    LinearLayout contentLayout;
    private LayoutInflater layoutInflater;
    // 空白提示用户信息
    TextView emptyText;
    View footerView;
    TextView footerText;
    ProgressBar footerProgressBar;
    /**
     * Each type's start offset for its next request. A value of 0 means no page has been shown
     * yet; the callbacks use it to clear the list and to choose between the empty-state message
     * and the no-more-content footer.
     */
    int rewardOffset = 0;
    int withdrawOffset = 0;
    int likeOffset = 0;
    int activityOffset = 0;
    int consumeOffset = 0;
    /**
     * Created in onViewCreated; every display runnable rebinds it with updateData(list, mType).
     */
    RewardHistoryAdapter adapter;
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    protected int loadState = 0;
    // 上一次滚动到底部的位置
    int lastScrollEnd = -1;

    // 前一次的总项数
    int lastTotalCount = -1;

    /** 滚动事件的监听器 */
    private AbsListView.OnScrollListener scrollListener = new RewardHistoryFragment$3(this);

    /**
     * 加载赏金的记录
     *
     * @param offset
     */
    final void loadRewardHistory(int offset) {
        // A new callback object is created per request. When the response arrives it reads the
        // rewardOffset field, not the offset passed here.
        RewardHistoryFragment$4 rewardResponse = new RewardHistoryFragment$4(this);
        ServiceProvider.requestRewardList(false, offset, pageSize,
                3, rewardResponse,false);

    }

    /**
     * 获取提现的记录
     *
     * @param offset
     */
    final void loadWithdrawHistory(int offset) {
        RewardHistoryFragment$5 withdrawResponse = new RewardHistoryFragment$5(this);
        ServiceProvider.getWithdrawList(false, offset, pageSize,
                withdrawResponse);

    }

    /**
     * Unlike the reward and withdraw loads, this reads activityOffset from the field and sends a
     * fixed page length of 20.
     */
    final void loadActivityHistory() {
        ServiceProvider.getCommonActivityRewardList(false, new RewardHistoryFragment$7(this), 20, activityOffset);
    }

    final void loadEarningsHistory() {
        ServiceProvider.requestLikeEarningsList(false, new RewardHistoryFragment$6(this), 20, likeOffset);
    }

    /**
     * Server totals per type, overwritten by each successful response. The scroll listener
     * compares them with the list sizes to tell whether another page exists.
     */
    int reward_count = 0;
    int withdrawTotal = 0;
    int like_count = 0;
    int activityTotal = 0;
    int consume_count = 0;

    /**
     * Shared by the response callbacks to turn epoch-millisecond timestamps into display strings.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");

    /**
     * Looks up the same views that onCreateView binds; onCreateView does its own lookups rather
     * than calling this.
     */
    private void initViews(View view) {
        listView = (ScrollOverListView) view.findViewById(R.id.main_listView);
        yearText = (TextView) view.findViewById(R.id.year);
        balanceText = (TextView) view.findViewById(R.id.balance);
        contentLayout  = (LinearLayout) view.findViewById(R.id.content);
        emptyText = (TextView) view.findViewById(R.id.emptyText);
    }

    /**
     * Performs the same footer inflation that onViewCreated does inline.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.group_chat_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.has_more_footer_text);
        footerProgressBar = (ProgressBar)  footerView.findViewById(R.id.has_more_footer_bar);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Kept because createCenterView inflates the title bar with this inflater, so onCreateView
        // must run first.
        layoutInflater = inflater;
        View view = layoutInflater.inflate(R.layout.rewardhistory, null);
        listView = (ScrollOverListView) view.findViewById(R.id.main_listView);
        yearText = (TextView) view.findViewById(R.id.year);
        balanceText = (TextView) view.findViewById(R.id.balance);
        contentLayout  = (LinearLayout) view.findViewById(R.id.content);
        emptyText = (TextView) view.findViewById(R.id.emptyText);

        return view;
    }

    /**
     * Builds the custom title bar. The title text view bound here is the one that onClick and
     * onAnimationStart later retitle, so this must run before either of them.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        View view = layoutInflater.inflate(2131428326, null);

        ImageView cbtNode = (ImageView ) view.findViewById(R.id.title_left_button);

        addTitleBarNode(cbtNode, 2131232947, 2131232948);

        titleText9 = (TextView) view.findViewById(R.id.title_text);
        bindTitleText(titleText9);

        // 点击标题栏弹出记录类型选择框
        view.setOnClickListener(new RewardHistoryFragment$2(this));

        return view;
    }

    /**
     * Handles taps on the five popup items. Each case retitles the bar and dismisses the popup. If
     * the type actually changes, it rebinds the adapter to that type's list at once. It then
     * either shows the cached rows or, when the list is still empty, hides the list, shows the
     * progress dialog and starts a load from the type's current offset. Choosing the current type
     * again does nothing beyond the title change and dismissal.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reward_history:
                titleText9.setText("赏金记录");
                filterPopup.dismiss();
                if (mType != 2) {
                    //都需要的处理过程
                    mType = 2;
                    listView.setVisibility(View.VISIBLE);
                    // The adapter is rebound before the empty check, so the previous type's rows
                    // are replaced straight away.
                    adapter.updateData(rewardList, mType);
                    emptyText.setVisibility(View.GONE);
                    if (!(rewardList != null && rewardList.size() != 0)) {
                        listView.setVisibility(View.GONE);
                        showProgressDialog("处理中，请稍后...");
                        loadRewardHistory(rewardOffset);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.withdraw_history:
                titleText9.setText("提现记录");
                filterPopup.dismiss();
                if (mType != 3) {
                    //都需要的处理过程
                    mType = 3;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(withdrawList, mType);
                    emptyText.setVisibility(View.GONE);
                    if (!(withdrawList != null && withdrawList.size() != 0)) {
                        listView.setVisibility(View.GONE);
                        showProgressDialog("处理中，请稍后...");
                        loadWithdrawHistory(withdrawOffset);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.like_income:
                titleText9.setText("收益记录");
                filterPopup.dismiss();
                if (mType != 1) {
                    //都需要的处理过程
                    mType = 1;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(likeList, mType);
                    emptyText.setVisibility(View.GONE);
                    if (!(likeList != null && likeList.size() != 0)) {
                        listView.setVisibility(View.GONE);
                        showProgressDialog("处理中，请稍后...");
                        loadEarningsHistory();
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.activity_history:
                titleText9.setText("活动记录");
                filterPopup.dismiss();
                if (mType != 0) {
                    //都需要的处理过程
                    mType = 0;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(activityList, mType);
                    emptyText.setVisibility(View.GONE);
                    if (!(activityList != null && activityList.size() != 0)) {
                        listView.setVisibility(View.GONE);
                        showProgressDialog("处理中，请稍后...");
                        loadActivityHistory();
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.consume_history:
                titleText9.setText("消费记录");
                filterPopup.dismiss();
                if (mType != 4) {
                    mType = 4;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(consumeList, mType);
                    emptyText.setVisibility(View.GONE);
                    if (!(consumeList != null && consumeList.size() != 0)) {
                        listView.setVisibility(View.GONE);
                        showProgressDialog("处理中，请稍后...");
                        loadConsumeHistory();
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Builds and wires the same popup as the title-bar listener and stores it in filterPopup, but
     * does not display it.
     */
    private void showFilterPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.reward_history_popup_layout, null);

        filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable());

        layout.setOnTouchListener(new RewardHistoryFragment$1(this));
        TextView tv_back_3 = (TextView) layout.findViewById(R.id.reward_history);
        TextView tv_back_2 = (TextView) layout.findViewById(R.id.withdraw_history);
        TextView tv_back_1 = (TextView) layout.findViewById(R.id.like_income);
        TextView tv_back_4 = (TextView) layout.findViewById(R.id.activity_history);
        TextView tv_back_5 = (TextView) layout.findViewById(R.id.consume_history);

        tv_back_3.setOnClickListener(this);
        tv_back_2.setOnClickListener(this);
        tv_back_1.setOnClickListener(this);
        tv_back_4.setOnClickListener(this);
        tv_back_5.setOnClickListener(this);
    }

    /**
     * Does nothing when the dialog was never created or is already closed, so any response
     * runnable may call it whatever the current state.
     */
    public final void dismissProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }

    }

    /**
     * Does nothing before onViewCreated has created the dialog, or while it is already showing, so
     * repeated calls keep the first message.
     */
    private void showProgressDialog(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getBaseActivity();
        // The footer is added to the list below; the scroll listener and the response runnables
        // toggle its text and spinner.
        footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.group_chat_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.has_more_footer_text);
        footerProgressBar = (ProgressBar)  footerView.findViewById(R.id.has_more_footer_bar);

        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setHideHeader();
        // The adapter starts bound to rewardList with type 0; the first display runnable rebinds
        // it to the list that mType selects.
        adapter = new RewardHistoryAdapter(activity, activity, rewardList,0);
        listView.setAdapter(adapter);
        // Attaches the paging listener, which compares scroll positions with the per-type totals.
        listView.setOnScrollListener(scrollListener);
        listView.setScrollingCacheEnabled(false);
        listView.addFooterView(footerView);

        // 创建进度条
        progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        // The year label uses the current device date, not a date taken from the records.
        String year = yearFormat.format(new Date());
        yearText.setText(year+"年");
        balanceText.setText("余额:"+RewardUtils.defaultAmount);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * Starts the first load when the fragment's animation begins. The type argument, defaulting to
     * 0, picks both the title and the loader. Without arguments mType keeps its current value and
     * activity records are loaded.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);

        // The dialog stays up until a response runnable closes it.
        showProgressDialog("处理中，请稍后...");
        Bundle bundle = this.args;
        int type = 0;
        if (bundle!=null) {
            type = bundle.getInt("type", 0);
            mType = type;
        }
        // A type outside 0 to 4 sets mType but starts no load, so no runnable arrives to close the
        // dialog.
        if (type == 0) {
            titleText9.setText("活动记录");
            loadActivityHistory();
        } else if(type == 1){
            titleText9.setText("收益记录");
            loadEarningsHistory();
        } else if(type == 2) {
            titleText9.setText("赏金记录");
            // The reward and withdraw loads pass their offsets, which are still 0 on first entry.
            loadRewardHistory(rewardOffset);
        } else if(type == 3){
            titleText9.setText("提现记录");
            loadWithdrawHistory(withdrawOffset);
        } else if(type == 4){
            titleText9.setText("消费记录");
            loadConsumeHistory();
        }
    }

    /**
     * Reads consumeOffset from the field and asks for 20 rows, matching pageStep.
     */
    final void loadConsumeHistory() {
        ServiceProvider.getConsumeRecordList(false, new RewardHistoryFragment$8(this), 20, consumeOffset);
    }

}
