/*
 * Shows one animated GIF full screen, taken from the gifUrl intent extra, and closes on any touch.
 * The data is looked up in three places in turn: a static map of soft references keyed by URL, a
 * file in the image file cache, and last a network download with a progress bar. The cached branch
 * of onCreate and onGifDataLoaded both build a GifViewerActivity$GifRun, size the image view with
 * updateImageBounds and start the frame loop on mHandler. Lifecycle callbacks stop, restart and
 * free that loop, and showStatusImage shows a status picture when loading fails.
 */
package com.meltavex.mini.android.photo;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.android.view.RoteProgressBar;
import com.meltavex.mini.net.INetDownloadProgressResponse;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import android.view.View;

public class GifViewerActivity extends Activity
{
  /**
   * Shared by every instance of the activity. Entries are SoftReferences, so the GC may clear a
   * Gif while its key stays, and readers must check get() for null.
   */
  private static HashMap gifCache = new HashMap();
  ImageView gifImageView;
  ImageView loadingImageView;
  RoteProgressBar progressBar;
  String gifUrl;
  GifViewerActivity$GifRun gifRun;
  Gif gif;
  Handler mHandler;

  /**
   * Callers on other threads can use this, such as the GifRun constructor or the download
   * callbacks, because all view work is posted to the application's UI handler. State 1 picks one
   * drawable and any other value picks the second.
   */
  final void showStatusImage(final int state)
  {
    RenrenApplication.getUiHandler().post(new Runnable()
    {
      public void run()
      {
        if (loadingImageView != null)
        {
          BitmapDrawable drawable;
          if (state == 1)
          {
            loadingImageView.setImageResource(2130838334);
            drawable = (BitmapDrawable)getResources().getDrawable(2130838334);
          }
          else
          {
            loadingImageView.setImageResource(2130838255);
            drawable = (BitmapDrawable)getResources().getDrawable(2130838255);
          }
          DisplayMetrics metrics = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(metrics);
          int screenWidth = metrics.widthPixels;
          int screenHeight = metrics.heightPixels - getResources().getDrawable(android.R.drawable.stat_sys_phone_call).getIntrinsicHeight();
          Bitmap bitmap = drawable.getBitmap();
          int width;
          int height;
          if (bitmap != null)
          {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
          }
          else
          {
            height = screenHeight;
            width = screenWidth;
          }
          // Fit the status image into the screen area below the status bar
          float scale = Math.min((float)screenWidth / width, (float)screenHeight / height);
          // Example for the scale above: a 200 by 100 bitmap on a 720 by 1200 area gives min(3.6,
          // 12) = 3.6 and a 720 by 360 view. With no bitmap the size equals the screen area and
          // the scale is 1.
          ViewGroup.LayoutParams layoutParams = loadingImageView.getLayoutParams();
          layoutParams.width = (int)(width * scale);
          layoutParams.height = (int)(height * scale);
          loadingImageView.setLayoutParams(layoutParams);
          loadingImageView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Decoding and caching run on whichever thread delivered the bytes; only the bounds update and
   * start are moved to the UI thread. The Gif is cached under gifUrl before playback, so a later
   * launch with the same URL skips file and network loading while the soft reference holds.
   */
  final void onGifDataLoaded(byte[] data)
  {
    gif = new Gif(data, 0, data.length);
    gifCache.put(gifUrl, new SoftReference<Gif>(gif));
    gifRun = new GifViewerActivity$GifRun(this, gif, this);
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        updateImageBounds();
        gifRun.start();
      }
    });
  }

  /**
   * Orientation 1 is portrait. Variables.screenWidthForPortrait and screenHeight are read as portrait sizes
   * and swapped in landscape.
   */
  final void updateImageBounds()
  {
    if ((gif != null) && (gifImageView != null))
    {
      int width = gif.getWidth();
      int height = gif.getHeight();
      int screenWidth;
      int screenHeight;
      if (getResources().getConfiguration().orientation == 1)
      {
        screenWidth = Variables.screenWidthForPortrait;
        screenHeight = Variables.screenHeightForPortrait;
      }
      else
      {
        screenWidth = Variables.screenHeightForPortrait;
        screenHeight = Variables.screenWidthForPortrait;
      }
      float widthRatio = (float)screenWidth / width;
      float heightRatio = (float)screenHeight / height;
      // Example on a 720 by 1280 portrait screen: a 200 by 300 GIF gives ratios 3.6 and about
      // 4.27, both above 1.5, so the view is laid out at 480 by 853. A GIF whose ratios both fall
      // between 1 and 1.5 keeps its own size as the maximum.
      if ((widthRatio >= 1.0F) && (heightRatio >= 1.0F))
      {
        // Images much smaller than the screen are shown at two thirds of it
        if ((widthRatio > 1.5D) && (heightRatio > 1.5D))
        {
          width = (int)(screenWidth * 0.6666667F);
          height = (int)(screenHeight * 0.6666667F);
          ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
          layoutParams.width = width;
          layoutParams.height = height;
          gifImageView.setLayoutParams(layoutParams);
        }
      }
      else if (widthRatio < heightRatio)
      {
        height = (int)(height * widthRatio);
        width = screenWidth;
      }
      else
      {
        width = (int)(width * heightRatio);
        height = screenHeight;
      }
      // The sizes are applied as maximum bounds with adjusted view bounds, so the view keeps the
      // GIF's aspect ratio inside them.
      gifImageView.setAdjustViewBounds(true);
      gifImageView.setMaxHeight(height);
      gifImageView.setMaxWidth(width);
    }
  }

  @Override
  public void finish()
  {
    super.finish();
    AnimationManager.overrideTransition(this, false, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    // Screen width and height swap with orientation, so the limits are worked out again when a
    // change is delivered here.
    updateImageBounds();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // mHandler must exist before any GifRun is started, because GifRun posts its frames to it.
    mHandler = new Handler();
    requestWindowFeature(1);
    getWindow().setFlags(128, 128);
    setContentView(R.layout.gif_viewer);
    gifImageView = ((ImageView)findViewById(R.id.gif_viewer_image));
    loadingImageView = ((ImageView)findViewById(R.id.gif_viewer_loading));
    final LinearLayout progressLayout = (LinearLayout)findViewById(R.id.gif_viewer_progress_layout);
    progressBar = ((RoteProgressBar)findViewById(R.id.gif_viewer_progress));
    Intent intent = getIntent();
    // Without a gifUrl extra the layout stays empty and no loading starts.
    if ((intent == null) || (intent.getStringExtra("gifUrl") == null))
      return;
    gifUrl = intent.getStringExtra("gifUrl");
    // First source: a decoded Gif still held in the static cache. Playback starts straight away on
    // the UI thread with no decoding.
    if ((gifCache.containsKey(gifUrl)) && (((SoftReference)gifCache.get(gifUrl)).get() != null))
    {
      gif = ((Gif)((SoftReference)gifCache.get(gifUrl)).get());
      gifRun = new GifViewerActivity$GifRun(this, gif, this);
      updateImageBounds();
      gifRun.start();
      return;
    }
    // getFileCachePath creates the cache folder when it is missing.
    String path = RecyclingUtils.getFileCachePath(gifUrl);
    File file = new File(path);
    // Second source: a non-empty file in the image file cache. The return inside the try still
    // runs the finally block that closes the stream.
    if ((file.exists()) && (file.length() > 0L))
    {
      FileInputStream stream = null;
      try
      {
        stream = new FileInputStream(file);
        byte[] data = new byte[stream.available()];
        stream.read(data);
        onGifDataLoaded(data);
        return;
      }
      catch (Exception e)
      {
        // The cached file is unreadable: drop it and download again
        e.printStackTrace();
        file.delete();
        showStatusImage(1);
      }
      finally
      {
        if (stream != null)
        {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    // This point is reached when there is no usable cache entry or when reading the cached file
    // failed, since the catch does not return. The progress layout stays visible until response()
    // hides it.
    progressLayout.setVisibility(View.VISIBLE);
    ServiceProvider.downloadFile(gifUrl, new INetDownloadProgressResponse()
    {
      // These back getDownloadedSize() and getTotalSize(). The length is set only in
      // onResumeOffset, so it stays 0 if that callback never runs.
      long downloadedBytes = 0L;
      long dowenloadContentLength = 0L;
      RoteProgressBar mProgressBar = progressBar;

      @Override
      public final void onDownloadStart()
      {
        downloadedBytes = 0L;
      }

      @Override
      public final void onDownloadFinish()
      {
        downloadedBytes = dowenloadContentLength;
      }

      @Override
      public final long getDownloadedSize()
      {
        return downloadedBytes;
      }

      @Override
      public final long getTotalSize()
      {
        return dowenloadContentLength;
      }

      @Override
      public final void response(INetRequest request, JsonValue value)
      {
        // The progress layout is hidden on every response, whatever the outcome. Only JsonObject
        // values are handled after this.
        RenrenApplication.getUiHandler().post(new Runnable()
        {
          public void run()
          {
            progressLayout.startAnimation(AnimationUtils.loadAnimation(GifViewerActivity.this, R.anim.photo_pager_progress_exit));
            progressLayout.setVisibility(View.GONE);
          }
        });
        if ((value instanceof JsonObject))
        {
          JsonObject object = (JsonObject)value;
          if (Methods.isResponseSuccessful(request, object))
          {
            if (object.getBool("exceed"))
            {
              showStatusImage(1);
              RenrenApplication.getUiHandler().post(new Runnable()
              {
                public void run()
                {
                  Methods.showToast(RenrenApplication.getContext().getResources().getString(2131363160), false);
                }
              });
            }
            else
            {
              byte[] bytes = object.getBytes("img");
              // The byte count must match the length reported to onResumeOffset. If that was never
              // called the expected length is 0, so any non-empty payload counts as a failure.
              if ((bytes != null) && (bytes.length == dowenloadContentLength))
              {
                String cachePath = RecyclingUtils.getFileCachePath(gifUrl);
                File cacheFile = new File(cachePath);
                // Any older cache file is removed before writing. A write error is only logged,
                // and the bytes are still decoded and shown.
                if (cacheFile.exists())
                  cacheFile.delete();
                try
                {
                  FileOutputStream outputStream = new FileOutputStream(cacheFile);
                  outputStream.write(bytes);
                  outputStream.close();
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                onGifDataLoaded(bytes);
              }
              else
              {
                new StringBuilder("imgData:").append(bytes).append(", dowenloadContentLength:").append(dowenloadContentLength);
                if (bytes != null)
                  new StringBuilder("imgData length:").append(bytes.length);
                showStatusImage(1);
              }
            }
          }
          else if (Methods.isNetworkError(object))
          {
            showStatusImage(2);
            Methods.showNetworkError();
          }
          else
          {
            showStatusImage(1);
          }
        }
      }

      @Override
      public final boolean shouldResume(long contentLength)
      {
        long limit;
        // Returns true when contentLength is above the limit: 5242880 bytes from SDK 14 and
        // 3145728 bytes below it. A 4000000 byte file gives false on SDK 14 and true on SDK 13.
        if (Methods.isSdkVersionAtLeast(14))
          limit = 5242880L;
        else
          limit = 3145728L;
        return contentLength > limit;
      }

      @Override
      public final void onResumeOffset(final long contentLength)
      {
        dowenloadContentLength = contentLength;
        // Progress changes are posted to mHandler so the progress bar is only touched on the
        // thread that created the handler. The long length is cast to int for setMax.
        mHandler.post(new Runnable()
        {
          public void run()
          {
            mProgressBar.setMax((int)contentLength);
            mProgressBar.setProgress(0);
          }
        });
      }

      @Override
      public final void onProgressChanged(final int receivedBytes)
      {
        mHandler.post(new Runnable()
        {
          public void run()
          {
            // -1 marks a finished download
            if (receivedBytes != -1)
            {
              downloadedBytes = receivedBytes;
              mProgressBar.setProgress((int)downloadedBytes);
            }
            else
            {
              mProgressBar.setProgress((int)dowenloadContentLength);
            }
          }
        });
      }
    }
    , 1);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Frees the frame bitmap. In the normal lifecycle onStop has already cleared the running flag
    // by now.
    if (gifRun != null)
      gifRun.recycleBitmap();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Restarts playback after onStop. Right after onCreate the GifRun constructor has already set
    // running, so start() is not called a second time.
    if ((gifRun != null) && (!gifRun.isRunning()))
      gifRun.start();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    if (gifRun != null)
      gifRun.stop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Any touch on the activity closes the viewer.
    finish();
    return true;
  }
}
