/*
 * Callbacks driven by dispatchResult: onSuccess or onError for the outcome, then onFinally in
 * every case.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonObject;

public abstract interface NetworkHandleFramework$INetworkHandler
{
  public abstract void onError(int errorCode, String errorMessage);

  public abstract void onSuccess(JsonObject jsonObject);

  public abstract void onFinally();
}
