/*
 * Response callback for the client activation request. When the server answers with a JSON object
 * whose result is 1, it stores the app version in the starter's preferences, so that version is
 * not reported again. Any other response leaves the stored value alone, and a later broadcast
 * retries.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AutoStarter$2
  implements INetResponse
{
  private AutoStarter starter;
  private String version;

  AutoStarter$2(AutoStarter autoStarter, String versionName)
  {
    this.starter = autoStarter;
    this.version = versionName;
  }

  public final void onResponse(INetRequest request, JsonValue response)
  {
    if (!(response instanceof JsonObject))
      return;
    if (((JsonObject)response).getNum("result") == 1L)
      this.starter.preferences.edit().putString("auto_start_activity_version", this.version).commit();
  }
}
