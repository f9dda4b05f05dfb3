/*
 * Shows the detail of one recharge order and ends its host activity when it is closed. A caller
 * opens it with startForResult. onCreateView wraps the inflated detail layout in a full-size
 * FrameLayout and fills pay type, order number, description, time and callback URL from a
 * TokenMoneyRechargeData in the arguments. The close button, the title bar's left view and the
 * back key all lead to close. close may broadcast a refresh request, then sets result code 1 and
 * finishes the activity.
 */
package com.meltavex.mini.android.tokenmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

import java.text.SimpleDateFormat;

public class RechargeDetailFragment extends BaseFragment implements
        View.OnClickListener {
    private TextView callbackUrlView;
    private FrameLayout rootLayout;
    private View contentView;
    private ImageView iconView;
    private TextView headerView;
    private TextView descriptionView;
    private TextView payTypeView;
    private TextView orderNoView;
    private TextView createTimeView;
    private TextView closeButton;
    private View unusedView;
    /**
     * Starts as an empty record, but onCreateView replaces it with the argument value, which may
     * be null; onClick checks for null before reading it.
     */
    private TokenMoneyRechargeData rechargeData = new TokenMoneyRechargeData();
    /**
     * Formats rechargeId as a date and time in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private int mType;

    /**
     * Holds -1 until onCreateView reads "page_from_origin"; Bundle.getInt returns 0 when that key
     * is missing. close compares this value with 1002.
     */
    private int pageFrom = -1;

    private void initViews() {
        this.contentView.findViewById(R.id.trdmd_icon);

        this.payTypeView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_pay_type));

        this.contentView.findViewById(R.id.trdmd_unused);

        this.orderNoView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_orderno));

        this.descriptionView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_description));

        this.createTimeView = ((TextView) this.contentView
                .findViewById(R.id.tmcda_item_createtime));

        this.contentView.findViewById(R.id.trdmd_pay_type_title);

        this.closeButton = ((TextView) this.contentView
                .findViewById(R.id.trdmd_close));

        this.callbackUrlView = ((TextView) this.contentView
                .findViewById(R.id.tmcda_item_transactionNo));

        this.closeButton.setOnClickListener(this);
        this.rootLayout.addView(this.contentView);

        attachToContainer(this.rootLayout);
    }

    public final boolean hasTitleBar() {
        return true;
    }

    private void bindArgs() {
        if (this.args != null) {
            this.rechargeData = ((TokenMoneyRechargeData) this.args
                    .getSerializable("tokenMoneyRechargeData"));
            pageFrom = args.getInt("page_from_origin");
            if (this.rechargeData != null) {
                this.descriptionView
                        .setText(String.format(getResources().getString(
                                R.string.buy_kenn_purchase_des),
                                new Object[]{this.rechargeData.description}));

                this.payTypeView.setText(this.rechargeData.payType == 2 ? "微信"
                        : "支付宝");
                this.callbackUrlView.setText(String
                        .valueOf(this.rechargeData.callbackUrl));
                this.createTimeView.setText(this.dateFormat
                        .format(Long.valueOf(this.rechargeData.rechargeId)));
                this.orderNoView.setText(this.rechargeData.orderNo);
            }
        }
    }

    private static void start(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context,
                RechargeDetailFragment.class, bundle);
    }

    /**
     * Opens the fragment in a TerminalIAcitvity for a result; close sets result code 1 with an
     * empty Intent, which the caller receives under requestCode.
     */
    public static void startForResult(Context context, Bundle bundle,
                                      int requestCode) {
        TerminalIAcitvity.startFragmentForResult(context,
                RechargeDetailFragment.class, bundle, requestCode);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup group) {
        // Keeps the view built by BaseFragment but replaces its click action, so tapping the left
        // view runs close.
        View view = super.createLeftView(context, group);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                RechargeDetailFragment.this.close();
            }
        });
        return view;
    }

    public final void close() {
        // Does nothing when the fragment has no activity. Only a pageFrom of 1002 sends the
        // "action.refresh.H5" broadcast before the result is set and the activity finishes; e.g.
        // pageFrom 0 skips the broadcast.
        if (getBaseActivity() != null) {
            if (pageFrom != -1 && pageFrom == 1002) {
                Intent intent = new Intent("action.refresh.H5");
                getBaseActivity().sendBroadcast(intent);
            }
            getBaseActivity().setResult(1, new Intent());
            getBaseActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The order-number check below runs for any clicked view, not only the close button, so a
        // close click also passes orderNo to Methods.showToast when it is non-empty.
        if (v.getId() == R.id.trdmd_close) {
            close();
        }
        if (this.rechargeData != null
                && !TextUtils.isEmpty(this.rechargeData.orderNo)) {
            Methods.showToast(this.rechargeData.orderNo, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        // The root is built in code at full size, the inflated layout is added into it, and
        // attachToContainer then receives this root.
        this.rootLayout = new FrameLayout(getBaseActivity());
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.contentView = inflater.inflate(
                R.layout.tokenmoney_rechargedetails_fragment, null);

        this.contentView.findViewById(R.id.trdmd_icon);

        this.payTypeView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_pay_type));

        this.contentView.findViewById(R.id.trdmd_unused);

        this.orderNoView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_orderno));

        this.descriptionView = ((TextView) this.contentView
                .findViewById(R.id.trdmd_description));

        this.createTimeView = ((TextView) this.contentView
                .findViewById(R.id.tmcda_item_createtime));

        this.contentView.findViewById(R.id.trdmd_pay_type_title);

        this.closeButton = ((TextView) this.contentView
                .findViewById(R.id.trdmd_close));

        this.callbackUrlView = ((TextView) this.contentView
                .findViewById(R.id.tmcda_item_transactionNo));

        this.closeButton.setOnClickListener(this);
        this.rootLayout.addView(this.contentView);

        attachToContainer(this.rootLayout);
        // All filling depends on args; without them the layout shows as inflated and pageFrom
        // stays -1.
        if (this.args != null) {
            this.rechargeData = ((TokenMoneyRechargeData) this.args
                    .getSerializable("tokenMoneyRechargeData"));
            pageFrom = args.getInt("page_from_origin");
            if (this.rechargeData != null) {
                // description fills the first placeholder of the string resource's format pattern;
                // a pattern without a placeholder simply drops it.
                this.descriptionView
                        .setText(String.format(getResources().getString(
                                R.string.buy_kenn_purchase_des),
                                new Object[]{this.rechargeData.description}));

                // A payType of 2 picks the first label; every other value, including 0, shows the
                // second.
                this.payTypeView.setText(this.rechargeData.payType == 2 ? "微信"
                        : "支付宝");
                this.callbackUrlView.setText(String
                        .valueOf(this.rechargeData.callbackUrl));
                // rechargeId is read as milliseconds since the epoch; e.g. 0 is 1970-01-01
                // 00:00:00 UTC, printed in the device's default time zone.
                this.createTimeView.setText(this.dateFormat
                        .format(Long.valueOf(this.rechargeData.rechargeId)));
                this.orderNoView.setText(this.rechargeData.orderNo);
            }
        }
        return this.rootLayout;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through close, so the result is set and any broadcast is sent; the
        // event is still passed to the superclass and its result returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final String getTitle() {
        return "账单详情";
    }
}
