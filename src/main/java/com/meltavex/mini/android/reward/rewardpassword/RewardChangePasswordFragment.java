/*
 * Change-payment-password screen that first verifies the current password. Six keypad digits
 * trigger requestSecret, whose callback stores a nonce; submitPassword then RSA-encrypts the nonce
 * followed by the password with RewardUtils.publicKey and sends it to be checked. A successful
 * check yields a secret that opens RewardInputPasswordFragment, while the failure handlers reset
 * the entry. The password and nonce fields are package-private so those helper classes can read
 * and reset them.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.reward.RewardRSA;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.net.INetResponse;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RewardChangePasswordFragment extends RewardBasePasswordFragment
		implements View.OnClickListener {
	/**
	 * Digits entered so far, zero to six characters; written by the keypad listener and reset to
	 * empty by the failure handlers.
	 */
	String password = "";
	/**
	 * Set by the nonce callback just before submitPassword reads it.
	 */
	String nonce;
	private RenrenConceptProgressDialog progressDialog;

	@Override
	public final String getTitle() {
		return "修改支付密码";
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides a visible keyboard and consumes the key; otherwise it navigates back
		// and still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboardUtil.isKeyboardShowing()) {
				keyboardUtil.hideKeyboard();
				return true;
			} else {
				this.getBaseActivity().goBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tipText.setText("请输入支付密码,用于验证身份");
		setButtonVisible(false);
		// Registered through a static setter on KeyboardUtil, not on the keyboardUtil instance.
		KeyboardUtil.setOnkeyboardClickListener(new RewardChangePasswordFragment$1(this));
		progressDialog = new RenrenConceptProgressDialog(this.getBaseActivity());
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		if(keyboardUtil == null)
			keyboardUtil = new KeyboardUtil(this.getBaseActivity(), this.getBaseActivity());
		keyboardUtil.showKeyboard();
	}

	/**
	 * The int is passed unchanged to getPaymentNonce.
	 */
	void requestSecret(int in) {
		ServiceProvider.getPaymentNonce(false, in, new RewardChangePasswordFragment$3(this));

	}

	void submitPassword() throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		INetResponse response = new RewardChangePasswordFragment$2(this);
		// The plain text is the nonce followed by the password; for example, nonce "ab" and
		// password "123456" give "ab123456" before encryption.
		ServiceProvider.checkPaymentPassword(false,
				RewardRSA.encrypt(nonce + password, RewardUtils.publicKey),
				response);
	}

	/**
	 * No-op when the dialog is null, which it is before onViewCreated, or when it is already
	 * showing, so repeated calls are harmless.
	 */
	public final void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setMessage("处理中，请稍后...");
			progressDialog.show();
		}
	}

	/**
	 * Same guards as showProgress, so it can be called when nothing is shown.
	 */
	public final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(final View v) {
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

}
