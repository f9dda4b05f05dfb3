/*
 * Builds API requests as a JsonObject of common fields plus caller parameters, then has
 * ServiceProvider wrap it with the response callback. The common fields are the api_key from a
 * string resource, a millisecond call_id, version "1.0" and the current session key. The
 * returnUnsent flag decides both addressing and outcome: either the method name travels as a
 * parameter to the alias URL and the request is returned, or the method becomes a URL path, a
 * compression entry is added and the request is sent at once. Private helpers assemble the same
 * base fields and a client-info entry.
 */
package com.meltavex.mini.net.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonUtils;

import java.util.Iterator;
import java.util.Map;

public class RequestManager
{
  /**
   * Read once at class initialization, so the application context must exist before RequestManager
   * is first used.
   */
  private static String apiKey = RenrenApplication.getContext().getResources().getString(2131755373);

  public static INetRequest buildRequest(String method, Map<String, Object> params, boolean returnUnsent, INetResponse netResponse)
  {
    JsonObject jsonObject = new JsonObject();
    // params must be non-null; an empty map adds no entries.
    Iterator iterator = params.entrySet().iterator();
    // Caller entries are written after these base fields, so a key in params with the same name
    // is written last.
    jsonObject.put("api_key",apiKey);
    // Two requests built in the same millisecond get the same call_id.
    jsonObject.put("call_id",System.currentTimeMillis());
    jsonObject.put("v","1.0");
    // Written unconditionally, unlike buildParams, which skips an empty session key.
    jsonObject.put("session_key",ServiceProvider.sessionKey);
    
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      JsonUtils.put(jsonObject, (String)entry.getKey(), entry.getValue());
    }
    String str;
    // Unsent mode keeps one endpoint and names the method inside the parameters; sent mode encodes
    // the method in the path instead.
    if (returnUnsent)
    {
      jsonObject.put("method", method);
      str = ConstantUrls.mobileApiAliasUrl;
    }else {
		 jsonObject.put("gz", "compression");
		 // replaceAll takes a regex, so the dot is escaped; an unescaped "." would replace every
		 // character. Example: "users.getInfo" becomes mobileApiAliasUrl + "/users/getInfo".
		 str = ConstantUrls.mobileApiAliasUrl +"/"+ method.replaceAll("\\.", "/");
	}
    INetRequest rq = ServiceProvider.buildRequest(str, jsonObject, netResponse);
    // Only unsent requests are returned; a request sent here yields null, so callers must not use
    // the return value in that mode.
    if(returnUnsent){
    	return rq;
    }else{
    	ServiceProvider.sendRequest(rq);
    	return null;
    }
  }

  @SuppressWarnings("unused")
  private static JsonObject buildBaseParams()
  {
    JsonObject jsonObject = new JsonObject();
    jsonObject.put("api_key",apiKey);
    jsonObject.put("call_id",System.currentTimeMillis());
    jsonObject.put("v","1.0");
    jsonObject.put("session_key",ServiceProvider.sessionKey);
    return jsonObject;
  }

  @SuppressWarnings("unused")
private static Pair<String, String> buildClientInfoPair()
  {
    return getClientInfoPair(true);
  }

  @SuppressWarnings("unused")
