/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. What a camera captures.
 */
package io.agora.rtc.mediaio;

public class CaptureParameters {
    public int width;
    public int height;
    public int fps;
    public int pixelFormat;
    public int bufferType;
}
