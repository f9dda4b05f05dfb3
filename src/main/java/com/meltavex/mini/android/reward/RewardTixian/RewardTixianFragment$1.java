/*
 * TextWatcher for the fragment's amount field. It cuts off any input that has more than two digits
 * after the decimal point, writes the shorter text back, and puts the cursor at its end.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.text.Editable;
import android.text.TextWatcher;

class RewardTixianFragment$1 implements TextWatcher {

  private RewardTixianFragment fragment;

  RewardTixianFragment$1(RewardTixianFragment rewardTixianFragment) {
    this.fragment = rewardTixianFragment;
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  // 最多保留两位小数
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().contains(".")) {
      // The number of digits after the point is length-1-indexOf. For "12.345" that is 6-1-2=3,
      // which is more than 2, so the text is cut to "12.34". Setting that text calls this method
      // again, but it then passes the check.
      if (2 < ((s.length() - 1) - s.toString().indexOf("."))) {
        s = s.toString().subSequence(0, 1 + 2 + s.toString().indexOf("."));
        this.fragment.amountInput.setText(s);
        this.fragment.amountInput.setSelection(s.length());
      }
    }
  }
}
