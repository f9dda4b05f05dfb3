/*
 * Template Callable for a work loop: call runs prepare, repeats process until finish has been
 * called and canStop returns true, then runs cleanup and returns true. finished is volatile so
 * finish can be called from another thread.
 */
package com.meltavex.mini.android.live.player;

import java.util.concurrent.Callable;

public class RecorderCallable implements Callable<Boolean> {

    private static final String TAG = "RecorderCallable";

    protected volatile boolean finished = false;

    @Override
    public Boolean call() {
        // Resetting here means a finish issued before call starts is discarded.
        finished = false;
        prepare();
        // 直到调用了 finish() 并且允许停止时才退出
        while (!finished || !canStop()) {
            process();
        }
        cleanup();
        return true;
    }

    public void prepare() {
    }

    public void process() {
    }

    public boolean canStop() {
        return true;
    }

    public void cleanup() {
    }

    public final void finish() {
        finished = true;
    }

}
