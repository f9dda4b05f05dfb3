/*
 * Posts NotifyAdapterRunnable rather than redrawing itself, so the redraw happens one further pass
 * through the application handler.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;

class RefreshPhotoIdsTask
  implements Runnable
{
  final RefreshPhotoIdsCallback callback;

  RefreshPhotoIdsTask(RefreshPhotoIdsCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    RenrenApplication.getApplicationHandler().post(new NotifyAdapterRunnable(this));
  }
}
