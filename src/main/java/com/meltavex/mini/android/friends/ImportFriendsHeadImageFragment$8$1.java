/*
 * Runs on the UI thread when the server returns an empty friend list: it stops the progress
 * display, re-enables the action button with new text and icon, and sets state 5.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$8$1
  implements Runnable
{
  private ImportFriendsHeadImageFragment$8 callback;

  ImportFriendsHeadImageFragment$8$1(ImportFriendsHeadImageFragment$8 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    ImportFriendsHeadImageFragment.getHintText(this.callback.fragment).setText(2131755949);
    ImportFriendsHeadImageFragment.getProgressBar(this.callback.fragment).setVisibility(View.INVISIBLE);
    ImportFriendsHeadImageFragment.getActionButton(this.callback.fragment).setText(2131755941);
    ImportFriendsHeadImageFragment.getActionButton(this.callback.fragment).setEnabled(true);
    ImportFriendsHeadImageFragment.getIcon(this.callback.fragment).setImageResource(2131231911);
    // With state 5 the action button's next tap goes back, reopening AddFriendFragment when the
    // screen came from there.
    this.callback.fragment.mState = 5;
  }
}
