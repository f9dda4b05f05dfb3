/*
 * Network callback that hands an album response to its PhotosNew with mode 1, the value updateData
 * treats as append.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNewAppendResponse implements INetResponse {
  private PhotosNew owner;
  
  PhotosNewAppendResponse(PhotosNew photosNew) {
    this.owner = photosNew;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue value) {
    this.owner.handleAlbumResponse(request, value, 1);
  }
}
