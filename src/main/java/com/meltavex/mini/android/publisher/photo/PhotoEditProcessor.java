/*
 * Queues saves of edited photos on a shared pool of three threads. It keeps one pending Future per
 * photo id, so a newer save of the same photo cancels the older one. A photo with empty edit data
 * or an empty id is ignored.
 */
package com.meltavex.mini.android.publisher.photo;

import android.text.TextUtils;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.newnet.deque.LinkedBlockingDeque;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PhotoEditProcessor
{
  private static final String TAG = "PhotoEditProcessor";
  /**
   * Three worker threads at priority 6, one above Thread.NORM_PRIORITY; a rejected task makes the
   * pool drop its oldest queued task and retry.
   */
  private static final ExecutorService executor = new ThreadPoolExecutor(3, 3, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new ThreadFactory()
  {
    @Override
    public final Thread newThread(Runnable runnable)
    {
      Thread thread = new Thread(runnable);
      thread.setPriority(6);
      return thread;
    }
  }
  , new ThreadPoolExecutor.DiscardOldestPolicy()
  {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor)
    {
      super.rejectedExecution(runnable, executor);
      new StringBuilder("PhotoEditProcessor.executor rejectedExecution(), e:").append(executor);
    }
  });
  /**
   * Entries are removed only when a newer save replaces them, so finished futures stay in the map
   * until the same photo id is saved again.
   */
  private static Map<String, Future<?>> pendingFutures = Collections.synchronizedMap(new HashMap<>());

  public static final void saveEditedPhoto(PhotoInfoModel photoInfoModel, PhotoEditSaveTask$OnSaveEditedPhotoListener onSaveEditedPhotoListener)
  {
    if (!TextUtils.isEmpty(photoInfoModel.editData))
    {
      if (TextUtils.isEmpty(photoInfoModel.photoId))
        return;
      // a still pending save for the same photo is cancelled before the new one is queued
      if (pendingFutures.containsKey(photoInfoModel.photoId))
      {
        Future<?> pendingFuture = pendingFutures.get(photoInfoModel.photoId);
        if (pendingFuture != null)
        {
          // cancel(true) also interrupts the older task if it is already running.
          pendingFuture.cancel(true);
          pendingFutures.remove(photoInfoModel.photoId);
        }
      }
      Future<?> future = executor.submit(new PhotoEditSaveTask(photoInfoModel, onSaveEditedPhotoListener));
      pendingFutures.put(photoInfoModel.photoId, future);
    }
  }
}
