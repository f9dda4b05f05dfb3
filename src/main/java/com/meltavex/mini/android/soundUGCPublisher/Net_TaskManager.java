/*
 * Public entry point. create binds a Context, and newTask wraps a listener and a request in a
 * NetTask, submits it to a SingleTaskTimer and returns it so the caller can cancel it. shutdown
 * closes the timer.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;

/** 调用入口 */
public class Net_TaskManager {
    private Context context;
    private ParentTimer timer;

    public static Net_TaskManager create(Context context) {
        return new Net_TaskManager(context);
    }

    private Net_TaskManager(Context context) {
        this.context = context;
        this.timer = new SingleTaskTimer();
    }

    /** 提交 1 个新任务到定时器.
     * @param listener 任务完成时的回调接口
     * @param requestData 初始化好的 请求对象
     */
    public final synchronized NetTask newTask(
            NetMessageUpdata listener, Http_RequestData requestData) {
        // The method is synchronized, so submissions from several threads reach the one timer one
        // at a time.
        NetTask netTask = null;
        netTask = new NetTask(listener, requestData, context);
        timer.submit(netTask);
        return netTask;
    }

    /** 关闭定时器 */
    public final void shutdown() {
        if (this.timer == null) {
            return;
        }
        this.timer.close();
    }

}
