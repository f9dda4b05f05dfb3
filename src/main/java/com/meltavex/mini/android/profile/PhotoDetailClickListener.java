/*
 * Click handler used when viewing another user's wall: logs the tap and opens the photo viewer
 * activity with the clicked entry's user, album and photo ids.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class PhotoDetailClickListener
  implements View.OnClickListener
{
  private ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;
  private ProfilePhotoWallData data;

  PhotoDetailClickListener(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter, ProfilePhotoWallData data)
  {
    this.adapter = adapter;
    this.data = data;
  }

  @Override
  public void onClick(View view)
  {
    OpLog.forKey("Dj").withAction("Da").submit();
    // mContext is cast to BaseActivity, so the util must be built with an activity of that type.
    RenrenPhotoActivity.show((BaseActivity)this.adapter.owner.mContext, this.data.userId, "", this.data.albumId, " ", this.data.photoId, -1, null);
  }
}
