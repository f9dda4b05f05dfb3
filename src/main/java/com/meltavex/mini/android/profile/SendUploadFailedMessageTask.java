/*
 * Sends message 111 to the external handler when one is set; applyUploadedPhoto posts this before
 * writing a returned photo into its slot.
 */
package com.meltavex.mini.android.profile;

class SendUploadFailedMessageTask
  implements Runnable
{
  private ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  SendUploadFailedMessageTask(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void run()
  {
    if (this.adapter.owner.mHandler != null)
      this.adapter.owner.mHandler.sendEmptyMessage(111);
  }
}
