/*
 * Network callback that hands an album response to its PhotosNew with mode 0, the value updateData
 * treats as prepend.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNewPrependResponse implements INetResponse {
  private PhotosNew owner;
  
  PhotosNewPrependResponse(PhotosNew photosNew) {
    this.owner = photosNew;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue value) {
    this.owner.handleAlbumResponse(request, value, 0);
  }
}
