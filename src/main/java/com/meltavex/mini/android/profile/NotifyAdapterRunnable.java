/*
 * Second hop of the photo-id refresh: redraws the grid through the owner's adapter, one handler
 * pass after RefreshPhotoIdsTask.
 */
package com.meltavex.mini.android.profile;

class NotifyAdapterRunnable
  implements Runnable
{
  private RefreshPhotoIdsTask task;

  NotifyAdapterRunnable(RefreshPhotoIdsTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.callback.adapter.owner.photoAdapter.notifyDataSetChanged();
  }
}
