/*
 * Handles the message posted once contacts are read. It hides the loading view, then either builds
 * a PhoneContactAdapter over the fragment's list and shows it, or shows "通讯录为空" (contacts are
 * empty) in place of the list.
 */
package com.meltavex.mini.android.appCenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WorkFragment$1 extends Handler
{
  private WorkFragment fragment;

  WorkFragment$1(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (this.fragment.isLoadingVisible())
      this.fragment.hideLoadingView();
    // A null list and an empty list both take the empty-text path, which leaves contactAdapter
    // unset.
    if ((this.fragment.mList != null) && (this.fragment.mList.size() > 0))
    {
      this.fragment.contactAdapter = new PhoneContactAdapter(this.fragment.mList, this.fragment.getActivity());
      this.fragment.contactListView.setAdapter(this.fragment.contactAdapter);
      this.fragment.listContainer.setVisibility(View.VISIBLE);
      this.fragment.emptyTextView.setVisibility(View.GONE);
      return;
    }
    this.fragment.emptyTextView.setVisibility(View.VISIBLE);
    this.fragment.emptyTextView.setText("通讯录为空");
    this.fragment.listContainer.setVisibility(View.GONE);
  }
}
