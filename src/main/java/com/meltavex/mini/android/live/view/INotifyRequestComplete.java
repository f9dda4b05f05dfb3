/*
 * One-method callback invoked when a request completes.
 */
package com.meltavex.mini.android.live.view;

public interface INotifyRequestComplete {
    void onComplete();
}
