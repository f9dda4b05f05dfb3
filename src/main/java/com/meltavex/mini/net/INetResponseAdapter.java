/*
 * Splits a reply into two callbacks. A JsonObject that Methods.noError accepts goes to
 * handleSuccess along with its request, and every other reply goes to handleError. Unlike
 * INetResponseWrapper, onResponse here is not final, so subclasses may change the routing.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class INetResponseAdapter
  implements INetResponse
{
  @Override
  public void onResponse(INetRequest request, JsonValue response)
  {
    // Anything other than a JsonObject, including null, is passed to handleError as null.
    if (response != null)
      response.toJsonString();
    JsonObject jsonObject = response instanceof JsonObject ? (JsonObject)response : null;
    // The third argument is false here; NetworkHandleFramework passes its showToast flag in this
    // position.
    if (jsonObject != null && Methods.noError(request, jsonObject, false))
      handleSuccess(request, jsonObject);
    else
      handleError(jsonObject);
  }

  public abstract void handleSuccess(INetRequest request, JsonObject jsonObject);

  public abstract void handleError(JsonObject jsonObject);
}
