/*
 * Receives the cropped image after an add or replace click and uploads its bytes. The photo id and
 * upload type set by the click listeners go with it, and the reply goes to the adapter's shared
 * UploadResponseCallback.
 */
package com.meltavex.mini.android.profile;

import android.net.Uri;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class PhotoCropListener
  implements PhotoManager$CropListener
{
  final ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  PhotoCropListener(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onCropped(Uri uri)
  {
    // Message 110 is posted to the external handler, if setHandler supplied one, before the upload
    // starts.
    RenrenApplication.getApplicationHandler().post(new SendPhotoUpdatedMessageTask(this));
    OpLog.forKey("Dj").withAction("Ba").submit();
    ServiceProvider.uploadPhotoWall(Methods.toByteArray(uri.getPath()), this.adapter.uploadCallback, this.adapter.owner.replacePhotoId, this.adapter.owner.uploadType);
  }
}
