package com.meltavex.mini.android.miniPublisher;

/**
 * Tap on the comment button of the mini publisher; true when it was handled.
 */
public interface OnCommentBtnClick {
    boolean execute();
}
