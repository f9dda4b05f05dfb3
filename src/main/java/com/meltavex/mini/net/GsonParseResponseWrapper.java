/*
 * Abstract response callback whose subclasses implement onParseComplete; they cannot override
 * onResponse, which is final.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonValue;

public abstract class GsonParseResponseWrapper
  implements INetResponse
{
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
  }

  public abstract void onParseComplete();
}
