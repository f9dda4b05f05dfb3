/*
 * Turns a photo-wall load reply into ProfilePhotoWallData entries in the owner's shared photoList,
 * then calls initViews on every path to redraw. The list is cleared only when the reply passes the
 * error check, so a failed load keeps the previous entries on screen.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LoadPhotosCallback
  implements INetResponse
{
  private ProfilePhotoWallUtil owner;
  /**
   * True when this load follows a delete, so a success toast is shown once the reloaded list holds
   * at least one photo.
   */
  private boolean showDeleteSuccess;

  LoadPhotosCallback(ProfilePhotoWallUtil owner, boolean showDeleteSuccess)
  {
    this.owner = owner;
    this.showDeleteSuccess = showDeleteSuccess;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    JsonObject response = (JsonObject)value;
    if (Methods.noError(request, response, false))
    {
      JsonArray photoArray = response.getJsonArray("photoInfoResponseList");
      if (this.owner.photoList != null)
        this.owner.photoList.clear();
      // An empty or missing array leaves the list cleared and falls through to the initViews call
      // below, with no delete toast.
      if ((photoArray != null) && (photoArray.size() != 0))
      {
        JsonObject[] photoObjects = new JsonObject[photoArray.size()];
        photoArray.copyTo(photoObjects);
        int count = photoObjects.length;
        for (int j = 0; j < count; j++)
        {
          JsonObject photoObject = photoObjects[j];
          if (photoObject != null)
          {
            ProfilePhotoWallData photoData = ProfilePhotoWallData.fromJson(photoObject);
            if (photoData != null)
              this.owner.photoList.add(photoData);
          }
        }
        this.owner.initViews();
        if (this.showDeleteSuccess)
          Methods.showToast("照片删除成功", true);
        return;
      }
    }
    this.owner.initViews();
  }
}
