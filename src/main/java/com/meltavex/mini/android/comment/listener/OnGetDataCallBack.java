/*
 * Result of a model request: onSuccess gets the parsed data, and onError gets the raw JSON
 * response.
 */
package com.meltavex.mini.android.comment.listener;

import com.meltavex.mini.utils.json.JsonObject;

public abstract interface OnGetDataCallBack<T>
{
  public abstract void onError(JsonObject response);

  public abstract void onSuccess(T data);
}
