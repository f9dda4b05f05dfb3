/*
 * Callback whose onSave receives the publisher text as a String.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onSaveModeListener {
    void onSave(String text);
}
