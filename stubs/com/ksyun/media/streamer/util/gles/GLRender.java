/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The GL thread and context of the pipeline; there is
 * none here, so it has no EGL context.
 */
package com.ksyun.media.streamer.util.gles;

public class GLRender {
    /** The EGL14 context: none. */
    public android.opengl.EGLContext getEGLContext() {
        return null;
    }

    /** The EGL10 context: none. */
    public javax.microedition.khronos.egl.EGLContext getEGL10Context() {
        return null;
    }
}
