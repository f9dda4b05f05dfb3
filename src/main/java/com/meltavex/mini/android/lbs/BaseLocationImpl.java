/*
 * Runs location requests against a bound LocationService and passes the results to a
 * LocateStatusListener. The host calls onCreate first, which loads the saved timeout. onStart then
 * does an optional early bind and refreshes a stale cache, and onStop unbinds and stops the
 * service. locate posts its work to the front of the main looper: a valid LocationCache answers at
 * once, and otherwise it binds if needed, waits on a worker thread for onServiceConnected to set
 * locationService, then calls startLocateTask. LocateHandler writes its results back through the
 * public setters while holding getSyncLock.
 */
package com.meltavex.mini.android.lbs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

public class BaseLocationImpl implements BaseLocation {

  /**
   * 定位Service
   */
  protected LocationService locationService;

  /**
   * Set to true by bindLocationService and set to false once onServiceConnected gets a service or
   * onStop unbinds.
   */
  boolean isServiceBound;

  protected long lastUpdateTime;

  protected long lastRequestTime;

  Context mContext;

  private SharedPreferences preferences;

  private String tag;

  private boolean isLocating;

  private boolean isRequesting;

  /**
   * LocationJSON
   */
  private JsonObject locationJson = null;

  /**
   * LocateHandler sets this to 1 when it caches a result; it stays 0 until then.
   */
  private int locateMode;

  private boolean isCacheEnabled = true;

  private boolean isCacheHit = false;

  private boolean isResultReady = false;

  private boolean isLocationSet = false;

  private boolean needRelocate;

  /**
   * This zero-length array serves only as a monitor; LocateHandler takes it through getSyncLock
   * before writing result state.
   */
  private final byte[] syncLock = new byte[0];

  /**
   * locate queues its work at the front of this main-looper handler, so it runs before other
   * pending main-thread messages.
   */
  private Handler resultHandler = new Handler(Looper.getMainLooper());

  private boolean isAutoLocate = true;

  /**
   * 3600 * 1000 = 3,600,000 ms, so a cache written 3,600,001 ms ago counts as stale.
   */
  private static final int CACHE_EXPIRY_MS = 3600 * 1000; // 1 hour

  boolean shouldBind = false;
  boolean isForceLocate = false;

  /**
   * Starts at 20; onCreate replaces it with the saved value, resetTimeout with a new one, and
   * startLocateTask passes it to requestLocate.
   */
  int locateTimeout = DEFAULT_LOCATE_TIMEOUT;

  /**
   * A DexLoadActivity is replaced by its application context, any other context is kept as given,
   * and tag is not stored.
   */
  private BaseLocationImpl(Context context, String tag) {
    isServiceBound = false;
    if (context instanceof DexLoadActivity) {
      mContext = context.getApplicationContext();
    } else {
      mContext = context;
    }
  }

  public BaseLocationImpl(Context context) {
    isServiceBound = false;
    if (context instanceof DexLoadActivity) {
      mContext = context.getApplicationContext();
    } else {
      mContext = context;
    }
  }

  protected static void initStatic() {
  }

  /**
   * Shua pao mode: check cache expiry and re-locate if needed.
   */
  private void refreshLocationIfStale() {
    LocationCache cache = LocationCache.load(mContext);
    // For example, a cache 4,000,000 ms old is stale because 4,000,000 > 3,600,000, and a locate
    // starts unless PoiCheckManager already has a request in flight.
    boolean expired = (System.currentTimeMillis() - cache.timestamp) > CACHE_EXPIRY_MS;
    if (expired && !PoiCheckManager.requestInFlight) {
      // With useCache true, a still-valid cache answers directly; only a successful fix goes on to
      // PoiCheckManager.checkNotice, and start, error and cancel are ignored.
      this.locate(true, new BaseLocationImpl$LocateStatusListener() {
        @Override
        public void onLocateStart() {
        }

        @Override
        public void onLocateError() {
        }

        @Override
        public void onLocateCancel() {
        }

        @Override
        public void onLocateSuccess(long latitude, long lon, JsonObject locationObj,
                                    int t, boolean fromCache, boolean isExpired) {
          Methods.logInfo(null, "=====shua pao locate success======");
          PoiCheckManager.checkNotice(latitude, lon, t, locationObj,
              mContext, isExpired, true);
        }
      });
    }
  }

