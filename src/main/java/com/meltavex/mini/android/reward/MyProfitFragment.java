/*
 * Shows one of three paged earnings lists, chosen by the "type" argument: 0 for like earnings, 1
 * for rewards, 2 for activity earnings. onAnimationStart shows the progress dialog, sets the title
 * and loads the first page. Pull-down refresh resets offset to 0 and reloads; load-more requests
 * the next 20 rows from the current offset. Each request's callback parses the reply and updates
 * the shared fields and views on the UI thread, and the adapter renders earnings. The back key
 * finishes the activity with result code 100.
 */
package com.meltavex.mini.android.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyProfitFragment extends BaseFragment implements View.OnClickListener,
        ScrollOverListView$OnPullDownListener {
    /**
     * Set in onCreate; used to inflate rows and to open the agreement page.
     */
    BaseActivity mActivity;
    MyProfitFragment$EarningAdapter adapter;
    private LinearLayout agreementLayout;
    private ImageView backButton;
    LinearLayout emptyLayout;
    TextView emptyText;
    private int like_count;
    private LayoutInflater mInflater;
    private RenrenConceptProgressDialog progressDialog;
    private int reward_count;
    TextView totalText;
    private TextView titleText6;
    /**
     * Read from the arguments. A value other than 0, 1 or 2 loads nothing on start or refresh, but
     * onLoadMore falls through to the reward list.
     */
    private int type;
    /**
     * Rows requested so far. Callbacks add 20 per non-empty page and compare it with
     * earnings.size() to find the last page. At 0 an empty reply shows the empty layout instead of
     * only hiding the footer.
     */
    int offset = 0;
    /**
     * True during a pull-to-refresh and false during load-more; callbacks clear earnings only when
     * it is true.
     */
    boolean refreshing = false;
    /**
     * Day stamp prefixed to the earnings count passed to VisitorIncSyncUtil.
     */
    DateFormat syncDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Replaced by the earnings-count reply; keeps this default until then.
     */
    String earningCount = "0.0000";
    ScrollOverListView listView;
    /**
     * Rows shown by the adapter; the callbacks change it only inside runnables run on the UI
     * thread.
     */
    ArrayList<MyProfitFragment$Earning> earnings = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Total text for the like and activity lists; rewardTotal holds the reward list's total.
     */
    String totalEarnings;
    String rewardTotal;
    private int loadState;
    private String note;

    private void loadEarningList() {
        ServiceProvider.getLikeEarningList(false, new MyProfitFragment$4(this), 20, this.offset);
    }

    private void loadRewardList() {
        INetResponse iNetResponse = new MyProfitFragment$3(this);
        // Note the argument order: offset comes before the page size of 20, unlike the other two
        // loaders.
        ServiceProvider.getRewardList(false, this.offset, 20, 3, iNetResponse, true);
    }

    private void loadActivityList() {
        ServiceProvider.getActivityEarningList(false, new MyProfitFragment$5(this), 20, this.offset);
    }

    private void initViews(View view) {
        this.totalText = (TextView) view.findViewById(R.id.total);
        this.titleText6 = (TextView) view.findViewById(R.id.title_6);
        this.backButton = (ImageView) view.findViewById(R.id.head_back);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.no_content_layout);
        this.emptyText = (TextView) view.findViewById(R.id.no_content_text);
        this.agreementLayout = (LinearLayout) view.findViewById(R.id.tip);
        this.agreementLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.listView = (ScrollOverListView) view.findViewById(R.id.listview);
        this.adapter = new MyProfitFragment$EarningAdapter(this, (byte) 0);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
    }

    @Override
    public final void onRefresh() {
        // Setting refreshing before the request makes the callback clear the old rows, and offset
        // 0 asks for the first page again.
        this.refreshing = true;
        this.offset = 0;
        if (this.type == 0) {
            loadEarningList();
        } else if (this.type == 1) {
            loadRewardList();
        } else if (this.type == 2) {
            loadActivityList();
        }
    }

    @Override
    public final void onLoadMore() {
        // Load-more keeps offset, which the previous page's callback already advanced by 20, so
        // this requests the next page.
        this.refreshing = false;
        if (this.type == 0) {
            loadEarningList();
        } else if (this.type == 2) {
            loadActivityList();
        } else {
            loadRewardList();
        }
    }

    private void showProgress(String str) {
        // An open dialog is left as is, and its message is not updated in that case.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(str);
            this.progressDialog.show();
        }
    }

    public final void hideProgress() {
        // Does nothing when the dialog is missing or already closed, so every outcome runnable can
        // call it.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    protected final void setFooterVisible(boolean footerVisible) {
        // Routes the change through MyProfitFragment$2, which ignores it once listView is null.
        runOnUiThread(new MyProfitFragment$2(this, footerVisible));
    }

    private void fetchEarningTotal() {
        ServiceProvider.getEarningCount(false, new MyProfitFragment$1(this));
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Refreshes the earnings count alongside the list, whatever the type.
        ServiceProvider.getEarningCount(false, new MyProfitFragment$1(this));
        if (this.type == 0) {
            new NotificationHelper(RenrenApplication.getContext()).cancelNotification(20006);
            showProgress("数据加载中...");
            this.titleText6.setText("人气赞总收益:");
            loadEarningList();
        } else if (this.type == 1) {
            showProgress("数据加载中...");
            this.titleText6.setText("打赏总收益:");
            loadRewardList();
        } else if (this.type == 2) {
            showProgress("数据加载中...");
            this.titleText6.setText("活动总收益:");
            loadActivityList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131301343:
                // Finishes with result code 100, the same as the back key.
                getBaseActivity().finishWithResult(100, new Intent());
                return;
            case 2131302420:
                new Bundle().putBoolean("conf_bool_show_menu", false);
                // Opens the reward service agreement in a web view.
                BaseWebViewFragment.show(this.mActivity, "示例网打赏服务协议", "http://reward.service.example/agreement/reward");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = getBaseActivity();
        // Without arguments type stays 0, so the like-earnings list is shown.
        if (this.args != null) {
            this.type = this.args.getInt("type");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // 3 = SOFT_INPUT_STATE_ALWAYS_HIDDEN
        getBaseActivity().getWindow().setSoftInputMode(3);
        View inflate = layoutInflater.inflate(R.layout.reward_earning_fragment, null);
        this.totalText = (TextView) inflate.findViewById(R.id.total);
        this.titleText6 = (TextView) inflate.findViewById(R.id.title_6);
        this.backButton = (ImageView) inflate.findViewById(R.id.head_back);
        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.no_content_layout);
        this.emptyText = (TextView) inflate.findViewById(R.id.no_content_text);
        this.agreementLayout = (LinearLayout) inflate.findViewById(R.id.tip);
        this.agreementLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.listView = (ScrollOverListView) inflate.findViewById(R.id.listview);
        this.adapter = new MyProfitFragment$EarningAdapter(this, (byte) 0);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        // The list draws no divider of its own; rows show their dividerLayout as set by the
        // adapter.
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        // the agreement link is only shown for reward earnings
        if (this.type == 0 || this.type == 2) {
            this.agreementLayout.setVisibility(View.GONE);
        } else if (this.type == 1) {
            this.agreementLayout.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes with result code 100 instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getBaseActivity().finishWithResult(100, new Intent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Hides the base fragment's title bar; the layout has its own header with a back image.
        setTitleBarShown(false);
    }
}
