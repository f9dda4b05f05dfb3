package com.meltavex.mini.android.ui.base;

/**
 * Listener interface for mini publisher mode updates.
 */
public interface UpdateMiniPublisherModeListener {
}