  /**
   * Being synchronized stops two callers from both passing the isServiceBound check and binding
   * twice; nothing happens while locating is disabled.
   */
  final synchronized void bindLocationService() {
    if (isServiceBound || !isLocateEnabled) {
      return;
    }

    Intent intent = new Intent(mContext, LocationService.class);
    mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    // The flag is set before the connection arrives, so repeat calls during the wait do not bind
    // again.
    isServiceBound = true;
  }

  Handler mainHandler = new Handler(Looper.getMainLooper());

  private boolean isLocateEnabled = true;

  private JsonObject getLocationJson() {
    return locationJson;
  }

  /**
   * Each request gets its own LocateHandler; with no service connected the request is dropped and
   * the listener never hears back.
   */
  private void startLocateTask(final BaseLocationImpl$LocateStatusListener listener, final boolean isTab) {
    BaseLocationImpl$LocateHandler handler =
        new BaseLocationImpl$LocateHandler(this, listener, this.getClass().getName());
    handler.setEnabled(isTab);
    if (locationService != null) {
      locationService.requestLocate(handler, locateTimeout, isForceLocate, !shouldBind);
    }
  }

  @Override
  public final void locate(final boolean useCache, final BaseLocationImpl$LocateStatusListener listener) {
    if (!isLocateEnabled) {
      Methods.logInfo(null, "======disable locate===");
      return;
    }

    Methods.logInfo(null, "=========check location====");
    // postAtFrontOfQueue returns false if the main looper is quitting; that result is only logged.
    boolean handleResult = resultHandler.postAtFrontOfQueue(new Runnable() {

      @Override
      public void run() {
        Methods.logInfo(null, "---get location object--" + useCache);
        if (useCache) {
          LocationCache cache = LocationCache.load(mContext);
          // A valid cache answers with its coordinates and need2Deflect, null JSON, isCacheshow
          // false and isExpired true, and the service is not asked.
          if (cache.valid) {
            listener.onLocateSuccess(cache.latitude, cache.longitude,
                null, cache.need2Deflect, false, true);
            if (cache.latitude != 255000000L) {
              long longitude = cache.longitude;
            }
            return;
          }
        }
        synchronized (waitLock) {
          if (locationService == null) {
            bindLocationService();
            // wait on a worker thread until the service is connected
            new Thread() {
              @Override
              public void run() {
                // This polls every 20 ms. onServiceConnected runs on the main thread, so the loop
                // has to stay off it, or locationService would never be set.
                while (locationService == null) {
                  try {
                    Thread.currentThread();
                    Thread.sleep(20);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
                mainHandler.post(new Runnable() {

                  @Override
                  public void run() {
                    startLocateTask(listener, true);
                  }
                });
              }
            }.start();
          } else {
            startLocateTask(listener, true);
          }
        }
      }
    });
    Methods.logInfo(null, "=========handler result=========" + handleResult);

  }

  /**
   * isSync is not read; the steps match locate exactly, including the cache shortcut and the
   * bind-then-poll path.
   */
  @Override
  public final void locateWithCheck(final boolean useCache, final BaseLocationImpl$LocateStatusListener listener,
                                    final boolean isSync) {
    if (!isLocateEnabled) {
      Methods.logInfo(null, "======disable locate===");
      return;
    }

    Methods.logInfo(null, "=========check location====");
    boolean handleResult = resultHandler.postAtFrontOfQueue(new Runnable() {

      @Override
      public void run() {
        Methods.logInfo(null, "---get location object--" + useCache);
        if (useCache) {
          LocationCache cache = LocationCache.load(mContext);
          if (cache.valid) {
            listener.onLocateSuccess(cache.latitude, cache.longitude,
                null, cache.need2Deflect, false, true);
            if (cache.latitude != 255000000L) {
              long longitude = cache.longitude;
            }
            return;
          }
        }
        synchronized (waitLock) {
          if (locationService == null) {
            bindLocationService();
            // wait on a worker thread until the service is connected
            new Thread() {
              @Override
              public void run() {
                while (locationService == null) {
                  try {
                    Thread.currentThread();
                    Thread.sleep(20);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
                mainHandler.post(new Runnable() {

                  @Override
                  public void run() {
                    startLocateTask(listener, true);
                  }
                });
              }
            }.start();
          } else {
            startLocateTask(listener, true);
          }
        }
      }
    });
    Methods.logInfo(null, "=========handler result=========" + handleResult);

  }

  @Override
  public final void reset() {
  }

  public final boolean isResultReady() {
    return isResultReady;
  }

  public final boolean isCacheEnabled() {
    return isCacheEnabled;
  }

  public final boolean isCacheHit() {
    return isCacheHit;
  }

  public final boolean isLocationSet() {
    return isLocationSet;
  }

  public final byte[] getSyncLock() {
    return syncLock;
  }

  public final boolean isNeedRelocate() {

    return needRelocate;
  }

  public final int getLocateMode() {

    return locateMode;
  }

  public final void setLocationJson(JsonObject locationJson) {
    this.locationJson = locationJson;
  }

  @Override
  public final void enableLocate(boolean enable) {
    // When false, locate, locateWithCheck, bindLocationService and the onStart refresh all do
    // nothing.
    isLocateEnabled = enable;

  }

  @Override
  public final void disableAutoLocate(boolean enable) {
    // Clears isAutoLocate whatever value is passed, so later onStart calls skip
    // refreshLocationIfStale.
    isAutoLocate = false;
  }

  public final void setResultReady(boolean isResultReady) {
    this.isResultReady = isResultReady;

  }

  public final void setCacheEnabled(boolean isCacheEnabled) {
    this.isCacheEnabled = isCacheEnabled;
  }

  public final void setCacheHit(boolean isCacheHit) {
    this.isCacheHit = isCacheHit;
  }

  public final void setLocationSet(boolean isLocationSet) {
    this.isLocationSet = isLocationSet;
  }

  public final void setNeedRelocate(boolean needRelocate) {
    this.needRelocate = needRelocate;
  }

  @Override
  public final void resetTimeout(int timeout) {
    locateTimeout = timeout;
    // preferences is assigned only in onCreate, so onCreate must run first; commit writes at once
    // under the key that onCreate reads back.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt("edittimeout", locateTimeout);
    editor.commit();
  }

  public final void setLocateMode(int locateMode) {
    this.locateMode = locateMode;
  }

  @Override
  public final void setLocateFlags(boolean forceLocate, boolean shouldBind) {
    // The new flags take effect at the next startLocateTask or onStart; a request already sent
    // keeps the old ones.
    this.shouldBind = shouldBind;
    this.isForceLocate = forceLocate;
  }

  /*
   * 读取保存的定位超时时间
   */
  public final void onCreate() {
    preferences = mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
    // Falls back to 20 when no timeout has been saved yet.
    locateTimeout = preferences.getInt("edittimeout", DEFAULT_LOCATE_TIMEOUT);
  }

  /**
   * The locate runnables and onServiceConnected share this monitor.
   */
  final Object waitLock = "a";

  public final void onStart() {
    if (shouldBind) {
      bindLocationService();
    }
    // Shua pao mode: auto re-locate if cache is stale
    if (isLocateEnabled && isAutoLocate) {
      refreshLocationIfStale();
    }

  }

  /*
   * 解除绑定并停止定位服务，异常时捕捉
   */
  public final void onStop() {
    try {

      // The two checks cover both states: a bind still pending (flag set, no service yet) and a
      // live connection (service set, flag cleared on connect).
      if ((null != locationService || isServiceBound) && null != connection) {
        mContext.unbindService(connection);
        isServiceBound = false;
        Intent intent = new Intent(mContext, LocationService.class);
        if (null != locationService) {
          locationService.stopService(intent);
        }
        locationService = null;
      }
    } catch (Exception e) {
      // unbindService throws IllegalArgumentException for a connection that is not registered;
      // that and any other failure is printed and ignored.
      e.printStackTrace();
    }

  }

  /**
   * 服务连接成功及失败的回调接口
   */
  private ServiceConnection connection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // 服务连接成功返回时回调
      LocationService$LocationBinder binder = (LocationService$LocationBinder) service;
      // The poll thread in locate watches this field and starts the request once it is non-null.
      locationService = binder.getService();
      if (locationService != null) {
        isServiceBound = false;
        synchronized (waitLock) {
          Methods.logInfo(null, "*************** service notifyall===== " + System.currentTimeMillis());
          // Wakes any thread waiting on waitLock; the locate path polls instead, so it depends
          // only on the field write above.
          waitLock.notifyAll();
        }
      }
    }

    // With the service dropped, the next locate binds and polls again.
    @Override
    public void onServiceDisconnected(ComponentName name) {
      // 服务连接失败时回调
      locationService = null;
    }
  };

  /**
   * onDestroy时解除绑定
   */
  private void onDestroy() {
    try {
      if (null != locationService && null != connection) {
        mContext.unbindService(connection);
        Intent intent = new Intent(mContext, LocationService.class);
        locationService.stopService(intent);
        locationService = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
