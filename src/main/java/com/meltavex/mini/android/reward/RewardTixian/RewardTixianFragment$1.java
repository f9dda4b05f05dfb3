package com.meltavex.mini.android.reward.RewardTixian;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Cuts the amount to two decimals while it is typed, e.g. "12.345" becomes "12.34".
 */
class RewardTixianFragment$1 implements TextWatcher {

  private RewardTixianFragment fragment;

  RewardTixianFragment$1(RewardTixianFragment rewardTixianFragment) {
    this.fragment = rewardTixianFragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  // 最多保留两位小数
  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    if (charSequence.toString().contains(".")) {
      if (2 < ((charSequence.length() - 1) - charSequence.toString().indexOf("."))) {
        charSequence = charSequence.toString().subSequence(0, 1 + 2 + charSequence.toString().indexOf("."));
        // setText runs this watcher again, but the cut text has exactly two decimals, so it stops
        // there. The cursor then moves to the end.
        this.fragment.amountInput.setText(charSequence);
        this.fragment.amountInput.setSelection(charSequence.length());
      }
    }
  }
}
