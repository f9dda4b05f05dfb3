/*
 * Posted to the scroll view after a head image is added, so fullScroll runs on a later turn of the
 * UI thread, after the adapter change rather than in the same step.
 */
package com.meltavex.mini.android.friends;

class ImportFriendsHeadImageFragment$WrittingThread$1$1$1
  implements Runnable
{
  private ImportFriendsHeadImageFragment$WrittingThread$1$1 parent;

  ImportFriendsHeadImageFragment$WrittingThread$1$1$1(ImportFriendsHeadImageFragment$WrittingThread$1$1 parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    ImportFriendsHeadImageFragment.getScrollView(this.parent.listener.writer.fragment).fullScroll(130);
  }
}
