/*
 * Pairs a retry version id with a running flag, which reTryLogicControl compares and claims so one
 * retry runs per matching version at a time.
 */
package com.meltavex.mini.android.live.player;

import java.util.concurrent.atomic.AtomicBoolean;

/**
  * 控制重试的版本。
  */
public class RetryVersion {
    public long versionId = 0;
    public AtomicBoolean running = new AtomicBoolean(false);

    public RetryVersion(long id) {
        super();
        this.versionId = id;
    }

}
