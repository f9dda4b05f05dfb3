/*
 * Turns numbered status messages from LocationService into calls on one LocateStatusListener,
 * working for a BaseLocationImpl owner. BaseLocationImpl.startLocateTask creates one handler per
 * request and passes it to requestLocate. Each message then reads the current location from
 * LocationService.getLocationJson. A result either goes to the listener through notifyResult,
 * which re-parses the org.json object into the project's JsonObject, or is stored on the owner
 * under the owner's sync lock when caching is on.
 */
package com.meltavex.mini.android.lbs;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import org.json.JSONObject;

/**
 * <p>Title: LocateHandler</p>
 * <p>Description: 定位请求处理器</p>
 */
class BaseLocationImpl$LocateHandler extends Handler {

  /**
   * 状态监听器
   */
  private BaseLocationImpl$LocateStatusListener listener;

  /**
   * Only markResultSet writes this flag and only isResultSet reads it; handleMessage never looks
   * at it.
   */
  private boolean isResultSet = false;

  /**
   * startLocateTask sets this from its isTab argument; when it is false, notifyResult reports
   * nothing.
   */
  private boolean isEnabled = true;

  /**
   * 执行者名字
   */
  private String name;

  private boolean isCanceled;

  private boolean isReady;

  private boolean isTimeout;
  private BaseLocationImpl owner;

  public BaseLocationImpl$LocateHandler(BaseLocationImpl owner, BaseLocationImpl$LocateStatusListener listener,
                              String name) {
    this.owner = owner;
    this.listener = listener;
    this.name = name;
  }

  @Override
  public void handleMessage(final Message message) {
    // With no connected service, every message ends as an error, whatever its code.
    if (owner.locationService == null) {
      if (listener != null) {
        listener.onLocateError();
      }
      return;
    }
    // The location is read before the switch, so codes that ignore it, such as 0, 2 and 6, still
    // fetch it.
    JSONObject jsonObj = LocationService.getLocationJson();
    switch (message.what) {
      // 正在连接
      case 0:
        if (listener != null) {
          listener.onLocateStart();
        }
        break;

      // 连接成功
      case 1:
        notifyResult(jsonObj, false);
        break;

      // 连接错误
      case 2:
        if (listener != null) {
          listener.onLocateError();
        }
        break;

      case 3:
        break;

      // 有结果
      case 4:
        synchronized (owner.getSyncLock()) {
          owner.setResultReady(true);
          // With caching on, the result is stored on the owner and the listener is not called; a
          // null location changes only the ready flag.
          if (owner.isCacheEnabled()) {
            if (jsonObj != null) {
              String temp = jsonObj.toString();
              JsonObject locationJson = null;
              if (temp != null) {
                JsonValue jsonValue = JsonParser.parseString(temp);
                if (jsonValue instanceof JsonObject) {
                  locationJson = (JsonObject) jsonValue;
                }
              }
              owner.setLocateMode(1);
              owner.setLocationJson(locationJson);
              owner.setNeedRelocate(false);
            }
          } else {
            notifyResult(jsonObj, false);
          }
        }
        break;

      case 5:
        break;

      case 6:
        // Marks the owner ready and its location set without calling the listener.
        synchronized (owner.getSyncLock()) {
          owner.setResultReady(true);
          owner.setLocationSet(true);
        }
        break;

      // 使用缓存
      case 7:
        notifyResult(jsonObj, true);
        break;
      default:
        break;
    }
  }

  /**
   * 设置是否已有结果
   */
  public void markResultSet(boolean isResultSet) {
    this.isResultSet = isResultSet;
  }

  public boolean isResultSet() {
    return isResultSet;
  }

  /**
   * The conversion is a string round trip: for example, a JSONObject printing as {"a":1} parses
   * back into a JsonObject. A parse that yields no object leaves locationJson null, and that null
   * is still passed on.
   */
  private void notifyResult(JSONObject jsonObj, boolean isFromCache) {
    try {
      // Skipped when disabled or without a listener. A null jsonObj is reported as an error.
      if (listener != null && isEnabled) {
        if (jsonObj == null) {
          listener.onLocateError();
          return;
        }
        JsonObject locationJson = null;
        String temp = jsonObj.toString();
        if (temp != null) {
          JsonValue jsonValue = JsonParser.parseString(temp);
          if (jsonValue instanceof JsonObject) {
            locationJson = (JsonObject) jsonValue;
          }
        }
        // Latitude, longitude and type are fixed values here and are not read from jsonObj; the
        // location data reaches the listener only inside locationJson.
        listener.onLocateSuccess(255000000,
            255000000, locationJson, 0x01, isFromCache,
            false);
      }
    } catch (Exception e) {
      // Exceptions from parsing or from the listener are printed and swallowed, so they never
      // reach handleMessage.
      e.printStackTrace();
    }

  }

  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public String getName() {
    return name;
  }

  private void setName(String name) {
    this.name = name;
  }

}
