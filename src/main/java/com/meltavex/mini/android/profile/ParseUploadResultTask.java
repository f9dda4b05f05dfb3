/*
 * Runs on the application handler with an upload reply and either applies the returned photo to
 * the wall or reports an upload error. A reply that is not a JsonObject, fails Methods.noError, or
 * has no photoInfoResponseList entries ends in showUploadError.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ParseUploadResultTask
  implements Runnable
{
  private UploadResponseCallback callback;
  private INetRequest request;
  private JsonValue value;

  ParseUploadResultTask(UploadResponseCallback callback, JsonValue value, INetRequest request)
  {
    this.callback = callback;
    this.value = value;
    this.request = request;
  }

  @Override
  public void run()
  {
    if ((this.value instanceof JsonObject))
    {
      JsonObject response = (JsonObject)this.value;
      if (Methods.noError(this.request, response))
      {
        JsonArray photoArray = response.getJsonArray("photoInfoResponseList");
        if ((photoArray == null) || (photoArray.size() == 0))
        {
          this.callback.adapter.showUploadError();
          return;
        }
        JsonObject[] photoObjects = new JsonObject[photoArray.size()];
        photoArray.copyTo(photoObjects);
        int count = photoObjects.length;
        int j = 0;
        // Each parsed entry goes to applyUploadedPhoto in turn, and every call writes into the
        // same slot, so with several entries the last one's fields remain. Null entries and
        // entries that fromJson rejects are skipped.
        while (j < count)
        {
          JsonObject photoObject = photoObjects[j];
          if (photoObject != null)
          {
            ProfilePhotoWallData photoData = ProfilePhotoWallData.fromJson(photoObject);
            if (photoData != null)
              this.callback.adapter.applyUploadedPhoto(photoData);
          }
          j++;
        }
        return;
      }
    }
    this.callback.adapter.showUploadError();
  }
}
