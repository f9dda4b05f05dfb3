/*
 * Shows a payment-confirmation dialog with an amount, a title, a balance, six masked password
 * boxes and a number keyboard driven by KeyboardUtil. The constructor inflates the layout and
 * wires the click and keyboard listeners, and onCreate only attaches that view, so the setters
 * work before show(). Digits typed on the keyboard build up in the password field, and each change
 * redraws the boxes through updatePasswordDisplay. Reaching six characters passes the string to
 * the OnCompleteInputpwdListener. The close button clears the entry and dismisses, while the
 * action view dismisses unless keep-open is set and then calls the close listener.
 */
package com.meltavex.mini.android.ui.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil$OnkeyboardClickListener;

public class RewardRemainDialog extends Dialog {
    /**
     * Called with the action view after a tap on it; set by setCloseClickListener or
     * setCloseClickListenerKeepOpen.
     */
    View.OnClickListener mCloseClickListener;
    private Context mContext;
    private View mContentView;
    private LayoutInflater mInflater;
    private TextView mAmountView;
    private TextView mTitleView;
    private TextView mBalanceView;
    private TextView mPasswordBox1;
    private TextView mPasswordBox2;
    private TextView mPasswordBox3;
    private TextView mPasswordBox4;
    private TextView mPasswordBox5;
    private TextView mPasswordBox6;
    /**
     * Boxes in display order: index i shows the mask for character i of the entry.
     * updatePasswordDisplay indexes 0 to 5, so the array must hold exactly six entries.
     */
    private TextView[] mPasswordBoxes;
    /**
     * Parsed value of the last setAmount string that parsed; it starts at 0.
     */
    private Double mAmount = Double.valueOf(0);
    private ImageButton mCloseButton;
    private View mKeyboardTrigger;
    KeyboardUtil mKeyboardUtil;
    /**
     * When true, tapping the action view leaves the dialog open and only runs mCloseClickListener.
     */
    boolean mKeepOpenOnClose = false;
    private static View sDialogView;
    View mActionView;
    private RewardRemainDialog$OnCompleteListener mOnCompleteListener;
    RewardRemainDialog$OnCompleteInputpwdListener mOnCompleteInputpwdListener;
    private static final String PASSWORD_MASK = "●";
    /**
     * The current entry; the keyboard callbacks never grow it past six characters, but setPassword
     * can replace it with any string.
     */
    String password = "";

