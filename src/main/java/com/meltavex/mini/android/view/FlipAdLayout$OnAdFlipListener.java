/*
 * Callback that receives the index FlipAdLayout has just moved to.
 */
package com.meltavex.mini.android.view;

public interface FlipAdLayout$OnAdFlipListener {
    void onAdFlipped(int i);
}
