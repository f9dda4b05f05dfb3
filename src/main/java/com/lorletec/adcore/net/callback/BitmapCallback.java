/*
 * Downloads an image: parse reads the response stream and decodes it with BitmapFactory, which
 * gives null when the bytes are not a decodable image.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.net.URLConnection;

/**
 * 
 * 用于下载图片
 *
 */
public abstract class BitmapCallback extends HttpCallback
{

  public BitmapCallback(Context context)
  {
    super(context);
  }

  public final Object parse(URLConnection connection)
  {
    Object o = null;
    try
    {
      this.connection = connection;
      stream = connection.getInputStream();
      o = BitmapFactory.decodeStream(stream);
    } catch (Exception exception)
    {
      throw rethrow(exception);
    }
    return o;
  }

}
