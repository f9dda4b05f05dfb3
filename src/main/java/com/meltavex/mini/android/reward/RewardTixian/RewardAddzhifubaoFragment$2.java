/*
 * Runs after the submit delay: copies the typed account and name into the fragment's fields and
 * returns them to the host activity as extras "zfb_account" and "zfb_name" with result code 100.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.content.Intent;

class RewardAddzhifubaoFragment$2
  implements Runnable
{
  private RewardAddzhifubaoFragment fragment;

  RewardAddzhifubaoFragment$2(RewardAddzhifubaoFragment rewardAddzhifubaoFragment)
  {
    fragment = rewardAddzhifubaoFragment;
  }
  
  @Override
  public void run()
  {
    Intent intent = new Intent();
    fragment.zfbAccount = fragment.accountInput.getText().toString();
    fragment.zfbName = fragment.nameInput.getText().toString();
    intent.putExtra("zfb_account", fragment.zfbAccount);
    intent.putExtra("zfb_name", fragment.zfbName);
    fragment.activity.finishWithResult(100, intent);
  }
}
