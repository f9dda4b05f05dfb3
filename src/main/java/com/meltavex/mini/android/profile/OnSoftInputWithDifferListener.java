/*
 * Callback interface for soft keyboard events: plain show and hide, plus differ-named show, hide,
 * increase and decrease hooks.
 */
package com.meltavex.mini.android.profile;

public interface OnSoftInputWithDifferListener {
    void onSoftInputDifferShow();

    void onSoftInputDifferHide();

    void onSoftInputDifferIncrease();

    void onSoftInputDifferDecrease();

    void onSoftInputShow();

    void onSoftInputHide();
}
