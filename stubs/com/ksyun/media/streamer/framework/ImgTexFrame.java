/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. A video frame held in a GL texture.
 */
package com.ksyun.media.streamer.framework;

public class ImgTexFrame {
    /** Its size and colour format. */
    public static class Format {
        public int colorFormat;
        public int width;
        public int height;
    }

    public Format format = new Format();
    public int textureId;
    public float[] texMatrix;
}
