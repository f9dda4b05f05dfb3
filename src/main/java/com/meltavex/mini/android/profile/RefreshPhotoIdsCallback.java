/*
 * Receives the reply to the id-list update sent by updatePhotoIds. Only a reply that passes
 * Methods.noError leads to a grid redraw through RefreshPhotoIdsTask, and a failed reply is
 * dropped with no message.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RefreshPhotoIdsCallback
  implements INetResponse
{
  final ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  RefreshPhotoIdsCallback(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    if (Methods.noError(request, (JsonObject)value, false))
      RenrenApplication.getApplicationHandler().post(new RefreshPhotoIdsTask(this));
  }
}
