/*
 * Click handler for inviteFriendButton: it opens the share dialog with the item list for the
 * current shareType, and the shared DailogClick listener handles the chosen row.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$7
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$7(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    switch (this.fragment.shareType)
    {
    case weixin:
      this.fragment.showShareDialog(this.fragment.weixinShareItems, this.fragment.dialogClickListener);
      return;
    case weibo:
      this.fragment.showShareDialog(this.fragment.weiboShareItems, this.fragment.dialogClickListener);
      return;
    // cantact, the initial value, opens no dialog.
    default:
      return;
    }
  }
}
