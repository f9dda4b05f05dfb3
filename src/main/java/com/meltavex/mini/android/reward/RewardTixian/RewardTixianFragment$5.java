/*
 * Click listener for the title-bar centre view. It first hides the soft keyboard tied to the
 * amount field's window, then asks the base activity to go back.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RewardTixianFragment$5 implements View.OnClickListener {

  private RewardTixianFragment fragment;

  RewardTixianFragment$5(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(this.fragment.amountInput.getWindowToken(), 0);
    this.fragment.getBaseActivity().goBack();
  }
}
