/*
 * Callback that receives each NetTask outcome together with the task and the userData given with
 * its request.
 */
package com.meltavex.mini.android.soundUGCPublisher;

/**
 * NetTask 处理结果接口
 */
public interface NetMessageUpdata {

    public abstract void onResult(Http_ResponseData responseData,
                                  NetTask netTask, Object userData);
}
