package com.meltavex.mini.android.miniPublisher;

/**
 * Tap on the share button of the mini publisher; true when it was handled.
 */
public interface OnShareBtnClick {
    boolean execute();
}
