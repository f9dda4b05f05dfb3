/*
 * Progress listener passed to each importContact call; each onImported, from whatever thread calls
 * it, is forwarded to the UI thread as one per-friend runnable carrying the name and URL, together
 * with the total used for progress.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.contact.ContactManager$ImportingProgressListner;

class ImportFriendsHeadImageFragment$WrittingThread$1
  implements ContactManager$ImportingProgressListner
{
  final ImportFriendsHeadImageFragment$WrittingThread writer;
  final int total;

  ImportFriendsHeadImageFragment$WrittingThread$1(ImportFriendsHeadImageFragment$WrittingThread writer, int total)
  {
    this.writer = writer;
    this.total = total;
  }

  @Override
  public final void onImported(String displayName, String avatarUrl)
  {
    this.writer.fragment.runOnUiThread(new ImportFriendsHeadImageFragment$WrittingThread$1$1(this, avatarUrl, displayName));
  }
}
