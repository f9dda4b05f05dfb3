/*
 * Positive-button listener of the leave-confirm dialog: it stops the writer loop, drops the thread
 * reference, marks the state cancelled, releases the shared import lock so later imports are not
 * blocked, then leaves.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$7
  implements View.OnClickListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$7(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.writingThread.running = false;
    ImportFriendsHeadImageFragment.setWritingThread(this.fragment, null);
    this.fragment.mState = 4;
    ImportFriendsHeadImageFragment$FriendsLock.importing = false;
    this.fragment.activity.goBack();
  }
}
