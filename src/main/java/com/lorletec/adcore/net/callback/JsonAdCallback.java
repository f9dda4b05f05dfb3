/*
 * Fetches an ad response as JSON: parse decodes the body as UTF-8 into a JSONObject, and onError
 * turns failures into calls on the ad listener.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;

import com.lorletec.LorletecAdListener;

import java.io.ByteArrayOutputStream;
import java.net.SocketTimeoutException;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * 
 * 用于获取广告
 * 
 * 
 */
public abstract class JsonAdCallback extends HttpCallback
{  

  /*
   * ad listener
   */
  private LorletecAdListener listener;

  public JsonAdCallback(LorletecAdListener mListener, Context context)
  {
    super(context);
    listener = mListener;
  }

  public final Object parse(URLConnection connection)
  {
    Object o = null;
    try
    {
      this.connection = connection;
      stream = connection.getInputStream();
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byte buffer[] = new byte[1024];
      int len = -1;
      while ((len = stream.read(buffer)) != -1)
        byteArrayOutputStream.write(buffer, 0, len);
      // A body that is not a JSON object throws JSONException, which rethrow passes on to onError.
      o = new JSONObject(byteArrayOutputStream.toString("UTF-8"));
      byteArrayOutputStream.close();
    } catch (Exception exception)
    {
      throw rethrow(exception);
    }
    return o;
  }

  public final void onError(Exception exception)
  {
    exception.printStackTrace();
    // With no listener the error is only printed. The class-name match below is exact, so only
    // SocketTimeoutException itself, and not a subclass, counts as a timeout, and every other
    // error is a load failure.
    if (listener == null)
      return;
    else if (exception.getClass().getName().equalsIgnoreCase(SocketTimeoutException.class.getName()))
      listener.onAdTimeout();
    else
      listener.onLoadAdFailed();
  }

}
