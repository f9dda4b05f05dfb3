package com.meltavex.mini.android.live.livecall;

/**
 * One callback carries every event. What params holds depends on eventCode, and receivers must
 * cast it.
 */
public interface OnLiveCallerCallBack {
    /**
     * 功能 : 各种事件
     * @param eventCode 事件码
     * @param params 回调跟着一起的参数
     **/
    public void onEvent (int eventCode, Object... params);
}
