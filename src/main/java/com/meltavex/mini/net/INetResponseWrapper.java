package com.meltavex.mini.net;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class INetResponseWrapper
  implements INetResponse
{
  /**
   * Null, non-object and error bodies all go to onErrorResponse; only a JsonObject that passes
   * noError reaches onSuccessResponse.
   */
  @Override
  public final void onResponse(INetRequest paramINetRequest, JsonValue paramJsonValue)
  {
    if (paramJsonValue == null)
    {
      onErrorResponse(paramINetRequest, (JsonValue)null);
      return;
    }
    if (!(paramJsonValue instanceof JsonObject))
    {
      onErrorResponse(paramINetRequest, paramJsonValue);
      return;
    }
    JsonObject localJsonObject = (JsonObject)paramJsonValue;
    if (!Methods.noError(paramINetRequest, localJsonObject))
    {
      onErrorResponse(paramINetRequest, paramJsonValue);
      return;
    }
    onSuccessResponse(paramINetRequest, localJsonObject);
  }

  public abstract void onSuccessResponse(INetRequest paramINetRequest, JsonObject paramJsonObject);

  /**
   * Empty by default, so subclasses override it only when they need to handle errors.
   */
  public void onErrorResponse(INetRequest paramINetRequest, JsonValue paramJsonValue)
  {
  }
}
