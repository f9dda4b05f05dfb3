/*
 * Base class for the response handlers used by RequestQueue.load: subclasses turn a connection
 * into a result in parse, and close() releases the stream and connection they store.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;

import com.lorletec.utils.DeviceUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * 网络请求回调接口
 *
 */
public abstract class HttpCallback<T>
{  
  InputStream stream;
  URLConnection connection;
  
  /**
   *
   * Context
   */
  private Context context;
  
  public HttpCallback(Context context)
  {
    this.context = context;
  }
  
  public final void checkNetwork() throws Exception
  {
    if (!DeviceUtils.isNetworkAvailable(context))
      throw new Exception("currently no available network");
  }

  public abstract T parse(URLConnection urlConnection);

  public abstract void onError(Exception exception);
  
  public boolean shouldSkip()
  {
    return false;
  }

  public abstract void onSuccess(T result);
  
  /**
   * Repeated calls do nothing once both fields are nulled, and any exception during release is
   * swallowed.
   */
  public final void close()
  {
    try
    {
      if (connection != null)
      {
        ((HttpURLConnection) connection).disconnect();
        connection = null;
      }
      if (stream != null)
      {
        stream.close();
        stream = null;
      }
    }
    catch (Exception exception)
    {
    }
  }

  /*
   * 原样抛出受检异常，不做包装，保留异常类型
   */
  @SuppressWarnings("unchecked")
  static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E
  {
    // Erasure makes the cast a no-op, so the checked exception leaves unwrapped; the
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (E) throwable;
  }
}
