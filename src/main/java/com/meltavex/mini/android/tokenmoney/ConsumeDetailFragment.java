/*
 * Shows the detail of one token-money bill record on a single screen. start launches the fragment
 * through TerminalIAcitvity with a bundle. onCreate reads a record and an int type from the
 * arguments. onCreateView inflates the layout, fills the count, title and detail rows, and hides
 * rows whose values are empty. Type 0 shows the recharge and gift rows, type 1 the deduct row, and
 * any other type leaves the inflated layout untouched. TokenMoneyConsumeAdapter is one caller,
 * passing the keys "type" and "data".
 */
package com.meltavex.mini.android.tokenmoney;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

import java.text.SimpleDateFormat;

public class ConsumeDetailFragment extends BaseFragment {
    private TextView countView;
    /**
     * The record to show; null when the arguments lack "data", in which case onCreateView fills
     * nothing.
     */
    private TokenMoneyConsumeData consumeData;
    private TextView createTimeView;
    private TextView deductCountView;
    private TextView descriptionView;
    private TextView giftCountView;
    private TextView balanceView;
    private TextView rechargeCountView;
    private TextView transactionNoView;
    private TextView titleView;
    /**
     * Row containers for the detail lines; setting one to GONE removes the row and its space from
     * the layout, while the matching TextView only receives text.
     */
    private LinearLayout rechargeCountRow;
    private LinearLayout giftCountRow;
    private LinearLayout deductCountRow;
    private LinearLayout descriptionRow;
    private LinearLayout balanceRow;
    private LinearLayout createTimeRow;
    private LinearLayout transactionNoRow;

