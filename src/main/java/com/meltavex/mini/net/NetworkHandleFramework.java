/*
 * Turns a raw reply into calls on an INetworkHandler. An object reply that Methods.noError accepts
 * goes to onSuccess. An object it rejects yields onError with the reply's error_code and
 * error_msg, and a null or non-object reply yields onError(-1, "unexpected error"). onFinally runs
 * after either branch. A private helper can also show a modal error dialog whose button and cancel
 * action both return the activity via goBack.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class NetworkHandleFramework
{
    private static final String TAG = "dev.user:" + NetworkHandleFramework.class.getSimpleName();
    public static void dispatchResult(INetRequest request, JsonValue response, NetworkHandleFramework$INetworkHandler networkHandler)
    {
        // This overload defaults showToast to true.
        dispatchResult(request, response, networkHandler, true);
    }

    @SuppressWarnings("unused")
	public static void dispatchResult(INetRequest request, JsonValue response, NetworkHandleFramework$INetworkHandler networkHandler, boolean showToast)
    {
      Object result = new StringBuilder("开始处理请求结果:").append(response);
      int errorcode = 0;
      String errormessage="";
      try
      {
        Object logText;
        // The instanceof test alone already rejects null.
        if ((response != null) && ((response instanceof JsonObject)))
        {
          result = (JsonObject)response;
          if(Methods.noError(request, (JsonObject)result, showToast))
          {
          	networkHandler.onSuccess((JsonObject)result);
          	// Returning inside try still reaches the finally block, so onFinally follows onSuccess
          	// too.
          	return;
          }else
          {
             errorcode = (int)((JsonObject)result).getNum("error_code");
             errormessage = ((JsonObject)result).getString("error_msg");
            logText = new StringBuilder("处理网络错误：").append(errormessage).append(",error_code=").append(errorcode);
          }
        }else
        {

          // -1 marks a reply that was null or not a JSON object.
          errorcode= -1;
          errormessage = "unexpected error";
        }
        networkHandler.onError(errorcode,errormessage);
      }
      finally
      {
        // This runs even if onSuccess or onError throws, before the exception propagates.
        networkHandler.onFinally();
      }
    }


    @SuppressWarnings("unused")
	private static void showNetworkErrorDialog(BaseActivity activity, String message)
    {
        // A null activity shows nothing.
        if (activity == null)
            return;
        NetworkHandleFramework$1 positiveListener = new NetworkHandleFramework$1(activity);
        NetworkHandleFramework$2 cancelListener = new NetworkHandleFramework$2(activity);
        activity.runOnUiThread(new NetworkHandleFramework$3(activity, message, positiveListener, cancelListener));
    }

}
