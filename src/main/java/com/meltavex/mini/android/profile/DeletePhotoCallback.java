/*
 * Handles the server reply to a photo-wall delete request. A reply that passes Methods.noError is
 * handed to DeletePhotoResultTask on the application handler, and any other reply shows a failure
 * toast at once.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DeletePhotoCallback
  implements INetResponse
{
  final ProfilePhotoWallUtil owner;

  DeletePhotoCallback(ProfilePhotoWallUtil owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    JsonObject response = (JsonObject)value;
    if (Methods.noError(request, response, false))
      RenrenApplication.getApplicationHandler().post(new DeletePhotoResultTask(this, response));
    else
      Methods.showToast("照片删除失败，lalalal", true);
  }
}
