/*
 * Transaction detail screen that fills one layout from its arguments bundle in one of two modes.
 * Type 1 shows a withdrawal with account, amount, time and order number. Types 2 and 3 show a
 * payment with method, amount, message, time, order number and a success or failure state taken
 * from status. The inflated layout is wrapped in a FrameLayout made here and handed to
 * attachToContainer. The action button goes back and, in payment mode, shows a toast when the
 * payment succeeded.
 */
package com.meltavex.mini.android.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

import java.text.SimpleDateFormat;

public class RewardDetailFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * 基本视图
	 */
	private View rootView;
	/**
	 * Outer frame that wraps rootView; it is both what onCreateView returns and what
	 * attachToContainer receives.
	 */
	private FrameLayout container;
	private TextView payWayText;
	private ImageView statusIcon;
	private TextView statusText;
	private TextView amountText;
	private TextView timeText;
	private TextView accountText;
	private TextView titleText7;
	private TextView actionButton;
	private TextView messageText;
	private TextView orderText;
    private TextView timeLabel;
	private LinearLayout accountLayout;
	private View payWayDivider;
	private View detailDivider;

	/**
	 * Mode from the type argument: 1 for a withdrawal, 2 or 3 for a payment, and -1 when absent.
	 * Any other value leaves the layout's defaults and makes onClick skip the toast.
	 */
	private int mType;
	/**
	 * 时间格式
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * True only after a payment-mode fill sees status 2; onClick reads it to decide on the success
	 * toast.
	 */
	private boolean paySucceeded = false;

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Needs rootView and container to exist already, since after binding it adds rootView to
		// container and attaches the container.
		payWayDivider = rootView.findViewById(R.id.pay_way_divider);
		payWayText = (TextView) rootView.findViewById(R.id.reward_paymethod_text);
		statusIcon = (ImageView) rootView.findViewById(R.id.withdrawdetail2_status_icon);
		statusText = (TextView) rootView.findViewById(R.id.withdrawdetail_status_text);
		amountText = (TextView) rootView.findViewById(R.id.withdrawdetail_amount_text);
		timeText = (TextView) rootView.findViewById(R.id.reward_pay_time_text);
        timeLabel = (TextView) rootView.findViewById(R.id.reward_pay_time_txt);
		accountLayout = (LinearLayout) rootView.findViewById(R.id.withdrawdetail_weixin_account_layout);
		accountText = (TextView) rootView.findViewById(R.id.reward_paymethod_basic_text);
		titleText7 = (TextView) rootView.findViewById(R.id.reward_paymethod);
		actionButton = (TextView) rootView.findViewById(R.id.withdrawdetail_status_text3);
		detailDivider = rootView.findViewById(R.id.detail_divider);
		messageText = (TextView) rootView.findViewById(R.id.reward_detail_message);
		orderText = (TextView) rootView.findViewById(R.id.reward_pay_order_text);

		actionButton.setOnClickListener(this);
		container.addView(rootView);
		attachToContainer(container);
	}

	private void loadData() {
		// Without an arguments bundle nothing is filled, and the layout keeps its defaults.
		if (args == null) {
			return;
		}
		mType = args.getInt("type", -1);
		if (mType == 1) {
			// 提现
			String bankAccount = args
					.getString("alipayAccount");
			String bankName = args.getString("alipayName");
			String money = args.getString("count");
			long time = args.getLong("time");
			// A missing tradeOrder becomes an empty string. A missing count, account or name is
			// null and shows as the text null when concatenated.
			String orderId = args.getString("tradeOrder", "");

			accountLayout.setVisibility(View.VISIBLE);
			amountText.setVisibility(View.VISIBLE);
			detailDivider.setVisibility(View.GONE);
			payWayDivider.setVisibility(View.GONE);
			orderText.setText(orderId);
			amountText.setText("¥ " + money);
			statusText.setText("提现申请已提交,7-14个工作日到账");
			accountText.setText(bankAccount + "(" + bankName + ")");

			// The long goes through DateFormat.format(Object), which takes a Number as epoch
			// milliseconds.
			String date = timeFormat.format(time);
			titleText7.setText("提现");
			timeText.setText(date);
		} else if (mType == 2 || mType == 3) {
			// 打赏
            long time = args.getLong("createTime");
			String payAmount = args
					.getString("rewardMoney");
			int status = args.getInt("status");
			int payWay = args.getInt("payWay");
			String message = args.getString("msg", "");
			String orderId = args.getString("tradeOrder", "");

			messageText.setText(message);
			String date = timeFormat.format(time);
			timeText.setText(date);
			orderText.setText(orderId);
			titleText7.setText("示例打赏");
            timeLabel.setText("交易时间");
			amountText.setVisibility(View.VISIBLE);
			payWayDivider.setVisibility(View.VISIBLE);

			// Only 1 and 2 set a method text; any other payWay leaves the layout's default.
			if (payWay == 1) {
				payWayText.setText("支付宝");
			} else if (payWay == 2) {
				payWayText.setText("微信");
			}
			amountText.setText("¥ " + payAmount);
			// Status 2 is the only success. Every other value, including a missing status read as
			// 0, shows the failure icon and text.
			if (status != 2) {
				// 失败
				paySucceeded = false;
				statusIcon.setBackgroundResource(R.drawable.withdrawdetail_fail);
				statusText.setText("付款失败");
				actionButton.setText("返回");
			} else {
				// 成功
				paySucceeded = true;
				statusIcon.setBackgroundResource(R.drawable.withdrawdetail_success);
				statusText.setText("付款成功");
				actionButton.setText("完成");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The action button is the only view this fragment registers as a listener, so this is the
		// click that goes back.
		case R.id.withdrawdetail_status_text3:
			OpLog.forKey("Xe").withAction("Ga").commit();
			getBaseActivity().goBack();
			break;
		}
		// Runs after the switch. A succeeded payment shows the success toast while going back, and
		// withdrawals and failed payments show none.
		if (mType == 2 || mType == 3) {
			if (paySucceeded) {
				Methods.showToast("打赏成功", true);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // A new frame is made on each call and sized to fill its parent; rootView is inflated
        // without a parent and added into it.
        this.container = new FrameLayout(getBaseActivity());
        this.container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        rootView = inflater.inflate(R.layout.activity_reward_detail, null);

        payWayDivider = rootView.findViewById(R.id.pay_way_divider);
        payWayText = (TextView) rootView.findViewById(R.id.reward_paymethod_text);
        statusIcon = (ImageView) rootView.findViewById(R.id.withdrawdetail2_status_icon);
        statusText = (TextView) rootView.findViewById(R.id.withdrawdetail_status_text);
        amountText = (TextView) rootView.findViewById(R.id.withdrawdetail_amount_text);
        timeText = (TextView) rootView.findViewById(R.id.reward_pay_time_text);
        timeLabel = (TextView) rootView.findViewById(R.id.reward_pay_time_txt);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.withdrawdetail_weixin_account_layout);
        accountText = (TextView) rootView.findViewById(R.id.reward_paymethod_basic_text);
        titleText7 = (TextView) rootView.findViewById(R.id.reward_paymethod);
        actionButton = (TextView) rootView.findViewById(R.id.withdrawdetail_status_text3);
        detailDivider = rootView.findViewById(R.id.detail_divider);
        messageText = (TextView) rootView.findViewById(R.id.reward_detail_message);
        orderText = (TextView) rootView.findViewById(R.id.reward_pay_order_text);

        // Views are bound and attached before the arguments are checked, so a missing bundle still
        // returns the unfilled layout.
        actionButton.setOnClickListener(this);

        this.container.addView(rootView);
        attachToContainer(this.container);

        if (args == null) {
            return this.container;
        }
        mType = args.getInt("type", -1);
        // Withdrawal mode shows the account row and the amount and hides both dividers. It sets a
        // fixed submitted status text, while the status icon and action text keep their defaults.
        if (mType == 1) {
            // 提现
            String bankAccount = args
                    .getString("alipayAccount");
            String bankName = args.getString("alipayName");
            String money = args.getString("count");
            long time = args.getLong("time");
            String orderId = args.getString("tradeOrder", "");

            accountLayout.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.VISIBLE);
            detailDivider.setVisibility(View.GONE);
            payWayDivider.setVisibility(View.GONE);
            // Order number, amount with a currency sign, and account followed by the name in
            // brackets all come straight from the arguments.
            orderText.setText(orderId);
            amountText.setText("¥ " + money);
            statusText.setText("提现申请已提交,7-14个工作日到账");
            accountText.setText(bankAccount + "(" + bankName + ")");

            // time is epoch milliseconds from the time argument; when it is absent it reads as 0
            // and formats as the epoch start in the device time zone.
            String date = timeFormat.format(time);
            titleText7.setText("提现");
            timeText.setText(date);
        } else if (mType == 2 || mType == 3) {
            // 打赏
            long time = args.getLong("createTime");
            String payAmount = args
                    .getString("rewardMoney");
            int status = args.getInt("status");
            int payWay = args.getInt("payWay");
            String message = args.getString("msg", "");
            String orderId = args.getString("tradeOrder", "");

            messageText.setText(message);
            String date = timeFormat.format(time);
            timeText.setText(date);
            orderText.setText(orderId);
            titleText7.setText("示例打赏");
            timeLabel.setText("交易时间");
            amountText.setVisibility(View.VISIBLE);
            payWayDivider.setVisibility(View.VISIBLE);

            // Payment method 1 and 2 each get their own label; other values keep the layout text.
            if (payWay == 1) {
                payWayText.setText("支付宝");
            } else if (payWay == 2) {
                payWayText.setText("微信");
            }
            amountText.setText("¥ " + payAmount);
            // Any status other than 2 is treated as a failure, so the button reads as a plain
            // return.
            if (status != 2) {
                // 失败
                paySucceeded = false;
                statusIcon.setBackgroundResource(R.drawable.withdrawdetail_fail);
                statusText.setText("付款失败");
                actionButton.setText("返回");
            } else {
                // 成功
                paySucceeded = true;
                statusIcon.setBackgroundResource(R.drawable.withdrawdetail_success);
                statusText.setText("付款成功");
                actionButton.setText("完成");
            }
        }
        return this.container;
	}

	@Override
	public String getTitle() {
		return "交易详情";
	}
}
