/*
 * Adds nine consecutive event codes, 0 to 8, for the onEvent callback. Each is the previous code
 * plus one, so inserting a code shifts every later value.
 */
package com.meltavex.mini.android.live.livecall;

public interface OnKSYLiveCallerCallback extends OnLiveCallerCallBack{

    // 事件码定义

    int EVENT_CODE_0    = 0;

    int EVENT_CODE_1    = EVENT_CODE_0 + 1;

    int EVENT_CODE_2    = EVENT_CODE_1 + 1;

    int EVENT_CODE_3    = EVENT_CODE_2 + 1;

    int EVENT_CODE_4    = EVENT_CODE_3 + 1;

    int EVENT_CODE_5    = EVENT_CODE_4 + 1;

    int EVENT_CODE_6    = EVENT_CODE_5 + 1;

    int EVENT_CODE_7    = EVENT_CODE_6 + 1;

    int EVENT_CODE_8    = EVENT_CODE_7 + 1;
}
