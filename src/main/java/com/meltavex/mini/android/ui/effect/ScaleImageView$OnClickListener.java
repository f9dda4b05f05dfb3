/*
 * Declares a single no-argument callback, onCrop; ScaleImageView keeps one listener of this type
 * in a field.
 */
package com.meltavex.mini.android.ui.effect;

public interface ScaleImageView$OnClickListener {
    void onCrop();
}
