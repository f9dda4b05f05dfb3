/*
 * Response callback for a head-url request made for one image view. A JsonObject with no error is
 * handed to RewardUtils$1$1 on the application handler, which loads the image there. A general
 * error shows a network toast; any other error, or a response that is not an object, is dropped
 * and leaves the view as it was.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class RewardUtils$1
  implements INetResponse
{
  final AutoAttachRecyclingImageView imageView;

  RewardUtils$1(AutoAttachRecyclingImageView autoAttachRecyclingImageView)
  {
    imageView = autoAttachRecyclingImageView;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    if (response instanceof JsonObject)
    {
      JsonObject jsonObject = (JsonObject) response;
      if (Methods.noError(request, jsonObject))
      {
        RenrenApplication.getApplicationHandler().post(new RewardUtils$1$1(this, jsonObject));
        return;
      }
      if (Methods.isGeneralError(jsonObject))
      {
        Methods.showToastByNetworkError();
      }
    }
  }
}
