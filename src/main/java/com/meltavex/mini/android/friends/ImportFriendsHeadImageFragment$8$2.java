/*
 * Runs on the UI thread just before the writer starts: resets the progress bar to 0 and fills the
 * hint format with the friend count and 1, the position of the first friend.
 */
package com.meltavex.mini.android.friends;

class ImportFriendsHeadImageFragment$8$2
  implements Runnable
{
  private ImportFriendsHeadImageFragment$8 callback;

  ImportFriendsHeadImageFragment$8$2(ImportFriendsHeadImageFragment$8 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    ImportFriendsHeadImageFragment.getProgressBar(this.callback.fragment).setProgress(0);
    ImportFriendsHeadImageFragment.getHintText(this.callback.fragment).setText(String.format(this.callback.fragment.getResources().getString(2131755945), Integer.valueOf(this.callback.fragment.contacts.size()), Integer.valueOf(1)));
  }
}
