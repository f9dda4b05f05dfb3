/*
 * RGBA buffer filter that gives every incoming frame to each registered listener in registration
 * order, then returns the same buffer downstream. Listeners are kept unique through equals checks.
 */
package com.meltavex.mini.android.videochat.recorder;

import com.ksyun.media.streamer.filter.imgtex.RGBABufFilter;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class KSYRGBAFilter extends RGBABufFilter {
    private static final String TAG = "KSYRGBAFilter";
    private List<KSYRGBAFilter$OnKSYRGBAFrameListener> mListeners = new LinkedList<KSYRGBAFilter$OnKSYRGBAFrameListener>();

    public KSYRGBAFilter(GLRender glRender) {
        super(glRender);
    }

    /**
     * 移除监听器。
     */
    private void removeListener(KSYRGBAFilter$OnKSYRGBAFrameListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * 新增监听器
     */
    public final void addListener(KSYRGBAFilter$OnKSYRGBAFrameListener listener) {
        // Registering the same listener twice has no effect, so it gets each frame once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public ByteBuffer doFilter(ByteBuffer inBuf, int texIdIn, int texWidth, int texHeight) {
        for (KSYRGBAFilter$OnKSYRGBAFrameListener listener : mListeners) {
            // Listeners get the original buffer before it is returned, not a copy, so a listener
            // that writes into it changes the filter's output.
            listener.onFrame(inBuf, texIdIn, texWidth, texHeight);
        }
        return inBuf;
    }

    @Override
    public void onSizeChanged(int width, int height, int screenWidth) {
        new StringBuilder("onSizeChanged: stride = ").append(width).append(" width = ")
                .append(height).append(" height = ").append(screenWidth);
    }
}
