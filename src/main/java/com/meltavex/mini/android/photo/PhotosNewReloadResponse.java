/*
 * Network callback that hands an album response to its PhotosNew with mode -1, the value
 * updateData treats as replace, and then calls refreshAlbumInfo when the owner's isNewAlbum flag
 * is set.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNewReloadResponse implements INetResponse {
  private PhotosNew owner;
  
  PhotosNewReloadResponse(PhotosNew photosNew) {
    this.owner = photosNew;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue value) {
    this.owner.handleAlbumResponse(request, value, -1);
    if (this.owner.isNewAlbum)
      this.owner.refreshAlbumInfo(); 
  }
}
