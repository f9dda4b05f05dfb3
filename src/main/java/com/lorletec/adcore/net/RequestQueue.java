/*
 * Runs HTTP GET requests for HttpCallback objects through one shared queue with bounded
 * concurrency. load wraps a request in a Runnable, and enqueue stores it and sends one message to
 * a handler on a private looper thread. That handler takes a taskSlots permit, pops one task
 * (front for order 1, back for order 2) and runs it on the pool. Each task frees its permit when
 * done, and results and errors are posted to the main looper. A one-shot ad type counter and a
 * flag map are kept alongside.
 */
package com.lorletec.adcore.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorletec.adcore.net.callback.HttpCallback;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 
 * 请求队列
 *
 */
public class RequestQueue
{
  
  /*
   * 执行请求的消息
   */
  protected static final int WHAT_EXECUTE = 0x110;
  /*
   * 保证只新建一个请求队列
   */
  private static volatile RequestQueue instance;
  /**
   * Makes the read and the change of adTypeCounter in nextAdType and resetAdType happen as one
   * step.
   */
  private static final Object lock = new Object();
  /*
   * 线程池
   */
  ExecutorService executor;
  /*
   * 执行线程
   */
  Runnable currentTask;
  /*
   * 请求队列
   */
  LinkedList<Runnable> queue;
  /*
   * 1:FIFO,2:LIFO
   */
  int popOrder = 1;
  /*
   * 控制并发请求
   */
  Semaphore taskSlots;
  /*
   * 非UI线程
   */
  private Thread worker;
  /*
   * 信号量
   */
  Semaphore workerReady = new Semaphore(0);

  /*
   * utils
   * 请求计数,决定广告类型
   */
  private AtomicInteger adTypeCounter = new AtomicInteger(1);
  /*
   * 标示
   */
  private Map<String, Boolean> flags = new HashMap<String, Boolean>();

  Handler workerHandler;
  
  Handler mainHandler;
  
  private RequestQueue(int maxSlots, int popOrder)
  {
    worker = new Thread()
    {
      public final void run()
      {
        // Needed before new Handler() below, which binds to this thread's looper.
        Looper.prepare();
        workerHandler = new Handler() {

          @Override
          public final void handleMessage(Message msg)
          {
            try
            {
              // Blocks the looper thread until a slot frees, so later messages wait here instead
              // of starting more tasks; an interrupt is ignored.
              taskSlots.acquire();
            }
            catch (InterruptedException e)
            {
            }
            currentTask = null;
            if (!queue.isEmpty())
            {
              if (popOrder == 1)
              {
                currentTask = queue.removeFirst();
              }
              else if (popOrder == 2)
              {
                currentTask = queue.removeLast();
              }
            }
            if (currentTask != null)
            {
              executor.execute(currentTask);
            } else
            {
              taskSlots.release();
            }
          }

        };
        // Released only after workerHandler is set, which lets enqueue send messages.
        workerReady.release();
        Looper.loop();
      }
    };
    worker.start();
    mainHandler = new Handler(Looper.getMainLooper());

    // The lower of this pool size and maxSlots bounds how many requests run together.
    executor = Executors.newFixedThreadPool(3);
    queue = new LinkedList<Runnable>();
    this.popOrder = popOrder;
    taskSlots = new Semaphore(maxSlots);
  }

  /**
   * Synchronized so that one caller at a time waits for the looper thread to start; each call
   * sends one message, which gives each task one dispatch.
   */
  private synchronized void enqueue(Runnable runnable)
  {
    queue.add(runnable);
    try
    {
      if (workerHandler == null)
        workerReady.acquire();
    }
    catch (InterruptedException e)
    {
    }
    workerHandler.sendEmptyMessage(WHAT_EXECUTE);
  }

  public static RequestQueue getInstance()
  {
    if (instance == null)
    {
      synchronized (RequestQueue.class)
      {
        if (instance == null)
        {
          instance = new RequestQueue(3, 1);
        }
      }
    }
    return instance;
  }

  /**
   * 获取广告类型：首次为 "video"，之后为 "text-icon"，直到重置
   */
  public final String nextAdType()
  {
    synchronized (lock)
    {
      // Trace: a counter of 1 gives "video" and becomes 0, and later calls see 0 and give
      // "text-icon".
      if (adTypeCounter.get() == 1)
      {
        adTypeCounter.decrementAndGet();
        return "video";
      } else
      {
        return "text-icon";
      }
    }
  }

  /**
   * 重置广告类型
   */
  public final void resetAdType()
  {
    synchronized (lock)
    {
      // Only raises 0 to 1, so repeated resets still allow just one "video".
      if (adTypeCounter.get() == 0)
      {
        adTypeCounter.incrementAndGet();
      }
    }
  }

  public final void load(final String url, final HttpCallback callback)
  {
    load(url, null, callback);
  }

  public final void load(final String url, final Map<String, String> headers, final HttpCallback callback)
  {
  	enqueue(new Runnable() {
          public final void run() {
              try {
                  HttpURLConnection con;
                  callback.checkNetwork();
                  // When the request is skipped, nothing is posted and the callback reports on its
                  // own, as FileCallback does.
                  if (!callback.shouldSkip()) {
                      if (url.contains("https")) {
                          con = (HttpURLConnection) HttpUtils.openHttpsConnection(url, headers, HttpUtils.HTTP_METHOD.GET, callback);
                      } else {
                          con = (HttpURLConnection) HttpUtils.openHttpConnection(url, headers, HttpUtils.HTTP_METHOD.GET, callback);
                      }
                      // The return skips the release at the end, so the permit is freed here, and
                      // no callback runs.
                      if (con == null) {
                          taskSlots.release();
                          return;
                      }
                      final Object result = callback.parse(con);
                      mainHandler.post(new Runnable() {
                          public final void run() {
                              if (callback != null) {
                                  callback.onSuccess(result);
                                  callback.close();
                              }
                          }
                      });
                  }
              } catch (final Exception exception) {
                  // Exceptions from checkNetwork, from opening the connection or from parse all
                  // reach onError on the main thread.
                  mainHandler.post(new Runnable() {
                      public final void run() {
                          if (callback != null) {
                              callback.onError(exception);
                              callback.close();
                          }
                      }
                  });
              }
              // Frees the permit the looper thread took for this task.
              taskSlots.release();
          }
        }
      );
  }
  
  public final void setFlag(String key, Boolean flag)
  {
    flags.put(key, flag);
  }

  public final boolean hasFlag(String key)
  {
    return flags.containsKey(key);
  }  
  
  public final boolean getFlag(String key)
  {
    // A key that was never set gives null, and unboxing it throws NullPointerException, so check
    // hasFlag first.
    return flags.get(key);
  }
    
  public final Handler getMainHandler()
  {
    return mainHandler;
  }
}
