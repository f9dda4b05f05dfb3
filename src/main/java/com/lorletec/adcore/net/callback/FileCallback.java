/*
 * Saves a response body into DeviceUtils.storageDir and returns the File. saveFile names the file
 * from the Content-disposition header or else from the URL, writes the body to a temp file beside
 * it and renames that to the target. shouldSkip lets load skip the request when a file with the
 * remembered name already exists.
 */
package com.lorletec.adcore.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lorletec.adcore.net.HttpUtils;
import com.lorletec.utils.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * 
 * 文件下载
 * 
 */
public abstract class FileCallback extends HttpCallback
{

  /**
   *
   * fileName
   */
  private String fileName;
  private String tempName;
  private File tempFile;
  private File targetFile;

  public FileCallback(Context context)
  {
    super(context);
  }

  private File saveFile(URLConnection connection)
  {
    int len;
    byte buffer[] = new byte[2048];
    FileOutputStream fi = null;
    this.connection = connection;

    try
    {
      stream = connection.getInputStream();
    } catch (IOException exception)
    {
      throw rethrow(exception);
    }

    try
    {
      stream = connection.getInputStream();
      if(connection.getHeaderFields().containsKey("Content-disposition")){
        // Takes the text after the first ';' without the parameter label and quotes. A header
        // without one throws, and saveFile returns null.
        fileName = connection.getHeaderFields().get("Content-disposition").get(0).split(";")[1].replaceFirst("(?i)^\\s*filename\\s*=\\s*", "").replace("\"", "").trim();
      }

      if(TextUtils.isEmpty(fileName)) {
         fileName = DeviceUtils.getFileNameFromUrl(connection.getURL().toString());
      }

      if(fileName.contains("/")){
        fileName = DeviceUtils.getFileNameFromUrl(fileName);
      }

      // Keeps everything up to and including the last dot and appends temp, so "a.apk" gives
      // "a.temp", and a name with no dot gives just "temp".
      tempName = new StringBuilder(fileName.substring(0, fileName.lastIndexOf(".") + 1)).append("temp").toString();

      File dir = new File(DeviceUtils.storageDir);

      if (!dir.exists() && !dir.mkdirs()) {
        HttpUtils.log("failed to create file path");
        return null;
      }

      targetFile = new File(dir, fileName);
      tempFile = new File(dir, tempName);
      // Canonical paths reject names such as "../x" that would resolve outside the storage
      // directory.
      if (!isInsideDir(dir, targetFile) || !isInsideDir(dir, tempFile)) {
        HttpUtils.log("invalid file name");
        return null;
      }
      if (tempFile.exists())
        tempFile.delete();
      // An existing target is returned as it is, without reading the body.
      if (targetFile.exists())
      {
        return targetFile;
      } else
      {
        fi = new FileOutputStream(tempFile);
        while ((len = stream.read(buffer)) != -1)
        {
          fi.write(buffer, 0, len);
        }

        fi.flush();
        // Writing under the temp name first keeps a partial download from appearing under the
        // target name.
        tempFile.renameTo(targetFile);
      }

      return targetFile;
    } catch (IOException exception)
    {
      // I/O failures reach load's catch and onError; any other exception is printed and yields
      // null, which load passes to onSuccess.
      throw rethrow(exception);
    } catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    } finally
    {
      try
      {
        if (stream != null)
        {
          stream.close();
          stream = null;
        }
      } catch (IOException exception)
      {
      }
      try
      {
        if (fi != null)
          fi.close();
      } catch (IOException exception)
      {
      }
    }
  }

  private static boolean isInsideDir(File dir, File file) throws IOException
  {
    String base = dir.getCanonicalPath();
    String path = file.getCanonicalPath();
    // The trailing separator stops a sibling such as /data/dir2 from counting as inside /data/dir.
    return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }

  public final Object parse(URLConnection connection)
  {
    return saveFile(connection);
  }

  public final boolean shouldSkip()
  {
    try
    {
      // Uses the fileName left by an earlier saveFile on this callback; while it is still null the
      // constructor throws, and the catch falls through to the default.
      targetFile = new File(DeviceUtils.storageDir, fileName);
      if (targetFile.exists())
      {
        // onSuccess runs here on the calling thread and is not posted to the main looper.
        onSuccess(targetFile);
        return true;
      }
    } catch (Exception exception)
    {
    }
    return super.shouldSkip();
  }


}
