/*
 * Receives each RGBA frame from KSYRGBAFilter; the second argument is the value the filter got as
 * texIdIn.
 */
package com.meltavex.mini.android.videochat.recorder;

import java.nio.ByteBuffer;

/**
 * KSY RGBA frame listener.
 */
public interface KSYRGBAFilter$OnKSYRGBAFrameListener {

    void onFrame(ByteBuffer buffer, int screenWidth, int texWidth, int texHeight);
}