    public RewardRemainDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mInflater = (LayoutInflater) RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // mContext must be assigned before this call because initViews hands it to KeyboardUtil.
        initViews(mInflater);
    }

    private void initViews(LayoutInflater inflater) {
        // Dialog initialization
        mContentView = inflater.inflate(
                R.layout.rk_pay_remain_dialog, null);
        mAmountView = (TextView) mContentView
                .findViewById(R.id.remain_tip_amount);

        mCloseButton = (ImageButton) mContentView
                .findViewById(R.id.remain_dialog_close_button);
        mActionView = mContentView.findViewById(R.id.remain_action_btn);
        mAmountView = (TextView) mContentView
                .findViewById(R.id.remain_tip_amount);
        mTitleView = (TextView) mContentView
                .findViewById(R.id.remain_tip_title);
        mBalanceView = (TextView) mContentView
                .findViewById(R.id.remain_balance_tv);

        mPasswordBox1 = (TextView) mContentView.findViewById(R.id.remain_pay);
        mPasswordBox2 = (TextView) mContentView.findViewById(R.id.remain_pay1);
        mPasswordBox3 = (TextView) mContentView.findViewById(R.id.remain_pay2);
        mPasswordBox4 = (TextView) mContentView.findViewById(R.id.remain_pay3);
        mPasswordBox5 = (TextView) mContentView.findViewById(R.id.remain_pay4);
        mPasswordBox6 = (TextView) mContentView.findViewById(R.id.remain_pay5);
        mPasswordBoxes = new TextView[] { mPasswordBox1, mPasswordBox2,
                mPasswordBox3, mPasswordBox4, mPasswordBox5, mPasswordBox6 };

        mKeyboardTrigger = mContentView
                .findViewById(R.id.payment_add_keyboard);
        mKeyboardUtil = new KeyboardUtil(mContentView, mContext);

        // Handler() binds to the calling thread's Looper, so the dialog must be built on a thread
        // that has one. The keyboard opens 200 ms after construction rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mKeyboardUtil.showKeyboard();
            }
        }, 200);

        // Tapping the trigger area reopens the keyboard after the same 200 ms delay.
        mKeyboardTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mKeyboardUtil.showKeyboard();
                    }
                }, 200);
            }
        });

        // Registered through a static KeyboardUtil method rather than on mKeyboardUtil; the
        // callbacks edit this dialog's password field.
        KeyboardUtil
                .setOnkeyboardClickListener(new KeyboardUtil$OnkeyboardClickListener() {

                    @Override
                    public void onDeleteClick() {
                        // Drops the last character; an empty entry stays unchanged and the boxes
                        // are not redrawn.
                        if (password.length() > 0) {
                            password = password.substring(0,
                                    password.length() - 1);
                            updatePasswordDisplay(password);
                        }
                    }

                    @Override
                    public void onClearClick() {
                        password = "";
                        updatePasswordDisplay(password);
                    }

                    @Override
                    public void onNumberClick(String text) {
                        // Example: with "12345", pressing 6 gives "123456", draws six masks and
                        // calls onComplete once. A seventh press returns here with no redraw and
                        // no second call.
                        if (password.length() == 6) {
                            return;
                        } else if (password.length() < 6) {
                            password += text;
                        }
                        updatePasswordDisplay(password);
                        if (password.length() == 6
                                && mOnCompleteInputpwdListener != null) {
                            mOnCompleteInputpwdListener.onComplete(password);
                        }
                    }

                });

        // add listeners
        mActionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dismiss comes before the listener, so the listener runs with the dialog
                // already dismissed unless keep-open is set.
                if (!mKeepOpenOnClose) {
                    RewardRemainDialog.this.dismiss();
                }
                if (mCloseClickListener != null) {
                    mCloseClickListener.onClick(mActionView);
                }
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the entry before dismissing means the same dialog opens again with
                // empty boxes. A tap while the dialog is not showing does nothing.
                if (RewardRemainDialog.this.isShowing()) {
                    password = "";
                    updatePasswordDisplay(password);
                    RewardRemainDialog.this.dismiss();
                }

            }
        });
    }

    public final void setCloseClickListener(View.OnClickListener listener) {
        mCloseClickListener = listener;
    }

    /**
     * Sets the close listener and, in the same call, whether the action view leaves the dialog
     * open.
     */
    public final void setCloseClickListenerKeepOpen(
            View.OnClickListener listener, boolean keepOpen) {
        mCloseClickListener = listener;
        mKeepOpenOnClose = keepOpen;
    }

    public final void setOnCompleteInputpwdListener(
            RewardRemainDialog$OnCompleteInputpwdListener listener) {
        mOnCompleteInputpwdListener = listener;
    }

    public final void setOnCompleteListener(RewardRemainDialog$OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * Writes the text with the currency in parentheses, e.g. "10.00" and "CNY" give "10.00(CNY)".
     * Empty or null text leaves the view as it was. setBalanceText writes the same view, so the
     * later call wins.
     */
    public final void setAccountText(String text, String currency) {
        if (!TextUtils.isEmpty(text)) {
            mBalanceView.setText(text + "(" + currency + ")");
        }
    }

    /**
     * The input methods are aliases of the keyboard methods, and those delegate to mKeyboardUtil.
     */
    public final boolean isInputShowing() {
        return isKeyboardShowing();
    }

    public final void hideInput() {
        hideKeyboard();
    }

    public final void showInput() {
        showKeyboard();
    }

    public final boolean isKeyboardShowing() {
        if (mKeyboardUtil.isKeyboardShowing()) {
            return true;
        }
        return false;
    }

    public final void hideKeyboard() {
        mKeyboardUtil.hideKeyboard();
    }

    public final void showKeyboard() {
        mKeyboardUtil.showKeyboard();
    }

    @Override
    public void dismiss() {
        if (mContext instanceof Activity
                && !((Activity) mContext).isFinishing()) {
            super.dismiss();
        }
    }

    public final void updatePasswordDisplay(String pwStr) {
        // Masks the first min(length, 6) boxes, then clears boxes from index 5 down to the entry
        // length. Example: "123" masks boxes 0–2 and clears 3–5, and "" clears all six. A string
        // longer than six masks all six and skips the clearing loop. pwStr must not be null.
        char[] chars = pwStr.toCharArray();
        int length = chars.length;
        if (chars.length > 6)
            length = 6;
        for (int i = 0; i < length; i++) {
            mPasswordBoxes[i].setText(PASSWORD_MASK);
        }
        for (int i = 5; i >= chars.length; i--) {
            mPasswordBoxes[i].setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
    }

    /**
     * The label is set before parsing, so a non-numeric amount still appears in the label.
     * Double.parseDouble then throws NumberFormatException and mAmount keeps its old value.
     */
    public final void setAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            mAmountView.setText("¥ " + amount);
            mAmount = Double.parseDouble(amount);
        }
    }

    public final void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTitleView.setText(text);
        }
    }

    /**
     * Puts the value inside the fixed balance label as "¥ value" in parentheses; empty or null
     * text is ignored.
     */
    public final void setBalanceText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mBalanceView.setText("账户余额(¥ " + text + ")");
        }
    }

    /**
     * Redraws the boxes from pw but never calls the completion listener, even at six characters;
     * pw must not be null.
     */
    public final void setPassword(String pw) {
        password = pw;
        updatePasswordDisplay(password);
    }

    @Override
    public void show() {
        if (mContext instanceof Activity
                && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }
}
