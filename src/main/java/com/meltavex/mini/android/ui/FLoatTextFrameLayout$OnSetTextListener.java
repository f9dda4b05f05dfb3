/*
 * Single no-argument callback; FLoatTextFrameLayout holds one in its set-text listener field.
 */
package com.meltavex.mini.android.ui;

public interface FLoatTextFrameLayout$OnSetTextListener {
    void onTextSet();
}
