/*
 * Per-friend UI step run on the main thread after each importContact callback. It counts the
 * callback, then either shows a successful friend in the grid with pacing and progress, or counts
 * a failure when the name or avatar is missing. After the last callback it finishes the screen,
 * and it always clears the shared import lock, which lets the writer thread move to the next
 * contact.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.settingManager.SettingManager;
import android.view.View;

class ImportFriendsHeadImageFragment$WrittingThread$1$1
  implements Runnable
{
  final ImportFriendsHeadImageFragment$WrittingThread$1 listener;
  private String avatarUrl;
  private String displayName;

  ImportFriendsHeadImageFragment$WrittingThread$1$1(ImportFriendsHeadImageFragment$WrittingThread$1 listener, String avatarUrl, String displayName)
  {
    this.listener = listener;
    this.avatarUrl = avatarUrl;
    this.displayName = displayName;
  }

  @Override
  public void run()
  {
    ImportFriendsHeadImageFragment fragment = this.listener.writer.fragment;
    // importedCount counts every callback, successes and failures alike; successes are
    // importedCount minus failedCount.
    fragment.importedCount++;
    if (this.avatarUrl != null && this.displayName != null)
    {
      // On the first success the grid area replaces the placeholder icon; later successes are
      // paced instead.
      if (fragment.importedCount - fragment.failedCount == 1)
      {
        ImportFriendsHeadImageFragment.getScrollView(fragment).setVisibility(View.VISIBLE);
        ImportFriendsHeadImageFragment.getMembersGrid(fragment).setVisibility(View.VISIBLE);
        ImportFriendsHeadImageFragment.getIcon(fragment).setVisibility(View.GONE);
      }
      else
      {
        // 距上一个头像不足300ms时等待
        long interval = System.currentTimeMillis() - fragment.lastTime;
        // Example: if the previous head was shown 120 ms ago, this sleeps 180 ms, so heads appear
        // at most about every 300 ms.
        if (interval < 300L)
        {
          try
          {
            Thread.sleep(300L - interval, 0);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
      fragment.lastTime = System.currentTimeMillis();
      // handle image begin;
      ImportFriendsHeadImageFragment$FriendsHeadAndName theOne = new ImportFriendsHeadImageFragment$FriendsHeadAndName(fragment);
      theOne.name = this.displayName;
      theOne.avatarUrl = this.avatarUrl;
      fragment.friendsAdapter.addItem(theOne);
      fragment.friendsAdapter.notifyDataSetChanged();
      ImportFriendsHeadImageFragment.getScrollView(fragment).post(new ImportFriendsHeadImageFragment$WrittingThread$1$1$1(this));
      // Percent of the total written successfully, e.g. 3 successes of 12 gives 25; total is
      // nonzero because the writer starts only for a non-empty list.
      ImportFriendsHeadImageFragment.getProgressBar(fragment).setProgress((fragment.importedCount - fragment.failedCount) * 100 / this.listener.total);
      // The hint's second number is successes plus one, the position of the next friend, matching
      // the 1 shown before the first.
      ImportFriendsHeadImageFragment.getHintText(fragment).setText(String.format(fragment.getResources().getString(2131755945), Integer.valueOf(fragment.contacts.size()), Integer.valueOf(fragment.importedCount - fragment.failedCount + 1)));
      // handle image end;
    }
    else
    {
      // 头像url或昵称为空，记为导入失败的好友
      fragment.failedCount++;
    }
    // Completion is judged by callbacks, not successes, so failures still count toward finishing.
    if (fragment.importedCount == this.listener.total)
    {
      fragment.mState = 3;
      ImportFriendsHeadImageFragment.getHintText(fragment).setText(String.format(fragment.getResources().getString(2131755944), Integer.valueOf(fragment.importedCount - fragment.failedCount)));
      ImportFriendsHeadImageFragment.getProgressBar(fragment).setVisibility(View.GONE);
      ImportFriendsHeadImageFragment.getTipText(fragment).setText("");
      ImportFriendsHeadImageFragment.getResultLayout(fragment).setVisibility(View.INVISIBLE);
      // The SettingManager import flag is cleared once the whole list has been processed.
      if (SettingManager.getInstance().getImportFlag())
        SettingManager.getInstance().setImportFlag(false);
      ImportFriendsHeadImageFragment.getActionButton(fragment).setText(2131755941);
      ImportFriendsHeadImageFragment.getActionButton(fragment).setBackgroundResource(2131231141);
      ImportFriendsHeadImageFragment.getActionButton(fragment).setEnabled(true);
      ImportFriendsHeadImageFragment.setImportedCount(fragment, 0);
    }
    // Cleared last, after the UI work, so the writer's poll loop starts the next importContact
    // only once this friend has been handled.
    ImportFriendsHeadImageFragment$FriendsLock.importing = false;
  }
}
