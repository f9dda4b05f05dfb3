/*
 * Tells the external handler, when one was set, that a cropped photo is about to be uploaded, by
 * sending message 110.
 */
package com.meltavex.mini.android.profile;

class SendPhotoUpdatedMessageTask
  implements Runnable
{
  private PhotoCropListener callback;

  SendPhotoUpdatedMessageTask(PhotoCropListener callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (callback.adapter.owner.mHandler != null)
      callback.adapter.owner.mHandler.sendEmptyMessage(110);
  }
}
