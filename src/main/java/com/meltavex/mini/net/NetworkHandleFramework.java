package com.meltavex.mini.net;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class NetworkHandleFramework
{
    private static final String TAG = "dev.user:" + NetworkHandleFramework.class.getSimpleName();
    /**
     * Uses true as the default noError flag.
     */
    public static void dispatchResult(INetRequest paramINetRequest, JsonValue paramJsonValue, NetworkHandleFramework$INetworkHandler paramINetworkHandler)
    {
        dispatchResult(paramINetRequest, paramJsonValue, paramINetworkHandler, true);
    }

    @SuppressWarnings("unused")
	public static void dispatchResult(INetRequest paramINetRequest, JsonValue paramJsonValue, NetworkHandleFramework$INetworkHandler paramINetworkHandler, boolean paramBoolean)
    {
      Object localObject1 = new StringBuilder("开始处理请求结果:").append(paramJsonValue);
      int errorcode = 0;
      String errormessage="";
      try
      {
        Object localObject2;
        // instanceof is already false for null, so the null test adds nothing to the condition.
        if ((paramJsonValue != null) && ((paramJsonValue instanceof JsonObject)))
        {
          localObject1 = (JsonObject)paramJsonValue;
          // On success the return still runs the finally block, so onFinally follows onSuccess.
          if(Methods.noError(paramINetRequest, (JsonObject)localObject1, paramBoolean))
          {
          	paramINetworkHandler.onSuccess((JsonObject)localObject1);
          	return;
          }else
          {
             errorcode = (int)((JsonObject)localObject1).getNum("error_code");
             errormessage = ((JsonObject)localObject1).getString("error_msg");
            localObject2 = new StringBuilder("处理网络错误：").append(errormessage).append(",error_code=").append(errorcode);
          }
        }else
        {

          // Null or non-object results are reported as code -1 with a fixed message.
          errorcode= -1;
          errormessage = "unexpected error";
        }
        // Single error path for both server errors and unusable values.
        paramINetworkHandler.onError(errorcode,errormessage);
      }
      finally
      {
        // Runs after onSuccess or onError, and also if either of them throws.
        paramINetworkHandler.onFinally();
      }
    }


    @SuppressWarnings("unused")
	private static void showNetworkErrorDialog(BaseActivity paramBaseActivity, String paramString)
    {
        // Without an activity there is nowhere to show the dialog.
        if (paramBaseActivity == null)
            return;
        NetworkHandleFramework$1 local1 = new NetworkHandleFramework$1(paramBaseActivity);
        NetworkHandleFramework$2 local2 = new NetworkHandleFramework$2(paramBaseActivity);
        // Android dialogs must be built on the UI thread, so the work is posted with
        // runOnUiThread.
        paramBaseActivity.runOnUiThread(new NetworkHandleFramework$3(paramBaseActivity, paramString, local1, local2));
    }

}
