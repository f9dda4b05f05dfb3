/*
 * Handles a tap on the fragment's left title-bar view: hides the soft keyboard for both input
 * fields, then finishes the host activity with result code 100 and no data intent, so no account
 * is returned.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RewardAddzhifubaoFragment$1
  implements View.OnClickListener
{
  private RewardAddzhifubaoFragment fragment;

	RewardAddzhifubaoFragment$1(RewardAddzhifubaoFragment rewardAddzhifubaoFragment)
	{
	  fragment = rewardAddzhifubaoFragment;
	}
  
  @Override
  public void onClick(View v)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)fragment.activity.getSystemService("input_method");
    inputMethodManager.hideSoftInputFromWindow(fragment.nameInput.getWindowToken(), 0);
    inputMethodManager.hideSoftInputFromWindow(fragment.accountInput.getWindowToken(), 0);
    fragment.getBaseActivity().finishWithResult(100, null);
  }
}
