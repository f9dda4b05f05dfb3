/*
 * Reads the whole response body and returns it as a String decoded as UTF-8, whatever charset the
 * server declares.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;

/**
 * 
 * 用于返回文本数据
 *
 */
public abstract class StringCallback extends HttpCallback
{

  public StringCallback(Context context)
  {
    super(context);
  }

  public final Object parse(URLConnection con)
  {
    Object results = null;
    try
    {
      this.connection = con;
      stream = con.getInputStream();
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byte buffer[] = new byte[1024];
      int len = -1;
      while ((len = stream.read(buffer)) != -1)
        byteArrayOutputStream.write(buffer, 0, len);
      // Decoding happens once after the loop, so multi-byte characters split across 1 KB reads
      // stay intact.
      results = byteArrayOutputStream.toString("UTF-8");
      byteArrayOutputStream.close();
    } catch (Exception exception)
    {
      throw rethrow(exception);
    }
    return results;
  }

}
