package com.meltavex.mini.android.live.traffic;

public abstract interface LivePlayerPushTrafLogger$OnTrafLogListener {
    /**
     * 接收日志信息
     */
    public abstract void onLogReceived(String tlog);
}
