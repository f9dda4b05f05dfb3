/*
 * Click handler for the qq tab: it hides the list and the invite panel and shows "本功能暂未开通"
 * (feature not yet available), leaving shareType as it was.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$4
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$4(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    this.fragment.listContainer.setVisibility(View.GONE);
    this.fragment.inviteLayout.setVisibility(View.GONE);
    this.fragment.emptyTextView.setVisibility(View.VISIBLE);
    this.fragment.emptyTextView.setText("本功能暂未开通");
  }
}
