package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GagService
{
  /**
   * Uses camelCase keys: gagOperator, userId and liveRoomId.
   */
  private static void sendGagRequest(long operatorId, long userId, long roomId, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    // With literal keys and long values these puts are not expected to fail. The catch only logs.
    try
    {
      params.put("gagOperator", operatorId);
      params.put("userId", userId);
      params.put("liveRoomId", roomId);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(params, batchRun, "", "", response);
  }

  /**
   * Uses snake_case keys. "type" is sent only when type is 1; any other value leaves the field
   * out.
   */
  public static void gagUser(long operatorId, long userId, long roomId, int type, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("gag_operator", operatorId);
      params.put("gag_userId", userId);
      params.put("live_room_id", roomId);
      if (type == 1)
        params.put("type", type);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(params, false, "livevideo.gagUser", "/livevideo/gagUser", response);
  }

  /**
   * Gags a whole room: the keys are gagOperator, liveRoomId and fromType. batchRun is passed
   * on to ServiceProvider.
   */
  private static void gagLiveRoom(long operatorId, long roomId, int fromType, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("gagOperator", operatorId);
      params.put("liveRoomId", roomId);
      params.put("fromType", fromType);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    ServiceProvider.requestWithJsonParams(params, batchRun, "livevideo.gagLiveRoom", "/livevideo/gagLiveRoom", response);
  }

  /**
   * userId is the user and roomId the room. The request from ServiceProvider is returned
   * to the caller.
   */
  public static INetRequest isGaged(long userId, long roomId, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("gag_userId", userId);
      params.put("live_room_id", roomId);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(params, batchRun, "livevideo.isGaged", "/livevideo/isGaged", response);
  }

  /**
   * Argument order differs from key order: helperId comes first, though roomId is put first.
   */
  public static INetRequest addHelperToPlayer(long helperId, long roomId, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("roomId", roomId);
      params.put("helperId", helperId);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(params, false, "livevideo.addHelperToPlayer", "/livevideo/addHelperToPlayer", response);
  }

  /**
   * Sends an empty body.
   */
  public static INetRequest getHelperList(boolean batchRun, INetResponse response)
  {
    return ServiceProvider.requestWithJsonParams(new JSONObject(), false, "livevideo.getHelperListByPlayer", "/livevideo/getHelperListByPlayer", response);
  }

  /**
   * Only helperId is sent; no room id goes with it.
   */
  public static INetRequest deleteHelperToPlayer(long helperId, boolean batchRun, INetResponse response)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("helperId", helperId);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return ServiceProvider.requestWithJsonParams(params, false, "livevideo.deleteHelperToPlayer", "/livevideo/deleteHelperToPlayer", response);
  }
}
