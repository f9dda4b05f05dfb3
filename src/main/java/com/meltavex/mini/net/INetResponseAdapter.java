package com.meltavex.mini.net;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class INetResponseAdapter
  implements INetResponse
{
  @Override
  public void onResponse(INetRequest paramINetRequest, JsonValue paramJsonValue)
  {
    // Anything other than a JsonObject, including null, is passed to handleError as null.
    if (paramJsonValue != null)
      paramJsonValue.toJsonString();
    JsonObject localJsonObject = paramJsonValue instanceof JsonObject ? (JsonObject)paramJsonValue : null;
    // Passes false as the third noError argument, unlike the two-argument form used by the other
    // wrappers.
    if (localJsonObject != null && Methods.noError(paramINetRequest, localJsonObject, false))
      handleSuccess(paramINetRequest, localJsonObject);
    else
      handleError(localJsonObject);
  }

  public abstract void handleSuccess(INetRequest paramINetRequest, JsonObject paramJsonObject);

  public abstract void handleError(JsonObject paramJsonObject);
}
