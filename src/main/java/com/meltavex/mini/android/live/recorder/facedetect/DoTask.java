package com.meltavex.mini.android.live.recorder.facedetect;

/**
 * 任务执行接口
 */
public interface DoTask {
    /**
     * 判断任务是否停止
     */
    boolean isStopped();

    /**
     * 初始化条件
     */
    void init();

    /**
     * 停止后 资源销毁
     */
    void onDestroy();

    /**
     * 任务暂停
     */
    void onPause();

    /**
     * 任务恢复
     */
    void onResume();

    /**
     * 任务开始
     */
    void onStart();

    /**
     * 任务停止
     */
    void onStop();
}
