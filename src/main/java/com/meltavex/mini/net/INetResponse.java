package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonValue;

public abstract interface INetResponse
{
  public static final String IMAGE_TYPE = "img";
  public static final String HTML_TYPE = "html";
  public static final String VOICE_TYPE = "voice";

  /**
   * Wrappers in this package check for null and non-object values before they cast.
   * Implementations override either this or response, which are the same call under two names:
   * each hands on to the other by default.
   */
  public default void onResponse(INetRequest request, JsonValue jsonValue)
  {
    response(request, jsonValue);
  }

  public default void response(INetRequest request, JsonValue jsonValue)
  {
    onResponse(request, jsonValue);
  }
}
