/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. A frame pushed to the engine.
 */
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int textureID;
    public boolean syncMode;
    public float[] transform;
    public javax.microedition.khronos.egl.EGLContext eglContext11;
    public android.opengl.EGLContext eglContext14;
}
