/*
 * Builds a payment-method dialog that offers two ways, keeps the chosen one in payWay and reports
 * it through a confirm callback. The constructor inflates the layout and wires four click
 * handlers, which share payWay, the two tick views and the listener with this dialog. The content
 * view is attached only when onCreate runs on the first show. show and dismiss act only when the
 * context is an Activity that is not finishing, and setAmount updates the displayed price.
 */
package com.meltavex.mini.android.ui.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class RewardWayDialog extends Dialog {
    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private View wayOneOption;
    private View wayTwoOption;
    private TextView amountText;
    private TextView titleText;
    View wayOneCheck;
    View wayTwoCheck;
    private ImageButton closeButton;
    private Button confirmButton;

    /**
     * When this is null, confirming only closes the dialog.
     */
    RewardWayDialog$IConfirmPay confirmPayListener;
    /**
     * 单位：元
     */
    private Double amount = 0.0d;

    /**
     * 支付方式：1 或 2，默认 2
     */
    int payWay = 2;

    private void initViews(LayoutInflater inflater) {
            View root = inflater.inflate(R.layout.feed_reward_way_dialog, null);
            contentView = root;
            wayOneOption = root.findViewById(R.id.way_one_option);
            wayTwoOption = root.findViewById(R.id.way_two_option);
            amountText = (TextView) root.findViewById(R.id.payment_content);
            titleText = (TextView) root.findViewById(R.id.txt1);
            wayOneCheck = root.findViewById(R.id.way_one_checked);
            wayTwoCheck = root.findViewById(R.id.way_two_checked);
            closeButton = (ImageButton) root.findViewById(R.id.close_btn);
            confirmButton = (Button) root.findViewById(R.id.confirm_btn);
            // The initial tick follows payWay: 2 ticks option two, and any other value, for
            // example 0 or 3, ticks option one while payWay keeps that value until a row is
            // tapped.
            if (payWay == 2) {
                wayTwoCheck.setVisibility(View.VISIBLE);
                wayOneCheck.setVisibility(View.INVISIBLE);
            } else {
                wayTwoCheck.setVisibility(View.INVISIBLE);
                wayOneCheck.setVisibility(View.VISIBLE);
            }
            wayOneOption.setOnClickListener(new RewardWayDialog$1(this));
            wayTwoOption.setOnClickListener(new RewardWayDialog$2(this));
            closeButton.setOnClickListener(new RewardWayDialog$3(this));
            confirmButton.setOnClickListener(new RewardWayDialog$4(this));
    }

    /**
     * @param context
     * @param style      未使用，对话框固定使用 ListDialog 样式
     * @param payWayType 默认选中的支付方式
     */
    public RewardWayDialog(Context context, int style , int payWayType) {
        super(context, R.style.ListDialog);
        this.mContext = context;
        this.payWay = payWayType;
        // The inflater comes from RenrenApplication.getContext(), not from the passed context, and
        // all views are built here, before onCreate.
        mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews(mInflater);
    }

    public final void setConfirmPayListener(RewardWayDialog$IConfirmPay listener) {
        this.confirmPayListener = listener;
    }

    @Override
    public void dismiss() {
        // With a non-Activity context this method never closes the dialog, just as show never
        // opens it.
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                super.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must already have been built by initViews in the constructor.
        setContentView(this.contentView);
    }

    public final void setAmount(String amount) {
        // Null or empty strings are ignored. For "12.5" the label reads "¥ 12.5" and amount
        // becomes 12.5. A non-numeric string sets the label first and then makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(amount)) {
            this.amountText.setText("¥ " + amount);
            this.amount = Double.parseDouble(amount);
        }
    }

    @Override
    public void show() {
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                super.show();
            }
        }
    }
}
