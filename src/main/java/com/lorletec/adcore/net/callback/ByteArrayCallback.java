/*
 * Reads the whole response body into memory and hands it to onSuccess as a byte array; read
 * failures leave parse unwrapped through rethrow.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;

/**
 * 
 * 用于下载字节数据
 * 
 */
public abstract class ByteArrayCallback extends HttpCallback<byte[]>
{

  public ByteArrayCallback(Context context)
  {
    super(context);
  }

  public final byte[] parse(URLConnection connection)
  {
    byte[] o = null;
    try
    {
      this.connection = connection;
      stream = connection.getInputStream();
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byte buffer[] = new byte[1024];
      int len = -1;
      // Copies in 1 KB chunks until read returns -1 at the end of the stream; an empty body gives
      // a zero-length array.
      while ((len = stream.read(buffer)) != -1)
        byteArrayOutputStream.write(buffer, 0, len);
      o = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();
    } catch (Exception exception)
    {
      throw rethrow(exception);
    }
    return o;
  }

}
