/*
 * Base class for one photo-editing tool. Subclasses build the tool's view and refresh it, and the
 * lifecycle and key hooks do nothing by default. show() and dismiss() toggle a showing flag, and
 * dismiss() also calls onHide(). saveBitmap writes a bitmap to a file as JPEG.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class PhotoEditFunction
{
  protected FragmentActivity activity;
  protected PhotoEditable editable;
  private boolean showing;

  public PhotoEditFunction(Activity activity, PhotoEditable photoEditable)
  {
    // The activity must be a FragmentActivity, or this cast throws ClassCastException.
    this.activity = ((FragmentActivity)activity);
    this.editable = photoEditable;
  }

  public static void prepare()
  {
  }

  /**
   * Returns true only if JPEG compression at quality 100 succeeds and the stream closes; a null
   * bitmap returns false before any file is opened.
   */
  protected static boolean saveBitmap(Bitmap bitmap, String path)
  {
    if (bitmap == null)
    {
      return false;
    }
    OutputStream outputStream = null;
    try
    {
      outputStream = new BufferedOutputStream(new FileOutputStream(path), 8192);
      if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream))
      {
        outputStream.close();
        return true;
      }
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
    // On failure, the stream is closed if it was opened, and false is returned either way.
    if (outputStream != null)
    {
      try
      {
        outputStream.close();
        return false;
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
        return false;
      }
    }
    return false;
  }

  public abstract View createView();

  public abstract void refresh();

  public void reset()
  {
  }

  public void onPause()
  {
  }

  public void onStop()
  {
  }

  /**
   * Clears the flag before onHide runs, so isShowing() already reads false inside onHide.
   */
  public void dismiss()
  {
    this.showing = false;
    onHide();
  }

  /**
   * Called when the tool's panel is taken away.
   */
  public void onHide()
  {
  }

  public abstract void onVisibilityChanged(boolean visible);

  public boolean isResident()
  {
    return false;
  }

  protected final boolean isShowing()
  {
    return this.showing;
  }

  public void onCreate(Bundle savedInstanceState)
  {
  }

  public void onDestroy()
  {
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return false;
  }

  public void onResume()
  {
  }

  /**
   * Posts the runnable to the hosting activity's UI thread.
   */
  protected final void runOnUiThread(Runnable runnable)
  {
    this.activity.runOnUiThread(runnable);
  }

  public void show()
  {
    this.showing = true;
  }
}
