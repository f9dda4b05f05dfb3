/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. A filter that hands each frame's RGBA pixels to
 * doFilter(); no frame comes here.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.nio.ByteBuffer;

public abstract class RGBABufFilter extends ImgFilterBase {
    private final GLRender glRender;

    public RGBABufFilter(GLRender glRender) {
        this.glRender = glRender;
    }

    /** Filters one frame: its pixels, row stride, width and height; returns the pixels to send. */
    protected abstract ByteBuffer doFilter(ByteBuffer buffer, int stride, int width, int height);

    /** Told the frame size before the first frame of that size. */
    protected abstract void onSizeChanged(int stride, int width, int height);
}
