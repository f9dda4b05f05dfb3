/*
 * Callback fired after the emotion tables finish loading into memory.
 */
package com.meltavex.mini.android.ui.emotion;

public interface InitStateListener {
    void onEmotionsInitialized();
}
