/*
 * Callbacks that MergeDialog fires from its confirm and cancel buttons, just before it dismisses.
 */
package com.meltavex.mini.android.video.edit.view;

public interface MergeDialog$OnChooseListener {
    public abstract void onConfirm();

    public abstract void onCancel();
}
