/*
 * Response callback for replies checked by Methods.noError. A JsonObject reply that passes the
 * check is turned back into JSON text, and Gson converts that text into the class given at
 * construction. Subclasses implement onParsed.
 */
package com.meltavex.mini.net;

import com.google.gson.Gson;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class GsonRespone<T> implements INetResponse
{
	private final Gson gson;
	private final Class<T> clazz;

	private GsonRespone(Class<T> classOfT)
	  {
		clazz = classOfT;
	    gson = new Gson();
	  }

	  @Override
	  public final void onResponse(INetRequest request, JsonValue response)
	  {
	    // A null or non-object reply returns here with no callback.
	    if (!(response instanceof JsonObject))
	      return;
	    if (!Methods.noError(request, (JsonObject)response))
	      return;
	    // Gson reads JSON text rather than the project's JsonValue type, so the value is
	    // serialized before fromJson.
	    String json = response.toJsonString();
	    gson.fromJson(json, clazz);
	  }

	  public abstract void onParsed();

	private static void reset(){}

}
