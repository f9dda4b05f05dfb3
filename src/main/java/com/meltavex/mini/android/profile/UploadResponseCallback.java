/*
 * Receives every upload reply and leaves all checks to ParseUploadResultTask, posted on the
 * application handler, so the list and grid change only on that handler's thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UploadResponseCallback
  implements INetResponse
{
  final ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  UploadResponseCallback(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    RenrenApplication.getApplicationHandler().post(new ParseUploadResultTask(this, value, request));
  }
}
