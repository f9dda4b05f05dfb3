/*
 * Click handler for the fragment's inviteButton: it gathers the adapter's selected phone numbers
 * and passes them to sendInviteSms.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$2
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$2(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    if (this.fragment.contactAdapter != null)
    {
      // With no adapter, or an adapter with no rows, nothing is sent.
      if (this.fragment.contactAdapter.getCount() == 0)
        return;
      String selectedPhones = this.fragment.contactAdapter.getSelectedPhones();
      this.fragment.sendInviteSms(selectedPhones);
    }
  }
}
