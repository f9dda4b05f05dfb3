/*
 * Click handler for the contact tab: it switches shareType to cantact, then shows the contact
 * list, or the empty-contacts text when there is nothing to list.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$3
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$3(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    this.fragment.shareType = WorkFragment$ShareType.cantact;
    // The adapter stays null until the load message has found at least one contact.
    if ((this.fragment.contactAdapter == null) || (this.fragment.contactAdapter.getCount() == 0))
    {
      this.fragment.inviteLayout.setVisibility(View.GONE);
      this.fragment.emptyTextView.setText("通讯录为空");
      this.fragment.emptyTextView.setVisibility(View.VISIBLE);
      return;
    }
    this.fragment.showContactList();
  }
}
