/*
 * Callbacks through which a locate reports its start, a success with coordinates and parsed JSON,
 * an error or a cancel; LocateHandler and BaseLocationImpl call them.
 */
package com.meltavex.mini.android.lbs;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * <p>Title: LocateStatusListener</p>
 * <p>Description: 定位状态监听器</p>
 */
public interface BaseLocationImpl$LocateStatusListener {

  /**
   * 找到地点
   */
  void onLocateSuccess(long latitude, long longitude, JsonObject locationJson, int t,
                       boolean isCacheshow, boolean isExpired);

  /**
   * 无结果
   */
  void onLocateError();

  /**
   * 开始请求
   */
  void onLocateStart();

  void onLocateCancel();
}
