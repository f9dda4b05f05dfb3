/*
 * Posted by fillPlaceholders so the grid redraws after placeholder entries are added to photoList.
 */
package com.meltavex.mini.android.profile;

class NotifyAdapterTask
  implements Runnable
{
  private ProfilePhotoWallUtil owner;

  NotifyAdapterTask(ProfilePhotoWallUtil owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.photoAdapter.notifyDataSetChanged();
  }
}
