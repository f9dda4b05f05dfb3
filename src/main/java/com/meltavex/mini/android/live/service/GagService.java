package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GagService
{
  /**
   * Uses camelCase keys: paramLong1 is the operator, paramLong2 the user and paramLong3 the room.
   */
  private static void sendGagRequest(long paramLong1, long paramLong2, long paramLong3, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    // With literal keys and long values these puts are not expected to fail. The catch only logs.
    try
    {
      localJSONObject.put("gagOperator", paramLong1);
      localJSONObject.put("userId", paramLong2);
      localJSONObject.put("liveRoomId", paramLong3);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(localJSONObject, paramBoolean, "", "", paramINetResponse);
  }

  /**
   * Uses snake_case keys. "type" is sent only when paramInt is 1; any other value leaves the field
   * out.
   */
  public static void gagUser(long paramLong1, long paramLong2, long paramLong3, int paramInt, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("gag_operator", paramLong1);
      localJSONObject.put("gag_userId", paramLong2);
      localJSONObject.put("live_room_id", paramLong3);
      if (paramInt == 1)
        localJSONObject.put("type", paramInt);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(localJSONObject, false, "livevideo.gagUser", "/livevideo/gagUser", paramINetResponse);
  }

  /**
   * Gags a whole room: the keys are gagOperator, liveRoomId and fromType. paramBoolean is passed
   * on to ServiceProvider.
   */
  private static void gagLiveRoom(long paramLong1, long paramLong2, int paramInt, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("gagOperator", paramLong1);
      localJSONObject.put("liveRoomId", paramLong2);
      localJSONObject.put("fromType", paramInt);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(localJSONObject, paramBoolean, "livevideo.gagLiveRoom", "/livevideo/gagLiveRoom", paramINetResponse);
  }

  /**
   * paramLong1 is the user and paramLong2 the room. The request from ServiceProvider is returned
   * to the caller.
   */
  public static INetRequest isGaged(long paramLong1, long paramLong2, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("gag_userId", paramLong1);
      localJSONObject.put("live_room_id", paramLong2);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(localJSONObject, paramBoolean, "livevideo.isGaged", "/livevideo/isGaged", paramINetResponse);
  }

  /**
   * Argument order differs from key order: paramLong1 is helperId and paramLong2 is roomId.
   */
  public static INetRequest addHelperToPlayer(long paramLong1, long paramLong2, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("roomId", paramLong2);
      localJSONObject.put("helperId", paramLong1);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(localJSONObject, false, "livevideo.addHelperToPlayer", "/livevideo/addHelperToPlayer", paramINetResponse);
  }

  /**
   * Sends an empty body.
   */
  public static INetRequest getHelperList(boolean paramBoolean, INetResponse paramINetResponse)
  {
    return ServiceProvider.requestWithJsonParams(new JSONObject(), false, "livevideo.getHelperListByPlayer", "/livevideo/getHelperListByPlayer", paramINetResponse);
  }

  /**
   * Only helperId is sent; no room id goes with it.
   */
  public static INetRequest deleteHelperToPlayer(long paramLong, boolean paramBoolean, INetResponse paramINetResponse)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("helperId", paramLong);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(localJSONObject, false, "livevideo.deleteHelperToPlayer", "/livevideo/deleteHelperToPlayer", paramINetResponse);
  }
}
