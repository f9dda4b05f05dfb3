package com.meltavex.mini.android.miniPublisher;

/**
 * Runs the publish of the mini publisher itself; true when it was handled.
 */
public interface OnAsynPublisher {
    boolean execute();
}
