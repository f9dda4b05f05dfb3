/*
 * Click handler for the weibo tab: it hides the list and the empty text, sets shareType to weibo
 * and shows the invite panel labelled for weiboTab, with the button enabled.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$6
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$6(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    this.fragment.listContainer.setVisibility(View.GONE);
    this.fragment.emptyTextView.setVisibility(View.GONE);
    this.fragment.shareType = WorkFragment$ShareType.weibo;
    this.fragment.updateInviteButton(this.fragment.weiboTab);
  }
}
