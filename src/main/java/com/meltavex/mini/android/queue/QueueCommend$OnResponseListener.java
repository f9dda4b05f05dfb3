package com.meltavex.mini.android.queue;

import com.meltavex.mini.utils.json.JsonValue;

/**
 * 上传请求返回时的回调
 */
public interface QueueCommend$OnResponseListener {

    /**
     * @param request : 返回的请求
     * @param responseObject : 该request的返回值
     * @param model : 与request相对应的group,blog等
     */
    void onResponse(BaseRequest request, JsonValue responseObject, BaseRequestModel<?> model);
}
