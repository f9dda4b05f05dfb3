/*
 * Routes a raw reply into two callbacks through a final onResponse. A null reply, a non-object
 * value and an object that Methods.noError rejects all reach onErrorResponse, which does nothing
 * unless a subclass overrides it. Only an accepted JsonObject reaches onSuccessResponse.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class INetResponseWrapper
  implements INetResponse
{
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    if (response == null)
    {
      // The error callback receives the original value, so a null reply stays distinguishable from
      // a reply that is present but bad.
      onErrorResponse(request, (JsonValue)null);
      return;
    }
    if (!(response instanceof JsonObject))
    {
      onErrorResponse(request, response);
      return;
    }
    JsonObject jsonObject = (JsonObject)response;
    if (!Methods.noError(request, jsonObject))
    {
      onErrorResponse(request, response);
      return;
    }
    onSuccessResponse(request, jsonObject);
  }

  public abstract void onSuccessResponse(INetRequest request, JsonObject jsonObject);

  public void onErrorResponse(INetRequest request, JsonValue response)
  {
  }
}