private static String buildClientInfoJson()
  {
    JsonObject jsonObject = new JsonObject();
    jsonObject.put("imsi", Variables.IMSI);
    jsonObject.put("imei", Variables.IMEI);
    jsonObject.put("os", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
    jsonObject.put("screen", Variables.screenSizeText);
    jsonObject.put("from", AppConfig.getFromId());
    jsonObject.put("uniqid", Variables.IMEI);
    jsonObject.put("version", AppConfig.getVersion());
    jsonObject.put("mac", Variables.macAddress);
    jsonObject.put("other", Variables.simOperator + ",");
    jsonObject.put("imsi", "" + Variables.IMSI);
    jsonObject.put("terminal_type", 2L);
    jsonObject.put("os_type", 11L);
    jsonObject.put("model", Build.MODEL);
    return jsonObject.toJsonString();
  }

  @SuppressWarnings("unused")
private static void addClientInfo(JsonObject jsonObject)
  {
    putClientInfo(jsonObject, true);
  }

  @SuppressWarnings("unused")
  private static INetRequest sendRequest(String method, boolean returnUnsent, INetResponse response)
  {
    while (true) {}
  }

  /**
   * Adds exactly one entry whose key comes from getClientInfoPair; a null object is ignored.
   */
  private static void putClientInfo(JsonObject jsonObject, boolean withCity)
  {
    if (jsonObject != null)
    {
      Pair pair = getClientInfoPair(withCity);
      jsonObject.put((String)pair.first, (String)pair.second);
    }
  }
  @SuppressWarnings("unused")
private static JsonObject buildParams(boolean noSession)
  {
    JsonObject jsonObject;
    
      jsonObject = new JsonObject();
      jsonObject.put("v","1.0");
      jsonObject.put("api_key",apiKey);
      jsonObject.put("call_id",System.currentTimeMillis());
      // session_key is included only when noSession is false and a session key exists.
      if ((!noSession) && (!TextUtils.isEmpty(ServiceProvider.sessionKey)))
      {
    	  jsonObject.put("session_key", ServiceProvider.sessionKey);
    	  StringBuilder builder = new StringBuilder("session ");
    		builder.append(ServiceProvider.sessionKey);
      }
      putClientInfo(jsonObject, true);
      return jsonObject;
  }

  /**
   * Returns either ("uniq_key", lastCity) or ("client_info", device JSON). The city form is chosen
   * only when withCity is true and lastCity is non-empty. For example, withCity false always
   * yields client_info, even when a city is known.
   */
  private static Pair<String, String> getClientInfoPair(boolean withCity)
  {
    String str1 = "client_info";
    String str2;
    if ((withCity) && (!TextUtils.isEmpty(Variables.lastCity)))
    {
      str1 = "uniq_key";
      str2 = Variables.lastCity;
    }
    else
    {
      JsonObject jsonObject = new JsonObject();
      jsonObject.put("imsi", Variables.IMSI);
      jsonObject.put("imei", Variables.IMEI);
      // Joins the SDK string and the release name with an underscore, for example "30" and "11"
      // give "30_11".
      jsonObject.put("os", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
      jsonObject.put("screen", Variables.screenSizeText);
      jsonObject.put("from", AppConfig.getFromId());
      jsonObject.put("uniqid", Variables.IMEI);
      jsonObject.put("version", AppConfig.getVersion());
      jsonObject.put("mac", Variables.macAddress);
      jsonObject.put("other", Variables.simOperator + ",");
      jsonObject.put("imsi", "" + Variables.IMSI);
      jsonObject.put("terminal_type", 2L);
      jsonObject.put("os_type", 11L);
      jsonObject.put("model", Build.MODEL);
      str2 = jsonObject.toJsonString();
    }
    return new Pair(str1, str2);
  }

  @SuppressWarnings("unused")
  private static JsonObject buildParamsWithFlag(boolean noSession, boolean ignored)
  {
    	JsonObject jsonObject = new JsonObject();
    	jsonObject.put("v","1.0");
    	jsonObject.put("api_key",apiKey);
    	jsonObject.put("call_id",System.currentTimeMillis());
      // Same session rule as buildParams: the key is added only when noSession is false and a
      // session key exists.
      if ((!noSession) && (!TextUtils.isEmpty(ServiceProvider.sessionKey)))
      {
    	  jsonObject.put("session_key", ServiceProvider.sessionKey);
    	  StringBuilder builder = new StringBuilder("session ");
    		builder.append(ServiceProvider.sessionKey);
      }
      putClientInfo(jsonObject, true);
      return jsonObject;
  }

}
