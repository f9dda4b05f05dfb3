/*
 * Forgot-password button of the error 2103 dialog. Like the 2100 button, it empties the typed
 * password and opens the payment-password web page without a title bar.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class RewardTixianFragment$7$2$3 implements View.OnClickListener {

  private RewardTixianFragment$7$2 parent;

  RewardTixianFragment$7$2$3(RewardTixianFragment$7$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    this.parent.parent.fragment.remainDialog.setPassword("");
    BaseWebViewFragment.openWithoutTitleBar(this.parent.parent.fragment.getBaseActivity(), "忘记密码", "https://reward.example/paymentpassword/h5", true, false);
  }
}
