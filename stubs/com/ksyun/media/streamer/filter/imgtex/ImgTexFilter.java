/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. A GL video filter; nothing is drawn here.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.nio.FloatBuffer;

public class ImgTexFilter extends ImgFilterBase {
    private final GLRender glRender;

    public ImgTexFilter(GLRender glRender) {
        this.glRender = glRender;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    /** The texture coordinates it draws with; null for the default ones. */
    protected FloatBuffer getTexCoords() {
        return null;
    }
}
