/*
 * Action-button handler that branches on the fragment's mState: from the initial state it starts
 * an import, and once the import has ended it leaves the screen.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class ImportFriendsHeadImageFragment$3
  implements View.OnClickListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$3(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Disabled first so repeated taps cannot start a second import; only the no-network branch
    // re-enables it, and in states without a case it stays disabled.
    ImportFriendsHeadImageFragment.getActionButton(this.fragment).setEnabled(false);
    switch (this.fragment.mState)
    {
    case 0:
      // Without a network the import is not started and mState stays 0, so the next tap tries
      // again.
      if (!Methods.isNetworkAvailable())
      {
        Methods.showToast(this.fragment.getResources().getString(2131755829), true);
        ImportFriendsHeadImageFragment.getActionButton(this.fragment).setEnabled(true);
        return;
      }
      ImportFriendsHeadImageFragment.getResultLayout(this.fragment).setVisibility(View.INVISIBLE);
      ImportFriendsHeadImageFragment.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
      ImportFriendsHeadImageFragment.getIcon(this.fragment).setImageResource(2131231913);
      ImportFriendsHeadImageFragment.getHintText(this.fragment).setText(2131755947);
      ImportFriendsHeadImageFragment.getTitleText2(this.fragment).setVisibility(View.GONE);
      this.fragment.titleRightIcon.setVisibility(View.GONE);
      // startImport moves the state to loading and sends the device contacts to the server.
      ImportFriendsHeadImageFragment.beginImport(this.fragment);
      return;
    case 3:
      this.fragment.getBaseActivity().goBack();
      return;
    case 5:
      // 从添加好友页过来时，返回后重新打开AddFriendFragment
      if (this.fragment.isFromAddFriend)
      {
        this.fragment.getBaseActivity().goBack();
        this.fragment.getBaseActivity().startFragment(AddFriendFragment.class, null, null);
        return;
      }
      this.fragment.getBaseActivity().goBack();
      return;
    default:
      return;
    }
  }
}
