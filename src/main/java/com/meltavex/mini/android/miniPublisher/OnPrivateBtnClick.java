package com.meltavex.mini.android.miniPublisher;

/**
 * Tap on the private-comment button of the mini publisher; true when it was handled.
 */
public interface OnPrivateBtnClick {
    boolean execute();
}
