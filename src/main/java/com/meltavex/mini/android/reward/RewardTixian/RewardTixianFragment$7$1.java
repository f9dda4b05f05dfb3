/*
 * UI-thread step for a withdrawal reply that had no transport error, built by
 * RewardTixianFragment$7 from the fields it parsed. When status is 1 it logs the event, clears and
 * dismisses the password dialog, caches the account and name in RewardUtils, then closes this
 * fragment and opens RewardDetailFragment with the order details. Any other status only shows
 * error_msg as a toast.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.reward.RewardDetailFragment;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class RewardTixianFragment$7$1 implements Runnable {

  private String alipayAccount;
  private String alipayName;
  private String errorMessage;
  private String tradeOrder;
  private RewardTixianFragment$7 parent;
  private int status;
  private String count;
  private long time;

  RewardTixianFragment$7$1(RewardTixianFragment$7 parent, int status, String alipayAccount,
      String alipayName, String count, long time, String tradeOrder, String errorMessage) {
    this.parent = parent;
    this.status = status;
    this.alipayAccount = alipayAccount;
    this.alipayName = alipayName;
    this.count = count;
    this.time = time;
    this.tradeOrder = tradeOrder;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run() {
    if (status == 1) {
      OpLog.forKey("Hd").withSubKey("Fa").submit();

      // The same dialog object is kept on the fragment, so the password is cleared before the
      // dialog is dismissed.
      this.parent.fragment.remainDialog.setPassword("");
      this.parent.fragment.remainDialog.dismiss();
      // Empty values are skipped, so a blank field in the reply does not erase an account or name
      // already cached in RewardUtils.
      if (!TextUtils.isEmpty(this.alipayAccount)) {
        RewardUtils.zfbAccount = this.alipayAccount;
      }
      if (!TextUtils.isEmpty(this.alipayName)) {
        RewardUtils.zfbName = this.alipayName;
      }
      Bundle bundle = new Bundle();
      bundle.putString("alipayAccount", this.alipayAccount);
      bundle.putString("alipayName", this.alipayName);
      bundle.putString("count", this.count);
      bundle.putLong("time", this.time);
      // type 1 is passed to RewardDetailFragment together with the amount, time and order number.
      bundle.putInt("type", 1);
      bundle.putString("tradeOrder", this.tradeOrder);
      this.parent.fragment.activity.onFragmentClosed(this.parent.fragment);
      this.parent.fragment.activity.startFragment(RewardDetailFragment.class, bundle, null);

    } else {
      Methods.showToast(this.errorMessage, false);
    }
  }

}
