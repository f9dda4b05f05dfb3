package com.meltavex.mini.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.ui.reward.RewardAlipayDialog;
import com.meltavex.mini.android.ui.reward.RewardAnyInputDialog;
import com.meltavex.mini.android.ui.reward.RewardMainDialog;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog$OnCompleteInputpwdListener;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog$OnCompleteListener;
import com.meltavex.mini.android.ui.reward.RewardTipDialog;
import com.meltavex.mini.android.ui.reward.RewardWayDialog;
import com.meltavex.mini.android.ui.reward.RewardWayDialog$IConfirmPay;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog$Builder;
import com.meltavex.mini.android.ui.reward.RewardTipDialog$Builder;

public class RewardDialogUtils {

    /**
     * Builds an input dialog with centred input text and labelled buttons but does not show it;
     * the caller shows it and wires the buttons.
     */
    public static RewardAnyInputDialog createAnyInputDialog(Activity activity,
                                                            String title, boolean inputNum, String inputTipName, boolean max1, String inputTipText, boolean isTextArea, String btnText, String hintText, int max) {
        RewardAnyInputDialog anyInputDialog = new RewardAnyInputDialog.Builder(activity).create();
        anyInputDialog.setMessage(title);
        EditText input = anyInputDialog.getInputView();
        input.setGravity(Gravity.CENTER);

        anyInputDialog.setInputField(null, hintText, 0);

        // Buttons get labels only here; click handling is left to whoever holds the returned
        // dialog.
        anyInputDialog.setNegativeButton(inputTipName, null);
        anyInputDialog.setPositiveButton(inputTipText, null);

        anyInputDialog.setCanceledOnTouchOutside(false);
        return anyInputDialog;
    }

    /**
     * Shows the payment-way dialog at once. Outside touches do not dismiss it, and dismissListener
     * is passed through as given.
     */
    public static void showWayDialog(Activity activity, String amount,
                                     RewardWayDialog$IConfirmPay listener, int payerId, boolean showEmptyHint,
                                     DialogInterface.OnDismissListener dismissListener) {
        RewardWayDialog dialog = new RewardWayDialog(activity,
                2131820763, payerId);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAmount(amount);
        dialog.setConfirmPayListener(listener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * Shows a tip dialog. The positive button's visibility and its text and listener are set
     * independently, so it can be visible without text set here.
     */
    public static void showTipDialog(Activity activity, String message,
                                     boolean showMessage, String negativeText,
                                     OnClickListener negativeListener, boolean setPositiveVisibility,
                                     boolean showPosiviteText, String positiveText,
                                     OnClickListener positiveListener, boolean disableClose) {
        RewardTipDialog dialog = new RewardTipDialog$Builder(activity)
                .create();
        dialog.setMessage(message);
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.setPositiveButtonVisible(setPositiveVisibility);
        if (showPosiviteText) {
            dialog.setPositiveButton(positiveText, positiveListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        // With disableClose false, back is consumed on both down and up, so only the buttons close
        // the dialog; with true, back keeps its default behaviour.
        if (!disableClose) {
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // 拦截后退键
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        dialog.show();
    }

    /**
     * Told when the reward dialog closes; the argument is the closed dialog.
     */
    public interface IRewardCallback {
        void onDismiss(Object object);
    }

    public static void showMainDialog(Activity activity, boolean showWay, Bundle params,
                                      final IRewardCallback callback) {
        showMainDialog(activity, showWay, params, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss(dialog);
                }
            }
        });
    }

    public static void showMainDialog(Activity activity,
                                      boolean showWay, Bundle params,
                                      DialogInterface.OnDismissListener dismissListener) {
        RewardMainDialog dialog = new RewardMainDialog.Builder(activity)
                .create(params);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * 显示支付宝支付输入框
     */
    private static void showAlipayDialog(Activity activity,
                                          boolean disableClose, String amount, OnClickListener listener,
                                          DialogInterface.OnDismissListener dismissListener) {
        RewardAlipayDialog dialog = new RewardAlipayDialog.Builder(activity).create();
        dialog.setAmount(amount);
        dialog.setCanceledOnTouchOutside(false);
        // Listeners are only assigned when non-null, leaving the dialog's own defaults in place
        // otherwise.
        if (listener != null) {
            dialog.setConfirmListener(listener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (!disableClose) {
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // 拦截后退键
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        dialog.show();
    }

    private static void showRemainDialog(Activity activity,
                                          boolean disableClose, String amount, OnClickListener closeListener,
                                          RewardRemainDialog$OnCompleteInputpwdListener inputpwdListener,
                                          RewardRemainDialog$OnCompleteListener listener,
                                          DialogInterface.OnDismissListener dismissListener) {
        final RewardRemainDialog dialog = new RewardRemainDialog$Builder(activity)
                .create();
        dialog.setAmount(amount);
        // The balance line always starts from RewardUtils.defaultAmount, whatever amount is
        // passed.
        dialog.setBalanceText(RewardUtils.defaultAmount);
        if (closeListener != null) {
            dialog.setCloseClickListener(closeListener);
        }
        if (inputpwdListener != null) {
            dialog.setOnCompleteInputpwdListener(inputpwdListener);
        }
        if (listener != null) {
            dialog.setOnCompleteListener(listener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        // Back with the keyboard up only hides the keyboard; a later back falls through to the
        // dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && dialog.isKeyboardShowing()) {
                    dialog.hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        // A dialog holds a single key listener, so this replaces the keyboard handler above. Back
        // is then always consumed, keyboard or not.
        if (!disableClose) {
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // 拦截后退键
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        dialog.show();
    }

    /**
     * 填充余额对话框并显示，延迟弹出键盘
     */
    public static void showDelayedRemainDialog(
            final RewardRemainDialog dialog, boolean disableClose,
            String amount, String accountTitle, String accountName,
            String accountDetail) {
        dialog.setAmount(amount);
        dialog.setTitleText(accountTitle);
        dialog.setAccountText(accountName, accountDetail);
        // The Handler binds to the calling thread's looper, so this must be called on a looper
        // thread. The keyboard opens 200 ms later, after show() below has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.showKeyboard();
            }
        }, 200);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press acts once. The first back hides the
                // keyboard; the next clears the password and returns false, letting the dialog's
                // default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (dialog.isKeyboardShowing()) {
                        dialog.hideKeyboard();
                        return true;
                    } else {
                        dialog.setPassword("");
                    }

                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
