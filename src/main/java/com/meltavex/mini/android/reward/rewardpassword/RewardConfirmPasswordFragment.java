/*
 * Second screen of payment-password entry: the user types six digits again, and submit compares
 * them with the first entry passed as the "password" argument. A match logs the event, shows the
 * progress dialog and requests a nonce. NonceResponse then sends the encrypted password, and its
 * response classes finish the activity or clear the entry. A mismatch restarts
 * RewardInputPasswordFragment. The back key and the title-bar icon open a cancel dialog whose
 * confirm button finishes the activity. The package-private fields are shared state for those
 * helper classes.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.RewardRSA;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.RewardDialogUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RewardConfirmPasswordFragment extends RewardBasePasswordFragment implements View.OnClickListener {
    private String unusedText;
    private View titleBar7;

    /**
     * First entry, read from the "password" argument in onCreate; the typed password must equal it
     * before anything is sent.
     */
    private String savedPassword = "";

    /**
     * Digits typed on this screen, at most six; KeyboardClickHandler edits it, and the failure and
     * result runnables reset it to "".
     */
    String password = "";

    /**
     * From the "isFromRmd" argument; when true, a successful set also sends the bind broadcast.
     */
    boolean isFromRmd = false;

    /**
     * From the "secret" argument; a non-empty value selects the reset request over set, and it is
     * handed back to RewardInputPasswordFragment on a mismatch or a failed change.
     */
    String secret;

    /**
     * Created on the first onResume; showing and dismissing both skip it while it is null.
     */
    private RenrenConceptProgressDialog progressDialog;

    /**
     * Set by NonceResponse from the server reply and placed before the password ahead of
     * encryption.
     */
    String nonce;

    private void showProgressDialog() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage("处理中，请稍后...");
            this.progressDialog.show();
        }
    }

    private void requestSetPassword() throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SetPasswordResponse o = new SetPasswordResponse(this);
        ServiceProvider.setPaymentPassword(false, RewardRSA.encrypt(this.nonce + this.password, RewardUtils.publicKey), o);
    }

    private void requestChangePassword() throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ChangePasswordResponse o = new ChangePasswordResponse(this);
        ServiceProvider.resetPaymentPassword(false, RewardRSA.encrypt(this.nonce + this.password, RewardUtils.publicKey), 1, this.secret, o);
    }

    private void requestNonce(int type) {
        ServiceProvider.getRewardIdentifier(false, 4, new NonceResponse(this));
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // The keyboard helper is created once, but initKeyboard runs on every animation start.
        if (this.keyboardUtil == null) {
            this.keyboardUtil = new KeyboardUtil(this.getHostActivity(), this.getHostActivity());
        }
        this.keyboardUtil.initKeyboard();
    }

    /**
     * Called from the response classes and runnables; the isShowing check makes a second call do
     * nothing.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        this.titleBar7 = TitleBarUtils.createThemedIconView(context);
        this.titleBar7.setOnClickListener(new TitleBarClickListener(this));
        return this.titleBar7;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // For example, a first entry of "123456" and a second of "123456" continue to the
                // nonce request, while a second of "123465" goes back to input.
                if (this.savedPassword.equals(this.password)) {
                    try {
                        OpLog.forKey("Xe").withAction("Fb").send();
                        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                            this.progressDialog.setMessage("处理中，请稍后...");
                            this.progressDialog.show();
                        }
                        // Requests the identifier with type 4; NonceResponse reads its "nonce"
                        // field and sends the password.
                        ServiceProvider.getRewardIdentifier(false, 4, new NonceResponse(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Clears the fragment stack and restarts input with "pwdwrong" set to true,
                    // keeping the secret so change mode survives the retry.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("pwdwrong", true);
                    bundle.putString("secret", this.secret);
                    this.getHostActivity().clearFragments();
                    this.getHostActivity().startFragment(RewardInputPasswordFragment.class, bundle, null);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.args != null) {
            this.savedPassword = this.args.getString("password");
            this.secret = this.args.getString("secret");
            this.isFromRmd = this.args.getBoolean("isFromRmd", false);
            new StringBuilder().append(this.secret);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so only the press of back reacts. A showing keyboard
        // is hidden and the key is consumed by returning true.
        if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.keyboardUtil != null) {
                if (this.keyboardUtil.isKeyboardShowing()) {
                    this.keyboardUtil.hideKeyboard();
                    return true;
                } else {
                    // With the keyboard hidden or absent, the cancel dialog is shown, and the
                    // method still returns what super.onKeyDown returns.
                    OpLog.forKey("Xe").withAction("Fa").send();
                    RewardDialogUtils.showTipDialog(this.getHostActivity(), "确定取消本次操作?", true, "确定", new KeyBackConfirmListener(this), true, true, "关闭", new KeyBackCancelListener(this), false);
                }
            } else {
                OpLog.forKey("Xe").withAction("Fa").send();
                RewardDialogUtils.showTipDialog(this.getHostActivity(), "确定取消本次操作?", true, "确定", new KeyBackNoKeyboardConfirmListener(this), true, true, "关闭", new KeyBackNoKeyboardCancelListener(this), false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Initializes the keyboard through a new KeyboardUtil on the activity; the progress dialog
        // is created on the first resume only.
        new KeyboardUtil(this.activity, this.activity).initKeyboard();
        if (this.progressDialog == null) {
            this.progressDialog = new RenrenConceptProgressDialog(this.getHostActivity());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tipText.setText("请再次填写以确认");
        this.setButtonVisible(true);
        // Registers through a static setter, so key presses edit this fragment's password.
        KeyboardUtil.setOnkeyboardClickListener(new KeyboardClickHandler(this));
    }

    @Override
    public final String getTitle() {
        return "设置支付密码";
    }
}
