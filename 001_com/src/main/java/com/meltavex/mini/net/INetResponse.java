package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonValue;

public abstract interface INetResponse
{
  public static final String IMAGE_TYPE = "img";
  public static final String HTML_TYPE = "html";
  public static final String VOICE_TYPE = "voice";

  /**
   * Wrappers in this package check for null and non-object values before they cast.
   */
  public abstract void onResponse(INetRequest paramINetRequest, JsonValue paramJsonValue);
}
