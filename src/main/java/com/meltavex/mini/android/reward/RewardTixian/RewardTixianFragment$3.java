/*
 * Close-button listener set on the password dialog that onResume rebuilds. It opens
 * RewardAddzhifubaoFragment for result with request code 100 and passes the current alipayAccount
 * and alipayName in a Bundle. The result comes back through the fragment's onActivityResult.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class RewardTixianFragment$3 implements View.OnClickListener {

  private RewardTixianFragment fragment;

  RewardTixianFragment$3(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("alipayAccount", this.fragment.alipayAccount);
    bundle.putString("alipayName", this.fragment.alipayName);
    TerminalIAcitvity.startFragmentForResultWithExtras(this.fragment.activity, RewardAddzhifubaoFragment.class, bundle, 100, null);
  }
}
