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
   * Read once at class initialisation, so the application context must exist before first use.
   */
  private static String apiKey = RenrenApplication.getContext().getResources().getString(2131755373);

  /**
   * When the flag is true, the method goes into the params and the request is returned unsent.
   * When false, the method becomes the URL path, the request is sent at once and null is returned.
   */
  public static INetRequest buildRequest(String paramString, Map<String, Object> paramMap, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JsonObject localJsonObject = new JsonObject();
    // paramMap must be non-null; an empty map adds no entries.
    Iterator localIterator = paramMap.entrySet().iterator();
    // Caller entries are written after these base fields, so a key in paramMap with the same name
    // is written last.
    localJsonObject.put("api_key",apiKey);
    localJsonObject.put("call_id",System.currentTimeMillis());
    localJsonObject.put("v","1.0");
    localJsonObject.put("session_key",ServiceProvider.sessionKey);
    
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      JsonUtils.put(localJsonObject, (String)localEntry.getKey(), localEntry.getValue());
    }
    String str;
    if (paramBoolean)
    {
      localJsonObject.put("method", paramString);
      str = ConstantUrls.mobileApiAliasUrl;
    }else {
		 localJsonObject.put("gz", "compression");
		 // Dots become path separators; for example "user.getInfo" becomes the base URL followed
		 // by "/user/getInfo".
		 str = ConstantUrls.mobileApiAliasUrl +"/"+ paramString.replaceAll("\\.", "/");
	}
    INetRequest rq = ServiceProvider.buildRequest(str, localJsonObject, paramINetResponse);
    if(paramBoolean){
    	return rq;
    }else{
    	ServiceProvider.sendRequest(rq);
    	// Callers on the direct path get null and rely on the response callback instead.
    	return null;
    }
  }

  @SuppressWarnings("unused")
  private static JsonObject buildBaseParams()
  {
    JsonObject localJsonObject = new JsonObject();
    localJsonObject.put("api_key",apiKey);
    localJsonObject.put("call_id",System.currentTimeMillis());
    localJsonObject.put("v","1.0");
    localJsonObject.put("session_key",ServiceProvider.sessionKey);
    return localJsonObject;
  }

  @SuppressWarnings("unused")
private static Pair<String, String> buildClientInfoPair()
  {
    // Passing true lets a known lastCity stand in for the full client info.
    return getClientInfoPair(true);
  }

  @SuppressWarnings("unused")
private static String buildClientInfoJson()
  {
    JsonObject localJsonObject = new JsonObject();
    localJsonObject.put("imsi", Variables.IMSI);
    localJsonObject.put("imei", Variables.IMEI);
    // os joins the SDK and release strings; for example "19_4.4.2".
    localJsonObject.put("os", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
    localJsonObject.put("screen", Variables.screenSizeText);
    localJsonObject.put("from", AppConfig.getFromId());
    localJsonObject.put("uniqid", Variables.IMEI);
    localJsonObject.put("version", AppConfig.getVersion());
    localJsonObject.put("mac", Variables.macAddress);
    localJsonObject.put("other", Variables.simOperator + ",");
    // Writes imsi a second time as a string, after the earlier put on the same key.
    localJsonObject.put("imsi", "" + Variables.IMSI);
    localJsonObject.put("terminal_type", 2L);
    localJsonObject.put("os_type", 11L);
    localJsonObject.put("model", Build.MODEL);
    return localJsonObject.toJsonString();
  }

  @SuppressWarnings("unused")
private static void addClientInfo(JsonObject paramJsonObject)
  {
    putClientInfo(paramJsonObject, true);
  }

  @SuppressWarnings("unused")
  private static INetRequest sendRequest(String paramString, boolean paramBoolean, INetResponse paramINetResponse)
  {
    while (true) {}
  }

  /**
   * A null object is skipped silently.
   */
  private static void putClientInfo(JsonObject paramJsonObject, boolean paramBoolean)
  {
    if (paramJsonObject != null)
    {
      Pair localPair = getClientInfoPair(paramBoolean);
      paramJsonObject.put((String)localPair.first, (String)localPair.second);
    }
  }
  @SuppressWarnings("unused")
private static JsonObject buildParams(boolean paramBoolean)
  {
    JsonObject localJsonObject;
    
      localJsonObject = new JsonObject();
      localJsonObject.put("v","1.0");
      localJsonObject.put("api_key",apiKey);
      localJsonObject.put("call_id",System.currentTimeMillis());
      // session_key is added only when the flag is false and a session key is present.
      if ((!paramBoolean) && (!TextUtils.isEmpty(ServiceProvider.sessionKey)))
      {
    	  localJsonObject.put("session_key", ServiceProvider.sessionKey);
    	  StringBuilder localStringBuilder = new StringBuilder("session ");
    		localStringBuilder.append(ServiceProvider.sessionKey);
      }
      putClientInfo(localJsonObject, true);
      return localJsonObject;
  }

  /**
   * With the flag set and a non-empty lastCity, the result is uniq_key=lastCity instead of the
   * client_info JSON.
   */
  private static Pair<String, String> getClientInfoPair(boolean paramBoolean)
  {
    String str1 = "client_info";
    String str2;
    if ((paramBoolean) && (!TextUtils.isEmpty(Variables.lastCity)))
    {
      str1 = "uniq_key";
      str2 = Variables.lastCity;
    }
    else
    {
      JsonObject localJsonObject = new JsonObject();
      localJsonObject.put("imsi", Variables.IMSI);
      localJsonObject.put("imei", Variables.IMEI);
      localJsonObject.put("os", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
      localJsonObject.put("screen", Variables.screenSizeText);
      localJsonObject.put("from", AppConfig.getFromId());
      localJsonObject.put("uniqid", Variables.IMEI);
      localJsonObject.put("version", AppConfig.getVersion());
      localJsonObject.put("mac", Variables.macAddress);
      localJsonObject.put("other", Variables.simOperator + ",");
      localJsonObject.put("imsi", "" + Variables.IMSI);
      localJsonObject.put("terminal_type", 2L);
      localJsonObject.put("os_type", 11L);
      localJsonObject.put("model", Build.MODEL);
      str2 = localJsonObject.toJsonString();
    }
    return new Pair(str1, str2);
  }

  @SuppressWarnings("unused")
  private static JsonObject buildParamsWithFlag(boolean paramBoolean1, boolean paramBoolean2)
  {
    	JsonObject localJsonObject = new JsonObject();
    	localJsonObject.put("v","1.0");
    	localJsonObject.put("api_key",apiKey);
    	localJsonObject.put("call_id",System.currentTimeMillis());
      // Only the first flag is read; the second has no effect here.
      if ((!paramBoolean1) && (!TextUtils.isEmpty(ServiceProvider.sessionKey)))
      {
    	  localJsonObject.put("session_key", ServiceProvider.sessionKey);
    	  StringBuilder localStringBuilder = new StringBuilder("session ");
    		localStringBuilder.append(ServiceProvider.sessionKey);
      }
      putClientInfo(localJsonObject, true);
      return localJsonObject;
  }

}
