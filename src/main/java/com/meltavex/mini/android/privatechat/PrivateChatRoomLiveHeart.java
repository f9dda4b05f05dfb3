/*
 * Sends a billing heartbeat for one room from a background thread. The thread requests a time
 * deduction, then sleeps eight seconds, and loops while the running flag is true. start launches a
 * new thread unless the current one is alive, and stop clears the flag so the loop ends after its
 * current sleep. Replies reach the constructor's Handler, and roomId should be set before start.
 */
package com.meltavex.mini.android.privatechat;

import android.os.Handler;

import com.meltavex.mini.android.live.service.ILiveHeart;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能:Room 房间模式,用于发送心跳给服务器。
 */
public class PrivateChatRoomLiveHeart implements ILiveHeart, Runnable {

    Handler          mHandler          = null;
    /** 心跳间隔（毫秒） **/
    private int      heartbeatInterval = 8000;
    private Thread   thread            = null;
    private String   TAG;
    // 心跳是否在运行
    private AtomicBoolean running = new AtomicBoolean(true);
    private long     roomId;

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public PrivateChatRoomLiveHeart(Handler handler) {
        running.set(true);
        mHandler = handler;
        thread = new Thread(this);
    }

    @Override
    public final void start() {
        running.set(true);
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(this);
        thread.start();
    }

    /**
     * 功能:减去扣费时长
     */
    private synchronized void requestReduceTime() {
        PrivateChatService.reduceTimeCount(roomId, false, new PrivateChatRoomLiveHeart$1(this));
    }

    @Override
    public final void stop() {
        running.set(false);
        thread = null;
    }

    @Override
    public void run() {

        // An interrupt only cuts the current sleep short, and the loop keeps going while the flag
        // stays true.
        while (running.get()) {
            try {
                requestReduceTime();
                Thread.sleep(heartbeatInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
