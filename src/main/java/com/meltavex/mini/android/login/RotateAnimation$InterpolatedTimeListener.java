/*
 * Callback with one hook, onRotationFinished, signalling that a rotation has completed.
 */
package com.meltavex.mini.android.login;

public interface RotateAnimation$InterpolatedTimeListener {

    void onRotationFinished();
}
