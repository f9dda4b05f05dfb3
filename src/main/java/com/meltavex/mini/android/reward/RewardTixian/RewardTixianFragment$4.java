/*
 * Close-button listener set on the first password dialog, built in onViewCreated. Like
 * RewardTixianFragment$3, it opens RewardAddzhifubaoFragment with code 100 and passes the current
 * alipayAccount and alipayName as extras.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class RewardTixianFragment$4 implements View.OnClickListener {

  private RewardTixianFragment fragment;

  RewardTixianFragment$4(RewardTixianFragment fragment) {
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
