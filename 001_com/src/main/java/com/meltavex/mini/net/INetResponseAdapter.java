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
    // This requires a non-null JsonObject: null fails at toJsonString and other values fail at the
    // cast.
    paramJsonValue.toJsonString();
    JsonObject localJsonObject = (JsonObject)paramJsonValue;
    // Passes false as the third noError argument, unlike the two-argument form used by the other
    // wrappers.
    if (Methods.noError(paramINetRequest, localJsonObject, false))
      handleSuccess(paramINetRequest, localJsonObject);
    else
      handleError(localJsonObject);
  }

  public abstract void handleSuccess(INetRequest paramINetRequest, JsonObject paramJsonObject);

  public abstract void handleError(JsonObject paramJsonObject);
}
