/*
 * Describes a network request as a mutable bean. It holds the target and base URLs, the method
 * name, JSON parameters or a raw body, an id, a numeric type and priority, a gzip flag, a
 * timestamp, a file name, a secret key, an opaque extra object and a reflective response Type. It
 * also carries the INetResponse callback, so whatever executes the request can look up where to
 * deliver the reply. It also has a slot for an HttpRequestWrapper.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.newnet.HttpRequestWrapper;

import java.lang.reflect.Type;

public abstract interface INetRequest
{
  /**
   * Type codes run from 0 to 10 and priority codes from 0 to 1. Nothing in this interface checks
   * that setType or setPriority receive one of these values.
   */
  public static final int REQUEST_TYPE_0 = 0;
  public static final int REQUEST_TYPE_1 = 1;
  public static final int REQUEST_TYPE_10 = 10;
  public static final int REQUEST_TYPE_2 = 2;
  public static final int REQUEST_TYPE_3 = 3;
  public static final int REQUEST_TYPE_4 = 4;
  public static final int REQUEST_TYPE_5 = 5;
  public static final int REQUEST_TYPE_6 = 6;
  public static final int REQUEST_TYPE_7 = 7;
  public static final int REQUEST_TYPE_8 = 8;
  public static final int REQUEST_TYPE_9 = 9;
  public static final int PRIORITY_0 = 0;
  public static final int PRIORITY_1 = 1;
  /**
   * These two strings are the same literals that RequestManager.buildRequest adds as a parameter
   * entry when it sends a request at once.
   */
  public static final String GZIP_FLAG = "gz";
  public static final String COMPRESSION_KEY = "compression";

  public abstract void setExtra(Object extra);

  public abstract void setHttpRequest(HttpRequestWrapper wrapper);

  public abstract void setResponse(INetResponse response);

  public abstract boolean isGzipped();

  public abstract Type getResponseType();

  public abstract long getTimestamp();

  public abstract JsonObject getJsonParams();

  public abstract String getBaseUrl();

  public abstract Object getExtra();

  public abstract byte[] getBody();

  public abstract INetResponse getResponse();

  public abstract void setResponseType(Type type);

  public abstract void setJsonParams(JsonObject jsonObject);

  public abstract void setTimestamp(long timestamp);

  public abstract String getFileName();

  public abstract int getId();

  public abstract String getMethod();

  public abstract int getPriority();

  public abstract String getSecretKey();

  public abstract int getType();

  public abstract String getUrl();

  public abstract void setGzipped(boolean gzipped);

  public abstract void setId(int id);

  public abstract void setPriority(int priority);

  public abstract void setType(int type);

  public abstract void setUrl(String url);

  public abstract void setFileName(String fileName);

  public abstract void setSecretKey(String secretKey);

  /**
   * The request's JSON parameters, under the name some callers use.
   */
  public default JsonObject getData()
  {
    return getJsonParams();
  }
}
