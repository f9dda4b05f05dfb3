/*
 * Runnable that calls showHeaderLater only while the inserted header view is still visible when it
 * runs.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

class NewsfeedContentFragment$35$2
  implements Runnable
{
  private NewsfeedContentFragment$35 task;

  NewsfeedContentFragment$35$2(NewsfeedContentFragment$35 parentTask)
  {
    this.task = parentTask;
  }

  @Override
  public void run()
  {
    if (this.task.fragment.insertHeaderView.getVisibility() == View.VISIBLE)
      this.task.fragment.showHeaderLater();
  }
}