    /**
     * Selects the layout branch in onCreateView: 0 shows recharge and gift rows, 1 shows the
     * deduct row, and -1 (missing "type") or any other value matches neither branch.
     */
    private int mType;

    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private void findViews(View view) {
        this.countView = (TextView) view
                .findViewById(R.id.tmcda_count);
        this.titleView = (TextView) view
                .findViewById(R.id.tmcda_item_title_title);
        this.rechargeCountView = (TextView) view
                .findViewById(R.id.tmcda_item_recharge_count);
        this.giftCountView = (TextView) view
                .findViewById(R.id.tmcda_item_gift_count);
        this.deductCountView = (TextView) view
                .findViewById(R.id.tmcda_item_deduct_count);
        this.descriptionView = (TextView) view
                .findViewById(R.id.tmcda_item_description);
        this.balanceView = (TextView) view
                .findViewById(R.id.tmcda_item_balance);
        this.createTimeView = (TextView) view
                .findViewById(R.id.tmcda_item_createtime);
        this.transactionNoView = (TextView) view
                .findViewById(R.id.tmcda_item_transactionNo);
        this.rechargeCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_recharge_count_layout);
        this.giftCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_gift_count_layout);
        this.deductCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_deduct_count_layout);
        this.descriptionRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_description_layout);
        this.balanceRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_balance_layout);
        this.createTimeRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_createtime_layout);
        this.transactionNoRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_transactionno_layout);
    }

    private void bindData() {
        if (consumeData != null) {
            if (mType == 0) {
                this.titleView.setText("充值个数");
                this.rechargeCountRow.setVisibility(View.VISIBLE);
                this.giftCountRow.setVisibility(View.VISIBLE);
                this.deductCountRow.setVisibility(View.GONE);
                this.countView.setText(consumeData.count + "果");
                if (!TextUtils.isEmpty(consumeData.rechargeCount)) {
                    rechargeCountView.setText(consumeData.rechargeCount);
                } else {
                    rechargeCountRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.giftCount)) {
                    this.giftCountView.setText(consumeData.giftCount);
                } else {
                    giftCountRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.balance)) {
                    this.balanceView.setText(consumeData.balance);
                } else {
                    balanceRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.createTime)) {
                    this.createTimeView.setText(consumeData.createTime);
                } else {
                    createTimeRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.transactionNo)) {
                    this.transactionNoView.setText(consumeData.transactionNo);
                } else {
                    transactionNoRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.description)) {
                    this.descriptionView.setText(consumeData.description);
                } else {
                    descriptionRow.setVisibility(View.GONE);
                }

            } else if (mType == 1) {
                this.titleView.setText("扣除个数");
                this.rechargeCountRow.setVisibility(View.GONE);
                this.giftCountRow.setVisibility(View.GONE);
                this.deductCountRow.setVisibility(View.VISIBLE);
                this.countView.setText(consumeData.count + "果");

                if (!TextUtils.isEmpty(consumeData.deductCount)) {
                    this.deductCountView.setText(consumeData.deductCount);
                } else {
                    deductCountRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.balance)) {
                    this.balanceView.setText(consumeData.balance);
                } else {
                    balanceRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.createTime)) {
                    this.createTimeView.setText(consumeData.createTime);
                } else {
                    createTimeRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.transactionNo)) {
                    this.transactionNoView.setText(consumeData.transactionNo);
                } else {
                    transactionNoRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.description)) {
                    this.descriptionView.setText(consumeData.description);
                } else {
                    descriptionRow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens this fragment in a TerminalIAcitvity; the bundle should carry an int under "type" and
     * a TokenMoneyConsumeData under "data", the keys onCreate reads.
     */
    public static void start(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, ConsumeDetailFragment.class,
                bundle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args comes from BaseFragment; when it is null, mType stays 0 and consumeData null, so
        // onCreateView shows the bare layout.
        if (this.args != null) {
            // A missing "type" yields -1, which matches neither layout branch.
            this.mType = this.args.getInt("type", -1);
            // A missing key gives null; a Serializable of another class under "data" makes this
            // cast throw ClassCastException.
            this.consumeData = (TokenMoneyConsumeData) args
                    .getSerializable("data");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        View view = inflater.inflate(R.layout.tokenmoney_consume_detail_fragment, null);
        // Every view reference is looked up again on each call, so the fields point at the layout
        // this call returns.
        this.countView = (TextView) view
                .findViewById(R.id.tmcda_count);
        this.titleView = (TextView) view
                .findViewById(R.id.tmcda_item_title_title);
        this.rechargeCountView = (TextView) view
                .findViewById(R.id.tmcda_item_recharge_count);
        this.giftCountView = (TextView) view
                .findViewById(R.id.tmcda_item_gift_count);
        this.deductCountView = (TextView) view
                .findViewById(R.id.tmcda_item_deduct_count);
        this.descriptionView = (TextView) view
                .findViewById(R.id.tmcda_item_description);
        this.balanceView = (TextView) view
                .findViewById(R.id.tmcda_item_balance);
        this.createTimeView = (TextView) view
                .findViewById(R.id.tmcda_item_createtime);
        this.transactionNoView = (TextView) view
                .findViewById(R.id.tmcda_item_transactionNo);
        this.rechargeCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_recharge_count_layout);
        this.giftCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_gift_count_layout);
        this.deductCountRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_deduct_count_layout);
        this.descriptionRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_description_layout);
        this.balanceRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_balance_layout);
        this.createTimeRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_createtime_layout);
        this.transactionNoRow = (LinearLayout) view
                .findViewById(R.id.tmcda_item_transactionno_layout);
        // Each row's final visibility is decided in two steps: the branch first sets the type's
        // own rows visible or gone, then each field check hides its row when the value is null or
        // empty (TextUtils.isEmpty covers both). Rows the branch never touches keep the visibility
        // given in the layout XML.
        if (consumeData != null) {
            if (mType == 0) {
                // Fixed title text for type 0 records.
                this.titleView.setText("充值个数");
                // Recharge and gift rows are forced visible first so that only the empty checks
                // below can hide them; the deduct row never applies to this type.
                this.rechargeCountRow.setVisibility(View.VISIBLE);
                this.giftCountRow.setVisibility(View.VISIBLE);
                this.deductCountRow.setVisibility(View.GONE);
                // The count is shown with a fixed suffix appended, e.g. count "12" shows as "12"
                // plus the suffix; count defaults to "" in TokenMoneyConsumeData, so a record
                // without a count shows the suffix alone.
                this.countView.setText(consumeData.count + "果");
                // Example: rechargeCount "10" with giftCount "" leaves the recharge row showing 10
                // and hides the gift row.
                if (!TextUtils.isEmpty(consumeData.rechargeCount)) {
                    rechargeCountView.setText(consumeData.rechargeCount);
                } else {
                    rechargeCountRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.giftCount)) {
                    this.giftCountView.setText(consumeData.giftCount);
                } else {
                    giftCountRow.setVisibility(View.GONE);
                }
                // The balance, time, transaction number and description rows are only ever hidden
                // here, never set visible; a fresh layout is inflated on each call, so no earlier
                // GONE carries over.
                if (!TextUtils.isEmpty(consumeData.balance)) {
                    this.balanceView.setText(consumeData.balance);
                } else {
                    balanceRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.createTime)) {
                    this.createTimeView.setText(consumeData.createTime);
                } else {
                    createTimeRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.transactionNo)) {
                    this.transactionNoView.setText(consumeData.transactionNo);
                } else {
                    transactionNoRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.description)) {
                    this.descriptionView.setText(consumeData.description);
                } else {
                    descriptionRow.setVisibility(View.GONE);
                }

            } else if (mType == 1) {
                // Type 1 hides the recharge and gift rows outright and shows the deduct row unless
                // deductCount is empty; the remaining rows follow the same empty checks as type 0.
                this.titleView.setText("扣除个数");
                this.rechargeCountRow.setVisibility(View.GONE);
                this.giftCountRow.setVisibility(View.GONE);
                this.deductCountRow.setVisibility(View.VISIBLE);
                // Same count display as type 0: the raw count string followed by the fixed suffix.
                this.countView.setText(consumeData.count + "果");

                if (!TextUtils.isEmpty(consumeData.deductCount)) {
                    this.deductCountView.setText(consumeData.deductCount);
                } else {
                    deductCountRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.balance)) {
                    this.balanceView.setText(consumeData.balance);
                } else {
                    balanceRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.createTime)) {
                    this.createTimeView.setText(consumeData.createTime);
                } else {
                    createTimeRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.transactionNo)) {
                    this.transactionNoView.setText(consumeData.transactionNo);
                } else {
                    transactionNoRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumeData.description)) {
                    this.descriptionView.setText(consumeData.description);
                } else {
                    descriptionRow.setVisibility(View.GONE);
                }
            }
        }
        // The view is returned even when consumeData is null, so the screen still opens with the
        // layout's defaults.
        return view;
    }

    @Override
    public final String getTitle() {
        // The same title text that RechargeDetailFragment returns.
        return "账单详情";
    }
}
